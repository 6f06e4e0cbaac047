/*
 * Runs when the billing service connection finishes setting up and, on success, starts a
 * background inventory query for the monthly and yearly subscription SKUs. The result goes to a
 * new BecomeProInventoryListener bound to the same presenter. A setup failure, or an async
 * operation already in progress on the helper, is only logged.
 */
package velrato.android.virtuagym.structure.presentation.screen.pro.billing;

import android.os.Handler;

import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.data.payment.iab.IabHelper;
import velrato.android.common.structure.data.payment.iab.IabResult;
import velrato.android.common.structure.domain.model.purchase.PurchaseSku;

import java.util.ArrayList;
import java.util.List;

public final class BecomeProSetupListener implements IabHelper.SetupFinishedListener {

    final BecomeProPresenter presenter;

    public BecomeProSetupListener(BecomeProPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onIabSetupFinished(IabResult result) {
        if (result.isSuccess()) {
            // IAB is fully set up
            BecomeProPresenter presenter = this.presenter;
            try {

                // Both subscriptions are queried
                List<String> skus = new ArrayList<>();
                skus.add(PurchaseSku.MONTHLY_VIRTUAGYM_MEMBERSHIP_SKU.getSku());
                skus.add(PurchaseSku.YEARLY_VIRTUAGYM_MEMBERSHIP_SKU.getSku());

                // Query the product details on a background thread
                BecomeProInventoryListener listener = new BecomeProInventoryListener(presenter);
                IabHelper helper = presenter.billingHelper;
                // A no-argument Handler is tied to the looper of the thread running this callback,
                // and it is handed to the runnable together with the listener.
                Handler handler = new Handler();
                // These checks and flagStartAsync run before the thread is created, so when the
                // exception caught below is thrown from this sequence, no query thread is started.
                helper.checkNotDisposed();
                helper.checkSetupDone("queryInventory");
                helper.flagStartAsync("refresh inventory");
                new Thread(new IabHelper.InventoryQueryRunnable(helper, skus, listener, handler)).start();
            } catch (IabHelper.IabAsyncInProgressException e) {
                CrashReporter.logException(e);
            }
        } else {
            // There was a problem setting up IAB
            CrashReporter.logError(result.message);
        }
    }
}
