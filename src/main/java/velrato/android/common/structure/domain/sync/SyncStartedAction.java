/*
 * Timed action that stores its start time as the last sync time for its sync type when invoked,
 * then logs the elapsed time and reports it to the optional subscriber. The Func2 and FuncN forms
 * ignore their arguments and return 0, so it can stand in as an Rx combining function.
 */
package velrato.android.common.structure.domain.sync;

import velrato.android.common.structure.data.units.DateTime;

public class SyncStartedAction extends TimedAction implements rx.functions.Func2, rx.functions.FuncN {
    /**
     * Captured at construction; the four-argument constructor overwrites it with the given time.
     */
    private DateTime startedAt = DateTime.now();
    private SyncManager.SyncType syncType;

    public SyncStartedAction(rx.SingleSubscriber subscriber, String label, SyncManager.SyncType syncType) {
        super(subscriber, label);
        this.syncType = syncType;
    }

    public SyncStartedAction(rx.SingleSubscriber subscriber, String label, SyncManager.SyncType syncType, DateTime currentTime) {
        super(subscriber, label);
        this.syncType = syncType;
        startedAt = currentTime;
    }

    @Override
    public final Object call(Object... args) {
        call();
        return 0;
    }

    @Override
    public final Object call(Object object1, Object object2) {
        call();
        return 0;
    }

    @Override
    public void call() {
        SyncManager.setLastSyncTime(syncType, startedAt);
        super.call();
    }
}
