/*
 * Provides the auth Single as the total count from CleanStats, after first publishing a sync
 * complete event.
 */
package velrato.android.virtuagym.structure.domain.session;

import velrato.android.common.structure.data.auth.AuthProvider;
import velrato.android.common.structure.domain.clean.CleanStats;
import velrato.android.common.structure.domain.sync.SyncEvents;

import rx.Single;

public final class SyncDataProvider implements AuthProvider {

    public SyncEvents syncManager;
    public CleanStats syncService;

    @Override
    public final Single getAuthObservable() {
        // The event is published when the method is called, before anyone subscribes to the
        // returned Single.
        SyncEvents.publishSyncComplete();
        return syncService.totalCount();
    }
}
