/*
 * Reacts to an emission by showing the activity_list tooltips when at least one tooltip should
 * show, and otherwise emits the selected date through DiaryDayEvents.setActivity; either way it
 * marks the presenter's tooltips as handled.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.presenter;

import velrato.android.common.structure.domain.tooltip.Tooltip;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.DiaryDayEvents;

import rx.functions.Action1;

public final class TooltipDisplayAction implements Action1 {
    final DiaryPresenter presenter;

    public TooltipDisplayAction(DiaryPresenter diaryPresenter) {
        this.presenter = diaryPresenter;
    }

    @Override
    public final void call(Object obj) {
        boolean z = false;
        // The search stops at the first tooltip that should show; the emitted value itself is
        // ignored.
        for (Tooltip tooltip : this.presenter.tooltipProvider.getTooltips()) {
            if (tooltip.shouldShow()) {
                z = true;
                break;
            }
        }
        if (z) {
            this.presenter.tooltipManager.showTooltip(this.presenter.tooltipProvider, "activity_list");
        } else {
            DiaryDayEvents.setActivity(this.presenter.view.getSelectedDate());
        }
        this.presenter.tooltipsHandled = true;
    }
}
