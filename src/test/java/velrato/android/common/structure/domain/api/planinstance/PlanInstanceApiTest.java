/*
 * Drives PlanInstanceRepository through create, fetch and delete for a platform plan. A plan
 * belonging to a club the user is not in cannot be scheduled. The repository is wired by hand, and
 * the delete needs the server id that the create returned.
 */
package velrato.android.common.structure.domain.api.planinstance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ServerRule;
import velrato.android.common.TestApplication;
import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.api.planinstance.body.PlanInstanceJsonBody;
import velrato.android.common.structure.domain.api.planinstance.repository.PlanInstanceRepository;
import velrato.android.common.structure.domain.api.planinstance.request.PlanInstanceCreateRequest;
import velrato.android.common.structure.domain.api.planinstance.response.PlanInstanceApiResponseType;
import velrato.android.common.structure.domain.model.planinstance.PlanInstance;
import velrato.android.common.structure.domain.model.planinstance.PlanInstanceMapper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class PlanInstanceApiTest {

    @Rule
    public final ServerRule api = new ServerRule();

    /**
     * Builds an instance running from 1704067200 to 1706745600, which is 2678400 seconds or 31
     * days. remoteId is null before the instance exists on the server and is the server id when
     * deleting.
     */
    private static PlanInstance scheduled(Long remoteId, long planId) {
        return new PlanInstance(1L, remoteId, 1L, planId, DateTime.ofSeconds(1704067200), DateTime.ofSeconds(1706745600), 1, false, true);
    }

    @Test
    public void aMemberSchedulesAVisiblePlanSyncsItAndRemovesIt() throws Exception {
        api.signUp("ann@mail.example", "secret");
        // Club 0 makes this a platform plan that any user may schedule.
        long plan = api.server.addPlanDefinition(0, "{\"name\":\"Legs\",\"goal\":1,\"difficulty\":1,\"act_days\":[[{\"act_id\":7}]]}");
        long otherClub = api.server.addClub("{\"name\":\"Elsewhere\"}");
        // Ann is not in this club, so its plan is hidden from her.
        long clubPlan = api.server.addPlanDefinition(otherClub, "{\"name\":\"Members only\",\"act_days\":[]}");
        PlanInstanceRepository plans = new PlanInstanceRepository();
        plans.service = api.apiCall;
        plans.responseClass = new PlanInstanceApiResponseType();
        plans.jsonModelMapper = new PlanInstanceMapper();

        // The create call's result is cast to TimestampedResponse to read plan_instance_id from
        // its body.
        TimestampedResponse created = (TimestampedResponse) plans.createPlanInstance(scheduled(null, plan)).toBlocking().value();
        long id = new JSONObject(created.body).getJSONObject("result").getLong("plan_instance_id");
        // The hidden club plan is reported as not found (404), not as forbidden.
        assertEquals(404, api.refusal(new PlanInstanceCreateRequest(new PlanInstanceJsonBody(scheduled(null, clubPlan)))).response.statusCode);

        // The fetch maps each server record into a PlanInstance, with the server id in
        // planInstanceId and the plan in remotePlanDefinitionId.
        List<PlanInstance> synced = plans.fetchPlanInstances().toBlocking().value();
        assertEquals(1, synced.size());
        assertEquals(Long.valueOf(id), synced.get(0).planInstanceId);
        assertEquals(Long.valueOf(plan), synced.get(0).remotePlanDefinitionId);
        assertEquals(1706745600L, synced.get(0).endDate.getSeconds());

        // The delete is addressed by the server id, so the instance is rebuilt with that id.
        plans.deletePlanInstance(scheduled(id, plan)).toBlocking().value();
        assertTrue(plans.fetchPlanInstances().toBlocking().value().isEmpty());
    }
}
