/*
 * Sync listener that, once all coach clients have synced, fetches an invite code and opens the
 * activation screen, then rebinds the selected client so the card reflects the synced data.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient;

import velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.presenter.AllCoachClientsSyncSubscriber;

public final class ClientDetailCallback extends AllCoachClientsSyncSubscriber {
    final ActivateClientPresenter presenter;

    ClientDetailCallback(ActivateClientPresenter activateClientPresenter) {
        this.presenter = activateClientPresenter;
    }

    @Override
    public final void onSyncFinished() {
        this.presenter.sendInvitation();
        this.presenter.bindSelectedClient();
    }
}
