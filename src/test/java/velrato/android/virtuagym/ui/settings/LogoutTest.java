package velrato.android.virtuagym.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.google.firebase.FirebaseApp;

import server.ServerRule;
import velrato.android.common.BaseApplication;
import velrato.android.common.structure.domain.db.checkinbarcode.CheckInBarcodeTable;
import velrato.android.virtuagym.InPlaceSchedulers;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.access.view.AccessActivity;

/** Logging out from the settings, once confirmed, ends the session, wipes the local data and shows the access screen. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Rule
    public final ServerRule api = new ServerRule();

    @Rule
    public final InPlaceSchedulers schedulers = new InPlaceSchedulers();

    @Before
    public void startFirebase() {
        // On a device the manifest's FirebaseInitProvider sets up the default app; Robolectric
        // installs no content providers.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aConfirmedLogoutEndsTheSessionWipesLocalDataAndShowsTheAccessScreen() {
        api.signUp("ann@mail.example", "secret");
        SQLiteDatabase db = BaseApplication.instance.getDatabase();
        ContentValues barcode = new ContentValues();
        barcode.put(CheckInBarcodeTable.getValueColumn(), "MEMBER-42");
        barcode.put(CheckInBarcodeTable.getTypeColumn(), "CODE_39");
        barcode.put(CheckInBarcodeTable.getNameColumn(), "Gym One");
        db.insert(CheckInBarcodeTable.getTableName(), null, barcode);

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                SettingsActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        settings.findViewById(R.id.logout_holder).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertFalse(BaseApplication.prefs.isAuthenticated());
        assertEquals(0, DatabaseUtils.queryNumEntries(db, CheckInBarcodeTable.getTableName()));
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(AccessActivity.class.getName(), next.getComponent().getClassName());
    }
}
