/*
 * Sends AnalyticsEvent instances to Firebase Analytics. For each event it reads the parameter map,
 * adds the stored club member id, and converts every value to a lowercased string in a Bundle. It
 * then logs the Bundle under the event's name. The event subclasses supply the name and parameters
 * through the two protected methods.
 */
package velrato.android.common.structure.data.analytics.tracking;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.LocaleHelper;
import velrato.android.common.structure.data.logging.CrashReporter;

import java.util.Map;

/**
 * Tracker responsible for sending events to Firebase
 */
public final class AnalyticsTracker {

    /**
     * Used only to obtain the FirebaseAnalytics instance when an event is logged.
     */
    private Context context;

    public AnalyticsTracker(final Context context) {
        this.context = context;
    }

    public final void trackEvent(final AnalyticsEvent event) {
        // This map is changed in place below. For AppAnalyticsEvent it is the event's own params
        // field, so club_member_id stays in that event afterwards.
        Map<String, Object> eventParams = event.getParameters();

        // add the club member ID to all events
        String clubMemberId = BaseApplication.prefs.getString("profile.club_own_member_id", "");
        // When the preference is missing, an empty string is sent, so the key is always present.
        eventParams.put("club_member_id", clubMemberId);

        Bundle params = toBundle(eventParams);
        String eventName = event.getEventName();
        FirebaseAnalytics.getInstance(context).logEvent(eventName, params);
    }

    private static Bundle toBundle(Map<String, Object> parameters) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : parameters.entrySet()) {
            String name = entry.getKey();
            Object value = entry.getValue();
            try {
                // Every value is sent as text, e.g. Integer 42 becomes "42" and "Home" becomes
                // "home". A null value throws here, so that key is logged through CrashReporter
                // and skipped while the other keys are still added.
                bundle.putString(name, value.toString().toLowerCase(LocaleHelper.getSupportedLocale()));
            } catch (Exception e) {
                CrashReporter.logError("Invalid event value for key : " + name + " : " + value);
            }
        }
        return bundle;
    }

}
