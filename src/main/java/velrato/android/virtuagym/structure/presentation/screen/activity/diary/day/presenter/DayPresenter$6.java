package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.presenter;

import rx.functions.Action1;

public final class DayPresenter$6 implements Action1 {
    final DayPresenter presenter;

    public DayPresenter$6(DayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object object) {
        // Stops the pull-to-refresh indicator; the list is left as it is.
        this.presenter.view.stopRefreshing();
    }
}
