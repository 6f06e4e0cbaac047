/*
 * Runs ApiCall against a JDK HttpServer on a loopback port that records each request's method, URI
 * and Authorization header. It answers 200 with a timestamp only for the path
 * /api/v0/user/current, and 404 with a message for any other path. setUp points the app at that
 * port through the developer preferences and stores basic-auth credentials. The tests can then see
 * how ApiCall builds the URL and header, how it turns a success into a TimestampedResponse, and
 * how a failure reaches the caller as an ApiException.
 */
package velrato.android.common.structure.data.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import velrato.android.common.BaseApplication;
import velrato.android.common.TestApplication;
import velrato.android.common.UserPreferences;
import velrato.android.common.structure.data.api.error.ApiException;
import velrato.android.common.structure.data.api.error.ErrorReporter;
import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.presentation.resource.AndroidResourceProvider;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class ApiCallTest {

    private HttpServer server;
    private final List<String> seen = new ArrayList<>();
    private ApiCall apiCall;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, read back below through getAddress.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + exchange.getRequestHeaders().getFirst("Authorization"));
            // Only the path is compared, so the query string ApiCall adds does not change the
            // answer.
            boolean known = exchange.getRequestURI().getPath().equals("/api/v0/user/current");
            byte[] body = (known ? "{\"statuscode\":200,\"timestamp\":1500000000}"
                    : "{\"statuscode\":404,\"statusmessage\":\"No such user\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(known ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();

        // These developer settings send ApiCall's requests to this server's port, as the request
        // recorded in the first test shows; devBuild is static, so tearDown turns it off again.
        UserPreferences.devBuild = true;
        BaseApplication.prefs.setBoolean("dev.usetest", true);
        BaseApplication.prefs.setString("dev.test_server_id", String.valueOf(server.getAddress().getPort()));
        // Basic auth with the stored email and password is what gives the Basic Authorization
        // header the server records.
        BaseApplication.prefs.setString("profile.authtype", "authtype.basicauth");
        BaseApplication.prefs.setEncryptedString("profile.email", "ann@mail.example");
        BaseApplication.prefs.setEncryptedString("profile.password", "pw");

        // ApiCall's collaborators are assigned straight to its fields.
        apiCall = new ApiCall();
        apiCall.resources = new AndroidResourceProvider(BaseApplication.instance);
        apiCall.errorHandler = new ErrorReporter();
    }

    @After
    public void tearDown() {
        server.stop(0);
        UserPreferences.devBuild = false;
    }

    @Test
    public void successfulCallGivesTheTimestampedResponse() {
        // The request's own query comes first, and ApiCall appends its api_key parameter after it,
        // as the recorded URI shows.
        TimestampedResponse response = apiCall.execute(new Path("user/current?sync_from=0")).toBlocking().value();

        assertEquals(200, response.getStatusCode());
        // The body's timestamp is read as seconds.
        assertEquals(1500000000L, response.getTimestamp().getSeconds());
        // "YW5uQG1haWwuZXhhbXBsZTpwdw==" is base64 of ann@mail.example:pw
        assertEquals("GET /api/v0/user/current?sync_from=0&api_key=placeholder-api-key Basic YW5uQG1haWwuZXhhbXBsZTpwdw==",
                seen.get(0));
    }

    @Test
    public void failedCallGivesAnApiExceptionWithTheResponse() {
        try {
            // A 404 fails the Single, and the test expects the ApiException as the cause of the
            // RuntimeException the blocking call throws.
            apiCall.execute(new Path("user/42")).toBlocking().value();
            fail("expected an ApiException");
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof ApiException);
            ApiException error = (ApiException) e.getCause();
            // isNotFound follows from the 404, and the message is the body's statusmessage.
            assertTrue(error.isNotFound());
            assertEquals("No such user", error.getResponseMessage());
        }
    }

    /**
     * Minimal GetRequest whose path and query are the string given to it.
     */
    private static final class Path extends GetRequest {
        private final String params;

        Path(String params) {
            this.params = params;
        }

        @Override
        protected String getParams() {
            return params;
        }
    }
}
