/*
 * Starts a sync of the selected coach client when the user pulls the fragment's refresh layout,
 * reaching the sync starter through the fragment's presenter; the fragment's stopRefreshing turns
 * the spinner off again.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.account.view;

import android.support.v4.widget.SwipeRefreshLayout;

import velrato.android.common.structure.domain.sync.SyncStarter;

import kotlin.jvm.internal.Intrinsics;

final class ClientRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CoachClientAccountFragment fragment;

    @Override
    public final void onRefresh() {
        SyncStarter syncStarter = this.fragment.getPresenter().syncManager;
        // syncManager stays null until the fragment's inject call has run, so a pull before that
        // throws, reporting the field as syncCommander.
        if (syncStarter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncCommander");
        }
        syncStarter.startSelectedCoachClientSync();
    }

    ClientRefreshListener(CoachClientAccountFragment fragment) {
        this.fragment = fragment;
    }
}
