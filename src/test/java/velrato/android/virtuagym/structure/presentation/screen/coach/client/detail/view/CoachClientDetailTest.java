package velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import velrato.android.common.BaseApplication;
import velrato.android.virtuagym.CoachingApp;
import velrato.android.virtuagym.CoachingBuild;
import velrato.android.virtuagym.Start;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.access.view.AccessActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.home.view.CoachHomeActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.overview.view.WorkoutOverviewActivity;

/**
 * Jobs: a coach who logs in gets the client list (opened once), and gets it again from the
 * launcher while logged in; search narrows it; a client tapped in the list opens with the age from
 * the synced birthday; from the client's workouts the bottom bar names the client and leads back
 * to it; a client with only a landline is called on it, also after her details were edited; the
 * coach's logout (Account, Settings, Log out) clears the clients from the phone and ends on the
 * access screen.
 */
@RunWith(RobolectricTestRunner.class)
@Category(CoachingBuild.class)
public class CoachClientDetailTest {

    @Rule
    public final CoachingApp app = new CoachingApp();

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aLoggedInCoachOpensTheAppFromTheLauncherOnTheClientList() throws Exception {
        app.logIn();
        // the launcher led to the login, whose sync's end opened the coach home once
        assertEquals(Arrays.asList(AccessActivity.class.getName(), CoachHomeActivity.class.getName()), app.opened);

        // the coach leaves the app and comes back through its icon
        app.top().onBackPressed();
        app.closeFinished();
        Activity home = app.launch();
        assertEquals(CoachHomeActivity.class, home.getClass());
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.coach_client_list)).getAdapter().getItemCount());
    }

    @Test
    public void theCoachFindsAClientOpensItAndComesBackToItFromTheBottomBar() throws Exception {
        Activity home = app.logIn();
        assertEquals(CoachHomeActivity.class, home.getClass());
        RecyclerView list = home.findViewById(R.id.coach_client_list);
        assertEquals(2, list.getAdapter().getItemCount());

        app.tap(R.id.search);
        ((EditText) home.findViewById(R.id.search_src_text)).setText("bob");
        CoachingApp.settle();
        assertEquals(1, list.getAdapter().getItemCount());
        ((EditText) home.findViewById(R.id.search_src_text)).setText("");
        CoachingApp.settle();

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = app.follow();
        assertEquals("Ann Lee", text(detail, R.id.coach_name));
        // born 10-08-2011, as the club's list gives it (yyyy-MM-dd)
        int age = java.time.Period.between(java.time.LocalDate.of(2011, 8, 10), java.time.LocalDate.now()).getYears();
        assertEquals(age + " years", text(detail, R.id.coach_client_age));

        detail.findViewById(R.id.menu_item_workout).performClick();
        Activity workouts = app.follow();
        assertEquals(WorkoutOverviewActivity.class, workouts.getClass());
        assertEquals("Ann Lee", text(workouts, R.id.label));
        app.tap(R.id.label_holder);
        assertEquals(detail, app.follow());
    }

    @Test
    public void aClientWithOnlyALandlineIsCalledOnItAfterHerDetailsWereEdited() throws Exception {
        Activity home = app.logIn();
        // the landline the club keeps for Ann, as the clients' sync stores it
        BaseApplication.instance.getDatabase().execSQL("UPDATE coach_client SET phone_landline = '0301234567' WHERE firstname = 'Ann'");
        ((RecyclerView) home.findViewById(R.id.coach_client_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = app.follow();
        app.tap(R.id.general_info_container);
        app.follow();
        app.menu(R.id.menu_save);
        app.follow();

        app.menu(R.id.message);
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Call", options.getAdapter().getItem(1).toString());
        options.performItemClick(null, 1, 1);
        assertEquals("tel: 0301234567", shadowOf(detail).getNextStartedActivity().getData().toString());
    }

    @Test
    public void theCoachsLogoutClearsTheClientsAndShowsTheAccessScreen() throws Exception {
        Activity home = app.logIn();
        SQLiteDatabase db = BaseApplication.instance.getDatabase();
        assertEquals(2, DatabaseUtils.queryNumEntries(db, "coach_client"));

        ((View) Start.AppHarness.find(home.findViewById(R.id.bottom_navigation), "Account").getParent()).performClick();
        app.tap("Settings");
        app.follow();
        app.tap(R.id.logout_holder);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
        app.until("the access screen is started", () -> app.top().isFinishing());

        assertEquals(AccessActivity.class, app.follow().getClass());
        assertFalse(BaseApplication.prefs.isAuthenticated());
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "coach_client"));
    }
}
