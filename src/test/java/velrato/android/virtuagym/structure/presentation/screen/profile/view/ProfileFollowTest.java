/*
 * Drives the member profile screen under Robolectric against the test service from ServerRule.
 * Accounts are signed up and data sent in a set order, the screen for user 2 is built, clicks are
 * made, and settle() drains the main looper after each step. In @Before the io scheduler hook is
 * swapped for an immediate one, so requests finish on the calling thread. In @After every hook is
 * reset, so no test inherits another's. After an action, each test reloads the profile through the
 * presenter and checks the model rebuilt from that load, not only the toggled button.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import server.ServerRule;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.data.units.Distance;
import velrato.android.common.structure.data.units.DistanceUnit;
import velrato.android.common.structure.data.units.Speed;
import velrato.android.common.structure.data.units.SpeedUnit;
import velrato.android.common.structure.domain.api.activity.request.ActivityClubRequest;
import velrato.android.common.structure.domain.api.activity.request.ActivityRequest;
import velrato.android.common.structure.domain.api.userprofile.request.LikeUserRequest;
import velrato.android.common.structure.domain.model.workout.set.SetType;
import velrato.android.common.structure.domain.units.Duration;
import velrato.android.virtuagym.Start;
import velrato.android.virtuagym.structure.presentation.screen.likers.user.view.UserLikersActivity;
import velrato.android.virtuagym.pro.freezlab.R;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

/**
 * Another member's profile: the follow button follows, and the profile then shows the follow and
 * the member's totals (calories, minutes, distance, fitness points); the like button shows the
 * member's likes and likes them, and the member's likers list then names the liker.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileFollowTest {

    /**
     * signUp and send act as the account signed up most recently, so the order of the signUp calls
     * decides who logs, likes and views.
     */
    @Rule
    public final ServerRule api = new ServerRule();

    @Before
    public void runRequestsInPlace() {
        // Without this, io work would run on a background thread, and the assertions after
        // settle() could run before the responses arrive.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void reset() {
        // Undoes both the immediate hook and the TestScheduler hook installed by the third test,
        // so later tests get RxJava's default schedulers.
        RxJavaHooks.reset();
    }

    @Test
    public void theFollowButtonFollowsTheMemberWhoseTotalsThenShow() {
        api.signUp("bob@mail.example", "secret");
        // Seconds since the epoch; the activity below starts and ends 600 seconds, ten minutes,
        // before this.
        long now = System.currentTimeMillis() / 1000;
        // Logged while the first account is the only one, and it feeds the totals of the profile
        // opened below: 150 calories, 15 minutes and 3 km are the values the totals row is
        // expected to show.
        api.send(new ActivityClubRequest(new ActivityRequest(1, null, 2, null, null, 0, DateTime.ofSeconds(now - 600), DateTime.ofSeconds(now - 600),
                true, 150, new Duration(15, TimeUnit.MINUTES), new Distance(3f, DistanceUnit.KM), new Speed(12f, SpeedUnit.KPH),
                SetType.REPS, Collections.emptyList(), 0, 0, null, null, null, false)));
        // The viewer signs up last, so the follow click is made as this account.
        api.signUp("ann@mail.example", "secret");

        // setup() runs create, start and resume, which starts the profile load for user 2.
        UserProfileActivity screen = Robolectric.buildActivity(UserProfileActivity.class,
                UserProfileActivity.newIntent(RuntimeEnvironment.getApplication(), 2)).setup().get();
        settle();
        View followButton = screen.findViewById(R.id.follow_button);
        assertEquals(View.VISIBLE, followButton.getVisibility());
        followButton.performClick();
        settle();

        // After the click, the follow button gives way to the unfollow button.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.unfollow_button).getVisibility());
        // A fresh load rebuilds profileModel, so isFollowing reflects what that load returns
        // rather than the button state.
        screen.presenter.loadProfile();
        settle();
        assertTrue(screen.presenter.profileModel.isFollowing);
        // the totals are the row under the header
        RecyclerView list = screen.findViewById(R.id.list);
        // RecyclerView only creates views for laid-out positions; scrolling brings row 1 in so its
        // text views exist for the lookup below.
        list.scrollToPosition(1);
        settle();
        // Expected, in id order: 150 calories, 15 minutes and 3 km from the logged activity, then
        // the fitness points value as given.
        assertEquals(Arrays.asList("150", "15", "3", "15"), Start.AppHarness.texts(screen.getWindow().getDecorView(),
                R.id.calories, R.id.minutes_of_exercise, R.id.total_traveled, R.id.fitness_points));
    }

    @Test
    public void theLikeButtonShowsTheLikesAndLikesTheMember() {
        api.signUp("bob@mail.example", "secret");
        api.signUp("cara@mail.example", "secret");
        // Sent while the second account is signed in, so it is the first liker of user 2: hence '1
        // likes' below and first place in the likers list.
        api.send(new LikeUserRequest(2, true));
        api.signUp("ann@mail.example", "secret");

        UserProfileActivity screen = Robolectric.buildActivity(UserProfileActivity.class,
                UserProfileActivity.newIntent(RuntimeEnvironment.getApplication(), 2)).setup().get();
        settle();
        Button like = screen.findViewById(R.id.like_button);
        assertEquals(View.VISIBLE, like.getVisibility());
        // One earlier like, none by the viewer yet.
        assertEquals("1 likes", like.getText().toString());
        like.performClick();
        settle();

        // After the click, the liked variant of the button carries the text, which now counts the
        // viewer's like.
        assertEquals("2 likes, including yours", ((Button) screen.findViewById(R.id.like_button_liked)).getText().toString());
        screen.presenter.loadProfile();
        settle();
        assertTrue(screen.presenter.profileModel.liked);
        assertEquals(2, screen.presenter.profileModel.numberOfLikes);

        // Navigator.openUserLikers
        UserLikersActivity likers = Robolectric.buildActivity(UserLikersActivity.class,
                UserLikersActivity.createIntent(RuntimeEnvironment.getApplication(), 2)).setup().get();
        settle();
        RecyclerView list = likers.findViewById(R.id.list);
        // getChildCount counts the laid-out rows; two are expected, the earlier liker first and
        // the viewer second.
        assertEquals(2, list.getChildCount());
        assertEquals("cara", ((TextView) list.getChildAt(0).findViewById(R.id.username)).getText().toString());
        assertEquals("ann", ((TextView) list.getChildAt(1).findViewById(R.id.username)).getText().toString());
    }

    @Test
    public void aProfileThatArrivesAfterTheScreenWasLeftBrieflyIsShown() {
        api.signUp("bob@mail.example", "secret");
        api.signUp("ann@mail.example", "secret");
        // The profile request is answered only after the screen was paused and resumed.
        TestScheduler io = new TestScheduler();
        // Replaces the immediate hook from @Before: the profile request waits in this scheduler
        // until triggerActions runs it.
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
        ActivityController<UserProfileActivity> screen = Robolectric.buildActivity(UserProfileActivity.class,
                UserProfileActivity.newIntent(RuntimeEnvironment.getApplication(), 2)).setup();
        // The response is released only after the pause and resume; the screen must still show it,
        // with the loader gone and the follow button visible.
        screen.pause().resume();
        io.triggerActions();
        settle();

        assertEquals(View.GONE, screen.get().findViewById(R.id.loader).getVisibility());
        assertEquals(View.VISIBLE, screen.get().findViewById(R.id.follow_button).getVisibility());
    }

    /**
     * Idles the main looper ten times in a row, so main-thread work queued by earlier work also
     * gets a turn; the count is fixed, not a wait for a condition.
     */
    private static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
