package velrato.android.common.structure.domain.sync;

public final class SyncFinishedAction extends TimedAction {
    private SyncManager.SyncType syncType;

    public SyncFinishedAction(rx.SingleSubscriber subscriber, String label, SyncManager.SyncType syncType) {
        super(subscriber, label);
        this.syncType = syncType;
    }

    /**
     * The last sync time is reset before the duration is logged and passed on.
     */
    @Override
    public final void call() {
        SyncManager.resetLastSync(syncType);
        super.call();
    }
}
