package velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.model;

import rx.subscriptions.CompositeSubscription;
import rx.functions.Action1;

/**
 * Holds a running Go sync apart from the screen's own subscriptions, so leaving the screen does
 * not stop it.
 */
public final class NeoHealthGoSyncManager {
    public CompositeSubscription subscriptions = new CompositeSubscription();
    public NeoHealthGoSyncInteractor syncInteractor;

    /**
     * A sync that could not start is reported as a failed sync, so the screen closes its progress
     * dialog and turns the sync button back on.
     */
    public static final class FailedStartReporter implements Action1<Boolean> {
        final NeoHealthGoSyncManager syncManager;

        public FailedStartReporter(NeoHealthGoSyncManager syncManager) {
            this.syncManager = syncManager;
        }

        @Override
        public final void call(Boolean started) {
            if (!started) {
                syncManager.syncInteractor.deviceSettings.notifySyncFailed();
            }
        }
    }
}
