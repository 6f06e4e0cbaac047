/*
 * Success callback of the invite email. It hides progress, clears the finished email request, and
 * shows a message with the client's first name. It then stamps the cached client as invited and
 * modified, saves it to settings, and writes it to the database. That update runs as its own Rx
 * call in the presenter's subscriptions and ends in CoachClientUpdateFunction.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientRepository;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Confirms the sent invitation and stores the time of sending on the selected coach client.
 */
final class InviteSuccessHandler implements Action1<Object> {
    final ActivateClientPresenter presenter;

    InviteSuccessHandler(ActivateClientPresenter activateClientPresenter) {
        this.presenter = activateClientPresenter;
    }

    @Override
    public final void call(Object obj) {
        ActivateClientPresenter activateClientPresenter = this.presenter;
        ActivateClientPresenter.getView(activateClientPresenter).hideProgress();
        ActivateClientPresenter activateClientPresenter2 = this.presenter;
        // Unsubscribes the finished email request, so the group does not keep one entry per
        // resend.
        activateClientPresenter2.sendInviteSubscriptions.clear();
        ResourceProvider resourceRetriever = activateClientPresenter2.resourceRetriever;
        if (resourceRetriever == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
        }
        UserProfile coachClient = activateClientPresenter2.coachClient;
        // Needs bindSelectedClient to have delivered a client before the email succeeds; otherwise
        // this throws before any message is shown, while progress is already hidden.
        if (coachClient == null) {
            Intrinsics.throwNpe();
        }
        // The client's first name fills the invite_email_sent_to format string.
        String string = resourceRetriever.getFormattedString(R.string.invite_email_sent_to, coachClient.firstName);
        ActivateClientPresenter.ActivateClientView view = activateClientPresenter2.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        Intrinsics.checkExpressionValueIsNotNull(string, "successMessage");
        view.showInviteSuccess(string);
        UserProfile coachClient2 = activateClientPresenter2.coachClient;
        if (coachClient2 != null) {
            // Setting lastInviteSent makes the next binding show the resend text.
            coachClient2.lastInviteSent = DateTime.now();
            CoachClientActivationInteractor coachClientActivationInteractor = activateClientPresenter2.coachClientActivationInteractor;
            if (coachClientActivationInteractor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("coachClientActivationInteractor");
            }
            Intrinsics.checkParameterIsNotNull(coachClient2, "coachClient");
            // A separate now() call, so modified can differ slightly from lastInviteSent.
            DateTime now = DateTime.now();
            Intrinsics.checkExpressionValueIsNotNull(now, "Timestamp.now()");
            // Modified time and isDirty are set before both saves. This way the settings copy and
            // the database row carry the same state.
            coachClient2.modified = now;
            coachClient2.isDirty = true;
            if (coachClientActivationInteractor.coachClientDataMapper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("coachClientDataMapper");
            }
            // The settings copy is written by a direct call, before the database update below is
            // subscribed.
            CoachClientRepository.saveCoachClientToSettings(coachClient2);
            if (coachClientActivationInteractor.coachClientDataMapper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("coachClientDataMapper");
            }
            // The Single yields the updated row count, which CoachClientUpdateFunction receives.
            Single<Integer> update = CoachClientRepository.updateCoachClient(coachClient2);
            Intrinsics.checkExpressionValueIsNotNull(update, "coachClientDataMapper.updateByLocalId(coachClient)");
            Subscription updateSubscription = RxExtensionsKt.subscribeWithFunction(RxExtensionsKt.ioToMain(update),
                    new CoachClientUpdateFunction(activateClientPresenter2));
            CompositeSubscription compositeSubscription = activateClientPresenter2.subscriptions;
            // Added to subscriptions rather than the just-cleared sendInviteSubscriptions.
            compositeSubscription.add(updateSubscription);
        }
    }
}
