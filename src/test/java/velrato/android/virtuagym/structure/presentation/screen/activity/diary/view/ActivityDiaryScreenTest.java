/*
 * Drives the diary screen through Robolectric against the app's own database and preferences. The
 * first test writes an activity definition and one instance for the active user straight into
 * SQLite, opens the diary for today, and checks the listed title and then the stored done flag
 * after a thumbnail tap. The second sets the login, club and pulse-feature preferences plus
 * Bluetooth LE before the diary is built, opens its floating menu and follows the heart-rate item.
 * Both wait for posted main-thread work with idle between steps.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.HeartRateMeasureActivity;

/**
 * Jobs: the diary shows the activities stored for the day and a tap on an activity's picture marks
 * it done; its heart-rate button shows for a club with the pulse feature and opens the heart-rate
 * screen. Runs with the app's own Application (manifest) and database.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityDiaryScreenTest {

    /**
     * Lets background loads post their results: 50 rounds of draining the main looper with a 20 ms
     * sleep each give other threads about one second of wall time to finish and queue their work.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void diaryShowsTodaysActivityAndItsPictureMarksItDone() throws Exception {
        android.database.sqlite.SQLiteDatabase db = ComponentHolder.component.getDatabase();
        int user = new UserProfile().getActiveUserId();
        // Definition id 501 links this row, the instance row and the final query, so it must match
        // in all three places.
        db.execSQL("INSERT INTO actdef (actdefid, name, type, thumb, locked) VALUES (501, 'Rowing', 0, 'row.jpg', 0)");
        // The instance is stored under the active user's id with the current time as its
        // timestamp, which puts it on the day the diary opens below.
        db.execSQL("INSERT INTO actinst (actdefid, user_id, timestamp, modified, ord, done, deleted, duration, set_type, linked_to_next_in_order)"
                + " VALUES (501, ?, ?, ?, 1, 0, 0, 600, 0, 0)", new Object[]{user, System.currentTimeMillis(), System.currentTimeMillis()});

        ActivityController<ActivityDiaryActivity> controller = Robolectric.buildActivity(ActivityDiaryActivity.class,
                ActivityDiaryActivity.createIntent(RuntimeEnvironment.getApplication(), DateTime.now(), false)).setup();
        idle();

        RecyclerView list = controller.get().findViewById(R.id.list);
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("Rowing", ((TextView) row.findViewById(R.id.title)).getText().toString());

        // Only the thumbnail frame is tapped, and the check reads the database rather than the
        // view, so it proves the done flag was stored.
        row.findViewById(R.id.thumbnail_frame).performClick();
        idle();
        // try-with-resources closes the cursor even when an assertion inside throws.
        try (Cursor cursor = db.rawQuery("SELECT done FROM actinst WHERE actdefid = 501", null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(1, cursor.getInt(0));
        }
    }

    @Test
    public void theHeartRateButtonShowsForAClubWithThePulseFeatureAndOpensTheHeartRateScreen() throws Exception {
        // a logged-in member on a phone with Bluetooth LE, whose club's features the club sync
        // stored with the pulse device enabled
        BaseApplication.prefs.setString("profile.authtype", "authtype.basicauth");
        // All three preferences and the Bluetooth LE feature are set before the diary is built, so
        // the screen sees them from its first setup.
        BaseApplication.prefs.setLong("profile.primary_club", 7);
        BaseApplication.prefs.setBoolean("feature.enable_neo_health_pulse", true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);

        ActivityDiaryActivity diary = Robolectric.buildActivity(ActivityDiaryActivity.class,
                ActivityDiaryActivity.createIntent(RuntimeEnvironment.getApplication(), DateTime.now(), false)).setup().get();
        idle();
        ((FloatingActionMenu) diary.findViewById(R.id.fab_menu)).open(false);
        idle();
        View heartRate = diary.findViewById(R.id.menu_item_heart_rate);
        // isShown holds only when the view and each of its ancestors are visible and attached, so
        // it also depends on the menu opened just above.
        assertTrue(heartRate.isShown());
        heartRate.performClick();
        // The heart-rate screen is started for a result, so it is read from the diary shadow's
        // started-for-result queue.
        assertEquals(HeartRateMeasureActivity.class.getName(),
                shadowOf(diary).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
