/*
 * Sends an in-app purchase to the server. sendPurchase takes only the token string from the
 * PurchaseToken and wraps it in InAppPurchaseRequestData, then in a GoogleIabPaymentRequest. That
 * request runs through execute, which returns a TimestampedResponse.
 */
package velrato.android.common.structure.domain.api.profile;

import velrato.android.common.structure.data.api.batch.ApiBatchLoader;
import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.domain.api.payment.requestbody.InAppPurchaseRequestData;
import velrato.android.common.structure.domain.api.payment.request.GoogleIabPaymentRequest;
import velrato.android.common.structure.domain.model.purchase.PurchaseRepository;
import velrato.android.common.structure.domain.model.purchase.PurchaseToken;

import rx.Single;

public class ProfileApi extends ApiBatchLoader {

    public PurchaseRepository mapper;

    /**
     * A null purchaseToken throws NullPointerException here, before any request is made.
     */
    public Single<TimestampedResponse> sendPurchase(PurchaseToken purchaseToken) {
        InAppPurchaseRequestData data = new InAppPurchaseRequestData(purchaseToken.token);
        GoogleIabPaymentRequest request = new GoogleIabPaymentRequest(data);
        return execute(request);
    }
}
