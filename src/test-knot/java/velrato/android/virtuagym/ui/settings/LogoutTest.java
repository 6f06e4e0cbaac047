package velrato.android.virtuagym.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.domain.db.banner.BannerTable;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.access.view.AccessActivity;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** Logging out from the settings cleans the stored data and starts the access screen on a new task. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Before
    public void runInPlace() {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        RxJavaHooks.setOnComputationScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void reset() {
        RxJavaHooks.reset();
    }

    @Test
    public void confirmingTheLogoutCleansTheDataAndOpensTheAccessScreen() {
        SQLiteDatabase db = BaseApplication.instance.getDatabase();
        ContentValues banner = new ContentValues();
        banner.put(BannerTable.getBannerIdColumn(), 1);
        banner.put(BannerTable.getClubIdColumn(), 1);
        banner.put(BannerTable.getImageColumn(), "banner.jpg");
        db.insert(BannerTable.getTableName(), null, banner);

        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        screen.findViewById(R.id.logout_holder).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK,
                next.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        try (Cursor banners = db.rawQuery("SELECT * FROM " + BannerTable.getTableName(), null)) {
            assertEquals(0, banners.getCount());
        }
    }
}
