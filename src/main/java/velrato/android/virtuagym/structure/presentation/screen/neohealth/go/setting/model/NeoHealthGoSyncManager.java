package velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.model;

import rx.subscriptions.CompositeSubscription;

/**
 * Holds a running Go sync apart from the screen's own subscriptions, so leaving the screen does
 * not stop it.
 */
public final class NeoHealthGoSyncManager {
    public CompositeSubscription subscriptions = new CompositeSubscription();
    public NeoHealthGoSyncInteractor syncInteractor;
}
