/*
 * Reloads the day only when an event's DateTime falls on a day other than the shown diary day.
 * Same-day events are left to other handlers.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.presenter;

import velrato.android.common.structure.data.units.DateTime;

import rx.functions.Action1;

public final class DayPresenter$7 implements Action1 {
    final DayPresenter presenter;

    public DayPresenter$7(DayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object object) {
        DateTime dateTime = (DateTime) object;
        DateTime diaryDay = this.presenter.view.getDiaryDay();
        // This test is the negation of the same-day test in DayPresenter$9 and DayPresenter$10.
        if (!diaryDay.isSameDay(dateTime)) {
            DayPresenter dayPresenter = this.presenter;
            dayPresenter.reloadDay();
        }
    }
}
