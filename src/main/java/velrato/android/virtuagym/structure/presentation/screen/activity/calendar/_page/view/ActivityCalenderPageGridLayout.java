/*
 * Grid of seven columns by six rows, 42 day cells, that also keeps the cell holders made by the
 * page fragment's setDays, in cell order, for later icon binding.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.view;

import android.content.Context;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class ActivityCalenderPageGridLayout extends GridLayout {
    List<ActivityCalendarDayViewHolder> dayViewHolders = new ArrayList<>();

    public ActivityCalenderPageGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(7);
        setRowCount(6);
    }
}
