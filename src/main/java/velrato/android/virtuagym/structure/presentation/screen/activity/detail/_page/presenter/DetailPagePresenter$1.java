/*
 * Action that takes an emitted activity summary, shows its video through the presenter's view,
 * then calls bindActivity with it. Any argument that is not an ActivitySummary throws
 * ClassCastException at the cast.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.detail._page.presenter;

import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;

import rx.functions.Action1;

public final class DetailPagePresenter$1 implements Action1 {

    final DetailPagePresenter presenter;

    public DetailPagePresenter$1(DetailPagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object summary) {
        ActivitySummary activitySummary = (ActivitySummary) summary;
        DetailPagePresenter detailPagePresenter = this.presenter;
        detailPagePresenter.view.showVideo(activitySummary);
        detailPagePresenter.bindActivity(activitySummary);
    }
}
