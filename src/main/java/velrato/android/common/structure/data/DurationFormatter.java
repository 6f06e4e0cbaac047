package velrato.android.common.structure.data;

import android.content.res.Resources;

import velrato.android.library.core.R;

/**
 * Short text of a duration for lists, such as "1 hr 5 mins" or "45 secs".
 */
public final class DurationFormatter {

    private DurationFormatter() {
    }

    /**
     * Hours, minutes and seconds that are not zero, largest first; "0 secs" for no time.
     *
     * @param seconds the duration in seconds, as the activity instance table keeps it
     */
    public static String format(Resources resources, long seconds) {
        int hours = (int) (seconds / 3600);
        int minutes = (int) (seconds % 3600 / 60);
        int rest = (int) (seconds % 60);
        StringBuilder text = new StringBuilder();
        if (hours > 0) {
            text.append(resources.getQuantityString(R.plurals.duration_hours_short, hours, hours));
        }
        if (minutes > 0) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(resources.getQuantityString(R.plurals.duration_minutes_short, minutes, minutes));
        }
        if (rest > 0 || text.length() == 0) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(resources.getQuantityString(R.plurals.duration_seconds_short, rest, rest));
        }
        return text.toString();
    }
}
