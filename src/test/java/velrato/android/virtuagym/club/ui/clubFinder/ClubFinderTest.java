/*
 * Drives the club finder end to end under Robolectric. Against the rule's test server it signs a
 * user up, adds two clubs, opens the home screen with the finder deep link, and builds the finder
 * from the intent the home screen started. The map cannot run here, so the test issues the map's
 * search requests itself, one box around each club, and feeds each found club to the finder's
 * onClubAdded. It then checks each row's icon tint, checks that clicking a row shows the schedule
 * container, and checks that no new logged exception appeared.
 */
package velrato.android.virtuagym.club.ui.clubFinder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import server.ServerRule;
import velrato.android.common.BaseApplication;
import velrato.android.virtuagym.Start;
import velrato.android.virtuagym.club.callbacks.ClubSearchCallback;
import velrato.android.virtuagym.club.callbacks.ClubSearchCallback$1;
import velrato.android.virtuagym.club.requests.ClubSearchRequest;
import velrato.android.virtuagym.headers.NetworkClient;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;

/**
 * Job: the club finder, opened by the app's link, lists the clubs its search finds, each on its
 * club's colour. The map can't run here: the search it makes when the camera stops is sent as it
 * does, for the area around each club.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubFinderTest {

    /**
     * Each test gets its own server from this rule; the harness is pointed at it before the app
     * launches.
     */
    @Rule
    public final ServerRule api = new ServerRule();

    @Test
    public void foundClubsAreListedOnTheirColour() throws Exception {
        Start.AppHarness.useServer(api.server);
        Start.AppHarness.launch();
        api.signUp("ann@mail.example", "secret");
        // The colour is given as "#1E88E5"; the second club has no primary_color at all, which is
        // the empty case checked below.
        api.server.addClub("{\"name\":\"Blue gym\",\"primary_color\":\"#1E88E5\",\"booking_url\":\"https://blue-gym.example/classes\",\"coordinates\":{\"latitude\":52.37,\"longitude\":4.89}}");
        api.server.addClub("{\"name\":\"Plain gym\",\"coordinates\":{\"latitude\":51.92,\"longitude\":4.48}}");
        // Snapshot of the crash-log entries so far, subtracted at the end so that only entries
        // this test causes are counted.
        List<ShadowLog.LogItem> before = new ArrayList<>(ShadowLog.getLogsForTag("Crashlytics"));

        // An explicit intent to HomeActivity carrying the finder link as its data, as the system
        // would deliver a tapped link.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("virtuagym://app.virtuagym.com/fitness/club/finder"),
                RuntimeEnvironment.getApplication(), HomeActivity.class);
        ActivityController<HomeActivity> home = Start.AppHarness.show(Robolectric.buildActivity(HomeActivity.class, link));
        Start.AppHarness.settle();
        // Robolectric only records activities that are started, so the finder is built by hand
        // from the intent the home screen asked to start.
        ActivityController<ClubFinderActivity> finder = Start.AppHarness.show(
                Robolectric.buildActivity(ClubFinderActivity.class, shadowOf(home.get()).getNextStartedActivity()));
        Start.AppHarness.settle();

        // The map's camera-idle search is replayed by hand: every club the callback reports goes
        // straight to the finder, as the map would pass it.
        ClubSearchCallback callback = new ClubSearchCallback();
        callback.clubSearchListener = club -> finder.get().onClubAdded(club);
        // Each box is two latitudes then two longitudes. The first box (52.5 to 52.2, 5.0 to 4.7)
        // holds only Blue gym at 52.37/4.89, and the second (52.0 to 51.8, 4.6 to 4.3) holds only
        // Plain gym at 51.92/4.48.
        for (double[] box : new double[][]{{52.5, 52.2, 5.0, 4.7}, {52.0, 51.8, 4.6, 4.3}}) {
            NetworkClient.getInstance().newCall(new ClubSearchRequest(BaseApplication.prefs.getPrimaryClubId(),
                    box[0], box[1], box[2], box[3], new ArrayList<>()).build()).enqueue(new ClubSearchCallback$1(callback));
        }
        RecyclerView list = finder.get().findViewById(R.id.club_finder_list);
        // The requests answer asynchronously, so the looper is settled up to 500 times until both
        // names are in the list; if one never appears, iconBackground fails on a null row.
        for (int i = 0; i < 500 && (Start.AppHarness.find(list, "Blue gym") == null || Start.AppHarness.find(list, "Plain gym") == null); i++) {
            Start.AppHarness.settle();
        }

        // "#1E88E5" becomes the opaque int 0xFF1E88E5, and the check relies on colour filters
        // comparing equal by colour and mode.
        assertEquals("Blue gym's colour", new PorterDuffColorFilter(0xFF1E88E5, PorterDuff.Mode.SRC_IN), iconBackground(list, "Blue gym").getColorFilter());
        // a club without a colour: none (0), as the app leaves it
        assertEquals("Plain gym's colour", new PorterDuffColorFilter(0, PorterDuff.Mode.SRC_IN), iconBackground(list, "Plain gym").getColorFilter());
        // a found club's row opens its detail, which offers the club's schedule
        View blue = Start.AppHarness.find(list, "Blue gym");
        // Climbs from the matched text view to the list's direct child, the whole row, which is
        // the view clicked.
        while (blue.getParent() != list) {
            blue = (View) blue.getParent();
        }
        blue.performClick();
        Start.AppHarness.settle();
        assertEquals(View.VISIBLE, finder.get().findViewById(R.id.club_schedule_container).getVisibility());
        // Only entries added since the snapshot that carry a throwable count; an empty list means
        // nothing was caught and logged.
        List<ShadowLog.LogItem> caught = new ArrayList<>(ShadowLog.getLogsForTag("Crashlytics"));
        caught.removeAll(before);
        caught.removeIf(item -> item.throwable == null);
        assertEquals(new ArrayList<>(), caught);
        // The finder is torn down before the home screen that started it.
        finder.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    /**
     * Returns the background of the icon in the row showing the given name; it throws if no row
     * shows it, so call it only after the lists are filled.
     */
    private static android.graphics.drawable.Drawable iconBackground(RecyclerView list, String name) {
        View row = Start.AppHarness.find(list, name);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.club_icon_background).getBackground();
    }
}
