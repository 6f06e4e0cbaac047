/*
 * Talks to the store's billing service, version 3, through its bound binder interface. When the
 * service connects, BillingServiceConnection checks billing and subscription support and marks
 * setup done; queryInventory and handleActivityResult require that flag and throw once the helper
 * is disposed. InventoryQueryRunnable runs a query, clears the async flag and posts the result on
 * a given handler. flagStartAsync and flagEndAsync allow one marked operation at a time under
 * asyncLock. dispose throws while one is marked; with disposeWhenDone set, flagEndAsync disposes
 * as soon as the operation ends.
 */
package velrato.android.common.structure.data.payment.iab;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * In-app billing (API v3) over the store's billing service. The screens bind the service and start
 * the purchase flow themselves; this class holds the connection and its state, queries the
 * inventory and reads the purchase result.
 */
public class IabHelper {

    private static final String TAG = "IabHelper";

    /**
     * Codes from the billing service are zero or positive; the helper's own codes are negative,
     * from -1001 down, so getResponseDesc can tell the two ranges apart.
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int IABHELPER_ERROR_BASE = -1000;
    public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_SEND_INTENT_FAILED = -1004;
    public static final int IABHELPER_USER_CANCELLED = -1005;
    public static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;
    public static final int IABHELPER_UNKNOWN_ERROR = -1008;
    public static final int IABHELPER_SUBSCRIPTIONS_NOT_AVAILABLE = -1009;

    /**
     * Item types passed to the service calls and stored in each Purchase.
     */
    public static final String ITEM_TYPE_INAPP = "inapp";
    public static final String ITEM_TYPE_SUBS = "subs";

    /**
     * Set only by BillingServiceConnection once both support checks have run without error;
     * dispose clears it again.
     */
    public boolean setupDone;
    /**
     * Once true, onServiceConnected ignores a late connection, checkNotDisposed throws, and
     * InventoryQueryRunnable posts no result.
     */
    boolean disposed;
    /**
     * True only when the service answered OK for subscriptions; otherwise queryInventory skips
     * owned subscriptions and their prices.
     */
    public boolean subscriptionsSupported;
    /**
     * Read and written under asyncLock together with asyncOperation, which names the running
     * operation for error messages and is empty when none runs.
     */
    public boolean asyncInProgress;
    /**
     * Lets a caller ask for disposal while an operation runs; flagEndAsync then disposes once that
     * operation ends.
     */
    public boolean disposeWhenDone;
    public final Object asyncLock = new Object();
    String asyncOperation = "";

    /**
     * Always the application context, so holding it does not keep a screen alive; dispose sets it
     * to null.
     */
    public Context context;
    /**
     * Null until the service connects, and again after it disconnects or the helper is disposed.
     */
    public IInAppBillingService service;
    /**
     * Set by the code that binds the service; dispose uses it to unbind.
     */
    public ServiceConnection serviceConnection;

    /**
     * requestCode, purchasingItemType and purchaseListener describe the purchase flow in progress:
     * handleActivityResult matches results against requestCode and parses the purchase with
     * purchasingItemType.
     */
    public int requestCode;
    public String purchasingItemType;
    public PurchaseFinishedListener purchaseListener;

    public IabHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public interface SetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface PurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    /**
     * Carries the IabResult out of queryInventory, so InventoryQueryRunnable can pass it to the
     * listener unchanged.
     */
    static class IabException extends Exception {
        final IabResult result;

        IabException(int response, String message) {
            super(message);
            result = new IabResult(response, message);
        }
    }

    /** Finishes the setup once the billing service is bound. */
    public static class BillingServiceConnection implements ServiceConnection {

        final IabHelper helper;
        final SetupFinishedListener listener;

