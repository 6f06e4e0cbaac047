package velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.model;

import rx.functions.Action1;

/**
 * A sync that could not start is reported as a failed sync, so the screen closes its progress
 * dialog and turns the sync button back on.
 */
public final class NeoHealthGoSyncManager$1 implements Action1<Boolean> {
    final NeoHealthGoSyncManager syncManager;

    public NeoHealthGoSyncManager$1(NeoHealthGoSyncManager syncManager) {
        this.syncManager = syncManager;
    }

    @Override
    public final void call(Boolean started) {
        if (!started) {
            syncManager.syncInteractor.deviceSettings.cancelSync();
        }
    }
}
