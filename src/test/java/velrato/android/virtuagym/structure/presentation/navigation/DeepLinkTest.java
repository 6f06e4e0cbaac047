/*
 * Opens the home screen with a view intent for each link and collects the class names of the
 * activities it starts. Before each test the IO scheduler is made immediate, and after it the
 * hooks are reset, so database queries finish inside the test. A signed-in user and a stored plan
 * with id 77 let the test show that the workout link for 77 opens the detail screen, while 78,
 * which is not stored, opens the overview.
 */
package velrato.android.virtuagym.structure.presentation.navigation;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceStorageTest.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import server.ServerRule;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.db.grouping.SessionDatabaseWriter;
import velrato.android.common.structure.domain.model.session.Plan;
import velrato.android.common.structure.domain.model.session.PlanDifficulty;
import velrato.android.common.structure.domain.model.session.PlanGoal;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.view.CheckInBarcodesActivity;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.view.WorkoutDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.overview.view.WorkoutOverviewActivity;

/**
 * Links of the app (home shortcuts, pushes, posts) opened on the home screen lead to their
 * screens: a plan link to the plan when it is stored, else to the plan overview.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @Rule
    public final ServerRule api = new ServerRule();

    @Before
    public void runQueriesInPlace() {
        // Runs IO-scheduled work on the calling thread so that the plan lookup behind a link
        // completes while the test waits.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void reset() {
        RxJavaHooks.reset();
    }

    private static List<String> opened(String link) {
        // The intent carries both the link and an explicit HomeActivity component, so home itself
        // receives the link.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link), RuntimeEnvironment.getApplication(), HomeActivity.class);
        Activity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // Ten idle passes let posted main-thread work that posts further work run; the count is
        // fixed, so the loop does not wait until the queue is empty.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> started = new ArrayList<>();
        // Drains the queue of started activities; intents without a component carry no class name
        // and are skipped.
        for (Intent next = shadowOf(home).getNextStartedActivity(); next != null; next = shadowOf(home).getNextStartedActivity()) {
            if (next.getComponent() != null) {
                started.add(next.getComponent().getClassName());
            }
        }
        return started;
    }

    @Test
    public void linksOpenTheirScreensAndAPlanLinkThePlanWhenStored() {
        api.signUp("ann@mail.example", "secret");
        // Stores plan 77 with one day of a single activity, and waits for the save, so the link
        // for 77 finds it.
        SessionDatabaseWriter.saveSession(new Plan(null, 77L, "Push pull", DateTime.now(), 0, null, "One day",
                PlanDifficulty.BEGINNER, 3600, PlanGoal.POWER, null, null, 1, false, 1, true, false, null, false, true,
                Collections.singletonList(Collections.singletonList(activity(1L, 42, 1, null, false))))).toBlocking().value();

        // The checks use contains rather than equals because home may start other screens along
        // with the linked one.
        assertTrue(opened("virtuagym://app.virtuagym.com/fitness/club/barcode").contains(CheckInBarcodesActivity.class.getName()));
        assertTrue(opened("virtuagym://app.virtuagym.com/fitness/workout/77").contains(WorkoutDetailActivity.class.getName()));
        assertTrue(opened("virtuagym://app.virtuagym.com/fitness/workout/78").contains(WorkoutOverviewActivity.class.getName()));
    }
}
