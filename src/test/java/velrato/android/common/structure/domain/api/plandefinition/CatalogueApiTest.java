/*
 * Checks which definitions a club member sees. The platform definitions (club 0) and the club's
 * own shared definitions come from different requests. The club's plan definitions are read one
 * per page. Setting the stored last-sync time past the first response makes the same definitions
 * request return nothing. The first response is kept because its server timestamp drives that
 * later step.
 */
package velrato.android.common.structure.domain.api.plandefinition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ServerRule;
import velrato.android.common.TestApplication;
import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel;
import velrato.android.common.structure.domain.api.activitydefinition.request.AllDefinitionsRequest;
import velrato.android.common.structure.domain.api.activitydefinition.request.SharedDefinitionsRequest;
import velrato.android.common.structure.domain.api.activitydefinition.response.ActivityDefinitionApiResponseType;
import velrato.android.common.structure.domain.api.plandefinition.jsonmodel.PlanDefinitionJsonModel;
import velrato.android.common.structure.domain.api.plandefinition.request.club.ClubPlanDefinitionRequest;
import velrato.android.common.structure.domain.api.plandefinition.response.PlanDefinitionApiResponseType;
import velrato.android.common.structure.domain.sync.SyncManager;

import java.util.List;

/** The exercise and plan catalogue: the platform's, the clubs', paged and synced from a time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class CatalogueApiTest {

    @Rule
    public final ServerRule api = new ServerRule();

    @Test
    public void definitionsComeFromThePlatformAndTheMembersClubsPagedAndSyncedFromATime() {
        api.signUp("ann@mail.example", "secret");
        // Ann's membership is what makes the club's shared definitions and plans visible to her.
        long club = api.server.addClub("{\"name\":\"Gym West\"}");
        api.server.addClubMember(club, "ann@mail.example");
        long squat = api.server.addActivityDefinition(0, "{\"name\":\"Squat\",\"met\":5.0}");
        api.server.addActivityDefinition(club, "{\"name\":\"Club row\"}");
        // act_days is a list of days, each a list of exercises that refer to a definition by
        // act_id.
        api.server.addPlanDefinition(club, "{\"name\":\"Legs\",\"act_days\":[[{\"act_id\":" + squat + "}]]}");
        // "Arms" has one day with no exercises.
        api.server.addPlanDefinition(club, "{\"name\":\"Arms\",\"act_days\":[[]]}");

        ActivityDefinitionApiResponseType definitions = new ActivityDefinitionApiResponseType();
        TimestampedResponse all = api.send(new AllDefinitionsRequest());
        List<ActivityDefinitionJsonModel> platform = definitions.parseList(all);
        // Only the platform definition comes back here, and "Club row" does not.
        assertEquals(1, platform.size());
        assertEquals(squat, platform.get(0).id);
        assertEquals("Club row", definitions.parseList(api.send(new SharedDefinitionsRequest())).get(0).name);

        // The arguments are page 1 with one item per page, so "Legs" fills page 1 and "Arms"
        // appears on page 2.
        List<PlanDefinitionJsonModel> firstPage = new PlanDefinitionApiResponseType().parseList(api.send(new ClubPlanDefinitionRequest(1, 1)));
        assertEquals("Legs", firstPage.get(0).name);
        // actDays[0][0] is the first exercise of the first day, pointing at the squat definition.
        assertEquals(squat, firstPage.get(0).actDays.get(0).get(0).actId);
        assertEquals("Arms", new PlanDefinitionApiResponseType().parseList(api.send(new ClubPlanDefinitionRequest(2, 1))).get(0).name);

        // Storing the server time T of the first response plus one second as the last sync means
        // anything created at or before T is skipped. Nothing has changed since, so the list is
        // empty.
        SyncManager.setLastSyncTime(SyncManager.SyncType.ACTIVITY_DEFINITION, DateTime.ofSeconds(all.getTimestamp().getSeconds() + 1));
        assertTrue(definitions.parseList(api.send(new AllDefinitionsRequest())).isEmpty());
    }
}
