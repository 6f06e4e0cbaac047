/*
 * Runs the whole app against the rule's test service. Body metric definitions and five values for
 * the signed-in member are put on the service, then the app is launched and left to sync. The home
 * screen's composition card is read, then the progress tracker's composition tab. The order is
 * fixed: the tracker exists only after the card's action bar is clicked and the started intent is
 * followed through the harness. The configuration gives a 360 by 1600 dp screen.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ServerRule;
import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.api.bodymetric.body.BodyMetricBody;
import velrato.android.common.structure.domain.api.bodymetric.request.BodyMetricCreateRequest;
import velrato.android.virtuagym.Start;
import velrato.android.virtuagym.pro.freezlab.R;

/**
 * A member's fat, muscle, bone and water values, logged on the service, come down with the app's
 * sync: the progress tab's body composition card and the tracker's body composition tab show them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class BodyCompositionSyncTest {

    @Rule
    public final ServerRule api = new ServerRule();

    @Test
    public void theSyncedCompositionIsShownOnTheCardAndInTheTracker() throws Exception {
        // Points the app's requests at the rule's server, so the sync at launch downloads what
        // this test puts there.
        Start.AppHarness.useServer(api.server);
        api.signUp("ann@mail.example", "secret");
        // Membership of a club with the progress tracker feature switched on is set up before
        // launch.
        long club = api.server.addClub("{\"name\":\"Gym One\",\"features\":{\"enable_progress_tracker\":true}}");
        api.server.addClubMember(club, "ann@mail.example");
        // Each row holds a type key, display name, unit and unit type; only weight carries a unit
        // type, and every definition allows 0 to 300.
        String[][] definitions = {{"weight", "Weight", "kg", "weight"}, {"fat", "Body fat", "%", ""}, {"muscle_perc", "Muscle", "%", ""},
                {"bonemass_percent", "Bone mass", "%", ""}, {"bodywater", "Body water", "%", ""}};
        for (String[] definition : definitions) {
            api.server.addBodyMetricDefinition("{\"type\":\"" + definition[0] + "\",\"name\":\"" + definition[1] + "\",\"unit\":\""
                    + definition[2] + "\",\"unit_type\":\"" + definition[3] + "\",\"min_value\":0,\"max_value\":300}");
        }
        // One hour before now, so the values are already in the past at launch.
        DateTime measured = DateTime.ofSeconds(DateTime.now().getSeconds() - 3600);
        String[][] values = {{"weight", "kg", "74"}, {"fat", "%", "20"}, {"muscle_perc", "%", "40"}, {"bonemass_percent", "%", "5"},
                {"bodywater", "%", "55"}};
        for (String[] value : values) {
            // Stored under the signed-in member's id; each value string is parsed to a float, so
            // '20' becomes 20.0 and shows as '20.0 %'.
            api.send(new BodyMetricCreateRequest(new BodyMetricBody(BaseApplication.prefs.getUserId(), measured, value[0], value[1],
                    Float.parseFloat(value[2]), true)));
        }

        Activity home = Start.AppHarness.launch();
        // A fixed five settle rounds give the launch sync, and the screens that depend on it, room
        // to finish.
        for (int i = 0; i < 5; i++) {
            Start.AppHarness.settle();
        }
        View card = home.findViewById(R.id.body_composition_card);
        // Card slots one to three hold fat, muscle and bone; body water is not among them.
        assertEquals("20.0 %", text(card, R.id.percentage1));
        assertEquals("40.0 %", text(card, R.id.percentage2));
        assertEquals("5.0 %", text(card, R.id.percentage3));

        card.findViewById(R.id.bottom_action_bar).performClick();
        Start.AppHarness.settle();
        // The tracker is the activity the click started, brought up through the harness.
        Activity tracker = Start.AppHarness.follow(shadowOf(home).getNextStartedActivity());
        ArrayList<View> tab = new ArrayList<>();
        // The tab is found by its label; the click goes to the label's parent to select the tab.
        tracker.getWindow().getDecorView().findViewsWithText(tab, "Body composition", View.FIND_VIEWS_WITH_TEXT);
        ((View) tab.get(0).getParent()).performClick();
        Start.AppHarness.settle();
        // The list is looked up beside the info view, so it is the one on the composition tab and
        // not another view with the same id.
        RecyclerView list = ((View) tracker.findViewById(R.id.info).getParent()).findViewById(R.id.list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(text(list.getChildAt(i), R.id.description) + " " + text(list.getChildAt(i), R.id.value));
        }
        // Other tissue is 100 - 20 - 40 - 5 = 35; body water is listed apart and is not
        // subtracted.
        assertEquals(Arrays.asList("Body fat 20.0 %", "Muscle 40.0 %", "Bone mass 5.0 %", "Other tissue 35.0 %", "Body water 55.0 %"), rows);
        // No scale, so no hint to measure with one; the ring shows again after a visit to the list tab.
        assertEquals(View.GONE, tracker.findViewById(R.id.info).getVisibility());
        ViewPager pager = tracker.findViewById(R.id.pager);
        pager.setCurrentItem(1);
        Start.AppHarness.settle();
        pager.setCurrentItem(2);
        Start.AppHarness.settle();
        // An alpha of exactly 1, with zero tolerance, means the ring is fully shown.
        assertEquals(1f, ((View) tracker.findViewById(R.id.info).getParent()).findViewById(R.id.chart).getAlpha(), 0f);
    }

    /**
     * A missing id makes findViewById return null, and getText then throws, failing the test at
     * that lookup.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
