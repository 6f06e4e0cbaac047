package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.presenter;

import velrato.android.ui.activity.presentation.screen.activity.list.adapter.item.ActivityListItem;

import rx.b.b_2;

public final class DayPresenter$17 implements b_2 {
    final DayPresenter presenter;

    public DayPresenter$17(DayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object object) {
        ActivityListItem copiedActivity = (ActivityListItem) object;
        // The copied activity appears at once. The reload then replaces the list with stored data.
        this.presenter.view.addItem(copiedActivity);
        DayPresenter dayPresenter = this.presenter;
        dayPresenter.reloadDay();
    }
}
