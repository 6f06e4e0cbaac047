/*
 * An Action1 that ignores its event and calls reload on the presenter's view. It throws through
 * getView when the view is still unset.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.presenter;

import rx.functions.Action1;

public final class ViewReloadAction<T> implements Action1 {
    public void call(Object event) {
        // Every event, whatever its value, leads to the same single reload call.
        ClientDetailPresenter.ClientDetailView view = ClientDetailPresenter.getView(this.presenter);
        view.reload();
    }

    public ViewReloadAction(ClientDetailPresenter presenter) {
        this.presenter = presenter;
    }

    final ClientDetailPresenter presenter;
}
