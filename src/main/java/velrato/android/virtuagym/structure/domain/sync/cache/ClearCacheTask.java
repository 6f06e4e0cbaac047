package velrato.android.virtuagym.structure.domain.sync.cache;

import velrato.android.common.structure.domain.sync.TimedAction;
import velrato.android.virtuagym.Virtuagym;

import rx.Subscriber;

public final class ClearCacheTask extends TimedAction<Long> {
    private SyncDataType.SyncKind type;

    public ClearCacheTask(Subscriber<? super Long> subscriber, String str, SyncDataType.SyncKind syncKind) {
        super(subscriber, str);
        this.type = syncKind;
    }

    @Override
    public final void onComplete() {
        // The entry is removed before super.onComplete, so it is already gone when the subscriber
        // sees completion.
        Virtuagym.cache.remove(type.getKey());
        super.onComplete();
    }
}
