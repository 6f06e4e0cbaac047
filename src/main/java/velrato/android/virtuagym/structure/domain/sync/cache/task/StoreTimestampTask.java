/*
 * Records the given timestamp for its data type along with the current time, then runs the base
 * TimedAction step. It also implements FuncN and Func2, so it can serve as the combiner of a zip
 * and do that work once every combined source has succeeded.
 */
package velrato.android.virtuagym.structure.domain.sync.cache.task;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.sync.TimedAction;

import rx.SingleSubscriber;
import rx.functions.Func2;
import rx.functions.FuncN;

public final class StoreTimestampTask extends TimedAction<Long> implements FuncN<Object>, Func2<Object, Object, Object> {
    private long timestamp;
    private final SyncTimestampHelper.SyncDataType type;

    public StoreTimestampTask(SingleSubscriber<? super Long> subscriber, String str, long j, SyncTimestampHelper.SyncDataType timestampType) {
        super(subscriber, str);
        this.timestamp = j;
        this.type = timestampType;
    }

    @Override
    public final Object call(Object... objArr) {
        call();
        // The 0 is a placeholder result. The real effect is the timestamp stored in call().
        return 0;
    }

    @Override
    public final Object call(Object obj, Object obj2) {
        call();
        return 0;
    }

    @Override
    public final void call() {
        // Stores both the timestamp given at construction and the moment this runs.
        SyncTimestampHelper.setSyncTimestamp(this.type, this.timestamp, DateTime.now());
        super.call();
    }
}
