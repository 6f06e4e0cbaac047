package velrato.android.common.structure.domain.sync.payment;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rx.Single;
import server.ServerRule;
import velrato.android.common.BaseApplication;
import velrato.android.common.TestApplication;
import velrato.android.common.structure.domain.api.profile.ProfileApi;

/**
 * The store purchase kept by the buy screen is sent with the next sync and then forgotten; one the
 * server refuses (it belongs to another account) is kept to be sent again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class PaymentSyncTaskTest {

    private static final String PURCHASE = "{\"orderId\":\"GPA.1\",\"productId\":\"pro_year\",\"purchaseToken\":\"token-1\"}";

    @Rule
    public final ServerRule api = new ServerRule();

    private void sync() {
        PaymentSyncTask task = new PaymentSyncTask();
        task.paymentApi = new ProfileApi();
        task.paymentApi.service = api.apiCall;
        try {
            Single.create(task.new PaymentVerifier()).toBlocking().value();
        } catch (RuntimeException refused) {
            // a refused purchase fails this step of the sync
        }
    }

    private static String pending() {
        return BaseApplication.prefs.getString("profile.prefs_profile_payment_data", null);
    }

    @Test
    public void aPurchaseIsSentOnceAndOneOfAnotherAccountIsKept() {
        api.signUp("ann@mail.example", "secret");
        BaseApplication.prefs.setString("profile.prefs_profile_payment_data", PURCHASE);
        sync();
        assertEquals("", pending());

        api.signUp("bob@mail.example", "secret");
        BaseApplication.prefs.setString("profile.prefs_profile_payment_data", PURCHASE);
        sync();
        assertEquals(PURCHASE, pending());
    }
}
