/*
 * An Action1 that discards its event and reloads the presenter's view. It throws through getView
 * when the view has not been assigned.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.presenter;

import rx.functions.Action1;

public final class ViewResetAction<T> implements Action1 {
    public void call(Object event) {
        // Despite the class name, the only effect is a reload call, the same as the other two
        // reload actions.
        ClientDetailPresenter.ClientDetailView view = ClientDetailPresenter.getView(this.presenter);
        view.reload();
    }

    public ViewResetAction(ClientDetailPresenter presenter) {
        this.presenter = presenter;
    }

    final ClientDetailPresenter presenter;
}
