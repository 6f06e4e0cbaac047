/*
 * Runs ActivityDownloadSync as a Single, wired by hand against the fake server, and watches how it
 * ends under two failures. A wrong password gives a 401 that arrives as an ApiException, and the
 * server's message is stored in the "latest_api_error" preference. A stopped server gives a result
 * of 0 and leaves no stored error. The database rule and the server rule supply the storage and
 * the endpoint that each helper call uses.
 */
package velrato.android.common.structure.domain.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rx.Single;
import server.ServerRule;
import velrato.android.common.BaseApplication;
import velrato.android.common.TestApplication;
import velrato.android.common.structure.data.api.error.ApiException;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.api.activity.api.ActivityRepository;
import velrato.android.common.structure.domain.api.activity.response.ActivityApiResponseType;
import velrato.android.common.structure.domain.db.DomainDatabaseRule;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceReader;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter;
import velrato.android.common.structure.domain.model.activity.ActivityInstanceMapper;
import velrato.android.common.structure.domain.sync.task.activity.ActivityDownloadSync;

/**
 * How a sync step ends when its call fails: a refused login stops the sync and is kept for the
 * user to see; an unreachable server lets the sync carry on with nothing done.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class SyncErrorHandlerTest {

    @Rule
    public final DomainDatabaseRule database = new DomainDatabaseRule();

    @Rule
    public final ServerRule api = new ServerRule();

    /**
     * Every collaborator is set through its field, as an injector would set it. The mappers are
     * fresh instances and the service is the rule's ApiCall, so all requests go to the fake
     * server.
     */
    private Single<Long> downloadActivities() {
        ActivityDownloadSync download = new ActivityDownloadSync();
        download.activityApi = new ActivityRepository();
        download.activityApi.service = api.apiCall;
        download.activityApi.response = new ActivityApiResponseType();
        download.activityApi.modelMapper = new ActivityInstanceMapper();
        download.activityTable = new ActivityInstanceReader();
        download.activityTable.settings = new UserProfile();
        download.activityTable.activityInstanceMapper = new ActivityInstanceMapper();
        download.activityDb = new ActivityInstanceWriter();
        // The sync object is passed to Single.create as its subscribe action, so it runs only when
        // toBlocking().value() subscribes.
        return Single.create(download);
    }

    @Test
    public void aRefusedLoginFailsTheSyncAndLeavesTheErrorForTheUser() {
        // Signing in with an unknown address and wrong password is what makes the next API call
        // come back with status 401.
        api.signIn("nobody@mail.example", "wrong");
        Throwable failure = null;
        try {
            downloadActivities().toBlocking().value();
        } catch (RuntimeException e) {
            // The test expects the ApiException as the cause of the RuntimeException thrown from
            // the blocking call.
            failure = e.getCause();
        }
        assertTrue(failure instanceof ApiException);
        assertEquals(401, ((ApiException) failure).response.statusCode);
        // The stored preference holds the server's refusal text, so the error is kept for the user
        // after the call fails.
        assertTrue(BaseApplication.prefs.getString("latest_api_error", "").contains("Invalid username or password"));
    }

    @Test
    public void withTheServerUnreachableTheSyncCarriesOnWithNothing() {
        api.signUp("ann@mail.example", "secret");
        // Stopping the server after sign-up means the download's call cannot connect at all.
        api.server.stop();

        assertEquals(0L, downloadActivities().toBlocking().value().longValue());
        // The preference stays empty, so a connection failure is not recorded as an API error.
        assertEquals("", BaseApplication.prefs.getString("latest_api_error", ""));
    }
}
