/*
 * Checks the full logout path of a Pro member: the home screen's sync marks the user Pro, the
 * account tab leads to the settings screen, and the confirmed dialog ends the session. Each screen
 * is built from the intent the previous one started, and the test waits by settling until each
 * sync or finish happens. A check-in barcode row inserted beforehand lets the test confirm that
 * the local database was emptied.
 */
package velrato.android.virtuagym.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.google.firebase.FirebaseApp;

import server.ServerRule;
import velrato.android.common.BaseApplication;
import velrato.android.common.structure.domain.api.payment.request.GoogleIabPaymentRequest;
import velrato.android.common.structure.domain.api.payment.requestbody.InAppPurchaseRequestData;
import velrato.android.common.structure.domain.db.checkinbarcode.CheckInBarcodeTable;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.virtuagym.Start;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.access.view.AccessActivity;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;

/**
 * Logging out from the settings (account tab, Settings, Log out), once confirmed, ends the session,
 * wipes the local data and shows the access screen; so too for a Pro member.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Rule
    public final ServerRule api = new ServerRule();

    @Before
    public void startFirebase() {
        // On a device the manifest's FirebaseInitProvider sets up the default app; Robolectric
        // installs no content providers.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
    }

    /**
     * Returns when the last full sync ended, in milliseconds; 0 means none has ended yet.
     */
    private static long lastSyncEnd() {
        return SyncManager.getLastSyncTime(SyncManager.SyncType.SYNC).getMillis();
    }

    @Test
    public void aProMembersConfirmedLogoutEndsTheSessionWipesLocalDataAndShowsTheAccessScreen() throws Exception {
        Start.AppHarness.useServer(api.server);
        api.signUp("ann@mail.example", "secret");
        // Ann has Pro
        api.send(new GoogleIabPaymentRequest(new InAppPurchaseRequestData("{\"productId\":\"pro\",\"purchaseToken\":\"t1\"}")));
        ActivityController<HomeActivity> home = Start.AppHarness.show(Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("opened_from_notification", false)));
        // home's sync brings Ann's Pro to the phone
        for (int i = 0; i < 200 && (lastSyncEnd() == 0 || lastSyncEnd() < BaseApplication.prefs.getLong("timestamp_last_sync_started")); i++) {
            // Repeated, up to 200 times, until a sync has ended no earlier than the last recorded
            // start, that is, until the sync home started has finished.
            Start.AppHarness.settle();
        }
        // Proves the sync stored the Pro purchase on the phone before logging out.
        assertTrue(BaseApplication.prefs.getBoolean("profile.prouser"));
        SQLiteDatabase db = BaseApplication.instance.getDatabase();
        ContentValues barcode = new ContentValues();
        barcode.put(CheckInBarcodeTable.getValueColumn(), "MEMBER-42");
        barcode.put(CheckInBarcodeTable.getTypeColumn(), "CODE_39");
        barcode.put(CheckInBarcodeTable.getNameColumn(), "Gym One");
        // A row in a local table, so the test can check afterwards that logout emptied it.
        db.insert(CheckInBarcodeTable.getTableName(), null, barcode);

        ((View) Start.AppHarness.find(home.get().findViewById(R.id.bottom_navigation), "Account").getParent()).performClick();
        // Lets the account tab appear before its settings button is clicked.
        Start.AppHarness.settle();
        home.get().findViewById(R.id.settings).performClick();
        // Home is paused and stopped as it would be when settings covers it.
        home.pause().stop();
        // Builds settings from the intent the home screen started, so it receives exactly what
        // home sent.
        ActivityController<SettingsActivity> settings = Start.AppHarness.show(Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(home.get()).getNextStartedActivity()));
        settings.get().findViewById(R.id.logout_holder).performClick();
        // Logout only runs after the confirm dialog's OK button.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
        // Settings finishes only once logout is done, so waiting on that, up to 100 settles,
        // bounds the wait.
        for (int i = 0; i < 100 && !settings.get().isFinishing(); i++) {
            Start.AppHarness.settle();
        }

        assertFalse(BaseApplication.prefs.isAuthenticated());
        // Zero rows: the barcode inserted above was wiped with the rest of the local data.
        assertEquals(0, DatabaseUtils.queryNumEntries(db, CheckInBarcodeTable.getTableName()));
        Intent next = shadowOf(settings.get()).getNextStartedActivity();
        assertEquals(AccessActivity.class.getName(), next.getComponent().getClassName());
        settings.pause().stop().destroy();
        home.destroy();
    }
}
