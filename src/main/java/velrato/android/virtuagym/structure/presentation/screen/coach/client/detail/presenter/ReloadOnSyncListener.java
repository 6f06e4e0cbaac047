/*
 * After a single coach-client sync event, reloads the view and calls loadClient so the client and
 * main goal are queried again. The parent class makes sure only COACH_CLIENT events reach
 * onSyncFinished.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.presenter;

public final class ReloadOnSyncListener extends CoachClientSyncSubscriber {
    @Override
    public final void onSyncFinished() {
        ClientDetailPresenter.ClientDetailView view = ClientDetailPresenter.getView(this.presenter);
        // The view is reloaded before the new queries are subscribed.
        view.reload();
        this.presenter.loadClient();
    }

    public ReloadOnSyncListener(ClientDetailPresenter presenter) {
        this.presenter = presenter;
    }

    final ClientDetailPresenter presenter;
}
