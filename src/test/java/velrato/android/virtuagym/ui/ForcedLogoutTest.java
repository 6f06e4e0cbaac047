package velrato.android.virtuagym.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import server.ServerRule;
import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.api.payment.request.GoogleIabPaymentRequest;
import velrato.android.common.structure.domain.api.payment.requestbody.InAppPurchaseRequestData;
import velrato.android.common.structure.domain.db.checkinbarcode.CheckInBarcodeTable;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.virtuagym.Start;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.access.view.AccessActivity;
import velrato.android.virtuagym.club.ui.clubSchedule.ClubScheduleActivity;

/**
 * A screen of the app opened without a session goes to the access screen; with the account in
 * error the session is ended first and the access screen tells why. A login the service refuses
 * (the password was changed on the web) puts the account in error; a Pro member's data is wiped.
 */
@RunWith(RobolectricTestRunner.class)
public class ForcedLogoutTest {

    @Rule
    public final ServerRule api = new ServerRule();

    @Before
    public void runTasksInPlace() throws Exception {
        Start.AppHarness.useServer(api.server);
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void reset() {
        RxJavaHooks.reset();
    }

    /** The club schedule, as the navigator opens it: a screen on the app's session-checking base. */
    private static ClubScheduleActivity open() {
        ClubScheduleActivity screen = Robolectric.buildActivity(ClubScheduleActivity.class,
                ClubScheduleActivity.newIntent(RuntimeEnvironment.getApplication(), null, null)).setup().get();
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return screen;
    }

    @Test
    public void withoutASessionOrWithTheAccountInErrorTheAccessScreenOpens() {
        ClubScheduleActivity screen = open();
        Intent access = shadowOf(screen).getNextStartedActivity();
        assertEquals(AccessActivity.class.getName(), access.getComponent().getClassName());
        // a new task clearing the old one: Back cannot return to the screens left behind
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, access.getFlags());
        assertTrue(screen.isFinishing());

        api.signUp("ann@mail.example", "secret");
        BaseApplication.prefs.setBoolean("acount_error", true);
        screen = open();
        access = shadowOf(screen).getNextStartedActivity();
        assertEquals(AccessActivity.class.getName(), access.getComponent().getClassName());
        assertFalse(access.getStringExtra("extra_logged_message").isEmpty());
        assertFalse(BaseApplication.prefs.isAuthenticated());
    }

    private static long lastSyncEnd() {
        return SyncManager.getLastSyncTime(SyncManager.SyncType.SYNC).getMillis();
    }

    @Test
    public void aLoginTheServiceRefusesEndsInTheAccessScreenWithTheAccountErrorMessageAndTheDataWiped() throws Exception {
        api.signUp("ann@mail.example", "secret");
        // Ann has Pro: home's launch sync brings it to the phone
        api.send(new GoogleIabPaymentRequest(new InAppPurchaseRequestData("{\"productId\":\"pro\",\"purchaseToken\":\"t1\"}")));
        Start.AppHarness.launch();
        for (int i = 0; i < 200 && (lastSyncEnd() == 0 || lastSyncEnd() < BaseApplication.prefs.getLong("timestamp_last_sync_started")); i++) {
            Start.AppHarness.settle();
        }
        assertTrue(BaseApplication.prefs.getBoolean("profile.prouser"));
        SQLiteDatabase db = BaseApplication.instance.getDatabase();
        ContentValues barcode = new ContentValues();
        barcode.put(CheckInBarcodeTable.getValueColumn(), "MEMBER-42");
        db.insert(CheckInBarcodeTable.getTableName(), null, barcode);
        // the password was changed on the web: the phone keeps the old one; the app is used again
        // ten minutes after that sync (home syncs again after five)
        api.signIn("ann@mail.example", "old");
        long tenMinutesAgo = System.currentTimeMillis() - 600000;
        BaseApplication.prefs.setLong("timestamp_last_sync_started", tenMinutesAgo);
        SyncManager.setLastSyncTime(SyncManager.SyncType.SYNC, DateTime.ofMillis(tenMinutesAgo));

        // home's launch sync is refused
        Start.AppHarness.launch();
        for (int i = 0; i < 100 && !BaseApplication.prefs.getBoolean("acount_error"); i++) {
            Start.AppHarness.settle();
        }
        Activity access = Start.AppHarness.launch();
        assertEquals(AccessActivity.class, access.getClass());
        assertNotNull(Start.AppHarness.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                access.getString(R.string.logged_out_account_error_message)));
        assertFalse(BaseApplication.prefs.isAuthenticated());
        assertEquals(0, DatabaseUtils.queryNumEntries(db, CheckInBarcodeTable.getTableName()));
    }
}
