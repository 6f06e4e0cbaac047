package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view;

import velrato.android.common.structure.domain.tooltip.Tooltip;
import velrato.android.common.structure.presentation.adapter.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The workout editor screen: the plan's name, description, goal, difficulty and days per week on
 * top, a row of day tabs (with an add-day tab at the end) and the selected day's activities.
 */
public interface WorkoutEditorView {
    /**
     * Local id of the plan definition being edited.
     */
    long getWorkoutId();

    void setTitle(String title);

    void setPlanName(String name);

    String getPlanName();

    void setPlanDescription(String description);

    String getPlanDescription();

    /**
     * Index in the goal spinner (shape, power, vitality, performance, rehab).
     */
    void setGoalIndex(int index);

    int getGoalIndex();

    /**
     * Index in the difficulty spinner (novice to expert).
     */
    void setDifficultyIndex(int index);

    int getDifficultyIndex();

    /**
     * Index in the days-per-week spinner: the number of days minus one.
     */
    void setDaysPerWeekIndex(int index);

    int getDaysPerWeekIndex();

    /**
     * The day tabs, ending with the add-day tab.
     */
    void showDays(List<ListItem> days);

    void scrollDaysToEnd();

    void setDayLabel(String label);

    /**
     * The selected day's rows; the list is the one the presenter edits, so refreshList shows its
     * changes.
     */
    void showActivities(List<ListItem> items);

    void refreshList();

    /**
     * Day tabs do not react while activities are checked.
     */
    void lockDays();

    void unlockDays();

    /**
     * Asks for the day to copy or move the checked activities to; the answer goes to
     * WorkoutEditorPresenter.copySelectedToDay.
     */
    void chooseDay(List<WorkoutEditorDayItem> days, boolean move);

    ArrayList<Tooltip> getTooltips();

    void finish();
}
