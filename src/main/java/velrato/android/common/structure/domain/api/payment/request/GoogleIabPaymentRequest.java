/*
 * Builds the PUT request that sends in-app purchase data to the google_iab_payment path, with the
 * given InAppPurchaseRequestData as the body.
 */
package velrato.android.common.structure.domain.api.payment.request;

import velrato.android.common.structure.data.api.request.PutJsonRequest;
import velrato.android.common.structure.domain.api.payment.requestbody.InAppPurchaseRequestData;

import org.json.JSONObject;

public final class GoogleIabPaymentRequest extends PutJsonRequest {

    private InAppPurchaseRequestData purchaseData;

    public GoogleIabPaymentRequest(InAppPurchaseRequestData purchaseData) {
        this.purchaseData = purchaseData;
    }

    @Override
    protected final JSONObject getJsonBody() {
        // The purchase data is itself a JSONObject, so it is returned as the body just as it was
        // built.
        return purchaseData;
    }

    @Override
    protected final String getParams() {
        return "google_iab_payment";
    }
}
