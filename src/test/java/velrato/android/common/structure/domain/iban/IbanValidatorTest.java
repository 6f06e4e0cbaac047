/*
 * Runs the IBAN validator's query against the test server rule, with a proxy app component that
 * supplies only a plain HTTP client; any other lookup throws with the method's name. One test
 * checks the result flags for two account numbers that differ only in the last digit. The other
 * sets the server id preference to a closed port and expects the query to fail with an I/O error.
 */
package velrato.android.common.structure.domain.iban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ServerRule;
import velrato.android.common.BaseApplication;
import velrato.android.common.TestApplication;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.di.component.AppComponent;

/** The client editor's IBAN check: a correct account number passes, one with a wrong digit is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class IbanValidatorTest {

    @Rule
    public final ServerRule api = new ServerRule();

    @Before
    public void setUp() {
        OkHttpClient client = new OkHttpClient();
        ComponentHolder.component = (AppComponent) Proxy.newProxyInstance(AppComponent.class.getClassLoader(),
                new Class[]{AppComponent.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getHttpClient")) {
                        return client;
                    }
                    throw new UnsupportedOperationException(method.getName());
                });
    }

    @After
    public void tearDown() {
        ComponentHolder.component = null;
    }

    private IbanValidator.IbanResult check(String iban) {
        // Takes the single emitted result, blocking the test thread until it arrives.
        return new IbanValidator().query.toObservable(new IbanValidator.IbanRequest(iban)).toBlocking().single();
    }

    @Test
    public void checksTheAccountNumber() {
        IbanValidator.IbanResult valid = check("NL91ABNA0417164300");
        assertTrue(valid.success);
        assertTrue(valid.valid);
        // The test expects an empty BIC even for a passing number.
        assertEquals("", valid.bic);

        IbanValidator.IbanResult wrongDigit = check("NL91ABNA0417164301");
        // success means the check itself ran and valid carries the verdict, so a wrong digit gives
        // success without valid.
        assertTrue(wrongDigit.success);
        assertFalse(wrongDigit.valid);
    }

    @Test
    public void anUnreachableServerEndsTheCheckWithAnError() throws IOException {
        int closedPort;
        // Binding port 0 takes a free port, and closing the socket right away leaves that port
        // with nothing listening.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The test expects the validator to take its server port from this preference, here the
        // closed port.
        BaseApplication.prefs.setString("dev.test_server_id", String.valueOf(closedPort));
        try {
            new IbanValidator().query.toObservable(new IbanValidator.IbanRequest("NL91ABNA0417164300"))
                    .timeout(30, TimeUnit.SECONDS).toBlocking().single();
            fail("no error for an unreachable server");
        } catch (RuntimeException e) {
            // The blocking call rethrows the checked I/O error wrapped in a RuntimeException, so
            // the connection failure shows up as its cause.
            assertTrue(e.getCause() instanceof IOException);
        }
    }
}
