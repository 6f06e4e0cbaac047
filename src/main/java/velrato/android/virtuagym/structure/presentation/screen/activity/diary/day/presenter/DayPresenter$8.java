/*
 * Event action tied to one DayPresenter. Each event it receives ends that presenter's modify mode
 * through its ModifyModePresenter.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.presenter;

import rx.functions.Action1;

public final class DayPresenter$8 implements Action1 {
    final DayPresenter presenter;

    public DayPresenter$8(DayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object object) {
        DayPresenter dayPresenter = this.presenter;
        // Ends modify mode and ignores the event value.
        dayPresenter.modifyModePresenter.finishActionMode();
    }
}
