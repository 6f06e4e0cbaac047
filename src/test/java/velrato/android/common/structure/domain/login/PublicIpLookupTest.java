/*
 * Checks that a credentials login through AuthApiImpl uses the public IP lookup and then gets a
 * successful answer from the test server rule. The proxy app component hands out only an HTTP
 * client. The lookup made by the factory is attached to auth as its facebookSession, so the same
 * instance serves both the direct check and the login.
 */
package velrato.android.common.structure.domain.login;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ServerRule;
import velrato.android.common.TestApplication;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.di.component.AppComponent;
import velrato.android.common.structure.domain.api.auth.AuthApiImpl;

import java.lang.reflect.Proxy;

import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class PublicIpLookupTest {

    @Rule
    public final ServerRule api = new ServerRule();

    @Before
    public void httpClient() {
        final OkHttpClient client = new OkHttpClient();
        ComponentHolder.component = (AppComponent) Proxy.newProxyInstance(AppComponent.class.getClassLoader(),
                new Class[]{AppComponent.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getHttpClient")) {
                        return client;
                    }
                    throw new UnsupportedOperationException(method.getName());
                });
    }

    @After
    public void clear() {
        ComponentHolder.component = null;
    }

    @Test
    public void theCredentialsLoginLooksUpThePublicIpThenSignsUp() {
        AuthApiImpl auth = new AuthApiImpl();
        auth.apiClient = api.apiCall;
        PublicIpLookup lookup = new PublicIpLookupFactory().get();
        auth.facebookSession = lookup;

        // Run on its own against the test server, the lookup yields the loopback address.
        assertEquals("127.0.0.1", lookup.ipSubscriber.toObservable(new IpRequest(lookup)).toBlocking().single());
        // The login expects a 200 status on the wrapped response.
        assertEquals(200, auth.loginWithFacebookCredentials("ann@mail.example", "secret").toBlocking().value().response.statusCode);
    }
}
