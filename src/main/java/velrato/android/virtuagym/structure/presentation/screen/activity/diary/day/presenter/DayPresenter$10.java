/*
 * Reacts to a date event that carries a DateTime. When its day matches the shown diary day, it
 * flags a pending scroll and reloads the day.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.presenter;

import velrato.android.common.structure.data.units.DateTime;

import rx.functions.Action1;

public final class DayPresenter$10 implements Action1 {
    final DayPresenter presenter;

    public DayPresenter$10(DayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object object) {
        if (((DateTime) object).isSameDay(this.presenter.view.getDiaryDay())) {
            // The flag makes the next reload that returns items scroll the list to the bottom
            // once.
            this.presenter.copyPending = true;
            DayPresenter dayPresenter = this.presenter;
            dayPresenter.reloadDay();
        }
    }
}
