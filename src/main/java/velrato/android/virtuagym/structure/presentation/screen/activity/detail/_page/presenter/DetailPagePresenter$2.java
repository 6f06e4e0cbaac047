/*
 * Action that casts its argument to ActivitySummary and passes it to the presenter's bindActivity,
 * with no video step; a non-summary argument throws ClassCastException.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.detail._page.presenter;

import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;

import rx.functions.Action1;

public final class DetailPagePresenter$2 implements Action1 {

    final DetailPagePresenter presenter;

    public DetailPagePresenter$2(DetailPagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object summary) {
        ActivitySummary activitySummary = (ActivitySummary) summary;
        this.presenter.bindActivity(activitySummary);
    }
}
