/*
 * Attaches a loaded day map to a month: MonthMapper receives a date-keyed CalendarDay map, such as
 * the one DayRowMapper builds, replaces the month's daysByDate with it and returns the same month
 * object.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.model;

import java.util.HashMap;

import rx.functions.Func1;

public final class CalendarMonthLoader {
    public CalendarCursorMapper cursorMapper;

    public final class MonthMapper implements Func1 {
        private CalendarMonth month;

        public MonthMapper(CalendarMonth month) {
            this.month = month;
        }

        @Override
        public final Object call(Object daysObj) {
            @SuppressWarnings("unchecked")
            HashMap<String, CalendarDay> days = (HashMap<String, CalendarDay>) daysObj;
            month.daysByDate = days;
            return month;
        }
    }
}
