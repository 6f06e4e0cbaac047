/*
 * Runs the app from its start against the rule's server and follows it to the achievements screen.
 * Before launch, the server is given two achievement definitions and one activity for the
 * signed-up account. After launch the test settles the app until the grid shows both badges,
 * clicks the first, and checks the dialog's name, message and achieved date.
 */
package velrato.android.common.structure.presentation.screen.achievement.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import server.ServerRule;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.data.units.Distance;
import velrato.android.common.structure.data.units.DistanceUnit;
import velrato.android.common.structure.data.units.Speed;
import velrato.android.common.structure.data.units.SpeedUnit;
import velrato.android.common.structure.domain.api.activity.request.ActivityClubRequest;
import velrato.android.common.structure.domain.api.activity.request.ActivityRequest;
import velrato.android.common.structure.domain.model.workout.set.SetType;
import velrato.android.common.structure.domain.units.Duration;
import velrato.android.virtuagym.Start;
import velrato.android.virtuagym.pro.freezlab.R;

/**
 * After the app's start the achievements screen shows the badges the sync brought down; a reached
 * one opens its dialog with the day it was reached.
 */
@RunWith(RobolectricTestRunner.class)
public class AchievementTest {

    /**
     * Holds the server that both the test and the launched app talk to.
     */
    @Rule
    public final ServerRule api = new ServerRule();

    @Test
    public void theBadgesComeDownAndAReachedOneOpensItsDialog() throws Exception {
        // Must run before launch, so the app's requests go to this rule's server.
        Start.AppHarness.useServer(api.server);
        api.signUp("ann@mail.example", "secret");
        // As the service's staff define them: the web address (url_id) is the service's own.
        api.server.addAchievementDefinition("{\"name\":\"First run\",\"hint\":\"Log a run\",\"achieved_message\":\"You ran!\","
                + "\"points\":10,\"thumb\":\"first-run.png\",\"goal_type\":\"activities\",\"goal_value\":1}");
        api.server.addAchievementDefinition("{\"name\":\"Ten runs\",\"hint\":\"Log ten runs\",\"achieved_message\":\"Ten!\","
                + "\"points\":50,\"thumb\":\"ten-runs.png\",\"goal_type\":\"activities\",\"goal_value\":10}");
        // Current time in seconds, matching DateTime.ofSeconds below.
        long now = System.currentTimeMillis() / 1000;
        // One activity ten minutes ago, enough for "First run" but not for "Ten runs", so only the
        // first badge is reached, and on today's date.
        api.send(new ActivityClubRequest(new ActivityRequest(1, null, 1, null, null, 0, DateTime.ofSeconds(now - 600), DateTime.ofSeconds(now - 600),
                true, 150, new Duration(15, TimeUnit.MINUTES), new Distance(3f, DistanceUnit.KM), new Speed(12f, SpeedUnit.KPH),
                SetType.REPS, Collections.emptyList(), 0, 0, null, null, null, false)));

        // Starts the app as it would start normally, including its sync, before the achievements
        // screen is opened.
        Start.AppHarness.launch();
        // Navigator.openAchievementDefault
        AchievementActivity screen = (AchievementActivity) Start.AppHarness.follow(
                AchievementActivity.createIntent(RuntimeEnvironment.getApplication(), 0));
        // The grid fills only once the badges have arrived.
        RecyclerView grid = screen.findViewById(R.id.grid);
        // the badges come from the stand-in on the app's background thread
        for (int i = 0; i < 200 && grid.getChildCount() < 2; i++) {
            Start.AppHarness.settle();
        }
        // Both definitions are shown, reached or not.
        assertEquals(2, grid.getChildCount());
        assertEquals("First run", ((TextView) grid.getChildAt(0).findViewById(R.id.ach_name)).getText().toString());
        // The reached badge is first; clicking it should open its dialog.
        grid.getChildAt(0).performClick();
        // Settles the app so the dialog is shown before it is looked up.
        Start.AppHarness.settle();

        // The most recently shown dialog, which is the one the click opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("First run", ((TextView) dialog.findViewById(R.id.name)).getText().toString());
        assertEquals("You ran!", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        // The activity was ten minutes before now, so the badge shows as reached today.
        assertEquals("Achieved: Today", ((TextView) dialog.findViewById(R.id.achieved_on)).getText().toString());
    }
}
