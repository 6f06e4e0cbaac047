package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.presenter;

import rx.b.b_2;

public final class DayPresenter$6 implements b_2 {
    final DayPresenter presenter;

    public DayPresenter$6(DayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object object) {
        // Empties the visible list only; the state holders keep their items.
        this.presenter.view.clearItems();
    }
}
