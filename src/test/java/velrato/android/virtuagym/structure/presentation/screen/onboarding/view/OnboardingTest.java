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
import java.util.Collections;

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
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionDao;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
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
    public void theBodyDataIsRequiredThenKeptAndTheWeightLogged() {
        // The onboarding opens only after the sync that follows a registration, which stores the
        // body metric definitions; the weight is logged in the unit of its definition.
        BodyMetricDefinitionDao.saveDefinitions(Collections.singletonList(new BodyMetricDefinition("weight", "Weight",
                false, false, "kg", "lbs", BodyMetricDefinition.UnitType.WEIGHT, 300f, 0.1f, 1))).toBlocking().value();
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
