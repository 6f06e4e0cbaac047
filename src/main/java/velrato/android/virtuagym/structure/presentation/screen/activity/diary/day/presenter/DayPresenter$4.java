package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.presenter;

import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.ActivityPairItem;

import rx.functions.Action1;

public final class DayPresenter$4 implements Action1 {
    final DayPresenter presenter;
    final ActivityPairItem item;

    public DayPresenter$4(DayPresenter presenter, ActivityPairItem item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public final void call(Object object) {
        // The pair's done mark is shown first. The reload then rebuilds the list from stored
        // data.
        this.presenter.view.markItemDone(this.item);
        DayPresenter dayPresenter = this.presenter;
        dayPresenter.reloadDay();
    }
}
