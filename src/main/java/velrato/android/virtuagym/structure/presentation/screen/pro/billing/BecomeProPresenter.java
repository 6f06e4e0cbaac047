/*
 * Holds the state and injected collaborators shared by the pro-upgrade screen, its billing
 * listeners and the activity, which read and write its public fields directly. The activity must
 * set view before any listener or startPurchase uses it, and ready stays false until an inventory
 * query succeeds.
 */
package velrato.android.virtuagym.structure.presentation.screen.pro.billing;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.payment.iab.IabHelper;
import velrato.android.common.structure.domain.db.placeholder.empty.EmptyPlaceholder;
import velrato.android.common.structure.domain.model.purchase.PurchaseSku;
import velrato.android.common.structure.domain.sync.SyncStarter;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.pro.store.ProStore;
import velrato.android.virtuagym.structure.presentation.screen.pro.view.BecomeProView;

import javax.inject.Inject;

public final class BecomeProPresenter {

    @Inject
    public IabHelper billingHelper;

    @Inject
    public ResourceProvider stringResolver;

    @Inject
    public Navigator navigator;

    @Inject
    public ProStore store;

    @Inject
    public SyncStarter syncManager;

    @Inject
    public EmptyPlaceholder database;

    public BecomeProView view;
    /**
     * Gates the buy buttons; in this code only BecomeProInventoryListener sets it to true.
     */
    public boolean ready;

    /**
     * Builds the payload from the stored user id, so user id 42 gives "user_id-42".
     * onIabPurchaseFinished rebuilds the same string and rejects any purchase whose payload
     * differs, so the two formats must stay identical.
     */
    public final void startPurchase(PurchaseSku skuType) {
        String developerPayload = "user_id-" + BaseApplication.prefs.getUserId();
        view.launchPurchase(skuType.getSku(), developerPayload);
    }
}
