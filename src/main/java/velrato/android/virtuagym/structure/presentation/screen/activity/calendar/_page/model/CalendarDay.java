/*
 * Per-day calendar entry: the icon list in insertion order, plus flags that CalendarCursorMapper
 * uses to add each icon kind once.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.model;

import velrato.android.common.structure.data.units.DateTime;

import java.util.ArrayList;
import java.util.List;

public final class CalendarDay {
    public List<Integer> iconResIds = new ArrayList<>();
    boolean strengthDone;
    boolean strengthNotDone;
    boolean cardioDone;
    boolean cardioNotDone;
    private DateTime date;

    public CalendarDay(DateTime date) {
        this.date = date.noon();
    }
}
