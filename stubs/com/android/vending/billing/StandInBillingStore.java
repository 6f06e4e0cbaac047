/*
 * Stand-in store for in-app billing: the billing service (IInAppBillingService) that the store app would
 * run, kept in this process. It sells nothing and answers "not purchased": billing is supported, no
 * product has details, a purchase of anything is refused as BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE,
 * and the purchase lists are empty. Only a test's own call to addPurchase makes an item owned (then
 * listed by getPurchases, refused by getBuyIntent as ITEM_ALREADY_OWNED, removed by consumePurchase);
 * its purchase data carries an empty signature, since this store holds no signing key.
 *
 * The app reaches the store as it reaches the real one: IabHelper looks for a service of the package
 * com.android.vending with the action com.android.vending.billing.InAppBillingService.BIND and binds
 * it. Where no such service is installed (the default, also under Robolectric) setup reports billing
 * unavailable. A Robolectric test installs this store in its place:
 *
 *   Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
 *   ComponentName name = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
 *   shadowOf(packageManager).addServiceIfNotPresent(name);
 *   shadowOf(packageManager).addIntentFilterForService(name, new IntentFilter(bind.getAction()));
 *   shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(bind, name, new StandInBillingStore());
 */
package com.android.vending.billing;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class StandInBillingStore extends IInAppBillingService.Stub {

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 4;
    public static final int BILLING_RESPONSE_RESULT_DEVELOPER_ERROR = 5;
    public static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;
    public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

    private static final String ITEM_TYPE_INAPP = "inapp";
    private static final String ITEM_TYPE_SUBS = "subs";

    private static final class OwnedItem {
        final String type;
        final String sku;
        final String developerPayload;
        final String purchaseToken;
        final long purchaseTime;

        OwnedItem(String type, String sku, String developerPayload, String purchaseToken, long purchaseTime) {
            this.type = type;
            this.sku = sku;
            this.developerPayload = developerPayload;
            this.purchaseToken = purchaseToken;
            this.purchaseTime = purchaseTime;
        }
    }

    /** Owned items by purchase token, in the order they were added. */
    private final Map<String, OwnedItem> owned = new LinkedHashMap<>();

    /** For tests only: makes the item sku of the type ("inapp" or "subs") owned. */
    public synchronized void addPurchase(String type, String sku, String developerPayload, String purchaseToken) {
        owned.put(purchaseToken, new OwnedItem(type, sku, developerPayload, purchaseToken, System.currentTimeMillis()));
    }

    private static boolean isKnownType(String type) {
        return ITEM_TYPE_INAPP.equals(type) || ITEM_TYPE_SUBS.equals(type);
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion >= 3 && isKnownType(type) ? BILLING_RESPONSE_RESULT_OK : BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        Bundle result = new Bundle();
        if (skusBundle == null || !skusBundle.containsKey("ITEM_ID_LIST")) {
            result.putInt("RESPONSE_CODE", BILLING_RESPONSE_RESULT_DEVELOPER_ERROR);
            return result;
        }
        result.putInt("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK);
        result.putStringArrayList("DETAILS_LIST", new ArrayList<String>());
        return result;
    }

    @Override
    public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle result = new Bundle();
        boolean alreadyOwned = false;
        for (OwnedItem item : owned.values()) {
            alreadyOwned |= item.sku.equals(sku) && item.type.equals(type);
        }
        result.putInt("RESPONSE_CODE", alreadyOwned
                ? BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED : BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE);
        return result;
    }

    @Override
    public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle result = new Bundle();
        if (!isKnownType(type)) {
            result.putInt("RESPONSE_CODE", BILLING_RESPONSE_RESULT_DEVELOPER_ERROR);
            return result;
        }
        ArrayList<String> skus = new ArrayList<>();
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        for (OwnedItem item : owned.values()) {
            if (!item.type.equals(type)) {
                continue;
            }
            skus.add(item.sku);
            data.add(purchaseData(item, packageName));
            signatures.add("");
        }
        result.putInt("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK);
        result.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        result.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return result;
    }

    @Override
    public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        OwnedItem item = owned.get(purchaseToken);
        if (item == null || !ITEM_TYPE_INAPP.equals(item.type)) {
            return BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED;
        }
        owned.remove(purchaseToken);
        return BILLING_RESPONSE_RESULT_OK;
    }

    private static String purchaseData(OwnedItem item, String packageName) {
        try {
            JSONObject json = new JSONObject();
            json.put("orderId", "stand-in." + item.purchaseToken);
            json.put("packageName", packageName);
            json.put("productId", item.sku);
            json.put("purchaseTime", item.purchaseTime);
            json.put("purchaseState", 0);
            json.put("developerPayload", item.developerPayload);
            json.put("purchaseToken", item.purchaseToken);
            json.put("autoRenewing", ITEM_TYPE_SUBS.equals(item.type));
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
