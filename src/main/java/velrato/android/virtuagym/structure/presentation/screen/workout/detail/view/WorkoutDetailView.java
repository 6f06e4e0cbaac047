/*
 * The calls the workout detail presenter makes on its screen: reading the plan id and date,
 * filling in the title, cover, colors and activity list, and showing dialogs, the floating menu
 * and the three menu options.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.view;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.presentation.adapter.ListItem;

import java.util.List;

public interface WorkoutDetailView {

    long getPlanDefinitionId();

    DateTime getSelectedDate();

    void setTitle(String planDefinitionName);

    void setCoverImage(String imageUrl);

    void setActivities(List<ListItem> activities);

    void setStatusBarColor(int color);

    void setContentColor(int color);

    void showDeleteConfirmation();

    void openFabMenu();
    void closeFabMenu();
    void showFabMenu();

    void showCustomPlanAvailableMessage();

    void showScheduleDialog(String summary, int formResId, int legendResId);

    /**
     * Each of these only turns its option on; the interface offers no way to hide one again.
     */
    void showEditOption();
    void showCopyOption();
    void showDeleteOption();
}
