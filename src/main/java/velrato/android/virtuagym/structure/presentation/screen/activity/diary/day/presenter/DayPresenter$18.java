package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.presenter;

import velrato.android.ui.activity.presentation.screen.activity.item.SelectableActivityListItem;

import rx.functions.Action1;

public final class DayPresenter$18 implements Action1 {
    final DayPresenter presenter;

    public DayPresenter$18(DayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object object) {
        SelectableActivityListItem activityListItem = (SelectableActivityListItem) object;
        // The done mark goes at once. The reload then replaces the list with stored data.
        this.presenter.view.markItemDeselected(activityListItem);
        DayPresenter dayPresenter = this.presenter;
        dayPresenter.reloadDay();
    }
}
