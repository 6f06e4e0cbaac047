package velrato.android.virtuagym.structure.presentation.screen.profile.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ServerRule;
import velrato.android.virtuagym.pro.freezlab.R;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** Another member's profile: the follow button follows, and the profile then shows the follow. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFollowTest {

    @Rule
    public final ServerRule api = new ServerRule();

    @Before
    public void runRequestsInPlace() {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void reset() {
        RxJavaHooks.reset();
    }

    @Test
    public void theFollowButtonFollowsTheMember() {
        api.signUp("bob@mail.example", "secret");
        api.signUp("ann@mail.example", "secret");

        UserProfileActivity screen = Robolectric.buildActivity(UserProfileActivity.class,
                UserProfileActivity.newIntent(RuntimeEnvironment.getApplication(), 2)).setup().get();
        settle();
        View followButton = screen.findViewById(R.id.follow_button);
        assertEquals(View.VISIBLE, followButton.getVisibility());
        followButton.performClick();
        settle();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.unfollow_button).getVisibility());
        screen.presenter.loadProfile();
        settle();
        assertTrue(screen.presenter.profileModel.isFollowing);
        assertEquals(Long.valueOf(1), screen.presenter.profileModel.followersCount);
    }

    private static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
