package server;

import org.junit.rules.ExternalResource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import velrato.android.common.BaseApplication;
import velrato.android.common.UserPreferences;
import velrato.android.common.structure.data.api.ApiCall;
import velrato.android.common.structure.data.api.error.ApiException;
import velrato.android.common.structure.data.api.error.ErrorReporter;
import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.domain.api.user.params.UserSignUpParams;
import velrato.android.common.structure.domain.api.user.request.UserSignUpRequest;
import velrato.android.common.structure.presentation.resource.AndroidResourceProvider;

/**
 * Runs the server stand-in for a Robolectric test and points the app at it the way a developer
 * build does: the test-server setting (dev.usetest, dev.test_server_id = its port).
 */
public final class ServerRule extends ExternalResource {

    public ApiServer server;
    public ApiCall apiCall;

    @Override
    protected void before() throws Throwable {
        server = ApiServer.start();
        // the Application's start-up clears the test-server setting: write it once that is done
        velrato.android.virtuagym.Start.AppHarness.waitForStartUp(BaseApplication.instance);
        UserPreferences.devBuild = true;
        BaseApplication.prefs.setBoolean("dev.usetest", true);
        BaseApplication.prefs.setString("dev.test_server_id", String.valueOf(server.port()));
        apiCall = new ApiCall();
        apiCall.resources = new AndroidResourceProvider(BaseApplication.instance);
        apiCall.errorHandler = new ErrorReporter();
    }

    @Override
    protected void after() {
        server.stop();
        UserPreferences.devBuild = false;
    }

    /** Signs up through the app's sign-up request and keeps the credentials as a login does. */
    public void signUp(String email, String password) {
        send(new UserSignUpRequest(new UserSignUpParams(email, password, null)));
        signIn(email, password);
    }

    /** The credentials the app keeps after a login by e-mail. */
    public void signIn(String email, String password) {
        BaseApplication.prefs.setString("profile.authtype", "authtype.basicauth");
        BaseApplication.prefs.setEncryptedString("profile.email", email);
        BaseApplication.prefs.setEncryptedString("profile.password", password);
    }

    public TimestampedResponse send(ApiRequest request) {
        return apiCall.execute(request).toBlocking().value();
    }

    /** What the stand-in holds in one of its tables: the fields of each record not deleted. */
    public List<Map<String, Object>> stored(String table) {
        List<Map<String, Object>> records = new ArrayList<>();
        synchronized (server.store) {
            for (Row row : server.store.table(table).select(r -> !r.deleted)) {
                records.add(row.copy());
            }
        }
        return records;
    }

    /** The ApiException the app gets for a refused request. */
    public ApiException refusal(ApiRequest request) {
        try {
            send(request);
        } catch (RuntimeException e) {
            if (e.getCause() instanceof ApiException) {
                return (ApiException) e.getCause();
            }
            throw e;
        }
        throw new AssertionError("The request was not refused");
    }
}
