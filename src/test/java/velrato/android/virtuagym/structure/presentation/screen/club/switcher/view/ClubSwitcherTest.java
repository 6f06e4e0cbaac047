/*
 * Drives a club switch end to end under Robolectric, against the server held by the ServerRule. It
 * signs up a user, registers two clubs with that user in both, and syncs with the first club as
 * primary. It then opens the switcher from the club detail screen and clicks the second club's
 * row. The checks read the prefs only after Start.AppHarness.settle, so the switch must have
 * finished. The switcher's queue of started activities shows where it leads next.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.switcher.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ServerRule;
import velrato.android.common.BaseApplication;
import velrato.android.virtuagym.Start;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.ClubDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;

/**
 * A member of two clubs opens the switcher from the club detail screen's bottom bar, picks the
 * other club, and it becomes the primary club: its id, name, colour and country in the prefs, and home next.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubSwitcherTest {

    @Rule
    public final ServerRule api = new ServerRule();

    @Test
    public void pickingTheOtherClubMakesItThePrimaryClub() throws Exception {
        // The harness is pointed at this rule's server before sign-up and sync, so every later
        // call in the test reaches the same server.
        Start.AppHarness.useServer(api.server);
        api.signUp("ann@mail.example", "secret");
        long one = api.server.addClub("{\"name\":\"Gym One\",\"address\":\"Main Street 1\",\"zip_code\":\"1011 AA\","
                + "\"city\":\"Amsterdam\",\"primary_color\":\"#102030\",\"features\":{}}");
        // Only the second club carries a country, so the later BE value in
        // primary_club.country_code can come only from the switch.
        long two = api.server.addClub("{\"name\":\"Gym Two\",\"address\":\"Harbour 2\",\"zip_code\":\"3011 BB\","
                + "\"city\":\"Rotterdam\",\"country\":\"BE\",\"primary_color\":\"#405060\",\"features\":{}}");
        api.server.addClubMember(one, "ann@mail.example");
        api.server.addClubMember(two, "ann@mail.example");
        // Setting the primary club id before syncClubs makes the sync fill the primary_club prefs
        // from club one. The assertion that follows proves this baseline, so the later club-two
        // values must come from the switch.
        BaseApplication.prefs.setLong("profile.primary_club", one);
        Start.AppHarness.syncClubs();
        assertEquals("Gym One", BaseApplication.prefs.getString("primary_club.name", null));

        // The club detail screen's bottom bar opens the switcher through Navigator.openClubSwitcher.
        ClubDetailActivity detail = (ClubDetailActivity) Start.AppHarness.follow(
                new Intent(RuntimeEnvironment.getApplication(), ClubDetailActivity.class));
        detail.findViewById(R.id.bottom_action_bar).performClick();
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals(ClubSwitcherActivity.class.getName(), opened.getComponent().getClassName());
        ClubSwitcherActivity switcher = (ClubSwitcherActivity) Start.AppHarness.follow(opened);

        RecyclerView list = (RecyclerView) switcher.findViewById(R.id.list);
        View other = null;
        // Rows are matched by their club_name text rather than by position, so the check does not
        // depend on the order of the two clubs in the list.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if ("Gym Two".equals(((TextView) row.findViewById(R.id.club_name)).getText().toString())) {
                other = row;
            }
        }
        assertNotNull("no row for the other club", other);
        other.findViewById(R.id.root).performClick();
        Start.AppHarness.settle();

        assertEquals(two, BaseApplication.prefs.getPrimaryClubId());
        assertEquals("Gym Two", BaseApplication.prefs.getString("primary_club.name", null));
        // The colour is kept as a parsed int, so #405060 is compared through Color.parseColor
        // rather than as a string.
        assertEquals(Color.parseColor("#405060"), BaseApplication.prefs.getIntOrInit("primary_club.colour", 0));
        assertEquals("BE", BaseApplication.prefs.getStringOrNull("primary_club.country_code"));
        Intent next = shadowOf(switcher).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
