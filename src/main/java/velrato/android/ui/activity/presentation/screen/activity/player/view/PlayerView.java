package velrato.android.ui.activity.presentation.screen.activity.player.view;

import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.common.structure.presentation.widget.tooltip2.TooltipManager;
import velrato.android.ui.activity.presentation.widget.dialog.activity.WorkoutPauseDialog;

/**
 * Extends TooltipProvider so the view can be passed straight to TooltipManager.showTooltip. The skip
 * listener passed to showDialog is invoked when the pause dialog is skipped.
 */
public interface PlayerView extends TooltipManager.TooltipProvider {
    long getActivityId();

    void showDialog(int restPeriod, String title, String text, String thumbnail,
            WorkoutPauseDialog.OnSkipListener listener);

    void showWorkout(ActivitySummary activity);

    long getPlanId();

    void updateWorkout(ActivitySummary activity);

    void initViews();

    void setCurrentWorkout(ActivitySummary activity);

    void showLoader();

    void hideLoader();

    void closeScreen();
}
