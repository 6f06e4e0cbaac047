/*
 * Feeds handwritten JSON bodies to the response types and checks the models LoganSquare maps out
 * of them. Results sit in a result array or, for the profile, in a single profile object that
 * becomes a one-item list. Unknown fields are skipped, nulls stay null both inside lists and on
 * nullable fields, and nested arrays such as days of activities keep their shape. One test
 * round-trips an activity through LoganSquare's own serialize and parse.
 */
package velrato.android.common.structure.domain.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bluelinelabs.logansquare.LoganSquare;

import org.junit.Test;

import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.domain.api.activity.jsonmodel.ActivityJsonModel;
import velrato.android.common.structure.domain.api.clubmembercredithistory.jsonmodel.ClubMemberCreditHistoryJsonModel;
import velrato.android.common.structure.domain.api.clubmembercredithistory.response.ClubMemberCreditHistoryResponseType;
import velrato.android.common.structure.domain.api.plandefinition.jsonmodel.PlanDefinitionJsonModel;
import velrato.android.common.structure.domain.api.plandefinition.response.PlanDefinitionApiResponseType;
import velrato.android.common.structure.domain.api.userprofile.jsonmodel.UserProfileJsonModel;
import velrato.android.common.structure.domain.api.userprofile.response.UserProfileResponseType;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * The response parsers read the models out of the API envelope through the LoganSquare mappers.
 */
public class ResponseParsingTest {

    private static TimestampedResponse response(String body) {
        // Every parser gets the same status, path and version, as these tests change only the
        // body.
        return new TimestampedResponse(200, "OK", body, "plan/definition", "v0");
    }

    @Test
    public void planDefinitionsKeepTheirDaysOfActivities() {
        String body = "{\"statuscode\":200,\"timestamp\":1700000000,\"result\":[{\"id\":7,\"name\":\"Legs\",\"club_id\":null,"
                + "\"equipment_keys\":[\"bar\"],\"timestamp_edit\":1699999000,\"unknown\":{\"a\":[1]},"
                + "\"act_days\":[[{\"act_id\":3,\"act_inst_id\":30,\"reps\":[10,null,8],\"plan_id\":null}],[]]}]}";

        List<PlanDefinitionJsonModel> plans = new PlanDefinitionApiResponseType().parseList(response(body));

        assertEquals(1, plans.size());
        PlanDefinitionJsonModel plan = plans.get(0);
        assertEquals(7L, plan.id);
        assertNull(plan.clubId);
        assertEquals(Arrays.asList("bar"), plan.equipmentKeys);
        assertEquals(1699999000, plan.timestampEdit);
        assertEquals(2, plan.actDays.size());
        assertTrue(plan.actDays.get(1).isEmpty());
        ActivityJsonModel activity = plan.actDays.get(0).get(0);
        assertEquals(3, activity.actId);
        assertEquals(30L, activity.actInstId);
        // The middle null survives as a null element, so the later rep keeps its index.
        assertEquals(Arrays.asList(10, null, 8), activity.reps);
        assertNull(activity.planId);
    }

    @Test
    public void aSingleProfileComesBackAsAOneItemList() {
        String body = "{\"statuscode\":200,\"profile\":{\"user_id\":42,\"user_displayname\":\"Ann\",\"coach\":1,\"total_kcal\":5}}";

        List<UserProfileJsonModel> profiles = new UserProfileResponseType().parseList(response(body));

        assertEquals(1, profiles.size());
        assertEquals(42, profiles.get(0).userId);
        assertEquals("Ann", profiles.get(0).userDisplayname);
        assertEquals(Long.valueOf(5), profiles.get(0).followersCount);
    }

    @Test
    public void anActivityWritesAnEmptySetInItsPlace() throws IOException {
        ActivityJsonModel activity = new ActivityJsonModel();
        activity.reps = Arrays.asList(10, null, 8);

        // Serializing and parsing back must keep the null in its place.
        ActivityJsonModel back = LoganSquare.parse(LoganSquare.serialize(activity), ActivityJsonModel.class);

        assertEquals(Arrays.asList(10, null, 8), back.reps);
    }

    @Test
    public void aCreditHistoryEntryWithoutANoteStillParses() {
        // note is an explicit JSON null.
        String body = "{\"statuscode\":200,\"result\":[{\"change\":5,\"new_amount\":5,\"editor_name\":\"Coach\",\"note\":null}]}";

        List<ClubMemberCreditHistoryJsonModel> history = new ClubMemberCreditHistoryResponseType().parseList(response(body));

        assertEquals(1, history.size());
        assertEquals(5, history.get(0).newAmount);
        // A null note parses to null instead of failing the whole list.
        assertNull(history.get(0).note);
    }
}
