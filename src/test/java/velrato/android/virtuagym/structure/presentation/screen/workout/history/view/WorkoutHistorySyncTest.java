package velrato.android.virtuagym.structure.presentation.screen.workout.history.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import server.ServerRule;
import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.api.planinstance.body.PlanInstanceJsonBody;
import velrato.android.common.structure.domain.api.planinstance.repository.PlanInstanceRepository;
import velrato.android.common.structure.domain.api.planinstance.request.PlanInstanceCreateRequest;
import velrato.android.common.structure.domain.api.planinstance.response.PlanInstanceApiResponseType;
import velrato.android.common.structure.domain.db.plan.PlanInstanceWriter;
import velrato.android.common.structure.domain.model.planinstance.PlanInstance;
import velrato.android.common.structure.domain.model.planinstance.PlanInstanceMapper;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.virtuagym.Start;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;

/**
 * Job: from home's current workout plan card, More > Show workouts opens the workout history;
 * the plan instances deleted there are gone from the server after the app's next sync: one the
 * server has, and one scheduled on the phone that never reached it (nothing is posted for it).
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutHistorySyncTest {

    @Rule
    public final ServerRule api = new ServerRule();

    /** The user's live plan instances on the server (a full download leaves deleted ones out). */
    private List<PlanInstance> serverInstances() {
        PlanInstanceRepository plans = new PlanInstanceRepository();
        plans.service = api.apiCall;
        plans.responseClass = new PlanInstanceApiResponseType();
        plans.jsonModelMapper = new PlanInstanceMapper();
        SyncManager.resetLastSync(SyncManager.SyncType.PLAN_INSTANCE);
        return plans.fetchPlanInstances().toBlocking().value();
    }

    @Test
    public void showWorkoutsOpensTheHistoryWhoseDeletedInstancesLeaveTheServerOnTheNextSync() throws Exception {
        long club = api.annAtGymOne();
        long pushPull = api.server.addPlanDefinition(club, "{\"name\":\"Push pull\",\"goal\":1,\"difficulty\":1,\"act_days\":[]}");
        long legs = api.server.addPlanDefinition(club, "{\"name\":\"Legs\",\"goal\":1,\"difficulty\":1,\"act_days\":[]}");
        DateTime start = DateTime.now();
        DateTime end = DateTime.ofSeconds(start.getSeconds() + 28 * 86400);
        api.send(new PlanInstanceCreateRequest(new PlanInstanceJsonBody(new PlanInstance(1L, null, 1L, pushPull, start, end, 1, false, true))));

        Activity home = Start.AppHarness.launch();
        // the launch sync brings the plans and Push pull down (a busy machine takes longer than one settle)
        for (int i = 0; i < 100 && SyncManager.getLastSyncTime(SyncManager.SyncType.SYNC).getMillis() == 0; i++) {
            Start.AppHarness.settle();
        }
        // Legs is scheduled on the phone, as the plan detail stores it, and not synced yet
        PlanInstanceWriter.insertInstances(Arrays.asList(new PlanInstance(null, null, null, legs, start, end,
                new UserProfile().getActiveUserId(), false, true))).toBlocking().value();

        home.findViewById(R.id.current_workout_card).findViewById(R.id.overflow_menu).performClick();
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Show workouts", ((TextView) options.getAdapter().getView(0, null, options)).getText().toString());
        options.performItemClick(null, 0, 0);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(WorkoutHistoryActivity.class.getName(), opened.getComponent().getClassName());

        Activity history = Start.AppHarness.follow(opened);
        RecyclerView list = history.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            list.getLayoutManager().findViewByPosition(0).findViewById(R.id.remove_button).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
            Start.AppHarness.settle();
        }

        // The next sync starts when home goes to the background
        Robolectric.buildActivity(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().pause();
        Start.AppHarness.settle();
        for (int i = 0; i < 100 && DatabaseUtils.queryNumEntries(BaseApplication.instance.getDatabase(), "plan_instance") > 0; i++) {
            Start.AppHarness.settle();
        }
        assertEquals(0, DatabaseUtils.queryNumEntries(BaseApplication.instance.getDatabase(), "plan_instance"));
        assertEquals(0, serverInstances().size());
    }
}
