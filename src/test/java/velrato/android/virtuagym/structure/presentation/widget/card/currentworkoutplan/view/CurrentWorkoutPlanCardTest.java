/*
 * Checks that the current workout plan card shows the title of the plan instance that spans today
 * and the share of its activities already done. The plan, its instance and four activities are
 * written to the database first. Then the card is attached to an activity, refreshed, and the main
 * looper is drained. RxJava's IO scheduler is swapped for an immediate one around each test, so
 * the card's queries run in place.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.currentworkoutplan.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceStorageTest;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter;
import velrato.android.virtuagym.pro.freezlab.R;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** The dashboard's current workout plan card shows the plan scheduled for today and how much of it is done. */
@RunWith(RobolectricTestRunner.class)
public class CurrentWorkoutPlanCardTest {

    @Before
    public void runQueriesInPlace() {
        // Any work subscribed on Schedulers.io() runs on the calling thread, so the query results
        // are posted before the looper is drained.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void reset() {
        // Puts back the real schedulers so the swap does not leak into later tests.
        RxJavaHooks.reset();
    }

    @Test
    public void theCardShowsThePlanOfTodayAndItsDoneShare() {
        // User 42 matches the user_id of the plan instance and of the stored activities.
        BaseApplication.prefs.setInt("profile.userid", 42);
        BaseApplication.prefs.setBoolean("feature.enable_club_plans", true);
        SQLiteDatabase db = BaseApplication.instance.getDatabase();
        ContentValues plan = new ContentValues();
        plan.put("planid", 5);
        plan.put("name", "Strong legs");
        plan.put("thumbnail", "legs");
        plan.put("difficulty", 1);
        plan.put("descr", "");
        plan.put("repeat", 1);
        plan.put("pro", 0);
        plan.put("perweek", 3);
        db.insert("plan", null, plan);
        long day = TimeUnit.DAYS.toMillis(1);
        ContentValues instance = new ContentValues();
        instance.put("plan_inst_id", 9);
        instance.put("remote_plan_definition_id", 5);
        instance.put("user_id", 42);
        // Starts two days ago and ends five days ahead, so today falls inside the instance.
        instance.put("start_date", System.currentTimeMillis() - 2 * day);
        instance.put("end_date", System.currentTimeMillis() + 5 * day);
        instance.put("deleted", 0);
        instance.put("dirty", 0);
        db.insert("plan_instance", null, instance);
        // Orders 1 to 4, with done set only for orders 1 and 2, give two done of four.
        for (int order = 1; order <= 4; order++) {
            ActivityInstanceWriter.save(ActivityInstanceStorageTest.activity(7L, 42, order, DateTime.now(), order <= 2)).toBlocking().value();
        }
        // Ties every stored activity to plan instance 9, the instance inserted above.
        db.execSQL("UPDATE actinst SET planinstid = 9");

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CurrentWorkoutPlanCard card = new CurrentWorkoutPlanCard(activity);
        activity.setContentView(card);
        card.refreshCard();
        // Idled repeatedly so that work posted by earlier posted work also runs before the
        // asserts.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("Strong legs", ((TextView) card.findViewById(R.id.current_workout_title)).getText().toString());
        // Two of four activities done: 2 / 4 = 50 %.
        assertEquals(50, ((ProgressBar) card.findViewById(R.id.current_workout_progress)).getProgress());
    }
}
