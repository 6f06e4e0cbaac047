/*
 * Contract the page fragment fulfils for its presenter: read the page's date, build the day cells,
 * then fill them with loaded data.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.view;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.model.CalendarMonth;

public interface CalendarPageView {
    DateTime getSelectedDate();
    void setDays(CalendarMonth calendarMonth);
    void bindDayData(CalendarMonth calendarMonth);
}
