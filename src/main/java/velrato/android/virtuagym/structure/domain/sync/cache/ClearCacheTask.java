/*
 * Success callback that clears the stored last-sync time under its kind's key, then runs the base
 * TimedAction step with the same subscriber.
 */
package velrato.android.virtuagym.structure.domain.sync.cache;

import velrato.android.common.structure.domain.sync.TimedAction;
import velrato.android.common.BaseApplication;

import rx.SingleSubscriber;

public final class ClearCacheTask extends TimedAction<Object> {
    private SyncDataType.SyncKind type;

    public ClearCacheTask(SingleSubscriber<? super Long> subscriber, String str, SyncDataType.SyncKind syncKind) {
        super(subscriber, str);
        this.type = syncKind;
    }

    @Override
    public final void call() {
        BaseApplication.instance.clearLastSync(type.getKey());
        super.call();
    }
}
