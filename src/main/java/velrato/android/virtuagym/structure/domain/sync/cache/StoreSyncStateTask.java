/*
 * Success callback that records the current time as the last sync of its kind through
 * SyncDataType.setLastSync, then runs the base TimedAction step. NotificationDownloader uses it
 * with the NOTIFICATION kind.
 */
package velrato.android.virtuagym.structure.domain.sync.cache;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.sync.TimedAction;

import rx.SingleSubscriber;

public final class StoreSyncStateTask extends TimedAction<Long> {
    private final SyncDataType.SyncKind type;

    public StoreSyncStateTask(SingleSubscriber<? super Long> subscriber, String str, SyncDataType.SyncKind syncKind) {
        super(subscriber, str);
        this.type = syncKind;
    }

    @Override
    public final void call() {
        SyncDataType.setLastSync(this.type, DateTime.now());
        super.call();
    }
}
