/*
 * Receives the result of the inventory query started by BecomeProSetupListener and turns it into
 * screen state on the shared BecomeProPresenter. On success it sets the presenter's ready flag,
 * which the buy buttons check. It then looks up the monthly and yearly subscription SKUs and
 * pushes formatted price strings to the presenter's view. On failure it only logs the result
 * message.
 */
package velrato.android.virtuagym.structure.presentation.screen.pro.billing;

import android.text.TextUtils;

import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.data.payment.iab.IabHelper;
import velrato.android.common.structure.data.payment.iab.IabResult;
import velrato.android.common.structure.data.payment.iab.Inventory;
import velrato.android.common.structure.data.payment.iab.SkuDetails;
import velrato.android.common.structure.domain.model.purchase.PurchaseSku;
import velrato.android.virtuagym.pro.freezlab.R;

/**
 * Keeps the presenter it was built with; BecomeProSetupListener creates one per inventory query.
 */
final class BecomeProInventoryListener implements IabHelper.QueryInventoryListener {

    final BecomeProPresenter presenter;

    BecomeProInventoryListener(BecomeProPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        // ready is set before either price lookup, so a successful query whose inventory lacks one
        // or both SKUs still enables purchases, and only the matching price label is left
        // unchanged.
        if (result.isSuccess()) {
            // The price tags were retrieved, so purchases may be started
            presenter.ready = true;
            BecomeProPresenter presenter = this.presenter;
            SkuDetails detailsSkuMonth = inventory.getSkuDetails(PurchaseSku.MONTHLY_VIRTUAGYM_MEMBERSHIP_SKU.getSku());
            // A SKU missing from the inventory gives null here, and an empty price string is
            // handled the same way, so isEmpty skips both cases.
            String priceMonth = (detailsSkuMonth != null ? detailsSkuMonth.price : null);
            if (!TextUtils.isEmpty(priceMonth)) {
                // The store's price text is substituted into the per-month string resource; the
                // yearly branch below does the same with its own resource.
                String priceText = presenter.stringResolver.getFormattedString(R.string.become_pro_x_per_month, priceMonth);
                presenter.view.showMonthlyPrice(priceText);
            }
            SkuDetails detailsSkuYear = inventory.getSkuDetails(PurchaseSku.YEARLY_VIRTUAGYM_MEMBERSHIP_SKU.getSku());
            String priceYear = (detailsSkuYear != null ? detailsSkuYear.price : null);
            if (!TextUtils.isEmpty(priceYear)) {
                String priceText = presenter.stringResolver.getFormattedString(R.string.become_pro_x_per_year, priceYear);
                presenter.view.showYearlyPrice(priceText);
            }
        } else {
            // Handle failure
            CrashReporter.logError(result.message);
        }
    }
}
