package velrato.android.virtuagym.structure.presentation.screen.onboarding.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.EditText;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.Dispatcher;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import server.ServerRule;
import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.AppConfig;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.domain.api.user.jsonmodel.UserJsonModel;
import velrato.android.common.structure.domain.api.user.request.CurrentUserSyncRequest;
import velrato.android.common.structure.domain.api.user.response.UserCurrentResponseType;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDatabaseSchema;
import velrato.android.virtuagym.structure.presentation.screen.access.view.AccessActivity;
import velrato.android.virtuagym.Start;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;

/**
 * The onboarding after a registration: a new member registers, enters the body data once and
 * reaches home, and the data reaches the account at the next sync; the onboarding is not left
 * while a body value is missing; once height and weight are entered they are kept in the profile
 * and the weight is logged as a body metric.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @Rule
    public final ServerRule api = new ServerRule();

    @Before
    public void runWritesInPlace() {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        // The welcome fab pulses until it is tapped; with frames only on a clock advance (idle()
        // advances it a bounded second), idling the main looper does not run that endless animation.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void reset() {
        RxJavaHooks.reset();
    }

    private static void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Waits for the app's OkHttp calls (the registration's public IP lookup), then idles. */
    private static void awaitCalls() throws InterruptedException {
        Dispatcher calls = ComponentHolder.component.getHttpClient().dispatcher();
        for (int i = 0; i < 500 && calls.runningCallsCount() > 0; i++) {
            Thread.sleep(10);
        }
        idle();
    }

    private static List<String> opened(Activity screen) {
        List<String> opened = new ArrayList<>();
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
            opened.add(next.getComponent().getClassName());
        }
        return opened;
    }

    @Test
    public void aNewMemberRegistersEntersTheBodyDataOnceAndReachesHomeTheDataReachesTheAccount() throws Exception {
        Start.AppHarness.useServer(api.server);
        Activity access = Start.AppHarness.launch();
        ((EditText) access.findViewById(R.id.email)).setText("new@mail.example");
        ((EditText) access.findViewById(R.id.password)).setText("secret");
        access.findViewById(R.id.register_button).performClick();
        awaitCalls();
        // The sync after the registration reports each of its steps; the onboarding opens once.
        Start.AppHarness.runStartedServicesInPlace();
        idle();
        Intent onboarding = shadowOf(access).peekNextStartedActivity();
        assertEquals(Collections.singletonList(OnboardingActivity.class.getName()), opened(access));

        // The new account has no birthday: the page opens, and an empty form shows its errors.
        OnboardingActivity screen = Robolectric.buildActivity(OnboardingActivity.class, onboarding).setup().get();
        idle();
        screen.findViewById(R.id.fab).performClick();
        idle();
        screen.findViewById(R.id.fab).performClick();
        idle();
        assertFalse(screen.isFinishing());
        assertNotNull(((EditText) screen.findViewById(R.id.age)).getError());
        assertNotNull(((EditText) screen.findViewById(R.id.height_cm)).getError());

        screen.findViewById(R.id.age).performClick();
        idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(1990, Calendar.MARCH, 5);
        picker.findViewById(R.id.button_ok).performClick();
        ((EditText) screen.findViewById(R.id.height_cm)).setText("172");
        ((EditText) screen.findViewById(R.id.weight)).setText("61.5");
        screen.findViewById(R.id.female_icon_inactive).performClick();
        screen.findViewById(R.id.fab).performClick();
        idle();
        assertTrue(screen.isFinishing());

        shadowOf(access).receiveResult(onboarding, Activity.RESULT_OK, null);
        Intent home = shadowOf(access).peekNextStartedActivity();
        assertEquals(Collections.singletonList(HomeActivity.class.getName()), opened(access));
        // Leaving home syncs: the profile goes up to the account and stays on the phone.
        Robolectric.buildActivity(HomeActivity.class, home).setup().pause();
        Start.AppHarness.runStartedServicesInPlace();
        idle();
        UserJsonModel account = new UserCurrentResponseType().parseList(
                api.send(new CurrentUserSyncRequest(new AppConfig("app")))).get(0);
        assertEquals("05-03-1990", account.birthday);
        assertEquals("f", account.gender);
        assertEquals(172f, account.length, 0.01f);
        assertEquals(61.5f, account.weight, 0.01f);
        assertEquals("f", BaseApplication.prefs.getString("profile.gender", null));
        assertEquals("05-03-1990", BaseApplication.prefs.getString("profile.birthdate", null));
    }

    @Test
    public void theBodyDataIsRequiredThenKeptAndTheWeightLogged() throws Exception {
        Start.AppHarness.startProviders();
        // The onboarding follows the access screen, which preloads the bundled body metric
        // definitions; the weight is logged in the unit of its definition.
        Robolectric.buildActivity(AccessActivity.class).setup();
        idle();
        BaseApplication.prefs.setString("profile.birthdate", "01-04-1990");
        OnboardingActivity screen = Robolectric.buildActivity(OnboardingActivity.class,
                OnboardingActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        idle();
        screen.findViewById(R.id.fab).performClick();
        idle();

        screen.findViewById(R.id.male_icon_inactive).performClick();
        ((EditText) screen.findViewById(R.id.height_cm)).setText("180");
        screen.findViewById(R.id.fab).performClick();
        idle();
        assertFalse(screen.isFinishing());
        assertNotNull(((EditText) screen.findViewById(R.id.weight)).getError());

        ((EditText) screen.findViewById(R.id.weight)).setText("74.5");
        screen.findViewById(R.id.fab).performClick();
        idle();
        assertTrue(screen.isFinishing());
        assertEquals(180f, BaseApplication.prefs.getFloat("profile.length"), 0.01f);
        assertEquals(1, DatabaseUtils.queryNumEntries(BaseApplication.instance.getDatabase(),
                BodyMetricDatabaseSchema.getTableName(), "type = 'weight'"));
    }

    @Test
    public void storedBodyDataCanBeConfirmedBeforeThePageShowsTheStoredGender() throws Exception {
        Start.AppHarness.startProviders();
        BaseApplication.prefs.setString("profile.birthdate", "01-04-1990");
        BaseApplication.prefs.setFloat("profile.length", 180f);
        BaseApplication.prefs.setFloat("profile.weight", 74.5f);
        BaseApplication.prefs.setString("profile.gender", "m");
        OnboardingActivity screen = Robolectric.buildActivity(OnboardingActivity.class,
                OnboardingActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // One frame lays the page out; the page shows the stored gender only 200 ms later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));

        screen.findViewById(R.id.fab).performClick();
        screen.findViewById(R.id.fab).performClick();
        assertTrue(screen.isFinishing());
        assertEquals("m", BaseApplication.prefs.getString("profile.gender", null));
    }
}
