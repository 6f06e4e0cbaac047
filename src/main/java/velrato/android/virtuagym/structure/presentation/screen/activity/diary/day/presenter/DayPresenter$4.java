package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.presenter;

import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.ActivityPairItem;

import rx.b.b_2;

public final class DayPresenter$4 implements b_2 {
    final DayPresenter presenter;
    final ActivityPairItem item;

    public DayPresenter$4(DayPresenter presenter, ActivityPairItem item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public final void call(Object object) {
        // The header is shown for the pair first. The reload then rebuilds the list from stored
        // data.
        this.presenter.view.setHeader(this.item);
        DayPresenter dayPresenter = this.presenter;
        dayPresenter.reloadDay();
    }
}
