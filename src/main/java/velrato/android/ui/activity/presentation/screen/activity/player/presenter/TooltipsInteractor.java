/*
 * Both fields start null, and TooltipsRunnable throws UninitializedPropertyAccessException naming
 * whichever one it needs while it is still unset.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.presenter;

import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;
import velrato.android.ui.activity.presentation.screen.activity.player.pages.ActivityRefreshController;

/**
 * Holds the injected dependencies that TooltipsRunnable uses.
 */
public final class TooltipsInteractor {
    public ActivityRefreshController activityPlayerPageBus;
    /**
     * Read only when some tooltip still reports shouldShow.
     */
    public TooltipManager tooltipPresenter;
}
