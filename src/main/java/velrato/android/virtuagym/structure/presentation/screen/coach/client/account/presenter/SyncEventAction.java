/*
 * When a client sync finishes, stops the account screen's refresh indicator and then reloads its
 * product card, reaching the view through ClientAccountPresenter.getView, which throws if no view
 * is set.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.account.presenter;

import velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.presenter.CoachClientSyncSubscriber;

public final class SyncEventAction extends CoachClientSyncSubscriber {
    final ClientAccountPresenter presenter;

    @Override
    public final void onSyncFinished() {
        ClientAccountPresenter.getView(this.presenter).stopRefreshing();
        ClientAccountPresenter.getView(this.presenter).reloadProductCard();
    }

    public SyncEventAction(ClientAccountPresenter presenter) {
        this.presenter = presenter;
    }
}
