package velrato.android.common.structure.data.payment.iab;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product as the store lists it (one entry of the DETAILS_LIST of getSkuDetails).
 */
public class SkuDetails {

    public final String sku;
    public final String price;

    public SkuDetails(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        sku = o.optString("productId");
        price = o.optString("price");
    }
}
