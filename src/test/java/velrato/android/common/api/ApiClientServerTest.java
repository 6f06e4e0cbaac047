/*
 * Drives ApiClient against a local test server held by ServerRule. A user signs up, the server is
 * seeded with an activity definition and a challenge, and the client then authenticates, joins,
 * logs an activity and reads progress, ranking and a code mapping. The second argument of buildUrl
 * picks the API version, 0 or 1, and the second test shows that a built URL ends with the user id
 * stored in preferences.
 */
package velrato.android.common.api;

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
import velrato.android.common.BaseApplication;
import velrato.android.common.TestApplication;

/** The legacy client (challenges, club finder, code mapping) against the stand-in: v0 and v1 envelopes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class ApiClientServerTest {

    @Rule
    public final ServerRule api = new ServerRule();

    @Test
    public void aMemberJoinsAChallengeScoredFromTheActivitiesAndCodesMapToExercises() throws Exception {
        api.signUp("ann@mail.example", "secret");
        long squat = api.server.addActivityDefinition(0, "{\"name\":\"Squat\",\"code\":\"RACK-7\"}");
        // The window from 1600000000 to 4000000000 seconds contains the activity timestamp
        // 1700000000 used below, so that activity counts toward the challenge.
        long challenge = api.server.addChallenge(0, "{\"name\":\"Burn 100\",\"type\":\"kcal\",\"unit\":\"kcal\","
                + "\"goal_value\":100,\"start_timestamp\":1600000000,\"end_timestamp\":4000000000}");
        ApiClient client = new ApiClient(BaseApplication.instance, BaseApplication.instance.getApiHostname());

        client.setBasicAuth("ann@mail.example", "wrong");
        // A wrong password is refused with 401 before the right credentials are set on the same
        // client.
        assertEquals(401, client.get(client.buildUrl("challenge/joined", 0)).statusCode);

        client.setBasicAuth("ann@mail.example", "secret");
        // This path starts with a slash unlike the others, and the 200 shows buildUrl accepts that
        // form.
        assertEquals(200, client.put(client.buildUrl("/challenge/" + challenge + "/join", 0), "{\"join\":1}").statusCode);
        client.put(client.buildUrl("activity", 0), "{\"act_id\":" + squat + ",\"done\":1,\"kcal\":60,\"timestamp\":1700000000}");
        JSONObject joined = ((JSONArray) client.get(client.buildUrl("challenge/joined", 0)).data).getJSONObject(0);
        // 60 kcal logged against a goal of 100 gives 60 percent.
        assertEquals(60, joined.getInt("progress_perc"));
        JSONObject ranked = ((JSONArray) client.get(client.buildUrl("challenge/" + challenge + "/ranking", 0, "ranking_type=in_progress")).data).getJSONObject(0);
        // As the only participant, the member ranks first.
        assertEquals(1, ranked.getInt("ranking"));

        // Version 1 call: the code given when the definition was added resolves back to that
        // definition, whose id comes back as a string.
        ApiClient.ApiResponse mapping = client.get(client.buildUrl("mapping", 1, "external_id=RACK-7"));
        assertEquals(200, mapping.statusCode);
        assertEquals(1, mapping.resultCount);
        assertEquals(String.valueOf(squat), ((JSONArray) mapping.data).getJSONObject(0).getString("id"));
    }

    @Test
    public void everyUrlNamesTheSignedInUser() {
        // Set before the client is built, so the URL picks it up.
        BaseApplication.prefs.setInt("profile.userid", 42);
        ApiClient client = new ApiClient(BaseApplication.instance, BaseApplication.instance.getApiHostname());

        assertTrue(client.buildUrl("challenge/joined", 0).endsWith("&userid=42"));
    }
}
