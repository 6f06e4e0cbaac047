/*
 * Uploads a three-day plan built from Activity2 exercises and checks the ids the server hands back
 * day by day. It then reads the plan back as one of the user's own and checks the days per week
 * and an exercise's reps. The act_ids array in the save result mirrors the shape of the days sent.
 */
package velrato.android.common.structure.domain.api.plandefinition;

import static org.junit.Assert.assertEquals;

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
import velrato.android.common.structure.data.units.Weight;
import velrato.android.common.structure.data.units.WeightUnit;
import velrato.android.common.structure.domain.api.plandefinition.jsonmodel.PlanDefinitionJsonModel;
import velrato.android.common.structure.domain.api.plandefinition.request.PlanDefinitionRequest;
import velrato.android.common.structure.domain.api.plandefinition.request.definition.PlanDefinitionSaveRequest;
import velrato.android.common.structure.domain.api.plandefinition.request.mine.MinePlanDefinitionRequest;
import velrato.android.common.structure.domain.api.plandefinition.response.PlanDefinitionApiResponseType;
import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.domain.model.session.PlanDifficulty;
import velrato.android.common.structure.domain.model.session.PlanGoal;
import velrato.android.common.structure.domain.model.workout.set.ExerciseSet;
import velrato.android.common.structure.domain.model.workout.set.SetType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class PlanUploadApiTest {

    @Rule
    public final ServerRule api = new ServerRule();

    /**
     * Builds an exercise for the given definition id with a single set of 12 reps at 0 kg, and the
     * 12 is read back as reps at the end.
     */
    private static Activity2 exercise(long definition) {
        List<ExerciseSet> sets = Collections.singletonList(new ExerciseSet(12, new Weight(0f, WeightUnit.KG), SetType.REPS, 45));
        return new Activity2(null, null, definition, 1, 0, 60, null, false, 0, null, null, null, null, null, null, null, 0,
                DateTime.ofSeconds(1700000000), DateTime.ofSeconds(1700000000), sets, SetType.REPS, null, null, null, false, null, true, false);
    }

    @Test
    public void anUploadedPlanGetsIdsForItsExercisesDayByDayAndComesBackAsTheUsersOwn() throws Exception {
        api.signUp("ann@mail.example", "secret");
        // Day 1 has two exercises, day 2 none and day 3 one.
        List<List<Activity2>> days = Arrays.asList(Arrays.asList(exercise(4), exercise(5)), Collections.<Activity2>emptyList(),
                Collections.singletonList(exercise(6)));
        // The 3 is the days per week asserted later, and the single-item list is the equipment.
        String saved = api.send(new PlanDefinitionSaveRequest(new PlanDefinitionRequest("Legs", PlanGoal.SHAPE, PlanDifficulty.NOVICE,
                4, 3, "Three days", Collections.singletonList("mat"), days))).body;
        JSONObject result = new JSONObject(saved).getJSONObject("result");
        // act_ids holds one array per day of the new exercise ids, giving [2 ids], [] and [1 id].
        JSONArray actIds = result.getJSONArray("act_ids");
        assertEquals(2, actIds.getJSONArray(0).length());
        assertEquals(0, actIds.getJSONArray(1).length());

        // Page 1 with ten per page holds the one plan the user has uploaded.
        PlanDefinitionJsonModel mine = new PlanDefinitionApiResponseType().parseList(api.send(new MinePlanDefinitionRequest(1, 10))).get(0);
        assertEquals(result.getLong("plan_id"), mine.id);
        // A plan the user uploaded comes back marked custom (1).
        assertEquals(1, mine.isCustom);
        // the days a week sent, not the count of days with exercises
        assertEquals(3, mine.daysPerWeek);
        // The instance id of day 3's first exercise equals act_ids[2][0], so the ids follow the
        // order of the days.
        assertEquals(actIds.getJSONArray(2).getLong(0), (long) mine.actDays.get(2).get(0).actInstId);
        // The 12 reps of the single set come back as a one-item reps list.
        assertEquals(Collections.singletonList(12), mine.actDays.get(2).get(0).reps);
    }
}
