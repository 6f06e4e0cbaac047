/*
 * Shows a coach's screen for one selected client account, acting as the view that
 * ClientAccountPresenter calls back into. onViewCreated injects the fields, places the
 * pull-to-refresh spinner, wires the pull gesture to a client sync and the unsubscribe button to a
 * confirm dialog, then registers the fragment as the presenter's view. Each onResume subscribes
 * the presenter to sync events and reloads the product and client info cards, and onPause clears
 * those same subscription collections. Confirming the dialog loads the selected client, passes it
 * through the UnsubscribeIfActive and DeleteCoachClient steps, and hands the outcome to the
 * presenter's success or error action. Child views are found through a per-view cache that
 * onDestroyView empties.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.account.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.common.structure.domain.clubsaver.settings.MemberPermissionsRepository;
import velrato.android.common.structure.domain.model.member.MemberAction;
import velrato.android.common.structure.domain.sync.SyncEvents;
import velrato.android.common.structure.domain.units.PixelConverter;
import velrato.android.common.structure.presentation.widget.swiperefreshlayout.BrandAwareSwipeRefreshLayout;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.common.ui.dialog.LoadingDialog;
import velrato.android.common.ui.dialog.MessageDialog;
import velrato.android.common.ui.dialog.base.OkCancelDialog;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientDbQuery;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.account.presenter.ActionAdapter;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.account.presenter.ClientAccountPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.account.presenter.ClientInfoLoadAction;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.account.presenter.ClientInfoPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.account.presenter.SyncEventAction;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.account.presenter.UnsubscribeErrorAction;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.account.presenter.UnsubscribeSuccessAction;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.account.unsubscribe.CoachClientUnsubscriber;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.view.CoachClientDetailActivity;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.product.ClubMemberProductCard;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.product.CoachProductCardPresenter;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import rx.subscriptions.CompositeSubscription;
import rx.Single;
import rx.Subscription;

public final class CoachClientAccountFragment extends Fragment implements ClientAccountPresenter.ClientAccountView, CoachClientDetailActivity.GenderIconSetter {
    /**
     * These four public fields are read only after the inject call in onViewCreated; a null value
     * at any read throws an uninitialized-property exception naming the field.
     */
    public ClientAccountPresenter presenter;
    public DialogFactory dialogFactory;
    public ColorScheme accent;
    public PixelConverter dimensionConverter;
    /**
     * Null until the first confirmed unsubscribe; each showUnsubscribingProgress replaces it, so
     * hideProgress only closes the latest dialog.
     */
    private LoadingDialog progressDialog;
    /**
     * The running unsubscribe request, kept so onDestroy can cancel it; null if no unsubscribe was
     * confirmed.
     */
    private Subscription unsubscribeSubscription;

    /**
     * Maps a view id to its found View, created lazily by b and emptied in onDestroyView so views
     * from a destroyed layout are not returned.
     */
    private HashMap viewCache;

    /**
     * Used by the listener classes, which reach the presenter only through this getter and so get
     * the same uninitialized check.
     */
    public final ClientAccountPresenter getPresenter() {
        ClientAccountPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return presenter;
    }

    /**
     * Passing false for attachToRoot leaves attaching the returned layout to the fragment
     * machinery.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_coach_client_account, container, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "inflater.inflate(R.layou…ccount, container, false)");
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Must run before any field below is read; every later lifecycle method and listener
        // depends on the injected presenter, converter, colour and dialog factory.
        ComponentFactory.createFragmentComponent(getActivity()).inject(this);

        PixelConverter dimensionConverter = this.dimensionConverter;
        if (dimensionConverter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dimensionConverter");
        }

        // The refresh indicator starts so that it ends at 144dp and may be pulled down to 160dp.
        int toolbarHeight = dimensionConverter.toPixels(144f);
        BrandAwareSwipeRefreshLayout swipe_refresh = (BrandAwareSwipeRefreshLayout) b(velrato.android.virtuagym.app.R.id.swipe_refresh);
        Intrinsics.checkExpressionValueIsNotNull(swipe_refresh, "swipe_refresh");
        // Start is chosen so that start plus the layout's end offset equals the 144dp height; for
        // example at 2 pixels per dp with an end offset of 128px, start is 288 - 128 = 160px, end
        // is 160 + 128 = 288px, and the pull limit is 320px.
        int swipeRefreshStart = toolbarHeight - swipe_refresh.getProgressViewEndOffset();
        BrandAwareSwipeRefreshLayout swipe_refresh2 = (BrandAwareSwipeRefreshLayout) b(velrato.android.virtuagym.app.R.id.swipe_refresh);
        Intrinsics.checkExpressionValueIsNotNull(swipe_refresh2, "swipe_refresh");
        int swipeRefreshEnd = swipeRefreshStart + swipe_refresh2.getProgressViewEndOffset();
        if (dimensionConverter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dimensionConverter");
        }
        int swipeRefreshMax = dimensionConverter.toPixels(160f);
        ((BrandAwareSwipeRefreshLayout) b(velrato.android.virtuagym.app.R.id.swipe_refresh)).setProgressViewOffset(false, swipeRefreshStart, swipeRefreshEnd);
        ((BrandAwareSwipeRefreshLayout) b(velrato.android.virtuagym.app.R.id.swipe_refresh)).setProgressViewEndTarget(false, swipeRefreshMax);

        ((BrandAwareSwipeRefreshLayout) b(velrato.android.virtuagym.app.R.id.swipe_refresh)).setOnRefreshListener(new ClientRefreshListener(this));

        ((Button) b(velrato.android.virtuagym.app.R.id.button_unsubscribe_client)).setOnClickListener(new UnsubscribeClickListener(this));

        // Registering the fragment as the presenter's view comes last, and must come before
        // onResume or any click, since those reach the fragment through presenter.view.
        ClientAccountPresenter clientAccountPresenter = presenter;
        if (clientAccountPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        ClientAccountPresenter.ClientAccountView view2 = this;
        Intrinsics.checkParameterIsNotNull(view2, "view");
        clientAccountPresenter.view = view2;
    }

    /**
     * Runs after onViewCreated, so the presenter is injected and the child views in the cache can
     * be found.
     */
    @Override
    public final void onResume() {
        super.onResume();
        ClientAccountPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // Each resume adds three sync registrations to presenter.subscriptions. onPause clears
        // that same collection, so these additions and that call must stay paired.
        CompositeSubscription $receiver = presenter.subscriptions;
        if (presenter.syncStatus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncBus");
        }
        $receiver.add(SyncEvents.subscribeSyncFinished(new SyncEventAction(presenter)));
        CompositeSubscription $receiver2 = presenter.subscriptions;
        if (presenter.syncStatus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncBus");
        }
        $receiver2.add(SyncEvents.subscribeAllCoachClients(new ClientAccountPresenter.SyncDoneAction(presenter)));
        CompositeSubscription $receiver3 = presenter.subscriptions;
        if (presenter.syncStatus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncBus");
        }
        $receiver3.add(SyncEvents.subscribeApiError(new ClientAccountPresenter.SyncErrorAction(presenter)));
        // presenter.view is this fragment, so this calls the fragment's own reloadProductCard,
        // which asks the product card's presenter to load the selected client.
        ClientAccountPresenter.ClientAccountView clientAccountView = presenter.view;
        if (clientAccountView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        clientAccountView.reloadProductCard();
        if (presenter.memberPermissionsRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("memberPermissionsRepository");
        }
        // The unsubscribe card is made visible only here, when the member may edit members;
        // nothing in this class hides it again.
        if (MemberPermissionsRepository.hasPermission(MemberAction.EDIT_MEMBER)) {
            ClientAccountPresenter.ClientAccountView clientAccountView2 = presenter.view;
            if (clientAccountView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            clientAccountView2.showUnsubscribeCard();
        }
        ClientInfoPresenter clientInfoPresenter = ((ClientInfoCard) b(velrato.android.virtuagym.app.R.id.client_info_card)).presenter;
        if (clientInfoPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // Client info is loaded only with create-member permission; the stored selected client is
        // read and handed to ClientInfoLoadAction for the card.
        if (clientInfoPresenter.hasCreateMemberPermission()) {
            CoachClientDbQuery coachClientDbQuery = clientInfoPresenter.clientInfoRepository;
            if (coachClientDbQuery == null) {
                Intrinsics.throwUninitializedPropertyAccessException("coachClientRepository");
            }
            Single<UserProfile> observeSelected = coachClientDbQuery.getSelectedCoachClient();
            Intrinsics.checkExpressionValueIsNotNull(observeSelected, "coachClientRepository.findSelected()");
            Subscription subscription = RxExtensionsKt.subscribeWithFunction(RxExtensionsKt.ioToMain(observeSelected),
                    new ClientInfoLoadAction(clientInfoPresenter));
            // Kept in the card presenter's collection so that onPause can cancel the load if it
            // has not finished.
            clientInfoPresenter.subscriptions.add(subscription);
        }
        ((ClubMemberProductCard) b(velrato.android.virtuagym.app.R.id.product_card)).refreshCard();
    }

    @Override
    public final void onPause() {
        super.onPause();
        ClientAccountPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // Mirrors onResume: the three presenters' collections that resume and the cards filled are
        // cleared.
        presenter.subscriptions.clear();
        // The client info card's load from onResume and the product card's subscriptions are
        // cancelled here as well.
        ClientInfoPresenter clientInfoPresenter = ((ClientInfoCard) b(velrato.android.virtuagym.app.R.id.client_info_card)).presenter;
        if (clientInfoPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        clientInfoPresenter.subscriptions.clear();
        CoachProductCardPresenter coachProductCardPresenter = ((ClubMemberProductCard) b(velrato.android.virtuagym.app.R.id.product_card)).presenter;
        if (coachProductCardPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        coachProductCardPresenter.subscriptions.clear();
    }

    @Override
    public final void scrollTo(int y) {
        // b returns null once the fragment has no view, so the scroll is skipped instead of
        // throwing.
        if ((NestedScrollView) b(velrato.android.virtuagym.app.R.id.scrollview) != null) {
            ((NestedScrollView) b(velrato.android.virtuagym.app.R.id.scrollview)).scrollTo(0, y);
        }
    }

    /**
     * Called from onResume only when the edit-member permission is held.
     */
    @Override
    public final void showUnsubscribeCard() {
        CardView client_unsubscribe_card = (CardView) b(velrato.android.virtuagym.app.R.id.client_unsubscribe_card);
        Intrinsics.checkExpressionValueIsNotNull(client_unsubscribe_card, "client_unsubscribe_card");
        client_unsubscribe_card.setVisibility(View.VISIBLE);
    }

    /**
     * Ends the spinner that a pull gesture started through ClientRefreshListener.
     */
    @Override
    public final void stopRefreshing() {
        BrandAwareSwipeRefreshLayout swipe_refresh = (BrandAwareSwipeRefreshLayout) b(velrato.android.virtuagym.app.R.id.swipe_refresh);
        Intrinsics.checkExpressionValueIsNotNull(swipe_refresh, "swipe_refresh");
        swipe_refresh.setRefreshing(false);
    }

    /**
     * Delegates to the product card's own presenter; onResume reaches this through presenter.view.
     */
    @Override
    public final void reloadProductCard() {
        CoachProductCardPresenter coachProductCardPresenter = ((ClubMemberProductCard) b(velrato.android.virtuagym.app.R.id.product_card)).presenter;
        if (coachProductCardPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        coachProductCardPresenter.loadSelectedClient();
    }

    /**
     * Reached from the unsubscribe button via UnsubscribeClickListener; nothing is sent until the
     * user presses OK.
     */
    @Override
    public final void confirmUnsubscribe() {
        DialogFactory dialogFactory = this.dialogFactory;
        if (dialogFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogFactory");
        }
        MessageDialog messageDialog = dialogFactory.createTextDialog(R.string.dialog_coach_client_unsubscribe_title, R.string.dialog_coach_client_unsubscribe_message);
        messageDialog.setListener(new OkCancelDialog.OkCancelListener() {
            @Override
            public final void onOkClick(Dialog dialog) {
                // Everything below is read through the presenter, so OK after injection works the
                // same as any other presenter call.
                ClientAccountPresenter clientAccountPresenter = CoachClientAccountFragment.this.getPresenter();
                ClientAccountPresenter.ClientAccountView clientAccountView = clientAccountPresenter.view;
                if (clientAccountView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                // The loading dialog is shown before the request starts, and its cancelable flag
                // is false, so it stays up until hideProgress.
                clientAccountView.showUnsubscribingProgress();
                Function1 onSuccess = new UnsubscribeSuccessAction(clientAccountPresenter);
                Function1 onError = new UnsubscribeErrorAction(clientAccountPresenter);
                CoachClientUnsubscriber coachClientUnsubscriber = clientAccountPresenter.clientAccountRepository;
                if (coachClientUnsubscriber == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("coachClientUnsubscribeInteractor");
                }
                CoachClientDbQuery coachClientRepo = coachClientUnsubscriber.coachClientRepo;
                if (coachClientRepo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("coachClientRepository");
                }
                // Each step receives the previous result: the selected client goes to
                // UnsubscribeIfActive, its result to DeleteCoachClient, and any success becomes
                // true; a failure at any step skips to the error action.
                Single unsubscribe = coachClientRepo.getSelectedCoachClient()
                        .flatMap(new CoachClientUnsubscriber.UnsubscribeIfActive(coachClientUnsubscriber))
                        .flatMap(new CoachClientUnsubscriber.DeleteCoachClient(coachClientUnsubscriber))
                        .map(CoachClientUnsubscriber.AlwaysTrue.INSTANCE);
                Intrinsics.checkExpressionValueIsNotNull(unsubscribe, "coachClientRepository.fi…            .map { true }");
                Subscription subscription = RxExtensionsKt.ioToMain(unsubscribe).subscribe(new ActionAdapter(onSuccess), new ActionAdapter(onError));
                // Held by the fragment until onDestroy, so a pause does not cancel the request
                // and its callbacks still close the loading dialog.
                CoachClientAccountFragment.this.unsubscribeSubscription = subscription;
                // The confirm dialog is closed only after the request has been subscribed.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            // Cancel sends nothing and only closes the confirm dialog.
            @Override
            public final void onCancelClick(Dialog dialog) {
                if (dialog != null) {
                    dialog.cancel();
                }
            }
        });
        messageDialog.show();
    }

    @Override
    public final void showUnsubscribingProgress() {
        // A new dialog is built on each call using the current activity as its context, tinted
        // with the injected accent colour.
        this.progressDialog = new LoadingDialog((Context) getActivity(), R.string.coach_client_unsubscribing_client);
        LoadingDialog loadingDialog = this.progressDialog;
        if (loadingDialog != null) {
            ColorScheme colorScheme = this.accent;
            if (colorScheme == null) {
                Intrinsics.throwUninitializedPropertyAccessException("accent");
            }
            loadingDialog.setTintColor(colorScheme.getColor());
        }
        // Not cancelable, so the back key cannot hide progress while the unsubscribe is still
        // running.
        LoadingDialog loadingDialog2 = this.progressDialog;
        if (loadingDialog2 != null) {
            loadingDialog2.setCancelable(false);
        }
        LoadingDialog loadingDialog3 = this.progressDialog;
        if (loadingDialog3 != null) {
            loadingDialog3.show();
        }
    }

    /**
     * Does nothing if no progress dialog was ever shown.
     */
    @Override
    public final void hideProgress() {
        LoadingDialog loadingDialog = this.progressDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * getActivity is null once the fragment is detached, and then there is nothing to finish.
     */
    @Override
    public final void finishScreen() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Shows an error dialog with the financial-link message for a failed unsubscribe.
     */
    @Override
    public final void showFinancialError() {
        DialogFactory dialogFactory = this.dialogFactory;
        if (dialogFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogFactory");
        }
        dialogFactory.createMessageDialog(R.string.error, R.string.coach_client_unsubscribe_client_financial_link_error).show();
    }

    /**
     * Shows a timeout title with the network message, for failures other than the financial one.
     */
    @Override
    public final void showGenericError() {
        DialogFactory dialogFactory = this.dialogFactory;
        if (dialogFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogFactory");
        }
        dialogFactory.createMessageDialog(R.string.error_server_timeout, R.string.signuplogin_error_network_message).show();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the success or error actions from reaching this fragment after it
        // is destroyed.
        if (unsubscribeSubscription != null) {
            unsubscribeSubscription.unsubscribe();
        }
    }

    /**
     * Cached views belong to the layout being destroyed, so the cache is emptied; a new layout
     * fills it again through b.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the cached view for the id, looking it up in the current layout on a miss; returns
     * null when the fragment has no view.
     */
    private View b(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        // The int id is boxed as the map key, so lookups match by id value.
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            View view2 = getView();
            // Without a layout nothing is cached, so a later call after onViewCreated will still
            // find the view.
            if (view2 == null) {
                return null;
            }
            View findViewById = view2.findViewById(i);
            // A null result is cached too, but a null entry counts as a miss, so the next call
            // searches again.
            this.viewCache.put(i, findViewById);
            view = findViewById;
        }
        return view;
    }
}
