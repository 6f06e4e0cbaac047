/*
 * Contract for a workout overview screen: setting, showing and hiding tabs, listening for page
 * changes, and reading back the last tab's view, the selected date in milliseconds and a boxed
 * non-pro flag.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.overview.view;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import velrato.android.common.structure.presentation.widget.tab.TabItem;

import java.util.List;

public interface WorkoutOverviewView {

    void setTabs(List<TabItem> tabItems);

    void addOnPageChangeListener(ViewPager.SimpleOnPageChangeListener pageChangeListener);

    void hideTabs();

    ViewGroup getLastTabView();

    void showTabs();

    long getSelectedDateMillis();

    Boolean isNonProOnly();
}
