/*
 * Click handler for the send-invitation button. It drops any earlier pending invite callback, then
 * stops with an error dialog when offline or when the loaded client has no email. Otherwise it
 * registers an InviteSendCallback for the next sync-finished event and calls observeSyncBus and
 * onResume on the presenter. Whatever happens after the sync is left to that callback.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient;

import android.view.View;

import velrato.android.common.structure.domain.sync.SyncEvents;
import velrato.android.common.structure.domain.sync.SyncListener;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;

import kotlin.jvm.internal.Intrinsics;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

final class SendInvitationClickListener implements View.OnClickListener {
    final ActivateCoachClientCard card;

    @Override
    public final void onClick(View it) {
        ActivateClientPresenter activateClientPresenter = this.card.getPresenter();
        // Clearing first keeps repeated taps from stacking several callbacks that would all react
        // to the same sync.
        activateClientPresenter.sendInviteSubscriptions.clear();
        if (activateClientPresenter.sessionStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("networkDetector");
        }
        // The network check comes first, so an offline tap shows only the network error and never
        // reaches the email check.
        if (!activateClientPresenter.sessionStore.isConnected()) {
            ActivateClientPresenter.ActivateClientView activateClientView = activateClientPresenter.view;
            if (activateClientView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            activateClientView.showNetworkRequiredError();
            return;
        }
        else if (activateClientPresenter.coachClient != null) {
            UserProfile coachClient = activateClientPresenter.coachClient;
            if (coachClient == null) {
                Intrinsics.throwNpe();
            }
            // A client without an email cannot be invited, so the invite error shows and nothing
            // is subscribed.
            if (!coachClient.hasEmail()) {
                ActivateClientPresenter.ActivateClientView activateClientView = activateClientPresenter.view;
                if (activateClientView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                activateClientView.showInviteError();
                return;
            }
        }
        CompositeSubscription sendInviteSubscriptions = activateClientPresenter.sendInviteSubscriptions;
        if (activateClientPresenter.syncBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncBus");
        }
        // The callback is held in sendInviteSubscriptions, so the next tap or deactivate() removes
        // it.
        Subscription subscriptions = SyncEvents.subscribeSyncFinished(
                (SyncListener) new InviteSendCallback(activateClientPresenter));
        sendInviteSubscriptions.add(subscriptions);
        // Subscribing before these two calls means any sync finish that follows them is caught.
        activateClientPresenter.observeSyncBus();
        activateClientPresenter.onResume();
    }

    SendInvitationClickListener(ActivateCoachClientCard card) {
        this.card = card;
    }
}
