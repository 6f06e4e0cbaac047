/*
 * Checks the Onyx settings screen's gender handling under Robolectric. The first test opens the
 * gender picker, chooses its first option and checks that the stored profile gender and the shown
 * label both become female. The second test replaces the RxAndroid main-thread scheduler with a
 * TestScheduler. It then holds the loaded settings until after a pause and resume, and checks that
 * the label still shows the stored male gender. The hooks set by either test are reset after each
 * one.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;
import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.virtuagym.pro.freezlab.R;

/** The scale profile: the gender picked on the Onyx settings is the profile's gender and is shown. */
@RunWith(RobolectricTestRunner.class)
public class OnyxProfileTest {

    @Before
    public void runLoadsInPlace() {
        // Settings loads and saves on the IO scheduler run in place, so only main-thread posts are
        // left to idle through.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void reset() {
        RxJavaHooks.reset();
        // Both the RxAndroid plugin hook and the cached AndroidSchedulers are reset; otherwise the
        // TestScheduler from the pause test would stay the main scheduler for later tests.
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
    }

    @Test
    public void thePickedGenderIsSavedAndShown() {
        // Starting from male makes the later switch to female a visible change.
        UserProfile.setGender(Gender.MALE);
        NeoHealthOnyxSettingsActivity screen = Robolectric.buildActivity(NeoHealthOnyxSettingsActivity.class,
                NeoHealthOnyxSettingsActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();

        screen.findViewById(R.id.device_setting_gender_container).performClick();
        // the picker lists female first
        ((RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.radio_group)).getChildAt(0).performClick();
        // Several idles let main-thread work queued by other main-thread work run as well.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(Gender.FEMALE, UserProfile.getGender());
        // The label must show the localized name of the picked gender, not just any text.
        assertEquals(screen.getString(Gender.FEMALE.getNameResId()),
                ((TextView) screen.findViewById(R.id.device_setting_gender)).getText().toString());
    }

    @Test
    public void theSettingsThatArriveAfterAPauseAreShown() {
        UserProfile.setGender(Gender.MALE);
        // The main thread hands the loaded settings on only after the screen was paused (opened behind the lock screen).
        TestScheduler main = new TestScheduler();
        // Main-thread work now waits in the TestScheduler until triggerActions, so its timing is
        // in the test's hands.
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return main;
            }
        });
        // Without this reset AndroidSchedulers would keep its already created main scheduler and
        // ignore the new hook.
        AndroidSchedulers.reset();
        ActivityController<NeoHealthOnyxSettingsActivity> screen = Robolectric.buildActivity(NeoHealthOnyxSettingsActivity.class,
                NeoHealthOnyxSettingsActivity.createIntent(RuntimeEnvironment.getApplication())).setup();
        // The pause and resume happen while the loaded settings still wait in the queue, so they
        // arrive only after the screen resumed.
        screen.pause().resume();
        // This runs every queued main-thread action, delivering the settings to the resumed
        // screen.
        main.triggerActions();

        assertEquals(screen.get().getString(Gender.MALE.getNameResId()),
                ((TextView) screen.get().findViewById(R.id.device_setting_gender)).getText().toString());
    }
}
