package velrato.android.common.structure.presentation.progresstracker.util.date;

import java.util.Calendar;

import velrato.android.common.structure.data.units.DateTime;

/**
 * Counts calendar days between dates in the device's time zone; the time of day does not count.
 */
public final class ProgressTrackerCalculator {

    /**
     * The number of days from start to end, negative when end lies before start. A date late on
     * Monday and one early on Tuesday are one day apart.
     */
    public static int daysBetween(DateTime start, DateTime end) {
        Calendar from = start.startOfDay().toCalendar();
        Calendar to = end.startOfDay().toCalendar();
        int sign = 1;
        if (to.before(from)) {
            Calendar swap = from;
            from = to;
            to = swap;
            sign = -1;
        }
        int days = 0;
        // Whole years first, then the remaining days, so long ranges count quickly and daylight
        // saving changes cannot shift the result.
        while (from.get(Calendar.YEAR) < to.get(Calendar.YEAR)) {
            days += from.getActualMaximum(Calendar.DAY_OF_YEAR) - from.get(Calendar.DAY_OF_YEAR) + 1;
            from.set(Calendar.DAY_OF_YEAR, 1);
            from.add(Calendar.YEAR, 1);
        }
        days += to.get(Calendar.DAY_OF_YEAR) - from.get(Calendar.DAY_OF_YEAR);
        return sign * days;
    }

    /**
     * The number of days between the two dates, whichever comes first.
     */
    public static int calculateDifference(DateTime first, DateTime second) {
        return Math.abs(daysBetween(first, second));
    }
}
