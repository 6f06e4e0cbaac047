/*
 * Exercises one client's account tab through the CoachingApp rule, which opens the client, taps
 * views by id or visible text, follows started screens and reads what the server stored. Product
 * rows are found by their label, so each step's expected text (0, then 3, then 2 credits) relies
 * on the save before it having gone through. Two tests leave and return to the app during a save
 * and check that it still ends and its dialog closes. The others cover the invitation, activation
 * by code, a failed activation and unsubscribing.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.account.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import velrato.android.common.ui.dialog.LoadingDialog;
import velrato.android.virtuagym.CoachingApp;
import velrato.android.virtuagym.CoachingBuild;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.activation.ClientActivationActivity;

/**
 * Jobs on a client's account tab: credits and Pro dates from the products card, the invitation by
 * e-mail, activation by code, and unsubscribing the client.
 */
@RunWith(RobolectricTestRunner.class)
@Category(CoachingBuild.class)
public class ClientAccountTest {

    @Rule
    public final CoachingApp app = new CoachingApp();

    /**
     * Clicks OK on the newest dialog, the confirmation raised by the previous tap, then settles so
     * the confirmed action runs before the caller follows the next screen.
     */
    private void confirm() throws Exception {
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
        CoachingApp.settle();
    }

    @Test
    public void creditsAndProDatesAreChangedFromTheProductsCard() throws Exception {
        app.openAnn();
        app.tap("Personal training: 0 credits");
        Activity credits = app.follow();
        // Three increases from zero give a credit_amount of 3, which the first stored credit
        // record must show.
        for (int i = 0; i < 3; i++) {
            app.tap(R.id.increase_button);
        }
        ((EditText) credits.findViewById(R.id.notes)).setText("Ten pack");
        app.menu(R.id.menu_save);
        app.follow();
        assertEquals(3L, app.api.stored("credit").get(0).get("credit_amount"));

        app.tap("Personal training: 3 credits");
        app.follow();
        // One decrease from 3 saves a second record, so the history then holds two rows, with the
        // newest (2 credits) at position 0.
        app.tap(R.id.decrease_button);
        app.menu(R.id.menu_save);
        app.follow();
        app.tap("Personal training: 2 credits");
        Activity history = app.follow();
        RecyclerView rows = history.findViewById(R.id.list);
        assertEquals(2, rows.getAdapter().getItemCount());
        String latest = ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.update_text)).getText().toString();
        // The row is matched on its start and the current year, not on a full date, so the check
        // holds on any day it runs.
        assertTrue(latest, latest.startsWith("2 credits") && latest.contains(String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));
        history.finish();
        app.follow();

        app.tap("No Pro account");
        app.follow();
        app.tap(R.id.pro_switch_container);
        app.menu(R.id.menu_save);
        app.follow();
        assertEquals(true, app.annAtTheClub().get("is_pro"));
        app.tap("Pro account, no end date");
        assertEquals(true, ((android.widget.CompoundButton) app.follow().findViewById(R.id.pro_switch)).isChecked());
    }

    @Test
    public void aCreditSaveStillEndsWhenTheAppIsLeftWhileItRuns() throws Exception {
        app.openAnn();
        app.tap("Personal training: 0 credits");
        Activity credits = app.follow();
        app.tap(R.id.increase_button);
        // Save is clicked directly through the shadow with leaveAndReturn right after, so the app
        // is left while the save may still run. The until call waits for the screen to finish.
        shadowOf(credits).clickMenuItem(R.id.menu_save);
        app.leaveAndReturn();
        app.until("the credit screen closes", credits::isFinishing);
        assertEquals(1L, app.api.stored("credit").get(0).get("credit_amount"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aProSaveStillEndsWhenTheAppIsLeftWhileItRuns() throws Exception {
        app.openAnn();
        app.tap("No Pro account");
        Activity pro = app.follow();
        app.tap(R.id.pro_switch_container);
        shadowOf(pro).clickMenuItem(R.id.menu_save);
        app.leaveAndReturn();
        app.until("the Pro screen closes", pro::isFinishing);
        assertEquals(true, app.annAtTheClub().get("is_pro"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theClientIsInvitedAndActivatedByCode() throws Exception {
        app.openAnn();
        app.tap(R.id.send_invitation_button);
        assertNotNull(app.annAtTheClub().get("last_invite_sent"));

        app.tap(R.id.activate_manually_button);
        confirm();
        Activity activation = app.follow();
        assertEquals(ClientActivationActivity.class, activation.getClass());
        assertEquals(app.annAtTheClub().get("invite_code"), activation.getIntent().getStringExtra("extra_activation_key"));
    }

    @Test
    public void aFailedActivationClosesItsProgress() throws Exception {
        app.openAnn();
        // With the server stopped, the activation request fails, which sends the progress dialog
        // down its error path.
        app.api.server.stop();
        app.tap(R.id.activate_manually_button);
        confirm();
        app.until("the error shows", () -> !(ShadowDialog.getLatestDialog() instanceof LoadingDialog));
        // Every dialog shown in the run is checked, because a LoadingDialog could stay attached
        // behind the error dialog without being the latest one.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof LoadingDialog && dialog.getWindow().getDecorView().isAttachedToWindow());
        }
    }

    @Test
    public void anUnsubscribedClientLeavesTheClubAndItsClosedScreenStaysQuiet() throws Exception {
        app.openAnn();
        // Crashlytics-tagged log entries are copied first, so that only entries logged after the
        // unsubscribe that carry a throwable count as failures.
        List<ShadowLog.LogItem> before = new ArrayList<>(ShadowLog.getLogsForTag("Crashlytics"));
        app.tap(R.id.button_unsubscribe_client);
        confirm();
        Activity home = app.follow();
        // The list drops from two clients to one once the unsubscribed client has left the synced
        // list.
        app.until("the list is synced", () -> ((RecyclerView) home.findViewById(R.id.coach_client_list)).getAdapter().getItemCount() == 1);
        assertEquals(0L, app.annAtTheClub().get("active"));
        // the sync that followed reached no screen of the client
        List<ShadowLog.LogItem> caught = new ArrayList<>(ShadowLog.getLogsForTag("Crashlytics"));
        caught.removeAll(before);
        caught.removeIf(item -> item.throwable == null);
        assertEquals(new ArrayList<>(), caught);
    }
}
