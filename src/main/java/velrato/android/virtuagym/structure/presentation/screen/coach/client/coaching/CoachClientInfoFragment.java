/*
 * Shows a coach client's intake and medical cards in a swipe-to-refresh scroll view and keeps them
 * current with sync events. onCreate injects the sync starter, sync event bus and pixel converter
 * from the activity's fragment component. onViewCreated places the refresh indicator and attaches
 * a RefreshListener, which starts a sync of the selected client. While resumed, the fragment
 * listens for sync-finished, all-coach-clients and API-error events; each of these callbacks hides
 * the indicator, and a finished sync also reloads the cards. Views are found through a per-view
 * cache that is emptied when the view is destroyed.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import velrato.app.res.ui.Ids.ViewIds;
import velrato.android.common.structure.domain.sync.SyncEvents;
import velrato.android.common.structure.domain.sync.SyncStarter;
import velrato.android.common.structure.domain.units.PixelConverter;
import velrato.android.common.structure.presentation.widget.swiperefreshlayout.BrandAwareSwipeRefreshLayout;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.view.IntakeCard;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.view.MedicalCard;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.view.CoachClientDetailActivity;

import java.util.HashMap;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

public final class CoachClientInfoFragment extends Fragment implements CoachClientDetailActivity.GenderIconSetter {
    
    @Inject
    public SyncStarter syncCommander;
    @Inject
    public SyncEvents syncBus;
    /**
     * Maps a view id to its looked-up view. It is created on first lookup and emptied in
     * onDestroyView, so views from a destroyed hierarchy are not handed out again.
     */
    private HashMap _$_findViewCache;
    @Inject
    public PixelConverter dimensionConverter;
    /**
     * Holds event subscriptions only between onResume and onPause. clear() unsubscribes them but
     * leaves the composite usable for the next resume.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Static bridge that lets SyncFinishedCallback reach the private refreshCards.
     */
    public static final void reloadData(CoachClientInfoFragment fragment) {
        fragment.refreshCards();
    }

    /**
     * Runs on every resume and after each finished sync. It expects the view to exist, because
     * both cards are used without a null check.
     */
    private final void refreshCards() {
        IntakeCard intakeCard = (IntakeCard) _$_findCachedViewById(ViewIds.intake_card);
        intakeCard.refresh();
        MedicalCard medicalCard = (MedicalCard) _$_findCachedViewById(ViewIds.medical_card);
        medicalCard.showEmergencyContact();
    }

    // Looks views up once and caches them by id until the view is destroyed.
    private View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // The int id is boxed to an Integer key, so put and get match on the same value.
        View view = (View)_$_findViewCache.get(id);
        if (view == null) {
            final View rootView = getView();
            // Before onCreateView or after onDestroyView there is no root view, so null is
            // returned and nothing is cached.
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            // If the id is missing, null is stored, so the next call searches again.
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map is cleared rather than dropped, so it is reused for the next view.
        if (this._$_findViewCache != null) _$_findViewCache.clear();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onViewCreated and onResume, which use the injected converter, starter
        // and bus.
        ComponentFactory.createFragmentComponent(getActivity()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View inflate = inflater.inflate(R.layout.fragment_coach_client_info, container, false);
        // Binds annotated views against the freshly inflated root before it is returned.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The refresh indicator travels from just above 144dp down to 160dp.
        int startOffset = dimensionConverter.toPixels(144.0f) - ((BrandAwareSwipeRefreshLayout)_$_findCachedViewById(ViewIds.swipe_refresh)).getProgressViewEndOffset();

        // endOffset equals 144dp in pixels, and startOffset sits one current end offset above it.
        // For example, at density 2 with an end offset of 64px: start = 288 - 64 = 224 and end =
        // 224 + 64 = 288.
        int endOffset = startOffset + ((BrandAwareSwipeRefreshLayout)_$_findCachedViewById(ViewIds.swipe_refresh)).getProgressViewEndOffset();
        // 160dp is the resting point while refreshing, for example 320px at density 2.
        int pixels = dimensionConverter.toPixels(160.0f);
        ((BrandAwareSwipeRefreshLayout)_$_findCachedViewById(ViewIds.swipe_refresh)).setProgressViewOffset(false, startOffset, endOffset);
        ((BrandAwareSwipeRefreshLayout)_$_findCachedViewById(ViewIds.swipe_refresh)).setProgressViewEndTarget(false, pixels);
        ((BrandAwareSwipeRefreshLayout)_$_findCachedViewById(ViewIds.swipe_refresh)).setOnRefreshListener(new RefreshListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // All three events hide the indicator, but only a finished sync also reloads the cards.
        subscriptions.add(syncBus.subscribeSyncFinished(new SyncFinishedCallback(this)));
        subscriptions.add(syncBus.subscribeAllCoachClients(new StopRefreshAction(this)));
        subscriptions.add(syncBus.subscribeApiError(new ApiErrorAction(this)));
        // Shows data that may have changed while the fragment was paused.
        refreshCards();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the callbacks from touching the views while the fragment is not resumed.
        subscriptions.clear();
    }

    @Override
    public final void scrollTo(int scrollY) {
        NestedScrollView scrollView = (NestedScrollView) _$_findCachedViewById(ViewIds.scrollview);
        if (scrollView != null) {
            scrollView.scrollTo(0, scrollY);
        }
    }

    /**
     * Static helper for the event callbacks. The null check covers events that arrive when no view
     * exists.
     */
    public static final void hideRefreshIndicator(CoachClientInfoFragment fragment) {
        BrandAwareSwipeRefreshLayout brandAwareSwipeRefreshLayout = (BrandAwareSwipeRefreshLayout) fragment._$_findCachedViewById(ViewIds.swipe_refresh);

        if (brandAwareSwipeRefreshLayout != null) {
            brandAwareSwipeRefreshLayout.setRefreshing(false);
        }
    }

}
