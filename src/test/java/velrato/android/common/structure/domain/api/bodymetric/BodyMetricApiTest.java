/*
 * Checks body-metric storage against a weight definition that allows 20 to 300 kg. A reading
 * inside the range is stored, and one outside it is refused. A sync then returns only the stored
 * reading, with the unit taken from the definition.
 */
package velrato.android.common.structure.domain.api.bodymetric;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ServerRule;
import velrato.android.common.TestApplication;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.api.bodymetric.body.BodyMetricBody;
import velrato.android.common.structure.domain.api.bodymetric.jsonmodel.BodyMetricJsonModel;
import velrato.android.common.structure.domain.api.bodymetric.request.BodyMetricCreateRequest;
import velrato.android.common.structure.domain.api.bodymetric.request.BodyMetricSyncRequest;
import velrato.android.common.structure.domain.api.bodymetric.response.parser.BodyMetricApiResponseParser;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class BodyMetricApiTest {

    @Rule
    public final ServerRule api = new ServerRule();

    @Test
    public void aWeighInIsStoredCheckedAgainstItsTypeAndSyncedDown() throws Exception {
        // The later requests in this test go out as this newly signed-up account.
        api.signUp("ann@mail.example", "secret");
        // With these bounds, 72.5 is accepted and 900 is refused.
        api.server.addBodyMetricDefinition("{\"type\":\"weight\",\"unit\":\"kg\",\"min_value\":20,\"max_value\":300}");

        String created = api.send(new BodyMetricCreateRequest(
                new BodyMetricBody(1, DateTime.ofSeconds(1700000000), "weight", null, 72.5f, true))).body;
        // The server id from the create response is compared with the synced model's serverId
        // below.
        long id = new JSONObject(created).getJSONObject("result").getLong("id");
        // 900 is above max_value 300, so the server answers 400 and stores nothing, which is why
        // the sync below lists one reading.
        assertEquals(400, api.refusal(new BodyMetricCreateRequest(
                new BodyMetricBody(1, DateTime.ofSeconds(1700000600), "weight", "kg", 900f, true))).response.statusCode);

        List<BodyMetricJsonModel> synced = new BodyMetricApiResponseParser().parseList(api.send(new BodyMetricSyncRequest()));
        assertEquals(1, synced.size());
        BodyMetricJsonModel weight = synced.get(0);
        assertEquals(id, weight.serverId);
        assertEquals(72.5f, weight.value, 0f);
        assertEquals("kg", weight.unit);
        // The manual flag, sent as true, comes back as the integer 1.
        assertEquals(1, weight.manual);
        // The timestamp comes back in the same seconds passed to DateTime.ofSeconds.
        assertEquals(1700000000L, weight.timestamp);
    }
}
