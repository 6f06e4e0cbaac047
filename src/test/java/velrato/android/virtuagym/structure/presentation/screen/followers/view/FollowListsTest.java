/*
 * Checks that a follow sent through the test server shows up in both list screens. listed opens a
 * screen, lets its main-thread work run and counts the rows its RecyclerView adapter holds.
 * Requests run on the calling thread, so the counts are final once the main looper is idle.
 */
package velrato.android.virtuagym.structure.presentation.screen.followers.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import server.ServerRule;
import velrato.android.common.structure.domain.api.userprofile.request.FollowUserRequest;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.following.view.UserFollowingsActivity;

/** A member's followers list shows who follows them, and the follower's following list shows the member. */
@RunWith(RobolectricTestRunner.class)
public class FollowListsTest {

    @Rule
    public final ServerRule api = new ServerRule();

    @Before
    public void runRequestsInPlace() {
        // Every IO scheduler is replaced by the immediate one, so a request a screen makes
        // finishes before the call that started it returns.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void reset() {
        RxJavaHooks.reset();
    }

    private static int listed(Class<? extends Activity> screen, Intent intent) {
        Activity list = Robolectric.buildActivity(screen, intent).setup().get();
        // The looper is drained ten times rather than once, because a task run in one pass can
        // post further tasks to the main looper.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ((RecyclerView) list.findViewById(R.id.list)).getAdapter().getItemCount();
    }

    @Test
    public void followersAndFollowingListTheFollow() {
        api.signUp("ann@mail.example", "secret");
        api.signUp("bob@mail.example", "secret");
        api.send(new FollowUserRequest(2, true));

        // The three checks expect the follow to go from user 3 to user 2: user 2 has one follower,
        // user 3 follows one user, and user 3 has no follower.
        assertEquals(1, listed(UserFollowersActivity.class, UserFollowersActivity.createIntent(RuntimeEnvironment.getApplication(), 2)));
        assertEquals(1, listed(UserFollowingsActivity.class, UserFollowingsActivity.createIntent(RuntimeEnvironment.getApplication(), 3)));
        assertEquals(0, listed(UserFollowersActivity.class, UserFollowersActivity.createIntent(RuntimeEnvironment.getApplication(), 3)));
    }
}
