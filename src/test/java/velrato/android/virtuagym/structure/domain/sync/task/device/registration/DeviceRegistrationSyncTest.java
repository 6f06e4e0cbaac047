/*
 * Drives DeviceRegistrationSync against the test server of ServerRule, with the registration
 * stored by DeviceRegistrationHelper as a StringPair of push token and guid. register() builds a
 * fresh sync on each call and waits for its single result. The test expects 1 when the token is
 * new or changed and 0 when it is already registered, and it expects the guid to stay the same
 * across an update.
 */
package velrato.android.virtuagym.structure.domain.sync.task.device.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ServerRule;
import velrato.android.common.TestApplication;
import velrato.android.virtuagym.structure.domain.api.device.registration.api.DeviceRegistrationApi;
import velrato.android.virtuagym.structure.domain.apimapping.StringPair;
import velrato.android.virtuagym.structure.domain.devicereg.DeviceRegistrationHelper;

import java.util.concurrent.TimeUnit;

/**
 * The push token is registered for the signed-in user and the registration's guid kept; a new
 * token later updates that same registration.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class DeviceRegistrationSyncTest {

    @Rule
    public final ServerRule api = new ServerRule();

    private long register() {
        DeviceRegistrationSync sync = new DeviceRegistrationSync();
        sync.registrationApi = new DeviceRegistrationApi();
        sync.registrationApi.service = api.apiCall;
        sync.registrationStore = new DeviceRegistrationHelper();
        // The ten-second timeout turns a sync that never emits into a test failure instead of a
        // blocked run.
        return sync.register().toObservable().timeout(10, TimeUnit.SECONDS).toBlocking().single();
    }

    @Test
    public void aTokenIsRegisteredOnceAndANewTokenUpdatesThatRegistration() {
        api.signUp("ann@mail.example", "secret");
        // A token with no guid counts as not registered yet.
        DeviceRegistrationHelper.saveRegistration(new StringPair("token-1", null));

        assertEquals(1L, register());
        String guid = DeviceRegistrationHelper.loadRegistration().body;
        assertNotNull(guid);
        // Registering the same token again sends nothing, so the result is 0.
        assertEquals(0L, register());

        // A new token is stored together with the kept guid, so the sync updates that registration
        // and the guid read back stays the same.
        DeviceRegistrationHelper.saveRegistration(new StringPair("token-2", guid));
        assertEquals(1L, register());
        assertEquals(guid, DeviceRegistrationHelper.loadRegistration().body);
    }
}