        public BillingServiceConnection(IabHelper helper, SetupFinishedListener listener) {
            this.helper = helper;
            this.listener = listener;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the binder reference is dropped; setupDone and subscriptionsSupported keep
            // their values.
            helper.service = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // A connection that arrives after dispose leaves the helper disposed, and the listener
            // is not told.
            if (helper.disposed) {
                return;
            }
            helper.service = IInAppBillingService.Stub.asInterface(binder);
            String packageName = helper.context.getPackageName();
            try {
                // One-time items must be supported at API version 3; any other answer ends setup
                // with that code, and setupDone stays false.
                int response = helper.service.isBillingSupported(3, packageName, ITEM_TYPE_INAPP);
                if (response != BILLING_RESPONSE_RESULT_OK) {
                    if (listener != null) {
                        listener.onIabSetupFinished(new IabResult(response, "Error checking for billing v3 support."));
                    }
                    helper.subscriptionsSupported = false;
                    return;
                }
                // Subscription support is optional: a non-OK answer only clears
                // subscriptionsSupported, and setup still succeeds.
                response = helper.service.isBillingSupported(3, packageName, ITEM_TYPE_SUBS);
                helper.subscriptionsSupported = response == BILLING_RESPONSE_RESULT_OK;
                helper.setupDone = true;
            } catch (RemoteException e) {
                // A RemoteException in either check reports IABHELPER_REMOTE_EXCEPTION, and
                // setupDone stays false because it is set only after both calls.
                if (listener != null) {
                    listener.onIabSetupFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION, "RemoteException while setting up in-app billing."));
                }
                return;
            }
            // The listener hears of success only after setupDone is true, so it can start a query
            // at once.
            if (listener != null) {
                listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
            }
        }
    }

    /** Queries the owned items and the details of the given subscriptions, then reports on the handler. */
    public static class InventoryQueryRunnable implements Runnable {

        final IabHelper helper;
        final List<String> moreSubsSkus;
        final QueryInventoryListener listener;
        final Handler handler;

        public InventoryQueryRunnable(IabHelper helper, List<String> moreSubsSkus, QueryInventoryListener listener, Handler handler) {
            this.helper = helper;
            this.moreSubsSkus = moreSubsSkus;
            this.listener = listener;
            this.handler = handler;
        }

        @Override
        public void run() {
            // Starts as success; an IabException replaces it with its own code and message, and
            // the inventory then stays null.
            IabResult result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
            Inventory inventory = null;
            try {
                inventory = helper.queryInventory(moreSubsSkus);
            } catch (IabException e) {
                result = e.result;
            }
            // The async flag is cleared before the result is posted, so the listener may start the
            // next operation; flagEndAsync also carries out a disposal requested in the meantime.
            helper.flagEndAsync();
            final IabResult finalResult = result;
            final Inventory finalInventory = inventory;
            // Nothing is posted after a disposal, and the listener runs on the handler's thread,
            // not on the one running this runnable.
            if (!helper.disposed && listener != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onQueryInventoryFinished(finalResult, finalInventory);
                    }
                });
            }
        }
    }

    public void checkNotDisposed() {
        if (disposed) {
            throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
        }
    }

    public void checkSetupDone(String operation) {
        if (!setupDone) {
            logError("Illegal state for operation (" + operation + "): IAB helper is not set up.");
            throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
        }
    }

    /**
     * Throws instead of waiting when another operation is already marked, so every path that ends
     * an operation must reach flagEndAsync, or later starts keep failing.
     */
    public void flagStartAsync(String operation) throws IabAsyncInProgressException {
        synchronized (asyncLock) {
            if (asyncInProgress) {
                throw new IabAsyncInProgressException("Can't start async operation (" + operation
                        + ") because another async operation (" + asyncOperation + ") is in progress.");
            }
            asyncOperation = operation;
            asyncInProgress = true;
        }
    }

    /**
     * Leaves the flags clear even when nothing was running; dispose is called while asyncLock is
     * held, which works because Java monitors are reentrant and dispose takes the same lock.
     */
    public void flagEndAsync() {
        synchronized (asyncLock) {
            asyncOperation = "";
            asyncInProgress = false;
            if (disposeWhenDone) {
                try {
                    dispose();
                } catch (IabAsyncInProgressException e) {
                    // Cannot happen: no async operation is in progress any more
                }
            }
        }
    }

    /**
     * Throws while an operation is marked and leaves everything bound; otherwise it unbinds and
     * drops the references, after which the methods that call checkNotDisposed throw.
     */
    public void dispose() throws IabAsyncInProgressException {
        synchronized (asyncLock) {
            if (asyncInProgress) {
                throw new IabAsyncInProgressException("Can't dispose because an async operation (" + asyncOperation + ") is in progress.");
            }
        }
        setupDone = false;
        // Unbinds only while a connection and a context are still set, so a second dispose unbinds
        // nothing.
        if (serviceConnection != null && context != null) {
            context.unbindService(serviceConnection);
        }
        disposed = true;
        context = null;
        serviceConnection = null;
        service = null;
        purchaseListener = null;
    }

    /**
     * Reads the result of the purchase flow started with requestCode. Returns whether the result
     * was the purchase's.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A different request code means the result belongs to another flow; it is left to the
        // caller and no state changes.
        if (requestCode != this.requestCode) {
            return false;
        }
        checkNotDisposed();
        checkSetupDone("handleActivityResult");
        // The flow counts as ended before any outcome is read, so every branch below leaves the
        // async flag clear.
        flagEndAsync();
        // Each failure branch still reports to purchaseListener with a null purchase and returns
        // true, because the result did belong to this flow.
        if (data == null) {
            logError("Null data in IAB activity result.");
            finishPurchase(new IabResult(IABHELPER_BAD_RESPONSE, "Null data in IAB result"), null);
            return true;
        }
        int responseCode = getResponseCodeFromIntent(data);
        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
        // Success needs both the activity's RESULT_OK and response code 0; a missing RESPONSE_CODE
        // extra counts as 0, as responseCode shows.
        if (resultCode == Activity.RESULT_OK && responseCode == BILLING_RESPONSE_RESULT_OK) {
            if (purchaseData == null) {
                logError("BUG: purchase data is null.");
                finishPurchase(new IabResult(IABHELPER_UNKNOWN_ERROR, "IAB returned null purchaseData"), null);
                return true;
            }
            Purchase purchase;
            try {
                purchase = new Purchase(purchasingItemType, purchaseData);
            } catch (JSONException e) {
                logError("Failed to parse purchase data.");
                finishPurchase(new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data."), null);
                return true;
            }
            finishPurchase(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
        } else if (resultCode == Activity.RESULT_OK) {
            // RESULT_OK with a nonzero store code passes that code on, e.g. 7, which
            // getResponseDesc names Item Already Owned.
            finishPurchase(new IabResult(responseCode, "Problem purchasing item."), null);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            finishPurchase(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
        } else {
            // Any result code other than OK or CANCELED is logged with the store's description and
            // reported as IABHELPER_UNKNOWN_PURCHASE_RESPONSE.
            logError("Purchase failed. Result code: " + resultCode + ". Response: " + getResponseDesc(responseCode));
            finishPurchase(new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase response."), null);
        }
        return true;
    }

    private void finishPurchase(IabResult result, Purchase purchase) {
        if (purchaseListener != null) {
            purchaseListener.onIabPurchaseFinished(result, purchase);
        }
    }

    /**
     * Fills one Inventory in up to three steps and stops at the first non-OK one with an
     * IabException carrying that step's code: owned one-time items, then, only when subscriptions
     * are supported, owned subscriptions and subscription prices.
     */
    Inventory queryInventory(List<String> moreSubsSkus) throws IabException {
        checkNotDisposed();
        checkSetupDone("queryInventory");
        try {
            Inventory inventory = new Inventory();
            int response = queryPurchases(inventory, ITEM_TYPE_INAPP);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                throw new IabException(response, "Error refreshing inventory (querying owned items).");
            }
            if (subscriptionsSupported) {
                response = queryPurchases(inventory, ITEM_TYPE_SUBS);
                if (response != BILLING_RESPONSE_RESULT_OK) {
                    throw new IabException(response, "Error refreshing inventory (querying owned subscriptions).");
                }
                response = querySkuDetails(ITEM_TYPE_SUBS, inventory, moreSubsSkus);
                if (response != BILLING_RESPONSE_RESULT_OK) {
                    throw new IabException(response, "Error refreshing inventory (querying prices of subscriptions).");
                }
            }
            return inventory;
        } catch (RemoteException e) {
            // Binder and JSON failures become the helper's negative codes, so the listener always
            // gets an IabResult.
            throw new IabException(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.");
        } catch (JSONException e) {
            throw new IabException(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
        }
    }

    private int queryPurchases(Inventory inventory, String itemType) throws JSONException, RemoteException {
        String continueToken = null;
        // Pages through the owned items: each call may return a continuation token, and the loop
        // asks again with it until the token is null or empty.
        do {
            Bundle ownedItems = service.getPurchases(3, context.getPackageName(), itemType, continueToken);
            int response = getResponseCodeFromBundle(ownedItems);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                // A non-OK page returns its code at once; purchases from earlier pages stay in the
                // inventory.
                return response;
            }
            // All three lists must be present, even though only the purchase data list is read
            // here.
            if (!ownedItems.containsKey("INAPP_PURCHASE_ITEM_LIST")
                    || !ownedItems.containsKey("INAPP_PURCHASE_DATA_LIST")
                    || !ownedItems.containsKey("INAPP_DATA_SIGNATURE_LIST")) {
                logError("Bundle returned from getPurchases() doesn't contain required fields.");
                return IABHELPER_BAD_RESPONSE;
            }
            for (String purchaseData : ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST")) {
                Purchase purchase = new Purchase(itemType, purchaseData);
                // Keyed by SKU, so a repeated SKU keeps the last purchase read.
                inventory.purchaseMap.put(purchase.sku, purchase);
            }
            continueToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");
        } while (continueToken != null && continueToken.length() > 0);
        return BILLING_RESPONSE_RESULT_OK;
    }

    private int querySkuDetails(String itemType, Inventory inventory, List<String> moreSkus) throws RemoteException, JSONException {
        // Asks for the details of every owned SKU of this type plus each extra one, each only
        // once; e.g. owned [a, b] and extra [b, c] query [a, b, c].
        ArrayList<String> skuList = new ArrayList<>(inventory.getAllOwnedSkus(itemType));
        if (moreSkus != null) {
            for (String sku : moreSkus) {
                if (!skuList.contains(sku)) {
                    skuList.add(sku);
                }
            }
        }
        // With nothing to ask about, the step succeeds without a service call.
        if (skuList.isEmpty()) {
            return BILLING_RESPONSE_RESULT_OK;
        }
        Bundle querySkus = new Bundle();
        querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
        Bundle skuDetails = service.getSkuDetails(3, context.getPackageName(), itemType, querySkus);
        // Without DETAILS_LIST the response code is passed on, but an OK code becomes
        // IABHELPER_BAD_RESPONSE, since OK without a list gives no details to read.
        if (!skuDetails.containsKey("DETAILS_LIST")) {
            int response = getResponseCodeFromBundle(skuDetails);
            return response != BILLING_RESPONSE_RESULT_OK ? response : IABHELPER_BAD_RESPONSE;
        }
        for (String json : skuDetails.getStringArrayList("DETAILS_LIST")) {
            SkuDetails details = new SkuDetails(json);
            inventory.skuMap.put(details.sku, details);
        }
        return BILLING_RESPONSE_RESULT_OK;
    }

    public int getResponseCodeFromBundle(Bundle bundle) {
        return responseCode(bundle.get("RESPONSE_CODE"));
    }

    int getResponseCodeFromIntent(Intent intent) {
        return responseCode(intent.getExtras() != null ? intent.getExtras().get("RESPONSE_CODE") : null);
    }

    /**
     * The code may arrive boxed as Integer or Long, and a Long is narrowed to int; any other type
     * throws an unchecked exception that does not become an IabResult.
     */
    private int responseCode(Object code) {
        if (code == null) {
            // A missing response code is taken as OK (the store leaves it out on success)
            return BILLING_RESPONSE_RESULT_OK;
        } else if (code instanceof Integer) {
            return (Integer) code;
        } else if (code instanceof Long) {
            return (int) ((Long) code).longValue();
        }
        logError("Unexpected type for response code: " + code.getClass().getName());
        throw new RuntimeException("Unexpected type for response code: " + code.getClass().getName());
    }

    public void logError(String message) {
        Log.e(TAG, "In-app billing error: " + message);
    }

    /**
     * Helper codes index the second table by their distance below IABHELPER_ERROR_BASE, so -1001
     * gives index 1, the entry starting -1001:. Store codes index the first table directly, e.g. 3
     * gives 3:Billing Unavailable. Codes outside either table get an Unknown text such as
     * 12:Unknown.
     */
    public static String getResponseDesc(int code) {
        String[] descriptions = ("0:OK/1:User Canceled/2:Unknown/3:Billing Unavailable/4:Item unavailable/"
                + "5:Developer Error/6:Error/7:Item Already Owned/8:Item not owned").split("/");
        String[] helperDescriptions = ("0:OK/-1001:Remote exception during initialization/-1002:Bad response received/"
                + "-1003:Purchase signature verification failed/-1004:Send intent failed/-1005:User cancelled/"
                + "-1006:Unknown purchase response/-1007:Missing token/-1008:Unknown error/"
                + "-1009:Subscriptions not available/-1010:Invalid consumption attempt").split("/");
        if (code <= IABHELPER_ERROR_BASE) {
            int index = IABHELPER_ERROR_BASE - code;
            if (index >= 0 && index < helperDescriptions.length) {
                return helperDescriptions[index];
            }
            return code + ":Unknown IAB Helper Error";
        } else if (code < 0 || code >= descriptions.length) {
            return code + ":Unknown";
        }
        return descriptions[code];
    }
}
