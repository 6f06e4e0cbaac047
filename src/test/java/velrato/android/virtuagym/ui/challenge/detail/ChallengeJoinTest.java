/*
 * Tests the challenge screens against the rule's server: joining on the detail screen, the
 * countdown subscriptions being released on reload and on destroy, a paused load still finishing
 * its spinner, and the overview's offline empty state and its recovery. Every test first runs
 * signInAnn, which makes AsyncTasks run inline and sets up the account. It then waits with settle,
 * which runs main-looper work posted during earlier runs. Challenges are created on the server
 * with JSON whose end time is in epoch seconds, so each one is still running when the screens load
 * it.
 */
package velrato.android.virtuagym.ui.challenge.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import server.ServerRule;
import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.data.units.Distance;
import velrato.android.common.structure.data.units.DistanceUnit;
import velrato.android.common.structure.data.units.Speed;
import velrato.android.common.structure.data.units.SpeedUnit;
import velrato.android.common.structure.domain.api.activity.request.ActivityClubRequest;
import velrato.android.common.structure.domain.api.activity.request.ActivityRequest;
import velrato.android.common.structure.domain.model.workout.set.SetType;
import velrato.android.common.structure.domain.units.Duration;
import velrato.android.virtuagym.Start;
import velrato.android.virtuagym.db.ChallengeInfo;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.tasks.JoinChallengeTask;
import velrato.android.virtuagym.ui.challenge.overview.ChallengeAdapter;
import velrato.android.virtuagym.ui.challenge.overview.ChallengeOverviewActivity;

/**
 * A challenge joined on its screen shows its participants' activity under its own name and is
 * listed as joined on the challenge overview.
 */
@RunWith(RobolectricTestRunner.class)
public class ChallengeJoinTest {

    @Rule
    public final ServerRule api = new ServerRule();

    @Test
    public void aChallengeJoinedOnItsScreenShowsItsActivityAndIsListedAsJoined() throws Exception {
        signInAnn();
        // Seconds rather than milliseconds, since the challenge's end_timestamp and the activity's
        // times are given in seconds; seven days of 86400 seconds put the end well in the future.
        long now = System.currentTimeMillis() / 1000;
        // No description, summary, thumb or reward: the service sends those fields empty.
        int id = (int) api.server.addChallenge(0, "{\"name\":\"Run 50 km\",\"end_timestamp\":" + (now + 7 * 86400)
                + ",\"goal_value\":50,\"unit\":\"km\",\"type\":\"distance\"}");
        // A run logged an hour ago: no sets, so its stream preview has no reps and no weights.
        api.send(new ActivityClubRequest(new ActivityRequest(1, null, 1, null, null, 0, DateTime.ofSeconds(now - 3600), DateTime.ofSeconds(now - 3600),
                true, 300, new Duration(30, TimeUnit.MINUTES), new Distance(5f, DistanceUnit.KM), new Speed(10f, SpeedUnit.KPH),
                SetType.REPS, Collections.emptyList(), 0, 0, null, null, null, false)));

        ChallengeDetailActivity detail = Robolectric.buildActivity(ChallengeDetailActivity.class,
                ChallengeDetailActivity.createIntent(RuntimeEnvironment.getApplication(), id)).setup().get();
        settle();
        // The join button shows only while the user has not joined, which is why the click below
        // is needed.
        assertEquals(View.VISIBLE, detail.mJoinChallengeButton.getVisibility());
        detail.mJoinChallengeButton.performClick();
        settle();
        assertTrue(detail.challengeInfo.joined);
        // The name is shown on the collapsing toolbar while the plain toolbar title stays null, so
        // it does not appear twice.
        assertEquals("Run 50 km", detail.mCollapsingToolbarLayout.getTitle().toString());
        assertNull(((Toolbar) detail.findViewById(R.id.toolbar)).getTitle());
        RecyclerView activity = detail.findViewById(velrato.shared.ui.resources.R.id.list);
        // The single run logged above is the only activity from participants, so the list has
        // exactly one row.
        assertEquals(1, activity.getChildCount());
        assertEquals("ann", ((TextView) activity.getChildAt(0).findViewById(R.id.username)).getText().toString());
        // The subtitle comes from the run's 30-minute duration; trim drops spacing around the
        // text.
        assertEquals("30 mins", ((TextView) activity.getChildAt(0).findViewById(R.id.subtitle)).getText().toString().trim());

        ChallengeOverviewActivity overview = Robolectric.buildActivity(ChallengeOverviewActivity.class).setup().get();
        settle();
        ChallengeAdapter adapter = (ChallengeAdapter) ((RecyclerView) overview.findViewById(R.id.grid)).getAdapter();
        // Builds the model for the first grid position from the adapter's data, without reading
        // any row views.
        ChallengeInfo listed = adapter.createItem(ChallengeInfo.class, 0);
        assertEquals("Run 50 km", listed.name);
        assertTrue(listed.joined);
    }

