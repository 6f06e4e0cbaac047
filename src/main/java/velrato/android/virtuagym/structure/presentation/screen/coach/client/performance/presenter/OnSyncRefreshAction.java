/*
 * An Rx action that ignores its argument and only hides the refresh indicator. PerformanceFragment
 * passes it to subscribeAllCoachClients.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.performance.presenter;

import rx.functions.Action1;

public final class OnSyncRefreshAction<T> implements Action1 {
    
    final PerformancePresenter presenter;

    public OnSyncRefreshAction(PerformancePresenter presenter) {
        this.presenter = presenter;
    }
    
    @Override
    public final void call(Object t) {
        this.presenter.getView().hideRefreshIndicator();
    }
}
