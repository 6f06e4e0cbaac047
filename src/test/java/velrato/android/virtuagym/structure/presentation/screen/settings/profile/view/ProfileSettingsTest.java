package velrato.android.virtuagym.structure.presentation.screen.settings.profile.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.function.ThrowingRunnable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import com.google.firebase.FirebaseApp;

import okhttp3.Dispatcher;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import server.ServerRule;
import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.AppConfig;
import velrato.android.common.structure.data.units.Weight;
import velrato.android.common.structure.data.units.WeightUnit;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.api.user.jsonmodel.UserJsonModel;
import velrato.android.common.structure.domain.api.user.request.CurrentUserSyncRequest;
import velrato.android.common.structure.domain.api.user.response.UserCurrentResponseType;
import velrato.android.common.structure.domain.sync.SyncService;
import velrato.android.common.structure.domain.sync.SyncStarter;
import velrato.android.virtuagym.Start;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.ui.settings.SettingsActivity;

/**
 * The profile settings: the name edited is sent to the account and shown; gender, birthday,
 * height and units reach the account at the sync and stay after the next one; a new username
 * becomes the login name, with which the syncs go on and a new login opens home. A weight unit
 * change whose sync is refused is undone with the weight as it was; the settings' sync row syncs
 * again after a sync that ended while the settings were left.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsTest {

    @Rule
    public final ServerRule api = new ServerRule();

    private static void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Runs the app's io work in place while the action (a sync, a login) runs, then idles the
     * main thread, where the screens hear of it (the settings' last-sync ticker runs on the io
     * scheduler, so it must not run in place).
     */
    private static void inPlace(ThrowingRunnable action) throws Throwable {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        try {
            action.run();
        } finally {
            RxJavaHooks.reset();
        }
        idle();
    }

    private static void sync() throws Throwable {
        inPlace(Start.AppHarness::runStartedServicesInPlace);
    }

    private UserJsonModel account() {
        return new UserCurrentResponseType().parseList(api.send(new CurrentUserSyncRequest(new AppConfig("app")))).get(0);
    }

    /** A member logged in with e-mail and password, whose profile the sync after the login brought. */
    private void loggedIn() throws Throwable {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Start.AppHarness.useServer(api.server);
        api.signUp("ann@mail.example", "secret");
        // The legacy client useServer built gets the credentials, as a login (CredentialsSaver) gives them.
        BaseApplication.thumbnailCache.setBasicAuth("ann@mail.example", "secret");
        new SyncStarter(RuntimeEnvironment.getApplication()).startSync(SyncService.SyncType.AFTER_AUTHENTICATION_SYNC);
        sync();
    }

    /** The settings, and the profile settings opened from them. */
    private static Activity[] openProfile() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                SettingsActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        idle();
        settings.findViewById(R.id.profile_holder).performClick();
        Activity profile = Robolectric.buildActivity(ProfileSettingsActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        idle();
        return new Activity[]{settings, profile};
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void choose(int option) {
        ((RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.radio_group)).getChildAt(option).performClick();
        idle();
    }

    @Test
    public void aNewNameIsSentToTheAccountAndShown() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Start.AppHarness.useServer(api.server);
        api.signUp("ann@mail.example", "secret");
        // The legacy client useServer built gets the credentials, as a login (CredentialsSaver) gives them.
        BaseApplication.thumbnailCache.setBasicAuth("ann@mail.example", "secret");
        ProfileSettingsActivity screen = Robolectric.buildActivity(ProfileSettingsActivity.class,
                ProfileSettingsActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();

        screen.findViewById(R.id.name_holder).performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.input_firstname)).setText("Ann");
        ((EditText) dialog.findViewById(R.id.input_lastname)).setText("Lee");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        UserJsonModel account = account();
        assertEquals("Ann", account.firstname);
        assertEquals("Lee", account.lastname);
        assertEquals("Ann Lee", ((TextView) screen.findViewById(R.id.name_value)).getText().toString());
    }

    @Test
    public void genderBirthdayHeightAndUnitsReachTheAccountAtTheSyncAndStayAfterTheNext() throws Throwable {
        loggedIn();
        Activity[] screens = openProfile();
        Activity settings = screens[0];
        Activity profile = screens[1];

        profile.findViewById(R.id.gender_holder).performClick();
        idle();
        choose(0);
        profile.findViewById(R.id.birthday_holder).performClick();
        idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(1990, Calendar.MARCH, 5);
        picker.findViewById(R.id.button_ok).performClick();
        idle();
        profile.findViewById(R.id.height_holder).performClick();
        idle();
        Dialog height = ShadowDialog.getLatestDialog();
        ((EditText) height.findViewById(R.id.height_cm)).setText("171");
        height.findViewById(R.id.button_ok).performClick();
        idle();
        // A unit change syncs at once.
        profile.findViewById(R.id.weight_unit_holder).performClick();
        idle();
        choose(1);
        sync();
        profile.findViewById(R.id.distance_unit_holder).performClick();
        idle();
        choose(1);
        sync();

        UserJsonModel account = account();
        assertEquals("f", account.gender);
        assertEquals("05-03-1990", account.birthday);
        assertEquals("lbs", account.weightUnit);
        assertEquals("inch", account.lengthUnit);
        assertEquals(171 / 2.54f, account.length, 0.01f);

        // The next sync (settings, "Sync now") keeps them.
        settings.findViewById(R.id.sync_holder).performClick();
        sync();
        assertEquals("Female", text(profile, R.id.gender_value));
        assertEquals("05-03-1990", text(profile, R.id.birthday_value));
        assertEquals("5 ft 7 in", text(profile, R.id.height_value));
        assertEquals("Pounds", text(profile, R.id.weight_unit_value));
        assertEquals("Miles", text(profile, R.id.distance_unit_value));
        assertEquals("f", account().gender);
    }

    @Test
    public void aWeightUnitChangeTheSyncRefusesKeepsTheWeight() throws Throwable {
        loggedIn();
        UserProfile.setWeight(new Weight(80f, WeightUnit.KG));
        Activity profile = openProfile()[1];
        // the password was changed on the web: the unit change's sync is refused
        api.signIn("ann@mail.example", "old");
        profile.findViewById(R.id.weight_unit_holder).performClick();
        idle();
        choose(1);
        sync();

        assertEquals("Kilograms", text(profile, R.id.weight_unit_value));
        assertEquals(80f, UserProfile.getWeight(), 0.01f);
    }

    @Test
    public void syncNowSyncsAgainAfterASyncThatEndedWhileTheSettingsWereLeft() throws Throwable {
        loggedIn();
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class,
                SettingsActivity.newIntent(RuntimeEnvironment.getApplication())).setup();
        idle();
        settings.get().findViewById(R.id.sync_holder).performClick();
        settings.pause();
        sync();
        settings.resume();
        idle();

        settings.get().findViewById(R.id.sync_holder).performClick();
        idle();
        assertEquals(settings.get().getString(R.string.sync_status_syncing), text(settings.get(), R.id.settings_label_sync));
        settings.pause().stop().destroy();
    }

    @Test
    public void aNewUsernameIsTheLoginNameTheSyncGoesOnAndALoginWithItOpensHome() throws Throwable {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        loggedIn();
        Activity[] screens = openProfile();
        Activity settings = screens[0];
        Activity profile = screens[1];
        profile.findViewById(R.id.username_holder).performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.input_username)).setText("annlee");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("annlee", text(profile, R.id.username_value));

        // The requests now name the member by the username: the sync is done, not left "Syncing...".
        settings.findViewById(R.id.sync_holder).performClick();
        sync();
        assertEquals(settings.getString(R.string.settings_label_sync), text(settings, R.id.settings_label_sync));
        assertEquals("annlee", account().username);

        settings.findViewById(R.id.logout_holder).performClick();
        inPlace(() -> ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick());
        Intent accessIntent = null;
        for (Intent next; (next = shadowOf(settings).getNextStartedActivity()) != null; ) {
            accessIntent = next;
        }
        Activity access = Robolectric.buildActivity(Class.forName(accessIntent.getComponent().getClassName())
                .asSubclass(Activity.class), accessIntent).setup().get();
        idle();
        ((EditText) access.findViewById(R.id.email)).setText("annlee");
        ((EditText) access.findViewById(R.id.password)).setText("secret");
        inPlace(() -> {
            access.findViewById(R.id.login_button).performClick();
            // The login also looks up the public IP, an OkHttp call answered on OkHttp's threads.
            Dispatcher calls = ComponentHolder.component.getHttpClient().dispatcher();
            for (int i = 0; i < 500 && calls.runningCallsCount() > 0; i++) {
                Thread.sleep(10);
            }
        });
        sync();
        List<String> opened = new ArrayList<>();
        for (Intent next; (next = shadowOf(access).getNextStartedActivity()) != null; ) {
            opened.add(next.getComponent().getClassName());
        }
        assertEquals(Collections.singletonList(HomeActivity.class.getName()), opened);
        assertEquals("annlee", BaseApplication.prefs.getString("profile.username", null));
    }
}
