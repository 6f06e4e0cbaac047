/*
 * Shows a coach client's performance cards (activation, progress, history, statistics and body
 * composition) inside a swipe-to-refresh layout, and serves as the presenter's view. onCreateView
 * inflates the layout and injects the fields. onViewCreated positions the refresh spinner, binds
 * this fragment to the presenter, subscribes three sync handlers and hides cards the club has
 * switched off. Each onResume reloads the cards and adds one sync-finished subscription, which
 * onPause removes. A swipe starts a sync through RefreshListener, and the sync event actions later
 * hide the spinner and refresh or reload the cards. onDestroyView drops all subscriptions.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.performance.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import velrato.android.common.structure.domain.model.club.ClubFeatureToggles;
import velrato.android.common.structure.domain.sync.SyncEvents;
import velrato.android.common.structure.domain.units.PixelConverter;
import velrato.android.common.structure.presentation.widget.swiperefreshlayout.BrandAwareSwipeRefreshLayout;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.view.CoachClientDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.performance.presenter.OnSyncErrorAction;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.performance.presenter.OnSyncFinishedAction;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.performance.presenter.OnSyncRefreshAction;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.performance.presenter.OnSyncUpdateAction;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.performance.presenter.PerformancePresenter;
import velrato.android.virtuagym.structure.presentation.widget.card.bodycomposition.view.BodyCompositionCard;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient.ActivateCoachClientCard;
import velrato.android.virtuagym.structure.presentation.widget.card.history.view.HistoryCard;
import velrato.android.virtuagym.structure.presentation.widget.card.progress.view.ProgressCard;
import velrato.android.virtuagym.structure.presentation.widget.card.statistics.presenter.StatisticsCardPresenter;
import velrato.android.virtuagym.structure.presentation.widget.card.statistics.view.StatisticsCard;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public final class PerformanceFragment extends Fragment implements PerformancePresenter.PerformanceView, CoachClientDetailActivity.GenderIconSetter {
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_coach_client_performance, container, false);

        // Injection happens here, before onViewCreated reads presenter and dimensionConverter.
        ComponentFactory.createFragmentComponent(getActivity()).inject(this);
        return inflate;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");

        super.onViewCreated(view, savedInstanceState);

        BrandAwareSwipeRefreshLayout swipeRefresh = (BrandAwareSwipeRefreshLayout) _$_findCachedViewById(R.id.swipe_refresh);
        // offset is the spinner's start position, 144 converted by toPixels minus the layout's
        // current end offset. px then adds that end offset back, so the end equals the converted
        // 144 exactly. For example, if toPixels(144) gives 432 and the end offset is 96, then
        // offset is 336 and px is 432.
        int offset = dimensionConverter.toPixels(144.0f) - swipeRefresh.getProgressViewEndOffset();
        int px = offset + swipeRefresh.getProgressViewEndOffset();
        int endTargetPx = dimensionConverter.toPixels(160.0f);
        swipeRefresh.setProgressViewOffset(false, offset, px);
        // The distance the spinner must be pulled is the converted 160, measured separately from
        // the start/end positions above.
        swipeRefresh.setProgressViewEndTarget(false, endTargetPx);
        // A pull-to-refresh starts a selected-client sync through RefreshListener.
        swipeRefresh.setOnRefreshListener(new RefreshListener(this));

        PerformancePresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        PerformancePresenter.PerformanceView performanceView = this;
        Intrinsics.checkParameterIsNotNull(performanceView, "view");
        // The view must be bound before the subscriptions below, because each action calls
        // presenter.getView(), which throws while view is null.
        presenter.view = performanceView;

        CompositeSubscription subscriptions = presenter.subscriptions;
        // Only checks that syncBus was injected. The subscribe calls themselves are static on
        // SyncEvents.
        if (presenter.syncBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncBus");
        }
        // On sync finished, OnSyncErrorAction hides the spinner and runs refreshCards. This
        // subscription stays until onDestroyView.
        subscriptions.add(SyncEvents.subscribeSyncFinished(new OnSyncErrorAction(presenter)));

        CompositeSubscription subscriptions2 = presenter.subscriptions;
        if (presenter.syncBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncBus");
        }
        // An API error only hides the spinner, so the cards keep their current content.
        subscriptions2.add(SyncEvents.subscribeApiError(new OnSyncUpdateAction(presenter)));

        CompositeSubscription subscriptions3 = presenter.subscriptions;
        if (presenter.syncBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncBus");
        }
        // An all-coach-clients event also only hides the spinner.
        subscriptions3.add(SyncEvents.subscribeAllCoachClients(new OnSyncRefreshAction(presenter)));

        ClubFeatureToggles clubFeatureToggles = presenter.clubFeatures;
        if (clubFeatureToggles == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
        }
        // presenter.getView() is this fragment. A disabled activity calendar hides the history
        // card.
        if (!clubFeatureToggles.isActivityCalendarEnabled()) {
            presenter.getView().hideHistoryCard();
        }
        ClubFeatureToggles clubFeatureToggles2 = presenter.clubFeatures;
        if (clubFeatureToggles2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
        }
        // A disabled progress tracker hides both the progress and the body composition cards.
        if (!clubFeatureToggles2.isProgressTrackerEnabled()) {
            presenter.getView().hideProgressCards();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        PerformancePresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        PerformancePresenter.PerformanceView performanceView = presenter.view;
        if (performanceView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        // The cards are reloaded unconditionally on every resume, including the first one after
        // onViewCreated.
        performanceView.reloadCards();

        CompositeSubscription subscriptions = presenter.subscriptions;
        SyncEvents syncEvents = presenter.syncBus;
        if (syncEvents == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncBus");
        }
        // Kept in its own field so that onPause can remove just this subscription, while the three
        // from onViewCreated live until onDestroyView.
        syncFinishedSubscription = SyncEvents.subscribeSyncFinished(new OnSyncFinishedAction(presenter));
        subscriptions.add(syncFinishedSubscription);

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PerformancePresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // Reacts only to request code 13 returning -1, which is Activity.RESULT_OK. Any other
        // result leaves the cards untouched.
        if (requestCode == 13 && resultCode == -1) {
            PerformancePresenter.PerformanceView performanceView = presenter.view;
            if (performanceView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            // After a successful result the activation card is hidden and the spinner shown.
            // Nothing here starts a sync; a later sync event is what hides the spinner.
            performanceView.hideActivateCard();
            PerformancePresenter.PerformanceView performanceView2 = presenter.view;
            if (performanceView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            performanceView2.showRefreshIndicator();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The null check covers a pause with no prior resume. Resetting the field to null stops a
        // second pause from removing the subscription again.
        if (syncFinishedSubscription != null) {
            presenter.subscriptions.remove(syncFinishedSubscription);
            syncFinishedSubscription = null;
        }
        ((ProgressCard) _$_findCachedViewById(R.id.progress_card)).onDetach();
        ((HistoryCard) _$_findCachedViewById(R.id.history_card)).refresh();
        // The statistics card's presenter must already be set; otherwise this throws. Only its
        // subscriptions are cleared, so the card itself stays in place.
        StatisticsCard statisticsCard = (StatisticsCard) _$_findCachedViewById(R.id.statistics_card);
        StatisticsCardPresenter statisticsCardPresenter = statisticsCard.presenter;
        if (statisticsCardPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        statisticsCardPresenter.compositeSubscription.clear();
        ((BodyCompositionCard) _$_findCachedViewById(R.id.body_composition_card)).refresh();
        ((ActivateCoachClientCard) _$_findCachedViewById(R.id.activate_coach_client_card)).deactivate();
    }

    @Override
    public final void scrollTo(int destination) {
        // The lookup returns null once the fragment has no view, so scrolling is skipped then.
        if((NestedScrollView) _$_findCachedViewById(R.id.scrollview) != null) {
            ((NestedScrollView) _$_findCachedViewById(R.id.scrollview)).scrollTo(0, destination);
        }
    }

    /**
     * Brings every card up to date unconditionally. It also re-activates the activation card that
     * onPause deactivates. Called on resume and by OnSyncFinishedAction.
     */
    @Override
    public final void reloadCards() {
        ((ActivateCoachClientCard) _$_findCachedViewById(R.id.activate_coach_client_card)).activate();
        ((ProgressCard) _$_findCachedViewById(R.id.progress_card)).refreshCard();
        ((HistoryCard) _$_findCachedViewById(R.id.history_card)).refreshCard();
        ((StatisticsCard) _$_findCachedViewById(R.id.statistics_card)).refreshCard();
        ((BodyCompositionCard) _$_findCachedViewById(R.id.body_composition_card)).refreshCard();
    }

    /**
     * The conditional counterpart of reloadCards: each card refreshes only through its allowed or
     * visible variant. Called by OnSyncErrorAction when a sync finishes.
     */
    @Override
    public final void refreshCards() {
        ((ProgressCard) _$_findCachedViewById(R.id.progress_card)).refreshIfAllowed();
        ((HistoryCard) _$_findCachedViewById(R.id.history_card)).refreshIfVisible();
        ((ProgressCard) _$_findCachedViewById(R.id.progress_card)).refreshIfAllowed();
        ((StatisticsCard) _$_findCachedViewById(R.id.statistics_card)).refresh();
        ((BodyCompositionCard) _$_findCachedViewById(R.id.body_composition_card)).refreshIfVisible();
    }

    /**
     * Hides body composition together with progress, since both depend on the progress tracker
     * toggle.
     */
    @Override
    public final void hideProgressCards() {
        ((ProgressCard) _$_findCachedViewById(R.id.progress_card)).setVisibility(View.GONE);
        ((BodyCompositionCard) _$_findCachedViewById(R.id.body_composition_card)).setVisibility(View.GONE);
    }

    @Override
    public final void hideHistoryCard() {
        ((HistoryCard) _$_findCachedViewById(R.id.history_card)).setVisibility(View.GONE);
    }

    /**
     * Called by all four sync actions, so any handled sync event stops the spinner.
     */
    @Override
    public final void hideRefreshIndicator() {
        ((BrandAwareSwipeRefreshLayout) _$_findCachedViewById(R.id.swipe_refresh)).setRefreshing(false);
    }

    /**
     * Used only after a successful activation result.
     */
    @Override
    public final void showRefreshIndicator() {
        ((BrandAwareSwipeRefreshLayout) _$_findCachedViewById(R.id.swipe_refresh)).setRefreshing(true);
    }

    /**
     * Hidden for good after activation. reloadCards calls activate on it but does not make it
     * visible again.
     */
    @Override
    public final void hideActivateCard() {
        ((ActivateCoachClientCard) _$_findCachedViewById(R.id.activate_coach_client_card)).setVisibility(View.GONE);
    }
    
    /**
     * Null until the injection in onCreateView. Most reads check it and throw.
     */
    public PerformancePresenter presenter;
    /**
     * Converts the spinner distances in onViewCreated into pixels.
     */
    public PixelConverter dimensionConverter;
    /**
     * Maps view ids to this fragment's views. Created lazily and emptied in onDestroyView.
     */
    private HashMap _$_findViewCache;
    /**
     * Holds only the subscription added in onResume, or null when none is active.
     */
    private Subscription syncFinishedSubscription;

    /**
     * Drops the sync subscriptions made for this view and the cached views, so a closed screen
     * no longer reacts to syncs and a recreated view hierarchy is not served stale instances.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // clear keeps the composite usable, so a later onViewCreated can subscribe again.
        presenter.subscriptions.clear();
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    /**
     * Looks up the cache first, then the fragment's root view. While getView() is null it returns
     * null without caching anything. A found or missing result is stored; a stored null is looked
     * up again on the next call.
     */
    private View _$_findCachedViewById(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View)_$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            _$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
