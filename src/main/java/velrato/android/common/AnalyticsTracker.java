/*
 * Sends Google Analytics hits through one process-wide Tracker held in a static field. initTracker
 * must run first; until it has, both send methods only log a line and drop the hit, and a second
 * init is ignored. Every event and screen view carries the same five custom metrics, each 1 or 0,
 * computed from the current user id and the stored preferences in BaseApplication.
 */
package velrato.android.common;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.library.resources.R;

public class AnalyticsTracker {

  protected static Tracker tracker;

  /**
   * Synchronized so two concurrent calls cannot both create a tracker; the tracker is configured
   * from the bundled analytics XML resource.
   */
  public static synchronized void initTracker(Context context) {
    if (tracker == null) {
      GoogleAnalytics genericAnalytics = GoogleAnalytics.getInstance(context);
      tracker = genericAnalytics.newTracker(R.xml.analytics);
    } else {
      CrashReporter.logSanitized("init: tracker already initialized! Ignoring...");
    }
  }

  public static void sendCustomMetrics(String category, String action, String label) {
    if (tracker == null) {
      CrashReporter.logSanitized("addCustomMetricsAndSend: tracker not initialized! Ignoring...");
    } else {
      HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();

      // The label is optional; a null label leaves it unset on the event.
      if (label != null) {
        eventBuilder.setLabel(label);
      }

      // Metrics 3 and 1 are complements: user id 1, which getCurrentUserId returns when signed
      // out, sets 3 to 1 and 1 to 0. Metrics 4 and 5 are both 0 for any auth type other than the
      // two named.
      tracker.send(
          eventBuilder
              .setCategory(category)
              .setAction(action)
              .setCustomMetric(3, BaseApplication.getCurrentUserId() == 1 ? 1f : 0f) // 1  |  0  Guest user?
              .setCustomMetric(1, BaseApplication.getCurrentUserId() != 1 ? 1f : 0f) // 1  |  0  Actually logged in?
              .setCustomMetric(2, BaseApplication.prefs.isPremiumActive() ? 1f : 0f) // 1  |  0  Is user premium?
              .setCustomMetric(4, "authtype.basicauth".equals(BaseApplication.prefs.getAuthType()) ? 1f : 0f) // 1 | 0 Login via email?
              .setCustomMetric(5, "authtype.facebook".equals(BaseApplication.prefs.getAuthType()) ? 1f : 0f) // 1 | 0 Login via facebook?
              .build()
      );
    }
  }

  public static void trackEvent(String key) {
    if (tracker == null) {
      CrashReporter.logSanitized("trackEvent: tracker not initialized! Ignoring...");
    } else {
      // The key is set on the tracker itself as the screen name, so it stays attached to later
      // hits from this tracker until replaced.
      tracker.set("&cd", key);
      tracker.send(
          new HitBuilders.ScreenViewBuilder()
              .setCustomMetric(3, BaseApplication.getCurrentUserId() == 1 ? 1f : 0f) // 1 | 0 Guest user?
              .setCustomMetric(1, BaseApplication.getCurrentUserId() != 1 ? 1f : 0f) // 1 | 0 Actually logged in?
              .setCustomMetric(2, BaseApplication.prefs.isPremiumActive() ? 1f : 0f) // 1 | 0 Is user premium?
              .setCustomMetric(4, "authtype.basicauth".equals(BaseApplication.prefs.getAuthType()) ? 1f : 0f) // 1 | 0 Login via email?
              .setCustomMetric(5, "authtype.facebook".equals(BaseApplication.prefs.getAuthType()) ? 1f : 0f) // 1 | 0 Login via facebook?
              .build()
      );
    }
  }
}
