/*
 * The operations CalendarPresenter drives: storing and reading the selected date, setting the
 * title, scrolling, and toggling the current-month button.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.calendar.view;

import velrato.android.common.structure.data.units.DateTime;

public interface ActivityCalendarView {
    void saveSelectedDate(DateTime date);
    void showTitle(String text);
    void scrollToDate(DateTime date);

    DateTime getSelectedDate();

    void showCurrentMonthButton();

    void hideCurrentMonthButton();
}
