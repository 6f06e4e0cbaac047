package velrato.android.virtuagym.club.ui.clubSchedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ServerRule;
import velrato.android.virtuagym.Start;
import velrato.android.virtuagym.pro.freezlab.R;

/**
 * The club schedule, as Navigator.openClubSchedule opens it, shows the member's club's classes
 * link through the auto-login page; a club without one closes the schedule.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubScheduleTest {

    @Rule
    public final ServerRule api = new ServerRule();

    private void memberOf(String clubJson) throws Exception {
        Start.AppHarness.useServer(api.server);
        api.signUp("ann@mail.example", "secret");
        long club = api.joinClub("ann@mail.example", clubJson);
        Start.AppHarness.syncClubs();
    }

    private static ClubScheduleActivity open() throws Exception {
        ClubScheduleActivity screen = Robolectric.buildActivity(ClubScheduleActivity.class,
                ClubScheduleActivity.newIntent(RuntimeEnvironment.getApplication(), null, null)).setup().get();
        Start.AppHarness.settle();
        return screen;
    }

    @Test
    public void theScheduleShowsTheClubsClassesLinkThroughTheAutoLoginPage() throws Exception {
        memberOf("{\"name\":\"Gym One\",\"phone\":\"020 1234567\",\"booking_url\":\"https://gym-one.example/classes?club=1\","
                + "\"features\":{}}");

        ClubScheduleActivity screen = open();

        assertFalse(screen.isFinishing());
        Uri shown = Uri.parse(shadowOf((WebView) screen.findViewById(R.id.browser)).getLastLoadedUrl());
        // the club has no site of its own: the auto-login page of the platform's (test) host
        assertEquals(api.server.port(), shown.getPort());
        assertEquals("/user/autologin", shown.getPath());
        assertEquals("https://gym-one.example/classes?club=1&single_club=1", shown.getQueryParameter("page"));

        // as a bottom navigation tab: its web view fades in when the tab at position 2 is picked or picked again
        ClubScheduleFragment tab = (ClubScheduleFragment) screen.getSupportFragmentManager().getFragments().get(0);
        tab.onPositionChanged(2);
        tab.onPositionSelected(2);
        assertNotNull(screen.findViewById(R.id.browser).getAnimation());
    }

    @Test
    public void aClubWithoutAClassesLinkClosesTheSchedule() throws Exception {
        memberOf("{\"name\":\"Gym One\",\"features\":{}}");

        ClubScheduleActivity screen = open();

        assertTrue(screen.isFinishing());
        assertNull(screen.findViewById(R.id.browser));
    }
}
