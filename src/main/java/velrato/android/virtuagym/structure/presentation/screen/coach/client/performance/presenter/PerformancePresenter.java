/*
 * Holds the state that PerformanceFragment and the sync actions share: one composite of
 * subscriptions, the view, and the injected sync starter, sync event bus and club feature toggles.
 * Every field is assigned from outside. getView is the actions' way to reach the fragment and
 * throws while no view is set.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.performance.presenter;

import velrato.android.common.structure.domain.model.club.ClubFeatureToggles;
import velrato.android.common.structure.domain.sync.SyncEvents;
import velrato.android.common.structure.domain.sync.SyncStarter;

import kotlin.jvm.internal.Intrinsics;

import rx.subscriptions.CompositeSubscription;

public final class PerformancePresenter {
    /**
     * Final, so it is cleared rather than replaced. Everything subscribed for the performance
     * screen goes in here.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public PerformanceView view;
    public SyncStarter syncCommander;
    public SyncEvents syncBus;
    public ClubFeatureToggles clubFeatures;

    /**
     * Throws an uninitialized-property exception instead of returning null. Any action firing
     * before the fragment binds itself would therefore fail here.
     */
    public final PerformanceView getView() {
        PerformanceView view = this.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        return view;
    }

    /**
     * Implemented by PerformanceFragment. The sync actions and the fragment's lifecycle code drive
     * the cards and the refresh indicator through these calls.
     */
    public interface PerformanceView {
        void hideActivateCard();
        void hideHistoryCard();
        void hideProgressCards();
        void hideRefreshIndicator();
        void refreshCards();
        void reloadCards();
        void showRefreshIndicator();
    }
}
