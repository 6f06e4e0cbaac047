/*
 * Tests IabHelper against the StandInBillingStore field through Robolectric shadows. The package
 * manager is taught the billing service and its intent filter, and the app hands the store back
 * for that bind intent. The helper's connection writes the setup result into a field, and the main
 * looper is idled so binding completes before each test. Inventory queries then run through the
 * helper's own runnable, and purchase results go through handleActivityResult, with listeners
 * capturing what they deliver.
 */
package velrato.android.common.structure.data.payment.iab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.StandInBillingStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Billing through the stand-in store: nothing is owned or sold unless the test adds a purchase. */
@RunWith(RobolectricTestRunner.class)
public class IabHelperTest {

    private final StandInBillingStore store = new StandInBillingStore();
    private IabHelper helper;
    private IabResult setupResult;
    private IabResult inventoryResult;
    private Inventory inventory;

    @Before
    public void bindStore() {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ComponentName name = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        // Both the service entry and the intent filter are registered so the bind intent resolves
        // to this component.
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(name);
        shadowOf(app.getPackageManager()).addIntentFilterForService(name, new IntentFilter(bind.getAction()));
        // The store object is returned as the bound service, so the helper's calls reach it
        // directly.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, name, store);
        helper = new IabHelper(app);
        // Assigned before bindService so the connection exists when the bind completes.
        helper.serviceConnection = new IabHelper.BillingServiceConnection(helper, r -> setupResult = r);
        // Flag 1 is Context.BIND_AUTO_CREATE.
        app.bindService(bind, helper.serviceConnection, 1);
        // Idling the main looper delivers the connection callback that fills setupResult.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void queryInventory() throws Exception {
        // Marks an operation as in progress before the runnable is run directly on the test
        // thread.
        helper.flagStartAsync("refresh inventory");
        new IabHelper.InventoryQueryRunnable(helper, Arrays.asList("virtuagym.subscription.pro"),
                (r, inv) -> { inventoryResult = r; inventory = inv; }, new Handler()).run();
        // The handler belongs to the main looper, so idling it runs anything the runnable posted
        // there before the results are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void setupSucceedsAndNothingIsSoldOrOwned() throws Exception {
        assertTrue(setupResult.isSuccess());
        assertTrue(helper.subscriptionsSupported);
        queryInventory();
        assertTrue(inventoryResult.isSuccess());
        assertNull(inventory.getSkuDetails("virtuagym.subscription.pro"));
        assertTrue(inventory.getAllOwnedSkus(IabHelper.ITEM_TYPE_SUBS).isEmpty());
        Bundle buy = helper.service.getBuyIntent(3, "pkg", "virtuagym.subscription.pro", "subs", "user_id-1");
        // A buy request for the unlisted product comes back with response code 4, read from the
        // bundle by the helper.
        assertEquals(4, helper.getResponseCodeFromBundle(buy));
    }

    @Test
    public void aPurchaseSetByTheTestIsOwnedAndItsResultIsRead() throws Exception {
        // Adds an owned subscription with its developer payload and token, which the following
        // query lists as owned.
        store.addPurchase("subs", "virtuagym.subscription.pro", "user_id-1", "tok");
        queryInventory();
        assertEquals(Arrays.asList("virtuagym.subscription.pro"), inventory.getAllOwnedSkus(IabHelper.ITEM_TYPE_SUBS));

        Purchase[] finished = new Purchase[1];
        // These fields give the state a started purchase flow would leave: the request code
        // handleActivityResult matches, the item type and the listener.
        helper.requestCode = 5;
        helper.purchasingItemType = "subs";
        helper.purchaseListener = (r, p) -> finished[0] = p;
        // The purchase data is taken from the store's own purchase list, so the result intent
        // carries data the helper can parse.
        String data = helper.service.getPurchases(3, "pkg", "subs", null).getStringArrayList("INAPP_PURCHASE_DATA_LIST").get(0);
        // Returns true because request code 5 matches the one set above.
        assertTrue(helper.handleActivityResult(5, Activity.RESULT_OK, new Intent().putExtra("INAPP_PURCHASE_DATA", data)));
        assertNotNull(finished[0]);
        assertEquals("user_id-1", finished[0].developerPayload);
        assertEquals("tok", finished[0].token);

        helper.purchaseListener = (r, p) -> inventoryResult = r;
        // The same request code with RESULT_CANCELED and no purchase data reports
        // IABHELPER_USER_CANCELLED.
        helper.handleActivityResult(5, Activity.RESULT_CANCELED, new Intent());
        assertEquals(IabHelper.IABHELPER_USER_CANCELLED, inventoryResult.response);
    }
}
