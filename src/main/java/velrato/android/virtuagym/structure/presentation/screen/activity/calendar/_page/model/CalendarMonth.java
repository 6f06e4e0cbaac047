/*
 * Holds one month's date with its days keyed by date string, and computes where the month's grid
 * starts from the app's first day of week.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.model;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.units.DateTime;

import java.util.Calendar;
import java.util.HashMap;

public final class CalendarMonth {
    public final DateTime date;
    public HashMap<String, CalendarDay> daysByDate = new HashMap<>();

    public CalendarMonth(DateTime date) {
        this.date = date;
    }

    public final DateTime getWeekStart() {
        return DateTime.ofMillis(getFirstWeekCalendar().getTimeInMillis());
    }

    public final Calendar getFirstWeekCalendar() {
        Calendar cal = DateTime.asCalendar(date);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        int firstDayOfWeek = BaseApplication.getFirstDayOfWeek2();
        // Snaps to that weekday within the week that Calendar places the 1st in; dayOfWeek was
        // read first because this set changes it.
        cal.set(Calendar.DAY_OF_WEEK, firstDayOfWeek);
        // the month starts on the first day of the week, so the preceding week is shown as well
        if (firstDayOfWeek == dayOfWeek) {
            cal.add(Calendar.DAY_OF_MONTH, -7);
        }
        return cal;
    }
}
