package velrato.android.common.structure.domain.api.payment.requestbody;

import android.text.TextUtils;

import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.domain.api.JsonParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request data class for an in-app purchase
 * Puts the given purchase data JSON under "inapp_purchase_data"; empty input leaves the body empty
 */
public final class InAppPurchaseRequestData extends JsonParams {

    public InAppPurchaseRequestData(String signedData) {
        if (TextUtils.isEmpty(signedData)) {
            return;
        }
        try {
            // signedData is parsed and nested as an object, not stored as a string. Malformed JSON
            // is logged and leaves the body empty.
            put("inapp_purchase_data", new JSONObject(signedData));
        } catch (JSONException e) {
            CrashReporter.logException(e);
        }
    }
}
