package velrato.android.ui.activity.presentation.screen.activity.player.view;

import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;
import velrato.android.ui.activity.presentation.widget.dialog.activity.WorkoutPauseDialog;

/**
 * Extends TooltipProvider so the view can be passed straight to TooltipManager.showTooltip. The skip
 * listener passed to showPauseDialog is invoked when the pause dialog is skipped.
 */
public interface PlayerView extends TooltipManager.TooltipProvider {
    long getActivityId();

    void showPauseDialog(int restPeriod, String title, String text, String thumbnail,
            WorkoutPauseDialog.OnSkipListener listener);

    void showMetadata(ActivitySummary activity);

    long getActivityDefinitionRemoteId();

    void prepareVideo(ActivitySummary activity);

    void showStrengthMainSet();

    void playVideo(ActivitySummary activity);

    void keepScreenOn();

    void releaseScreenOn();

    void showCardioDetails();
}
