/*
 * An Action1 that ignores its event and asks the presenter's view to reload.
 * ClientDetailPresenter.getView throws if the view has not been set.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.presenter;

import rx.functions.Action1;

public final class ViewRefreshAction<T> implements Action1 {
    public void call(Object event) {
        // The event carries no data used here; only its arrival matters.
        ClientDetailPresenter.ClientDetailView view = ClientDetailPresenter.getView(this.presenter);
        view.reload();
    }

    public ViewRefreshAction(ClientDetailPresenter presenter) {
        this.presenter = presenter;
    }

    final ClientDetailPresenter presenter;
}
