/*
 * Sends the app's real request classes through ServerRule to the local test server and reads the
 * results back with the matching response parsers. One test takes an activity through create,
 * update, heart-rate upload, sync and delete. The other uploads a small bitmap and checks the
 * stored image details. The activity helper builds a request with two weighted rep sets, whose
 * reps and weights the sync is expected to return in order.
 */
package velrato.android.common.structure.domain.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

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
import velrato.android.common.structure.domain.api.activity.request.ActivityClubRequest;
import velrato.android.common.structure.domain.api.activity.request.ActivityUpdateRequest;
import velrato.android.common.structure.domain.api.activity.request.ActivityDeleteRequest;
import velrato.android.common.structure.domain.api.activity.request.ActivitySyncUrl;
import velrato.android.common.structure.domain.api.activity.request.ActivityRequest;
import velrato.android.common.structure.domain.api.activity.response.ActivityApiResponseType;
import velrato.android.common.structure.domain.api.activityheartratesession.request.ActivityHeartRateGetRequest;
import velrato.android.common.structure.domain.api.activityheartratesession.request.ActivityHeartRatePostRequest;
import velrato.android.common.structure.domain.api.activityheartratesession.requestbody.ActivityHeartRatePayload;
import velrato.android.common.structure.domain.api.activityheartratesession.response.ActivityHeartRateApiResponseSource;
import velrato.android.common.structure.domain.api.imageupload.ImageUploadApi;
import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.domain.model.workout.set.ExerciseSet;
import velrato.android.common.structure.domain.model.workout.set.SetType;
import velrato.android.common.structure.domain.units.Duration;

import java.util.Arrays;
import java.util.List;

/**
 * The app's request classes of each kind (PUT and POST json, GET, DELETE, bitmap upload), sent by
 * its ApiCall to the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class RequestKindsTest {

    @Rule
    public ServerRule api = new ServerRule();

    /**
     * remoteId is null for a new activity and the server's id for an update; done is the other
     * value the tests change.
     */
    private static ActivityRequest activity(Long remoteId, boolean done) {
        List<ExerciseSet> sets = Arrays.asList(new ExerciseSet(10, new Weight(20, WeightUnit.KG), SetType.REPS, 60),
                new ExerciseSet(8, new Weight(22.5f, WeightUnit.KG), SetType.REPS, 90));
        return new ActivityRequest(12, remoteId, 1, null, null, 1, DateTime.ofSeconds(1700000000L),
                DateTime.ofSeconds(1700000100L), done, 80, new Duration(0, 20, 0, 0), new Distance(0, DistanceUnit.KM),
                new Speed(0, SpeedUnit.KPH), SetType.REPS, sets, 0, 120, null, null, "client-1", false);
    }

    private List<ActivityJsonModel> syncedActivities() {
        // The sync response is parsed into json models by the activity response type.
        return new ActivityApiResponseType().parseList(api.send(new ActivitySyncUrl(1, 100)));
    }

    @Test
    public void anActivityIsPutChangedGivenHeartRateAndDeleted() throws Exception {
        api.signUp("ann@mail.example", "secret");

        // The create response's result holds the server-assigned act_inst_id, reused below as the
        // remote id.
        long id = new JSONObject(api.send(new ActivityClubRequest(activity(null, false))).body)
                .getJSONObject("result").getLong("act_inst_id");
        // Sent with done true, which the sync later reports as done 1.
        api.send(new ActivityUpdateRequest(activity(id, true)));
        // The heart-rate values go as a JSON string of offset and seconds pairs, tied to the
        // activity by its id.
        api.send(new ActivityHeartRatePostRequest(new ActivityHeartRatePayload(id, "[{\"offset\":130,\"seconds\":1700000050}]")));

        ActivityJsonModel changed = syncedActivities().get(0);
        assertEquals(12, changed.actId);
        assertEquals(1, changed.done);
        // Reps and weights come back as parallel lists in set order: 10 reps at 20 and 8 reps at
        // 22.5.
        assertEquals(Arrays.asList(10, 8), changed.reps);
        assertEquals(Arrays.asList(20f, 22.5f), changed.weights);
        String heartRate = new ActivityHeartRateApiResponseSource().parseList(api.send(new ActivityHeartRateGetRequest(id)))
                .get(0).heartRateValues;
        // The offset 130 must appear in the stored values; the string itself is the failure
        // message.
        assertTrue(heartRate, heartRate.contains("130"));

        // Built with the remote id from the create step, so the delete addresses that activity.
        Activity2 local = new Activity2(5L, id, 12, 1, 0, 120, null, true, 80, null, null, null, null, null, null,
                null, 1, null, null, null, null, null, null, null, false, "client-1", false, true);
        api.send(new ActivityDeleteRequest(local));

        // After the delete, the same sync returns nothing.
        assertTrue(syncedActivities().isEmpty());
    }

    @Test
    public void aBitmapIsUploadedAsAnImage() throws Exception {
        api.signUp("ann@mail.example", "secret");
        ImageUploadApi images = new ImageUploadApi();
        // The uploader's service is the rule's ApiCall, so the upload reaches the test server.
        images.service = api.apiCall;

        // A 4 by 4 ARGB bitmap; uploadImage returns a Single whose response body holds the stored
        // image's details.
        JSONObject image = new JSONObject(images.uploadImage(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
                .toBlocking().value().body).getJSONObject("result");

        // The name ends in .jpg and the size is positive, so image data was stored.
        assertTrue(image.getString("filename").endsWith(".jpg"));
        assertTrue(image.getLong("size") > 0);
    }
}
