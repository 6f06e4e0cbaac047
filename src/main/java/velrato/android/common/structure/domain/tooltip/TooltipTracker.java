/*
 * Sends a Google Analytics event under the category "tooltip" through the shared tracker inherited
 * from AnalyticsTracker.
 */
package velrato.android.common.structure.domain.tooltip;

import com.google.android.gms.analytics.HitBuilders;

import velrato.android.common.AnalyticsTracker;

public final class TooltipTracker extends AnalyticsTracker{

    public static void trackTooltip(String action, String label, long value) {

        // With no tracker set, the event is dropped silently.
        if (tracker == null) {
            return;
        }

        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
        // A null label is left off the event, and a value of 0 or less is omitted rather than
        // sent.
        if (label != null) {
            builder.setLabel(label);
        }
        if (value > 0) {
            builder.setValue(value);
        }

        tracker.send(builder
                .setCategory("tooltip")
                .setAction(action)
                .build());
    }
}
