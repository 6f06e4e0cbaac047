/*
 * Renders durations as text in two ways. formatFloat splits a seconds value into hours, minutes,
 * seconds and milliseconds and feeds them to a chosen format string. formatTime builds localized
 * short plural labels for each non-zero part through the resource provider, stopping at a
 * requested smallest unit.
 */
package velrato.android.common.structure.presentation.progresstracker.presenter;

import velrato.android.common.structure.domain.units.Duration;
import velrato.android.common.structure.domain.units.DurationConverter;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.library.resource.R;

import java.util.concurrent.TimeUnit;

public final class DurationFormatter {
    public DurationConverter converter;
    /**
     * Must be set before formatTime is called; the static formatFloat does not touch it.
     */
    public ResourceProvider stringProvider;

    public static String formatFloat(float timeInSeconds, DurationFormat format) {
        Duration duration = DurationConverter.fromFloat(timeInSeconds);
        // The format string receives the four parts positionally in the order hours, minutes,
        // seconds, millis, so a pattern must consume or index them in that order.
        return String.format(format.getFormat(), new Object[]{Integer.valueOf(duration.hours), Integer.valueOf(duration.minutes), Integer.valueOf(duration.seconds), Integer.valueOf(duration.millis)});
    }

    /** Joins the non-zero hour, minute and second parts, down to the given smallest unit. */
    public final String formatTime(Duration duration, TimeUnit minTimeUnit) {
        String hoursText = "";
        if (duration.hours > 0) {
            hoursText = this.stringProvider.getQuantityStringWithInt(R.plurals.duration_hours_short, duration.hours, duration.hours);
        }
        if (minTimeUnit == TimeUnit.HOURS) {
            return hoursText;
        }
        // A space is appended only after non-empty text, so a duration with zero hours starts
        // directly with its minutes label.
        String minutesPrefix = hoursText.length() > 0 ? hoursText + " " : hoursText;
        String minutesText = minutesPrefix + (duration.minutes > 0 ? this.stringProvider.getQuantityStringWithInt(R.plurals.duration_minutes_short, duration.minutes, duration.minutes) : "");
        if (minTimeUnit == TimeUnit.MINUTES) {
            return minutesText;
        }
        // Any TimeUnit other than HOURS or MINUTES, such as SECONDS or MILLISECONDS, reaches this
        // point and includes the seconds part.
        String secondsPrefix = minutesText.length() > 0 ? minutesText + " " : minutesText;
        return secondsPrefix + (duration.seconds > 0 ? this.stringProvider.getQuantityStringWithInt(R.plurals.duration_seconds_short, duration.seconds, duration.seconds) : "");
    }
}
