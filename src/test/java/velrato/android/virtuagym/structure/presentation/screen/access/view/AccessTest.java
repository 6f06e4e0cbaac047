package velrato.android.virtuagym.structure.presentation.screen.access.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.util.ArrayList;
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

import okhttp3.Dispatcher;
import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import server.ServerRule;
import velrato.android.common.BaseApplication;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.domain.api.user.params.UserSignUpParams;
import velrato.android.common.structure.domain.api.user.request.UserSignUpRequest;
import velrato.android.common.structure.domain.sync.SyncService;
import velrato.android.virtuagym.Start;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;

/**
 * The access screen: a login with the right password opens the session and starts the sync after
 * authentication, at whose end home opens once; a wrong one opens nothing; a registration makes
 * the account and logs in with it.
 */
@RunWith(RobolectricTestRunner.class)
public class AccessTest {

    @Rule
    public final ServerRule api = new ServerRule();

    @Before
    public void runRequestsInPlace() throws Exception {
        Start.AppHarness.useServer(api.server);
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return Schedulers.immediate();
            }
        });
        AndroidSchedulers.reset();
        BaseApplication.prefs.removeKey("profile.authtype");
    }

    @After
    public void reset() {
        RxJavaHooks.reset();
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
    }

    private static AccessActivity open() throws InterruptedException {
        AccessActivity screen = Robolectric.buildActivity(AccessActivity.class,
                AccessActivity.createIntentWithoutSmartLock(RuntimeEnvironment.getApplication())).setup().get();
        idle();
        // only what the login starts counts
        while (nextService() != null) {
            continue;
        }
        return screen;
    }

    private static void enter(AccessActivity screen, String email, String password) {
        ((EditText) screen.findViewById(R.id.email)).setText(email);
        ((EditText) screen.findViewById(R.id.password)).setText(password);
    }

    /**
     * The registration looks up the public IP first, an OkHttp call answered on OkHttp's own
     * threads, where the rest of the chain then runs: wait until the app's client has no call left.
     */
    private static void idle() throws InterruptedException {
        Dispatcher calls = ComponentHolder.component.getHttpClient().dispatcher();
        for (int i = 0; i < 500 && calls.runningCallsCount() > 0; i++) {
            Thread.sleep(10);
        }
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Intent nextService() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    @Test
    public void theRightPasswordOpensTheSessionAndHomeOnceTheSyncIsDoneAWrongOneDoesNot() throws Exception {
        api.send(new UserSignUpRequest(new UserSignUpParams("ann@mail.example", "secret", null)));
        AccessActivity screen = open();

        enter(screen, "ann@mail.example", "wrong");
        screen.findViewById(R.id.login_button).performClick();
        idle();
        assertFalse(BaseApplication.prefs.isAuthenticated());
        assertEquals(null, nextService());

        enter(screen, "ann@mail.example", "secret");
        screen.findViewById(R.id.login_button).performClick();
        idle();
        assertTrue(BaseApplication.prefs.isAuthenticated());
        assertEquals("secret", BaseApplication.prefs.getEncryptedString("profile.password"));
        Intent sync = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService();
        assertEquals(SyncService.class.getName(), sync.getComponent().getClassName());
        assertEquals(SyncService.SyncType.AFTER_AUTHENTICATION_SYNC.toString(), sync.getAction());

        // Each step of the sync (user, club, body metrics, ...) reports its end; home opens once,
        // when the whole sync is done.
        Start.AppHarness.runStartedServicesInPlace();
        List<String> opened = new ArrayList<>();
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
            opened.add(next.getComponent().getClassName());
        }
        assertEquals(Collections.singletonList(HomeActivity.class.getName()), opened);
    }

    @Test
    public void aRegistrationMakesTheAccountAndLogsInWithIt() throws Exception {
        AccessActivity screen = open();

        enter(screen, "new@mail.example", "secret");
        screen.findViewById(R.id.register_button).performClick();
        idle();

        assertTrue(BaseApplication.prefs.isAuthenticated());
        assertEquals("new@mail.example", BaseApplication.prefs.getEncryptedString("profile.email"));
        // the account exists: signing up again with the address is refused as already in use
        assertEquals(406, api.refusal(new UserSignUpRequest(new UserSignUpParams("new@mail.example", "other", null))).response.statusCode);
    }
}
