/*
 * Runs on BodyMetricEventBus refresh requests and hides the presenter's chart and water circle
 * without reloading data. It ignores the payload and needs the presenter's view to be set.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter;

import rx.functions.Action1;

final class ChartRefreshAction implements Action1 {
    final BodyCompositionPresenter presenter;

    ChartRefreshAction(BodyCompositionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object res) {
        presenter.compositionView.hideChart();
        presenter.compositionView.hideWaterCircle();
    }
}
