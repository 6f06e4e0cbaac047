/*
 * Error callback for the invite-email request: it hides progress and shows the generic invite
 * error without passing on the throwable; only the success path clears sendInviteSubscriptions.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient;

import rx.functions.Action1;

final class InviteErrorHandler implements Action1<Throwable> {
    final ActivateClientPresenter presenter;

    InviteErrorHandler(ActivateClientPresenter activateClientPresenter) {
        this.presenter = activateClientPresenter;
    }

    @Override
    public final void call(Throwable error) {
        ActivateClientPresenter.getView(this.presenter).hideProgress();
        ActivateClientPresenter.getView(this.presenter).showInviteError();
    }
}