    @Test
    public void theCountdownStopsWhenTheChallengeReloadsAndWhenItsScreenCloses() throws Exception {
        signInAnn();
        int id = (int) api.server.addChallenge(0, "{\"name\":\"Run 50 km\",\"end_timestamp\":"
                + (System.currentTimeMillis() / 1000 + 86400) + ",\"goal_value\":50,\"unit\":\"km\",\"type\":\"distance\"}");

        ActivityController<ChallengeDetailActivity> screen = Robolectric.buildActivity(ChallengeDetailActivity.class,
                ChallengeDetailActivity.createIntent(RuntimeEnvironment.getApplication(), id)).setup();
        settle();
        // Kept so the test can check that the join's reload releases the timer started by the
        // first load.
        Subscription first = screen.get().timerSubscription;
        screen.get().mJoinChallengeButton.performClick();
        settle();
        assertTrue(screen.get().challengeInfo.joined);
        // A reload replaces the countdown; the old subscription must be unsubscribed or it would
        // keep ticking.
        assertTrue(first.isUnsubscribed());
        screen.pause().stop().destroy();
        // Destroying the screen must release the current timer too, not only ones replaced by
        // reloads.
        assertTrue(screen.get().timerSubscription.isUnsubscribed());

        // the overview's rows count down too, until it closes
        ActivityController<ChallengeOverviewActivity> overview = Robolectric.buildActivity(ChallengeOverviewActivity.class).setup();
        settle();
        RecyclerView grid = overview.get().findViewById(R.id.grid);
        RecyclerView.ViewHolder row = grid.getChildViewHolder(grid.getChildAt(0));
        // The row holder keeps its countdown in a private field, so reflection is the only way to
        // reach it.
        Field timer = row.getClass().getDeclaredField("subscription");
        timer.setAccessible(true);
        overview.pause().stop().destroy();
        assertTrue(((Subscription) timer.get(row)).isUnsubscribed());
    }

    @Test
    public void theActivityLoadingWhileTheScreenLeftBrieflyShowsWhenItIsBack() throws Exception {
        signInAnn();
        int id = (int) api.server.addChallenge(0, "{\"name\":\"Run 50 km\",\"end_timestamp\":"
                + (System.currentTimeMillis() / 1000 + 86400) + ",\"goal_value\":50,\"unit\":\"km\",\"type\":\"distance\"}");
        // Joined before the screen opens, so the screen loads the participant activity straight
        // away.
        new JoinChallengeTask(id, true).execute();
        settle();
        // the first page of activity is still on its way when the screen is left for a moment
        TestScheduler io = new TestScheduler();
        // The test scheduler keeps all IO work queued until triggerActions, so the load is still
        // pending during the pause and resume.
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
        ActivityController<ChallengeDetailActivity> screen = Robolectric.buildActivity(ChallengeDetailActivity.class,
                ChallengeDetailActivity.createIntent(RuntimeEnvironment.getApplication(), id)).setup();
        settle();
        screen.pause().resume();
        // Runs the queued load only after the screen is resumed, so its result arrives after the
        // pause.
        io.triggerActions();
        settle();
        // Put back the default IO scheduler, so work in later steps and tests is not held.
        RxJavaHooks.reset();
        // The spinner must stop once the delayed load completes, even though it started before the
        // pause.
        assertFalse(((SwipeRefreshLayout) screen.get().findViewById(velrato.shared.ui.resources.R.id.swipe_refresh)).isRefreshing());
        screen.pause().stop().destroy();
    }

    @Test
    public void offlineTheOverviewStopsTheRefreshAndBackOnlineShowsTheJoinedChallenge() throws Exception {
        signInAnn();
        // without community only the joined challenges are listed
        BaseApplication.prefs.setBoolean("feature.enable_community", false);
        int id = (int) api.server.addChallenge(0, "{\"name\":\"Run 50 km\",\"end_timestamp\":"
                + (System.currentTimeMillis() / 1000 + 86400) + ",\"goal_value\":50,\"unit\":\"km\",\"type\":\"distance\"}");
        new JoinChallengeTask(id, true).execute();
        settle();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept to restore the connection later; setting null below makes the app see no active
        // network.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(connectivity);
        network.setActiveNetworkInfo(null);

        ActivityController<ChallengeOverviewActivity> screen = Robolectric.buildActivity(ChallengeOverviewActivity.class).setup();
        settle();
        View empty = screen.get().findViewById(R.id.no_content);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // a pull on the list: the layout shows its spinner and tells its listener
        SwipeRefreshLayout refresh = screen.get().findViewById(R.id.swipe_refresh);
        // The pull gesture is hard to simulate, so the refresh listener is read from the layout's
        // private field and called as the layout would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // Offline, the listener has to turn the spinner off itself, or it would spin with nothing
        // to load.
        assertFalse(refresh.isRefreshing());

        network.setActiveNetworkInfo(online);
        // The test expects the resume to reload the list now that the network is back.
        screen.pause().resume();
        settle();
        // One item: the challenge joined above.
        assertEquals(1, ((RecyclerView) screen.get().findViewById(R.id.grid)).getAdapter().getItemCount());
        assertEquals(View.GONE, empty.getVisibility());
        screen.pause().stop().destroy();
    }

    private void signInAnn() throws Exception {
        // Makes AsyncTasks such as JoinChallengeTask run on the calling thread, so their result is
        // there when execute returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Start.AppHarness.useServer(api.server);
        api.signUp("ann@mail.example", "secret");
        // The legacy client useServer built gets the credentials, as a login (CredentialsSaver) gives them.
        BaseApplication.thumbnailCache.setBasicAuth("ann@mail.example", "secret");
    }

    /**
     * Idling repeatedly runs work that earlier idles posted, such as a load's result posting UI
     * updates; ten passes are the test's fixed bound.
     */
    private static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
