/*
 * Records a heart rate session end to end. The test inserts an activity instance row, stores the
 * strap's address in preferences and builds a StandInDevice for the measure screen to use. It then
 * picks the activity, feeds readings before and after the start, and ends the measurement. The
 * checks read the heart rate table directly and parse its stored values JSON. Database queries run
 * on the immediate scheduler set by the Before method, and the looper is advanced by simulated
 * time so that delayed main-thread work runs.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;
import velrato.android.common.structure.domain.db.heartrate.HeartRateActivityTable;
import velrato.android.common.structure.domain.model.heartrate.HeartRateJsonConverter;
import velrato.android.common.structure.domain.model.heartrate.HeartRateValue;
import velrato.android.library.neohealth.ble.connection.StandInDevice;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.HeartRateMeasureActivity;

import java.time.Duration;
import java.util.List;
import java.util.UUID;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Recording the heart rate for an activity: the readings of a stand-in Pulse strap taken while the
 * measurement runs are stored as the heart rate session of the activity the user picked.
 */
@RunWith(RobolectricTestRunner.class)
public class HeartRateMeasureTest {

    /**
     * The same address is saved in preferences and given to the strap object, so the screen can
     * find the device it is meant to read.
     */
    private static final String MAC = "C0:FF:EE:00:00:04";
    /**
     * These three ids go to the strap object; the measurement id is passed to it in two places.
     */
    private static final UUID HEART_RATE_SERVICE = UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb");
    private static final UUID HEART_RATE_MEASUREMENT = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb");
    private static final UUID CLIENT_CONFIGURATION = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    @Before
    public void runQueriesInPlace() {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void reset() {
        RxJavaHooks.reset();
    }

    @Test
    public void readingsTakenWhileMeasuringAreStoredForThePickedActivity() {
        Application app = RuntimeEnvironment.getApplication();
        // The row goes into the app's own database, so the screen's activity list and the final
        // query see the same data.
        SQLiteDatabase db = BaseApplication.instance.getDatabase();
        ContentValues activity = new ContentValues();
        activity.put(ActivityInstanceTable.getActdefIdColumn(), 3L);
        // The row carries the user id from the app's preferences, the same user the app runs as.
        activity.put(ActivityInstanceTable.getUserIdColumn(), BaseApplication.prefs.getUserId());
        activity.put(ActivityInstanceTable.getTimestampColumn(), DateTime.now().getMillis());
        activity.put(ActivityInstanceTable.getOrderColumn(), 0);
        activity.put(ActivityInstanceTable.getDeletedColumn(), 0);
        // The timestamp is in milliseconds while modified is in seconds, both taken at about the
        // same moment.
        activity.put(ActivityInstanceTable.getModifiedColumn(), DateTime.now().getSeconds());
        activity.put(ActivityInstanceTable.getSetTypeColumn(), 0);
        activity.put(ActivityInstanceTable.getLinkedToNextInOrderColumn(), 0);
        // insertOrThrow throws when the insert fails instead of returning -1, so activityId is a
        // real row id when the test goes on.
        long activityId = db.insertOrThrow(ActivityInstanceTable.getTableName(), null, activity);
        // The strap's address is stored under the preference key for the Pulse device, so the
        // screen can find the address the strap object uses.
        BaseApplication.prefs.setString("device.neo_health_pulse.mac_address", MAC);
        StandInDevice strap = new StandInDevice(app, MAC, HEART_RATE_SERVICE, HEART_RATE_MEASUREMENT,
                HEART_RATE_MEASUREMENT, CLIENT_CONFIGURATION, StandInDevice.SILENT);

        HeartRateMeasureActivity screen = Robolectric.buildActivity(HeartRateMeasureActivity.class).setup().get();
        // One simulated second lets the screen's delayed start-up work run before the activity is
        // picked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.onActivityClicked();
        shadowOf(Looper.getMainLooper()).idle();
        // This picks item 0 of the dialog that the activity click opened; the final check expects
        // it to be the row inserted above.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        // This reading is sent before the measurement starts, so the value 95 must not appear in
        // the stored list.
        strap.send(new byte[]{0x00, 95});
        shadowOf(Looper.getMainLooper()).idle();
        screen.onStartPauseClicked();
        strap.send(new byte[]{0x00, 120});
        // A simulated second passes between the two readings, so they are taken at different
        // times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 150 does not fit in a signed Java byte, so the cast stores -106. The later check that
        // reads back 150 shows the screen treats this byte as unsigned.
        strap.send(new byte[]{0x00, (byte) 150});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.onEndClicked();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Ending the measurement finishes the screen with RESULT_OK.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The reading before the start is not kept.
        try (Cursor sessions = db.query(HeartRateActivityTable.getTableName(), null, null, null, null, null, null)) {
            // The query reads every row of the table, so a count of 1 shows that only one session
            // was written.
            assertEquals(1, sessions.getCount());
            sessions.moveToFirst();
            assertEquals(activityId, sessions.getLong(sessions.getColumnIndex(HeartRateActivityTable.getLocalActivityIdColumn())));
            List<HeartRateValue> values = HeartRateJsonConverter.parse(
                    sessions.getString(sessions.getColumnIndex(HeartRateActivityTable.getValuesColumn())));
            // The two values come back in the order they arrived: 120, then 150, both sent after
            // the start.
            assertEquals(2, values.size());
            assertEquals(120, values.get(0).heartRate);
            assertEquals(150, values.get(1).heartRate);
        }
    }
}
