package velrato.android.virtuagym.structure.presentation.screen.club.detail.view;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ServerRule;
import velrato.android.common.BaseApplication;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.domain.db.club.ClubDatabase;
import velrato.android.common.structure.domain.db.clubfeature.ClubFeatureStore;
import velrato.android.common.structure.domain.sync.club.ClubsSyncAction;
import velrato.android.virtuagym.Start;
import velrato.android.virtuagym.pro.freezlab.R;

/** The member's club, brought down by the club sync, is shown on the club detail screen. */
@RunWith(RobolectricTestRunner.class)
public class ClubDetailTest {

    @Rule
    public final ServerRule api = new ServerRule();

    @Test
    public void theSyncedPrimaryClubIsShownWithItsContactRow() throws Exception {
        Start.AppHarness.useServer(api.server);
        api.signUp("ann@mail.example", "secret");
        long club = api.server.addClub("{\"name\":\"Gym One\",\"address\":\"Main Street 1\",\"zip_code\":\"1011 AA\","
                + "\"city\":\"Amsterdam\",\"state\":\"NH\",\"twitter_url\":\"https://twitter.example/gymone\",\"features\":{}}");
        api.server.addClubMember(club, "ann@mail.example");
        BaseApplication.prefs.setLong("profile.primary_club", club);
        ClubsSyncAction sync = new ClubsSyncAction();
        sync.api = ComponentHolder.component.getClubApi();
        sync.clubDb = new ClubDatabase();
        sync.clubDb.clubRepository = ComponentHolder.component.getPreferenceRepository();
        sync.clubSubDb = new ClubFeatureStore();
        rx.Single.create(sync).toBlocking().value();

        // The account tab's club card opens the screen through Navigator.openClubDetail: a plain intent.
        ClubDetailActivity screen = (ClubDetailActivity) Start.AppHarness.follow(
                new Intent(RuntimeEnvironment.getApplication(), ClubDetailActivity.class));

        assertEquals("Gym One", ((TextView) screen.findViewById(R.id.club_name)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.club_contact_container).getVisibility());
    }
}
