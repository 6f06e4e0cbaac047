/*
 * Runs activity and heart-rate requests against ServerRule's local test server as a signed-up
 * user. The first test saves an activity, sends the same upload again with its client id, changes
 * it, resets the sync time and checks that a full sync returns one activity with the change. It
 * then deletes that activity and checks three results: a sync from the reset state leaves it out,
 * a sync from a set time reports it deleted, and a later update gives 404. The second test checks
 * that a heart-rate recording reads back as stored and that another user gets 404 for it.
 */
package velrato.android.common.structure.domain.api.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ServerRule;
import velrato.android.common.TestApplication;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.data.units.Distance;
import velrato.android.common.structure.data.units.DistanceUnit;
import velrato.android.common.structure.data.units.Speed;
import velrato.android.common.structure.data.units.SpeedUnit;
import velrato.android.common.structure.data.units.Weight;
import velrato.android.common.structure.data.units.WeightUnit;
import velrato.android.common.structure.domain.api.activity.jsonmodel.ActivityJsonModel;
import velrato.android.common.structure.domain.api.activityheartratesession.jsonmodel.ActivityHeartRateJsonModel;
import velrato.android.common.structure.domain.api.activityheartratesession.request.ActivityHeartRateGetRequest;
import velrato.android.common.structure.domain.api.activityheartratesession.request.ActivityHeartRatePostRequest;
import velrato.android.common.structure.domain.api.activityheartratesession.requestbody.ActivityHeartRatePayload;
import velrato.android.common.structure.domain.api.activityheartratesession.response.ActivityHeartRateApiResponseSource;
import velrato.android.common.structure.domain.api.activity.request.ActivityClubRequest;
import velrato.android.common.structure.domain.api.activity.request.ActivityUpdateRequest;
import velrato.android.common.structure.domain.api.activity.request.ActivityDeleteRequest;
import velrato.android.common.structure.domain.api.activity.request.ActivitySyncUrl;
import velrato.android.common.structure.domain.api.activity.request.ActivityRequest;
import velrato.android.common.structure.domain.api.activity.response.ActivityApiResponseType;
import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.domain.model.workout.set.ExerciseSet;
import velrato.android.common.structure.domain.model.workout.set.SetType;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.units.Duration;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class ActivityApiTest {

    @Rule
    public final ServerRule api = new ServerRule();

    /**
     * Builds a done activity with act_id 7 and two weighted rep sets. remoteId null means a new
     * activity, and a given clientId lets the server recognise a repeated upload, as the single
     * synced result below shows.
     */
    private static ActivityRequest squats(Long remoteId, int kcal, String clientId) {
        List<ExerciseSet> sets = Arrays.asList(new ExerciseSet(10, new Weight(20f, WeightUnit.KG), SetType.REPS, 60),
                new ExerciseSet(8, new Weight(22.5f, WeightUnit.KG), SetType.REPS, 0));
        return new ActivityRequest(7, remoteId, 1, null, null, 0, DateTime.ofSeconds(1700000000), DateTime.ofSeconds(1700000100),
                true, kcal, new Duration(15, TimeUnit.MINUTES), new Distance(0f, DistanceUnit.KM), new Speed(0f, SpeedUnit.KPH),
                SetType.REPS, sets, 0, 90, null, null, clientId, false);
    }

    private List<ActivityJsonModel> syncDown() {
        // What this returns depends on SyncManager's last activity sync time, as the calls below
        // show.
        return new ActivityApiResponseType().parseList(api.send(new ActivitySyncUrl()));
    }

    @Test
    public void aMemberSavesAnActivityChangesItAndFindsItAgainAfterACleanSyncDown() throws Exception {
        api.signUp("ann@mail.example", "secret");

        String saved = api.send(new ActivityClubRequest(squats(null, 120, "device-1"))).body;
        // The server's id for the new activity comes from the result object.
        long id = new JSONObject(saved).getJSONObject("result").getLong("act_inst_id");
        // an upload whose answer got lost is sent again with the same client id
        api.send(new ActivityClubRequest(squats(null, 120, "device-1")));
        // The update carries the remote id and raises kcal from 120 to 150.
        api.send(new ActivityUpdateRequest(squats(id, 150, "device-1")));

        // Resetting the last sync time makes the next sync a full one.
        SyncManager.resetLastSync(SyncManager.SyncType.ACTIVITY);
        List<ActivityJsonModel> all = syncDown();
        // One activity, not two: the repeated upload with the same client id did not add a second.
        assertEquals(1, all.size());
        ActivityJsonModel squats = all.get(0);
        assertEquals(id, squats.actInstId);
        assertEquals(Integer.valueOf(150), squats.kcal);
        assertEquals(Arrays.asList(10, 8), squats.reps);
        assertEquals(Arrays.asList(20f, 22.5f), squats.weights);

        // Local model of the saved activity carrying its remote id, used to address the delete.
        Activity2 removed = new Activity2(1L, id, 7, 1, 0, 90, null, true, 150, null, null, null, null, null, null, null, 0,
                DateTime.ofSeconds(1700000000), null, Collections.<ExerciseSet>emptyList(), SetType.REPS, null, null, null,
                false, "device-1", false, true);
        api.send(new ActivityDeleteRequest(removed));
        // With the sync time reset, the deleted activity is left out entirely.
        assertTrue(syncDown().isEmpty());
        // From a last-sync time at the activity's start, the deleted activity comes back with
        // deleted set to 1.
        SyncManager.setLastSyncTime(SyncManager.SyncType.ACTIVITY, DateTime.ofSeconds(1700000000));
        assertEquals(1, syncDown().get(0).deleted);
        // Once deleted, the activity can no longer be updated; refusal gives the failed response,
        // here a 404.
        assertEquals(404, api.refusal(new ActivityUpdateRequest(squats(id, 160, null))).response.statusCode);
    }

    @Test
    public void aHeartRateRecordingIsKeptWithItsOwnActivityOnly() throws Exception {
        api.signUp("ann@mail.example", "secret");
        // Saved without a client id.
        long id = new JSONObject(api.send(new ActivityClubRequest(squats(null, 120, null))).body).getJSONObject("result").getLong("act_inst_id");
        String values = "[{\"offset\":0,\"seconds\":1700000000},{\"offset\":5,\"seconds\":1700000005}]";
        api.send(new ActivityHeartRatePostRequest(new ActivityHeartRatePayload(id, values)));

        ActivityHeartRateJsonModel recording = new ActivityHeartRateApiResponseSource().parseList(api.send(new ActivityHeartRateGetRequest(id))).get(0);
        // Both sides are parsed as JSON arrays and printed again, so formatting differences in the
        // stored string do not matter.
        assertEquals(new JSONArray(values).toString(), new JSONArray(recording.heartRateValues).toString());
        // After a second sign-up the request runs as the new user, who gets 404 for the first
        // user's recording.
        api.signUp("bob@mail.example", "secret");
        assertEquals(404, api.refusal(new ActivityHeartRateGetRequest(id)).response.statusCode);
    }
}
