/*
 * Runs the real SyncService end to end against the fake server from ServerRule. The test puts a
 * club with a banner, a logged activity, a food plan and a push token on the server or device. It
 * then runs the after-authentication intent and reads the app database, the sync timestamps and
 * the stored registration to see that each piece arrived. RxJava's IO scheduler is replaced with
 * an immediate one before the test and restored after it, so sync work placed on it runs on the
 * test thread.
 */
package velrato.android.common.structure.domain.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import server.ServerRule;
import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.data.units.Distance;
import velrato.android.common.structure.data.units.DistanceUnit;
import velrato.android.common.structure.data.units.Speed;
import velrato.android.common.structure.data.units.SpeedUnit;
import velrato.android.common.structure.data.units.Weight;
import velrato.android.common.structure.data.units.WeightUnit;
import velrato.android.common.structure.domain.api.activity.request.ActivityClubRequest;
import velrato.android.common.structure.domain.api.activity.request.ActivityRequest;
import velrato.android.common.structure.domain.api.foodplan.body.FoodPlanJsonBody;
import velrato.android.common.structure.domain.api.foodplan.sync.FoodPlanBodyRequest;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;
import velrato.android.common.structure.domain.db.banner.BannerTable;
import velrato.android.common.structure.domain.db.foodplan.FoodPlanTable;
import velrato.android.common.structure.domain.model.foodplan.FoodPlan;
import velrato.android.common.structure.domain.model.workout.set.ExerciseSet;
import velrato.android.common.structure.domain.model.workout.set.SetType;
import velrato.android.common.structure.domain.units.Duration;
import velrato.android.virtuagym.structure.domain.apimapping.StringPair;
import velrato.android.virtuagym.structure.domain.devicereg.DeviceRegistrationHelper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * The sync after a login, as the app's sync service runs it with the app's own component: what
 * the member has on the server (the profile, an activity, a nutrition plan, the club's banner)
 * comes down, and the device's push token is registered.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncAfterLoginTest {

    @Rule
    public final ServerRule api = new ServerRule();

    @Before
    public void runSyncInPlace() {
        // Work the sync schedules on Schedulers.io() now runs synchronously on the calling thread
        // instead of on a background pool.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void reset() {
        // Removes the hook so later tests in the same JVM get the normal IO scheduler back.
        RxJavaHooks.reset();
    }

    @Test
    public void theMembersDataComesDownAndThePushTokenIsRegistered() {
        api.signUp("ann@mail.example", "secret");
        long club = api.server.addClub("{\"name\":\"Gym One\"}");
        // The account joins the club, and the club gets exactly one banner, which the BannerTable
        // count of 1 checks later.
        api.server.addClubMember(club, "ann@mail.example");
        api.server.addBanner(club, "{\"title\":\"Spring deal\",\"image\":\"deal.png\",\"url\":\"/deal\",\"order\":1}");
        // The returned definition id is used both to post the activity and to filter the instance
        // count after the sync.
        long squat = api.server.addActivityDefinition(0, "{\"name\":\"Squat\"}");
        // The activity is posted through the API before the sync, so at this point it exists only
        // on the server; it runs from 1700000000 to 1700000100 seconds.
        api.send(new ActivityClubRequest(new ActivityRequest(squat, null, 1, null, null, 0, DateTime.ofSeconds(1700000000),
                DateTime.ofSeconds(1700000100), true, 300, new Duration(30, TimeUnit.MINUTES), new Distance(0f, DistanceUnit.KM),
                new Speed(0f, SpeedUnit.KPH), SetType.REPS, Collections.<ExerciseSet>emptyList(), 0, 0, null, null, "web", false)));
        DateTime start = DateTime.ofSeconds(1700000000);
        // The plan runs 30 days from start: 30 * 86400 = 2,592,000 seconds, so it ends at
        // 1702592000.
        api.send(new FoodPlanBodyRequest(new FoodPlanJsonBody(new FoodPlan(null, 0, "balanced", new Weight(70f, WeightUnit.KG),
                2100, 120, 60, 250, 2300, start, DateTime.ofSeconds(start.getSeconds() + 30 * 86400), 8, 5, 8, 2, 1,
                false, start, start))));
        // A registration is saved before the sync; the assertNotNull on loadRegistration().body at
        // the end checks its state after the run.
        DeviceRegistrationHelper.saveRegistration(new StringPair("push-token", null));

        // Robolectric builds the service and runs onCreate, and the test then calls onHandleIntent
        // directly on the test thread.
        SyncService service = Robolectric.buildService(SyncService.class).create().get();
        // The intent action is the enum constant's toString, which selects the
        // after-authentication sync.
        service.onHandleIntent(new Intent(SyncService.SyncType.AFTER_AUTHENTICATION_SYNC.toString()));

        SQLiteDatabase db = BaseApplication.instance.getDatabase();
        // A last sync time above zero for USER here, and for SYNC at the end, shows that both
        // types were stamped during the run.
        assertTrue(SyncManager.getLastSyncTime(SyncManager.SyncType.USER).getMillis() > 0);
        // Only instance rows whose definition id equals squat are counted, so any other stored
        // activities do not affect the result.
        assertEquals(1, DatabaseUtils.queryNumEntries(db, ActivityInstanceTable.getTableName(),
                ActivityInstanceTable.getActdefIdColumn() + " = " + squat));
        assertEquals(1, DatabaseUtils.queryNumEntries(db, BannerTable.getTableName()));
        assertEquals(1, DatabaseUtils.queryNumEntries(db, FoodPlanTable.getTableName()));
        assertNotNull(DeviceRegistrationHelper.loadRegistration().body);
        assertTrue(SyncManager.getLastSyncTime(SyncManager.SyncType.SYNC).getMillis() > 0);
    }
}
