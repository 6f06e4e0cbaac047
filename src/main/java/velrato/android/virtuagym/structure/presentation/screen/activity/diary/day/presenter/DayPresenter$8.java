package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.presenter;

import rx.b.b_2;

public final class DayPresenter$8 implements b_2 {
    final DayPresenter presenter;

    public DayPresenter$8(DayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object object) {
        DayPresenter dayPresenter = this.presenter;
        // Resets the list adapter and ignores the event value.
        dayPresenter.listAdapter.reset();
    }
}
