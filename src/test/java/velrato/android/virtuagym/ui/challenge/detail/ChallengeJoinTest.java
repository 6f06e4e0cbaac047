package velrato.android.virtuagym.ui.challenge.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import server.ServerRule;
import velrato.android.common.BaseApplication;
import velrato.android.virtuagym.Start;
import velrato.android.virtuagym.db.ChallengeInfo;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.ui.challenge.overview.ChallengeAdapter;
import velrato.android.virtuagym.ui.challenge.overview.ChallengeOverviewActivity;

/** A challenge joined on its screen is listed as joined on the challenge overview. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeJoinTest {

    @Rule
    public final ServerRule api = new ServerRule();

    @Test
    public void aChallengeJoinedOnItsScreenIsListedAsJoined() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Start.AppHarness.useServer(api.server);
        api.signUp("ann@mail.example", "secret");
        // The legacy client useServer built gets the credentials, as a login (CredentialsSaver) gives them.
        BaseApplication.thumbnailCache.setBasicAuth("ann@mail.example", "secret");
        long end = System.currentTimeMillis() / 1000 + 7 * 86400;
        int id = (int) api.server.addChallenge(0, "{\"name\":\"Run 50 km\",\"end_timestamp\":" + end + ",\"goal_value\":50,\"unit\":\"km\","
                + "\"descr\":\"Run 50 km this week\",\"summary\":\"50 km\",\"type\":\"distance\",\"thumb\":\"run.png\",\"reward_image\":\"medal.png\",\"reward_name\":\"Medal\"}");

        ChallengeDetailActivity detail = Robolectric.buildActivity(ChallengeDetailActivity.class,
                ChallengeDetailActivity.createIntent(RuntimeEnvironment.getApplication(), id)).setup().get();
        settle();
        assertEquals(View.VISIBLE, detail.mJoinChallengeButton.getVisibility());
        detail.mJoinChallengeButton.performClick();
        settle();
        assertTrue(detail.challengeInfo.joined);

        ChallengeOverviewActivity overview = Robolectric.buildActivity(ChallengeOverviewActivity.class).setup().get();
        settle();
        ChallengeAdapter adapter = (ChallengeAdapter) ((RecyclerView) overview.findViewById(R.id.grid)).getAdapter();
        ChallengeInfo listed = adapter.createItem(ChallengeInfo.class, 0);
        assertEquals("Run 50 km", listed.name);
        assertTrue(listed.joined);
    }

    private static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
