/*
 * Shows the activity list tooltip when an event's DateTime falls on the shown diary day. Events
 * for other days do nothing.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.presenter;

import velrato.android.common.structure.data.units.DateTime;

import rx.functions.Action1;

public final class DayPresenter$9 implements Action1 {
    final DayPresenter presenter;

    public DayPresenter$9(DayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object object) {
        if (((DateTime) object).isSameDay(this.presenter.view.getDiaryDay())) {
            DayPresenter dayPresenter = this.presenter;
            // This is the list key, not "activity_list_checkbox", which updateSelectionUi
            // dismisses when an item is ticked.
            dayPresenter.tooltipManager.showTooltip(dayPresenter.tooltipProvider, "activity_list");
        }
    }
}
