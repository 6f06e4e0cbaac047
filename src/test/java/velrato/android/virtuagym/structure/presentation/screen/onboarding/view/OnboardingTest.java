package velrato.android.virtuagym.structure.presentation.screen.onboarding.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.DatabaseUtils;
import android.os.Looper;
import android.widget.EditText;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import velrato.android.common.BaseApplication;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDatabaseSchema;
import velrato.android.virtuagym.structure.presentation.screen.access.view.AccessActivity;
import velrato.android.virtuagym.Start;
import velrato.android.virtuagym.pro.freezlab.R;

/**
 * The onboarding after a registration: it is not left while a body value is missing; once height
 * and weight are entered they are kept in the profile and the weight is logged as a body metric.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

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
}
