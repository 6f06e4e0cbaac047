/*
 * Parses one purchase JSON string into SKU, payload and token, tagged with the item type the
 * caller passes; malformed JSON throws JSONException.
 */
package velrato.android.common.structure.data.payment.iab;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the store reports it (INAPP_PURCHASE_DATA).
 */
public class Purchase {

    public final String itemType;
    public final String sku;
    public final String developerPayload;
    public final String token;

    public Purchase(String itemType, String jsonPurchaseInfo) throws JSONException {
        this.itemType = itemType;
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        sku = o.optString("productId");
        developerPayload = o.optString("developerPayload");
        // Takes "token", falls back to "purchaseToken", and yields an empty string when neither
        // key exists.
        token = o.optString("token", o.optString("purchaseToken"));
    }
}
