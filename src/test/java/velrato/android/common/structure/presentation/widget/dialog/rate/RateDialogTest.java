/*
 * Checks on Robolectric the three ways the rate dialog closes. The rate button opens the store
 * page and records that rating is done. The same button still closes the dialog when no app can
 * open the store link. Cancelling keeps the question for later by setting a remind date. Each test
 * wires a new dialog to a listener built on a helper whose context is the test activity, and reads
 * the results from the app-wide prefs and the remind date.
 */
package velrato.android.common.structure.presentation.widget.dialog.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import velrato.android.common.BaseApplication;
import velrato.android.common.TestApplication;
import velrato.android.common.structure.presentation.UiKitComponent;
import velrato.android.virtuagym.pro.freezlab.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class RateDialogTest {
    private AppCompatActivity activity;
    private RateUsHelper helper;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so it has a window that can
        // host a dialog.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UiKitComponent.install(activity);
        helper = new RateUsHelper();
        // The listener acts on the helper's context, so the store intent is started on this
        // activity and its shadow records it.
        helper.context = activity;
    }

    private RateDialog show() {
        RateDialog dialog = new RateDialog(activity);
        dialog.listener = new RateUsHelper$1(helper);
        dialog.show();
        return dialog;
    }

    @Test
    public void rateOpensTheStorePageAndIsNotAskedAgain() {
        RateDialog dialog = show();
        dialog.findViewById(R.id.button_rate).performClick();

        // The shadow keeps started intents instead of launching them, so the test can read the
        // market: URI built from the package name.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertTrue(BaseApplication.prefs.getBoolean("app.rate_done"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rateWithoutAStoreAppStillClosesTheDialog() {
        // Starting an activity that no installed app handles throws, as on a device.
        shadowOf(activity.getApplication()).checkActivities(true);
        RateDialog dialog = show();
        dialog.findViewById(R.id.button_rate).performClick();

        // The throw from the start must not stop the rest of the click handling: the done flag is
        // still written and the dialog still dismissed.
        assertTrue(BaseApplication.prefs.getBoolean("app.rate_done"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void laterAndCancelKeepTheQuestionForLater() {
        // Taken before the dialog exists, so any remind date written by the cancel is at or after
        // this time.
        long before = System.currentTimeMillis();
        RateDialog dialog = show();
        // Back, or a touch outside, cancels the dialog.
        dialog.cancel();
        // Dialog.cancel() posts its cancel message, so the listener runs only once the main looper
        // is drained.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(BaseApplication.prefs.getBoolean("app.rate_done"));
        assertTrue(RateDialogPrefs.getRemindDate().getMillis() >= before);
        assertFalse(dialog.isShowing());
    }
}
