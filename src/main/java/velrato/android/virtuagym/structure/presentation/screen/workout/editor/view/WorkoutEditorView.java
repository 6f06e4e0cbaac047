package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.tooltip.Tooltip;
import velrato.android.common.structure.presentation.adapter.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Operations the workout editor screen offers for showing days, items, menus, progress and
 * messages.
 */
public interface WorkoutEditorView {
    DateTime getWorkout();

    long getTimestamp();

    String getDayName();

    int getPosition();

    int getDayId();

    int getWorkoutId();

    String getSubtitle();

    void setDayName(String name);

    void setSubtitle(String subtitle);

    void showAddDay();

    void showMessage(String message);

    void showMessageResId(int stringResId);

    void showProgress();

    void hideProgress();

    void showItems(List<ListItem> items);

    void appendItems(List<ListItem> items);

    void notifyDataChanged();

    void setTitle(String title);

    void setDayCount(int count);

    void setSelectedPosition(int position);

    void clearItems();

    void finishEditing();

    void showDayMenu(List<? extends DayMenuOption> options);

    void setDayId(int id);

    void scrollToPosition(int position);

    void removeItemAt(int position);

    void moveItem(int fromPosition, int toPosition);

    void hideMenu();

    /**
     * Returns an ArrayList, the same type as TooltipProvider.getTooltips in
     * WorkoutEditorRecyclerView.
     */
    ArrayList<Tooltip> getTooltips();

    void showUnsavedChanges();

    void dismiss();
}
