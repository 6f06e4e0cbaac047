/*
 * Holds the client account screen's injected services and its view, and supplies the Rx callbacks
 * that end the pull-to-refresh indicator when a sync finishes or fails. Callers reach the view
 * through getView, which throws rather than return an unassigned view, so the view must be set
 * before any sync callback fires. The view interface lists the screen's reactions: refreshing,
 * reloading the product card, confirming an unsubscribe, showing progress, closing the screen and
 * showing error cards.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.account.presenter;

import javax.inject.Inject;

import velrato.android.common.structure.data.api.error.ApiException;
import velrato.android.common.structure.domain.model.club.ClubFeatureToggles;
import velrato.android.common.structure.domain.clubsaver.settings.MemberPermissionsRepository;
import velrato.android.common.structure.domain.sync.SyncEvents;
import velrato.android.common.structure.domain.sync.SyncStarter;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.account.unsubscribe.CoachClientUnsubscriber;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class ClientAccountPresenter {
    @Inject @NotNull public ClubFeatureToggles club;
    @Inject @NotNull public MemberPermissionsRepository memberPermissionsRepository;
    @Inject @NotNull public CoachClientUnsubscriber clientAccountRepository;
    @Inject @NotNull public SyncStarter syncManager;
    @Inject @NotNull public SyncEvents syncStatus;

    /**
     * Final, so every callback subscription made for this presenter joins one
     * CompositeSubscription instance, which can unsubscribe them all together.
     */
    @NotNull
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    @NotNull public ClientAccountView view;

    /**
     * Static accessor used by the action classes in this package; it returns the view field or
     * throws UninitializedPropertyAccessException when the field is still null, so callers never
     * receive null.
     */
    public static final ClientAccountView getView(ClientAccountPresenter presenter) {
        ClientAccountView view = presenter.view;
        if(presenter.view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }

        return view;
    }

    /**
     * The sync of all clients ended: the pull-to-refresh indicator stops.
     */
    public static final class SyncDoneAction implements Action1<Void> {
        final ClientAccountPresenter presenter;

        public SyncDoneAction(ClientAccountPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void call(Void event) {
            ClientAccountPresenter.getView(this.presenter).stopRefreshing();
        }
    }

    /**
     * A sync request failed: the pull-to-refresh indicator stops.
     */
    public static final class SyncErrorAction implements Action1<ApiException> {
        final ClientAccountPresenter presenter;

        public SyncErrorAction(ClientAccountPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void call(ApiException exception) {
            ClientAccountPresenter.getView(this.presenter).stopRefreshing();
        }
    }

    /**
     * Implemented by the screen; presenter callbacks call these methods, for example
     * stopRefreshing after a sync ends or fails.
     */
    public interface ClientAccountView {
        void stopRefreshing();

        void reloadProductCard();

        void confirmUnsubscribe();

        void showUnsubscribingProgress();

        void hideProgress();

        void finishScreen();

        void showFinancialError();

        void showUnsubscribeCard();

        void showGenericError();
    }
}
