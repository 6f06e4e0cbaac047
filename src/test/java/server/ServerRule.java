package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import velrato.android.common.BaseApplication;
import velrato.android.common.UserPreferences;
import velrato.android.common.structure.data.api.ApiCall;
import velrato.android.common.structure.data.api.error.ApiException;
import velrato.android.common.structure.data.api.error.ErrorReporter;
import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.domain.api.activitydefinition.response.ActivityDefinitionApiResponseType;
import velrato.android.common.structure.domain.api.activitydefinition.service.ActivityDefinitionService;
import velrato.android.common.structure.domain.api.user.params.UserSignUpParams;
import velrato.android.common.structure.domain.api.user.request.UserSignUpRequest;
import velrato.android.common.structure.domain.db.activitydefinition.impl.ActivityDefinitionStore;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinitionMapper;
import velrato.android.common.structure.domain.sync.club.ActivityDefinitionClubSyncAction;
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

    /** Adds a club with the user of this e-mail as its member, and makes it the app's primary club. */
    public long joinClub(String email, String club) {
        long id = server.addClub(club);
        server.addClubMember(id, email);
        BaseApplication.prefs.setLong("profile.primary_club", id);
        return id;
    }

    /** The app on this stand-in, with Ann signed up and a member of Gym One, her primary club; returns the club. */
    public long annAtGymOne() throws Exception {
        velrato.android.virtuagym.Start.AppHarness.useServer(server);
        signUp("ann@mail.example", "secret");
        return joinClub("ann@mail.example", "{\"name\":\"Gym One\"}");
    }

    /** The club exercises step of the app's sync, run on this thread. */
    public void syncClubExercises() {
        ActivityDefinitionClubSyncAction sync = new ActivityDefinitionClubSyncAction();
        sync.dbStore = new ActivityDefinitionStore();
        sync.api = new ActivityDefinitionService();
        sync.api.service = apiCall;
        sync.api.responseType = new ActivityDefinitionApiResponseType();
        sync.api.definitionModel = new ActivityDefinitionMapper();
        rx.Single.create(sync).toBlocking().value();
    }

    /** What the stand-in holds for the user, read as the app reads it (all, not since a sync). */
    public JSONArray get(String path, String email, String password) throws IOException, JSONException {
        HttpURLConnection call = (HttpURLConnection) new URL(server.url() + "/api/v1/" + path).openConnection();
        call.setRequestProperty("Authorization", "Basic "
                + Base64.getEncoder().encodeToString((email + ":" + password).getBytes(StandardCharsets.UTF_8)));
        try (InputStream in = call.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("result");
        }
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
