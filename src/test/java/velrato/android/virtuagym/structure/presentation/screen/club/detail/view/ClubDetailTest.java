/*
 * Checks the club detail screen end to end against a test server. A member signs up and joins a
 * club described by JSON, and the club sync stores it before any screen opens. The home screen is
 * followed to its account tab, whose club card opens the detail screen. Its views are compared
 * with the JSON fields, then each contact option, the schedule row and the account row are
 * clicked, and the intent each one starts is read. The second test gives the account tab a gallery
 * result whose picture cannot be read and expects the upload-error toast.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.detail.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ServerRule;
import velrato.android.common.BaseApplication;
import velrato.android.virtuagym.Start;
import velrato.android.virtuagym.club.ui.clubSchedule.ClubScheduleActivity;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.location.ClubLocationCard;
import velrato.android.virtuagym.structure.presentation.screen.home.account.view.AccountFragment;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;

/**
 * The member's club, brought down by the club sync: the account tab's club card opens the club
 * detail screen, which shows the club's hours, place and services; its contact row offers each way
 * to reach the club and each starts its intent; its schedule row opens the schedule, its account
 * row the member's account information page. A picture for the avatar that cannot be read is
 * reported on the account tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubDetailTest {

    @Rule
    public final ServerRule api = new ServerRule();

    @Test
    public void theAccountTabsClubCardOpensTheClubWithItsWaysToContactIt() throws Exception {
        // The harness is pointed at this rule's server before the sign-up, so the account, the
        // club and the later sync all use it.
        Start.AppHarness.useServer(api.server);
        api.signUp("ann@mail.example", "secret");
        // The returned club id reappears at the end of the url the account row opens.
        long club = api.joinClub("ann@mail.example", "{\"name\":\"Gym One\",\"address\":\"Main Street 1\",\"zip_code\":\"1011 AA\","
                + "\"city\":\"Amsterdam\",\"country\":\"NL\",\"timezone\":\"Europe/Amsterdam\",\"phone\":\"020 1234567\","
                + "\"email\":\"desk@gym-one.example\",\"website\":\"https://gym-one.example\","
                + "\"facebook_url\":\"https://facebook.example/gymone\","
                + "\"booking_url\":\"https://gym-one.example/classes\",\"coordinates\":{\"latitude\":52.37,\"longitude\":4.89},"
                + "\"opening_periods\":[{\"day\":1,\"open_time\":\"07:00\",\"close_time\":\"22:00\"}],"
                + "\"services\":[{\"name\":\"sauna\",\"label\":\"Sauna\",\"image\":\"sauna.png\"}],\"features\":{}}");
        // The sync stores the club's data, including the country code read back on the next line.
        Start.AppHarness.syncClubs();
        // the club's country is the one a coach's forms preselect
        assertEquals("NL", BaseApplication.prefs.getStringOrNull("primary_club.country_code"));

        // An error on the main thread (Rx hands it to the thread's handler) would end the app.
        List<Throwable> crashes = new ArrayList<>();
        // The handler is installed before the home screen opens, so an error that would otherwise
        // end the run is collected in the list and checked after the tab switch.
        Thread.currentThread().setUncaughtExceptionHandler((thread, error) -> crashes.add(error));
        // Navigator.openHome: a plain intent to HomeActivity; its last tab is the account.
        Activity home = Start.AppHarness.follow(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("opened_from_notification", false));
        ((View) Start.AppHarness.find(home.getWindow().getDecorView(), "Account").getParent()).performClick();
        Start.AppHarness.settle();
        // Comparing with an empty list makes a failure print any collected errors.
        assertEquals(Collections.emptyList(), crashes);
        View card = home.findViewById(R.id.club_account_view);
        assertEquals("Gym One", ((TextView) card.findViewById(R.id.club_name)).getText().toString());

        card.findViewById(R.id.container).performClick();
        ClubDetailActivity screen = (ClubDetailActivity) Start.AppHarness.follow(shadowOf(home).getNextStartedActivity());
        // the services grid is filled a moment after the club is shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        assertEquals("Gym One", ((TextView) screen.findViewById(R.id.club_name)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.club_openinghours_card).getVisibility());
        // text returns the found view's own text, or null when no view holds that text, so
        // comparing it with the same string checks that such a view exists.
        assertEquals("Europe/Amsterdam", text(screen.findViewById(R.id.club_opening_hours), "Europe/Amsterdam"));
        ClubLocationCard location = (ClubLocationCard) screen.findViewById(R.id.club_location_card);
        assertEquals(View.VISIBLE, location.getVisibility());
        // The address is joined from three JSON fields: "Main Street 1" + ", " + "1011 AA" + " " +
        // "Amsterdam". It is read from the presenter's item through the field helper.
        assertEquals("Main Street 1, 1011 AA Amsterdam", field(location.presenter.item, "address"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.club_services_card).getVisibility());
        assertEquals("Sauna", text(screen.findViewById(R.id.club_services_grid), "Sauna"));

        List<String> started = new ArrayList<>();
        // Each of the four rounds taps the contact row again, takes the latest dialog and picks
        // option 0 to 3 by index.
        for (int option = 0; option < 4; option++) {
            screen.findViewById(R.id.club_contact_container).performClick();
            ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            assertEquals(4, options.getAdapter().getCount());
            options.performItemClick(options.getAdapter().getView(option, null, options), option, option);
            // Each option's intent is read from the application's shadow, not the screen's.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The e-mail intent is a send without data, so its address comes from the first
            // EXTRA_EMAIL entry. The other intents carry their target as a data uri.
            started.add(options.getAdapter().getItem(option) + " " + intent.getAction() + " "
                    + (intent.getData() != null ? intent.getDataString() : intent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]));
        }
        // The expected list also fixes the adapter's order: Call, E-mail, Website, Facebook.
        assertEquals(List.of("Call " + Intent.ACTION_DIAL + " tel: 020 1234567",
                "E-mail " + Intent.ACTION_SEND + " desk@gym-one.example",
                "Website " + Intent.ACTION_VIEW + " https://gym-one.example",
                "Facebook " + Intent.ACTION_VIEW + " https://facebook.example/gymone"), started);

        // Navigator.openClubSchedule
        screen.findViewById(R.id.club_schedule_container).performClick();
        assertEquals(ClubScheduleActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Navigator.openMyServices: the account information page, for the member and this club
        screen.findViewById(R.id.club_my_club_account_container).performClick();
        // The url extra names the member and ends with the club id that joinClub returned.
        assertEquals("user/ann.2/myservices?user_club=" + club, shadowOf(screen).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void aPhotoThatCannotBeReadForTheAvatarIsReported() throws Exception {
        Start.AppHarness.useServer(api.server);
        api.signUp("ann@mail.example", "secret");
        AppCompatActivity home = (AppCompatActivity) Start.AppHarness.follow(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("opened_from_notification", false));
        ((View) Start.AppHarness.find(home.getWindow().getDecorView(), "Account").getParent()).performClick();
        Start.AppHarness.settle();
        // Every fragment of the home screen is scanned, and only the account tab is handed the
        // gallery result.
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            if (tab instanceof AccountFragment) {
                // the gallery hands back a picture that is no longer there
                tab.onActivityResult(998, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/404")));
            }
        }
        // The latest toast must be the app's upload-error string.
        assertEquals(home.getString(R.string.upload_profile_image_error), ShadowToast.getTextOfLatestToast());
        home.finish();
    }

    private static String text(View parent, String text) {
        // Searches the parent's view tree for a view showing the given text.
        View found = Start.AppHarness.find(parent, text);
        return found == null ? null : ((TextView) found).getText().toString();
    }

    private static Object field(Object object, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, so a field declared in a
        // superclass throws NoSuchFieldException. setAccessible lets a private field be read.
        java.lang.reflect.Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }
}
