/*
 * Rebinds the selected client whatever value arrives, so the card's gender icon and invite button
 * text are reloaded from storage.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient;

import rx.functions.Action1;

final class SyncRefreshHandler implements Action1<Object> {
    final ActivateClientPresenter presenter;

    SyncRefreshHandler(ActivateClientPresenter activateClientPresenter) {
        this.presenter = activateClientPresenter;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.bindSelectedClient();
    }
}
