/*
 * Sync listener that sends the invite email for the selected coach client once all coach clients
 * have synced. It reads the club id and selected member id from UserProfile, sends through the
 * interactor's member API via ioToMain, and routes the outcome to InviteSuccessHandler or
 * InviteErrorHandler, both bound to the same presenter.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient;

import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.api.clubmember.ClubMemberApi;
import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.presenter.AllCoachClientsSyncSubscriber;

import kotlin.jvm.internal.Intrinsics;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public final class InviteSendCallback extends AllCoachClientsSyncSubscriber {
    final ActivateClientPresenter presenter;

    InviteSendCallback(ActivateClientPresenter activateClientPresenter) {
        this.presenter = activateClientPresenter;
    }

    @Override
    public final void onSyncFinished() {
        ActivateClientPresenter activateClientPresenter = this.presenter;
        CoachClientActivationInteractor coachClientActivationInteractor = activateClientPresenter.coachClientActivationInteractor;
        if (coachClientActivationInteractor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coachClientActivationInteractor");
        }
        ClubMemberApi clubMemberApi = coachClientActivationInteractor.clubMemberRequester;
        if (clubMemberApi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubMemberRequester");
        }
        if (coachClientActivationInteractor.userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        long clubId = UserProfile.getClubId();
        if (coachClientActivationInteractor.userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        // Both ids are read when the sync finishes, not when it started, so the email goes to
        // whichever member is selected at that moment.
        Subscription subscribe = RxExtensionsKt.ioToMain(clubMemberApi.sendInviteEmail(clubId, UserProfile.getSelectedCoachMemberId())).subscribe(
                new InviteSuccessHandler(activateClientPresenter),
                new InviteErrorHandler(activateClientPresenter)
        );
        // Kept apart from subscriptions so a successful send can clear its own request without
        // cancelling the binding or the sync listener.
        CompositeSubscription compositeSubscription = activateClientPresenter.sendInviteSubscriptions;
        compositeSubscription.add(subscribe);
    }
}
