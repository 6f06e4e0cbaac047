package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.presenter;

import velrato.android.ui.activity.presentation.screen.activity.list.adapter.item.ActivityListItem;

import rx.b.b_2;

public final class DayPresenter$18 implements b_2 {
    final DayPresenter presenter;

    public DayPresenter$18(DayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object object) {
        ActivityListItem activityListItem = (ActivityListItem) object;
        // The row disappears at once. The reload then replaces the list with stored data.
        this.presenter.view.removeItem(activityListItem);
        DayPresenter dayPresenter = this.presenter;
        dayPresenter.reloadDay();
    }
}
