/*
 * Drives the Pro purchase path from home through the promotion screen to the buy screen. It signs
 * a user up on the test server and registers a billing service object with the shadow package
 * manager, so binding the store's billing intent reaches it. With the white-label flag off, the
 * test follows each started activity. It waits until the buy presenter is ready and billing setup
 * is done, then taps the monthly purchase. It checks for an "Upgrade failed" dialog and that no
 * Pro flag or payment data was stored.
 */
package velrato.android.virtuagym.structure.presentation.screen.pro.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.android.vending.billing.StandInBillingStore;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ServerRule;
import velrato.android.common.BaseApplication;
import velrato.android.virtuagym.FlavorConfig;
import velrato.android.virtuagym.Start;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.ui.pro.BecomeProPlayStoreActivity;

/**
 * Becoming Pro through the store's in-app billing: the buy screen binds the store's billing
 * service, here the stand-in store, which sells nothing; a monthly purchase is refused there, the
 * screen says the upgrade failed and the account stays without Pro.
 */
@RunWith(RobolectricTestRunner.class)
public class BecomeProPurchaseTest {

    @Rule
    public final ServerRule api = new ServerRule();

    @After
    public void storeFlavorOff() {
        // The test turns the store flavor on by setting this flag to false; setting it back to
        // true here keeps later tests in the white-label flavor.
        FlavorConfig.whiteLabel = true;
    }

    /** The phone's store app, with the stand-in as its billing service. */
    private static StandInBillingStore installStore(Application app) {
        StandInBillingStore store = new StandInBillingStore();
        // The intent names its action and the package explicitly, the form the shadow binding
        // below is keyed on.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ComponentName name = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        // Three registrations are needed: the service must exist, must answer the bind action, and
        // the bind call must hand back the store object as its binder.
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(name);
        shadowOf(app.getPackageManager()).addIntentFilterForService(name, new IntentFilter(bind.getAction()));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, name, store);
        return store;
    }

    @Test
    public void aMonthlyPurchaseGoesToTheStoreWhichRefusesItAndProStaysLocked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Start.AppHarness.useServer(api.server);
        // The account must exist on the server before launch, since the launched screen is used as
        // home.
        api.signUp("ann@mail.example", "secret");
        installStore(app);
        // The store flavor of the app sells Pro through the store's billing.
        FlavorConfig.whiteLabel = false;

        Activity home = Start.AppHarness.launch();
        home.findViewById(R.id.pro_promotion).performClick();
        Start.AppHarness.settle();
        // follow turns the started intent into a running activity so the next screen can be
        // clicked.
        Activity promotion = Start.AppHarness.follow(shadowOf(home).getNextStartedActivity());
        assertEquals(BecomeProPlayStoreActivity.class, promotion.getClass());
        promotion.findViewById(R.id.become_pro).performClick();
        Start.AppHarness.settle();
        Activity buy = Start.AppHarness.follow(shadowOf(promotion).getNextStartedActivity());
        assertEquals(BecomeProPlayStoreBuyActivity.class, buy.getClass());
        BecomeProPlayStoreBuyActivity screen = (BecomeProPlayStoreBuyActivity) buy;
        // Billing setup finishes asynchronously; up to 50 settle rounds are allowed before the
        // setup assert below reports that the store was never reached.
        for (int i = 0; i < 50 && !screen.presenter.ready; i++) {
            Start.AppHarness.settle();
        }
        assertTrue("the billing setup never reached the store", screen.billingHelper.setupDone);

        buy.findViewById(R.id.buy_month).performClick();
        Start.AppHarness.settle();
        Dialog failed = ShadowDialog.getLatestDialog();
        assertTrue(failed.isShowing());
        ArrayList<View> title = new ArrayList<>();
        // findViewsWithText gathers every view in the dialog showing this text; exactly one must
        // match.
        failed.getWindow().getDecorView().findViewsWithText(title, "Upgrade failed", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, title.size());
        // Both the Pro flag and the payment data must be absent after the refused purchase.
        assertFalse(BaseApplication.prefs.getBoolean("profile.prouser"));
        assertEquals(null, BaseApplication.prefs.getString("profile.prefs_profile_payment_data", null));
    }
}
