/*
 * A delayed step after activities load that either shows the player's tooltips or refreshes the
 * player page. ActivitiesLoadedAction builds it with the view as the tooltip provider and with the
 * view's tooltip list, then posts it 200 ms later.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.presenter;

import java.util.Collection;
import java.util.List;

import velrato.android.common.structure.domain.tooltip.Tooltip;
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;
import velrato.android.ui.activity.presentation.screen.activity.player.pages.ActivityRefreshController;
import kotlin.jvm.internal.Intrinsics;

final class TooltipsRunnable implements Runnable {
    final TooltipsInteractor interactor;
    final TooltipManager.TooltipProvider provider;
    /**
     * Captured when the runnable is built, but shouldShow is only asked when run executes, so it
     * sees each tooltip's state at that moment.
     */
    final List tooltips;

    TooltipsRunnable(TooltipsInteractor tooltipsInteractor, List list, TooltipManager.TooltipProvider tooltipProvider) {
        this.interactor = tooltipsInteractor;
        this.tooltips = list;
        this.provider = tooltipProvider;
    }

    @Override
    public void run() {
        List<Tooltip> list = tooltips;
        // Show the tooltips if any of them still has to be shown, else refresh the player page
        boolean hasTooltipToShow = false;
        // An empty list skips the scan and goes straight to the page refresh.
        if (!((list instanceof Collection) && list.isEmpty())) {
            for (Tooltip tooltip : list) {
                if (tooltip.shouldShow()) {
                    hasTooltipToShow = true;
                    break;
                }
            }
        }
        if (hasTooltipToShow) {
            TooltipManager tooltipPresenter = interactor.tooltipPresenter;
            if (tooltipPresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tooltipPresenter");
            }
            // Shown under the activity_player key; when a tooltip is shown, the page refresh below
            // is skipped for this run.
            tooltipPresenter.showTooltip(provider, "activity_player");
            return;
        }
        // Needs activityPlayerPageBus injected, although the refresh itself is the static
        // ActivityRefreshController.refresh call.
        if (interactor.activityPlayerPageBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityPlayerPageBus");
        }
        ActivityRefreshController.refresh();
    }
}
