/*
 * Lets presentation code drive a browser screen: show dialogs, messages, loading or empty states,
 * switch between cardio and strength controls, set the activity name, and read back the start
 * position and the current activity list, while also supplying tooltips as a
 * TooltipManager.TooltipProvider.
 */
package velrato.android.ui.activity.presentation.screen.activity.browserview;

import android.app.Dialog;

import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;
import velrato.android.ui.activity.presentation.screen.activity.player.interactor.ActivityPlayerItem;
import velrato.android.ui.activity.presentation.widget.dialog.activity.WorkoutCompleted;

import java.util.List;

public interface ActivityBrowserView extends TooltipManager.TooltipProvider {
    void showDialog(Dialog dialog);

    void showEmptyState();

    int getStartPosition();

    void showLoading();

    List<ActivityPlayerItem> getActivities();

    /**
     * The total duration and calories are passed through for display, and the listener is handed
     * over as is.
     */
    void showWorkoutCompleted(int totalDuration, int totalCalories, WorkoutCompleted.DismissListener dismissListener);

    void showMessage(String message);

    void setActivityName(String name);

    void showCardioControls();

    void showStrengthControls();
}
