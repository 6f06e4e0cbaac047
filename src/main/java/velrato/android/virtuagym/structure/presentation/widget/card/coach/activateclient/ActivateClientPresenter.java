/*
 * Drives a coach's card for activating a client. It shows the selected client's gender icon and a
 * send or resend invitation label, starts a coach-client sync while progress shows, and fetches an
 * invite code to open the activation screen. Collaborators are public fields assigned from
 * outside, and each is null-checked where it is used, so a missing one throws an
 * uninitialized-property error and must be set before any method runs. Rx work goes through
 * ioToMain, and its subscriptions collect in two CompositeSubscription groups: a general one and
 * one for invite emails, which the helper classes in this package add to and clear.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient;

import android.graphics.drawable.Drawable;

import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.data.network.NetworkDetector;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.api.clubmember.ClubMemberApi;
import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.common.structure.domain.sync.SyncEvents;
import velrato.android.common.structure.domain.sync.SyncListener;
import velrato.android.common.structure.domain.sync.SyncStarter;
import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientDbQuery;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rx.Single;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class ActivateClientPresenter {
    /**
     * None of these collaborators has a default value, and every read of one is preceded by a null
     * check that throws naming the field, so all of them must be assigned before the presenter is
     * used.
     */
    public CoachClientActivationInteractor coachClientActivationInteractor;
    public CoachClientDbQuery coachClientRepository;
    public ColorScheme preferences;
    public UserProfile userDetails;
    public SyncEvents syncBus;
    public SyncStarter syncCommander;
    public ResourceProvider resourceRetriever;
    public NetworkDetector sessionStore;
    public Navigator navigator;
    /**
     * Only checked for being set, in CoachClientUpdateFunction, before the static
     * ItemClickBus.clearItemClicks call runs.
     */
    public ItemClickBus activateCardBus;
    /**
     * Package-private so the helper classes here can reach it, and unset until a view is attached;
     * every access either goes through getView or repeats its null check.
     */
    ActivateClientView view;
    /**
     * Holds the selected-client binding, the sync-finished listener, the invite-code fetch and the
     * database update started after a successful invite.
     */
    CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Holds only the invite-email request from InviteSendCallback; InviteSuccessHandler clears it
     * once the email succeeds, while the error path leaves it as is.
     */
    CompositeSubscription sendInviteSubscriptions = new CompositeSubscription();
    /**
     * Last client delivered by bindSelectedClient, null until that first binding completes;
     * InviteSuccessHandler reads its first name and stamps it as invited.
     */
    velrato.android.virtuagym.structure.domain.client.model.UserProfile coachClient;

    /**
     * Screen operations called by the presenter and its helper classes; in the shown handlers,
     * showInviteSuccess, showInviteError and showError each come right after a hideProgress call.
     */
    public interface ActivateClientView {
        void showProgress();

        void hideProgress();

        void showInviteSuccess(String message);

        void showInviteError();

        void showNetworkRequiredError();

        void setInviteEmailButtonText(String invite);

        void setGenderDrawable(Drawable drawable);

        void showError(Throwable error);

        void showActivationWarning();
    }

    /**
     * Static accessor so anonymous classes and package helpers share one null check; it throws an
     * uninitialized-property error rather than returning null.
     */
    public static final ActivateClientView getView(ActivateClientPresenter presenter) {
        ActivateClientView view = presenter.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        return view;
    }

    /**
     * The result is the negation of the static premium flag on UserProfile; the userDetails field
     * is only checked for being set, its value is not read.
     */
    public final boolean isFreeAccount() {
        if (userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        return !UserProfile.isPremium();
    }

    /**
     * Loads the selected coach client through ioToMain, hands it to SelectedClientBinder and keeps
     * the subscription in subscriptions. SyncRefreshHandler and ClientDetailCallback call this
     * again, and each call re-renders the icon and button text and replaces coachClient.
     */
    final void bindSelectedClient() {
        if (coachClientRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coachClientRepository");
        }
        Single<velrato.android.virtuagym.structure.domain.client.model.UserProfile> selectedClient = coachClientRepository.getSelectedCoachClient();
        // Fails at once if the repository returned null instead of a Single, before anything is
        // subscribed.
        Intrinsics.checkExpressionValueIsNotNull(selectedClient, "coachClientRepository.findSelected()");

        // Shows the client's gender icon and whether an invitation was already sent.
        final class SelectedClientBinder extends Lambda<Unit> implements Function1<velrato.android.virtuagym.structure.domain.client.model.UserProfile, Unit> {
            SelectedClientBinder() {
                // Arity 1 matches the single client argument of Function1.
                super(1);
            }

            @Override
            public final Unit invoke(velrato.android.virtuagym.structure.domain.client.model.UserProfile client) {
                Intrinsics.checkExpressionValueIsNotNull(client, "it");
                if (resourceRetriever == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                }
                // The female icon is the default: it is replaced only when gender equals MALE, so
                // a null gender or any other value keeps the female icon.
                Drawable drawable = resourceRetriever.getDrawable(R.drawable.ic_female_icon_inactive);
                if (client.gender != null) {
                    Gender gender = client.gender;
                    if (gender == null) {
                        Intrinsics.throwNpe();
                    }
                    if (Intrinsics.areEqual(gender, Gender.MALE)) {
                        if (resourceRetriever == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                        }
                        drawable = resourceRetriever.getDrawable(R.drawable.ic_male_icon_inactive);
                    }
                }
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                Intrinsics.checkExpressionValueIsNotNull(drawable, "drawable");
                view.setGenderDrawable(drawable);
                // Kept so the invite success path can read the client's name and stamp lastInviteSent.
                coachClient = client;
                // A non-null lastInviteSent means an invite went out before, so the button offers to
                // resend.
                if (client.lastInviteSent != null) {
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    if (resourceRetriever == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                    }
                    String text = resourceRetriever.getString(R.string.resend_invitation);
                    Intrinsics.checkExpressionValueIsNotNull(text, "resourceRetriever.getStr\u2026string.resend_invitation)");
                    view.setInviteEmailButtonText(text);
                } else {
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    if (resourceRetriever == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                    }
                    String text = resourceRetriever.getString(R.string.send_invitation);
                    Intrinsics.checkExpressionValueIsNotNull(text, "resourceRetriever.getStr\u2026R.string.send_invitation)");
                    view.setInviteEmailButtonText(text);
                }
                return Unit.INSTANCE;
            }
        }
        // The binder is the only callback given to subscribeWithFunction here.
        subscriptions.add(RxExtensionsKt.subscribeWithFunction(RxExtensionsKt.ioToMain(selectedClient), new SelectedClientBinder()));
    }

    /**
     * Shows progress and starts the coach-clients sync; after a sync the spinner is hidden by the
     * listener registered in observeSyncBus, so that listener needs to be in place.
     */
    final void onResume() {
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        view.showProgress();
        if (syncCommander == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncCommander");
        }
        syncCommander.startCoachClientsSync();
    }

    final void observeSyncBus() {
        CompositeSubscription compositeSubscription = subscriptions;
        if (syncBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncBus");
        }
        // Any sync-finished event hides progress and shows the activation warning, not only the
        // coach-client sync started in onResume.
        compositeSubscription.add(SyncEvents.subscribeSyncFinished(new SyncListener() {
            @Override
            public final void onSyncFinished() {
                // getView repeats the null check when the event arrives, which can be long after
                // the listener was registered.
                getView(ActivateClientPresenter.this).hideProgress();
                getView(ActivateClientPresenter.this).showActivationWarning();
            }
        }));
    }

    /**
     * Fetches an invite code for the current club and user, then opens the invite screen with it.
     * Progress is hidden on success and on failure, where the throwable goes to showError.
     */
    final void sendInvitation() {
        if (userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        // The selected member id comes from static UserProfile state, not from the cached
        // coachClient, so this does not wait for bindSelectedClient to deliver.
        long userId = UserProfile.getSelectedCoachMemberId();
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        view.showProgress();
        CoachClientActivationInteractor coachClientActivationInteractor = this.coachClientActivationInteractor;
        if (coachClientActivationInteractor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coachClientActivationInteractor");
        }
        // The interactor has no methods; its API and user fields are read here directly, each with
        // its own null check.
        ClubMemberApi clubMemberApi = coachClientActivationInteractor.clubMemberRequester;
        if (clubMemberApi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubMemberRequester");
        }
        if (coachClientActivationInteractor.userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        // InviteCodeMapper turns the member response body into its result.invite_code string; a
        // JSON error thrown inside map goes to the error callback below.
        Single<String> inviteObservable = clubMemberApi.getClubMember(UserProfile.getClubId(), userId).map(InviteCodeMapper.instance);
        Intrinsics.checkExpressionValueIsNotNull(inviteObservable, "clubMemberRequester.getI\u2026    key\n                }");
        Subscription subscribe = RxExtensionsKt.ioToMain(inviteObservable).subscribe(new Action1<String>() {
            @Override
            public final void call(String inviteCode) {
                Intrinsics.checkExpressionValueIsNotNull(inviteCode, "it");
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                view.hideProgress();
                if (navigator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navigator");
                }
                // The code is passed straight to the activation screen and is not stored on the
                // presenter.
                navigator.openCoachClientActivation(inviteCode);
            }
        }, new Action1<Throwable>() {
            @Override
            public final void call(Throwable error) {
                ActivateClientView activateClientView = getView(ActivateClientPresenter.this);
                activateClientView.hideProgress();
                Intrinsics.checkExpressionValueIsNotNull(error, "it");
                // The raw throwable goes to the view, unlike the invite-email path, which shows a
                // generic invite error.
                activateClientView.showError(error);
            }
        });
        // Kept in subscriptions, not sendInviteSubscriptions, so InviteSuccessHandler's clear
        // leaves this request alone.
        subscriptions.add(subscribe);
    }
}
