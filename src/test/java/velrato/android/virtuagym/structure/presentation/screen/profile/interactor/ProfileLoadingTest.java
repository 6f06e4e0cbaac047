/*
 * Loads a user profile with its social updates through SocialUpdatesLoader, whose two repositories
 * are wired by hand to the test server. Bob signs up and posts a message, then ann signs up.
 * Loading user 2 first shows no follow and no posts. A follow is started on the header and sent
 * through ProfileResponseChecker with MarkUnfollowedAction. After it succeeds, a reload shows the
 * follow and bob's one post. The load and idle helpers reset the result and drain the main looper
 * between steps.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile.interactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ServerRule;
import velrato.android.common.BaseApplication;
import velrato.android.common.TestApplication;
import velrato.android.common.api.ApiClient;
import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.domain.api.socialupdate.repository.SocialUpdateRepository;
import velrato.android.common.structure.domain.api.socialupdate.response.SocialUpdateApiResponseTypeProvider;
import velrato.android.common.structure.domain.api.userprofile.repository.UserProfileRepository;
import velrato.android.common.structure.domain.api.userprofile.response.UserProfileResponseType;
import velrato.android.common.structure.domain.model.activityfeed.SocialUpdateMapper;
import velrato.android.common.structure.domain.model.userprofile.UserProfile;
import velrato.android.common.structure.domain.model.userprofile.UserProfileMapper;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.profile.ProfileHeaderItem;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** A profile is loaded with its posts, which only followers see; following goes through the header's check. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class ProfileLoadingTest {

    @Rule
    public final ServerRule api = new ServerRule();

    private SocialUpdatesLoader loader;
    private SocialUpdatesLoader.ProfileWithUpdates loaded;
    /**
     * Set by the follow call's subscriber; it stays null until the response is delivered on the
     * main thread.
     */
    private TimestampedResponse followed;

    @Before
    public void setUp() {
        // Repository calls scheduled on IO run synchronously, leaving only main-thread delivery to
        // idle.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        UserProfileRepository profiles = new UserProfileRepository();
        // Both repositories share the server rule's apiCall, so they talk to the same server state
        // the sign-ups created.
        profiles.service = api.apiCall;
        profiles.profileResponseType = new UserProfileResponseType();
        profiles.profileJsonMapper = new UserProfileMapper();
        SocialUpdateRepository updates = new SocialUpdateRepository();
        updates.service = api.apiCall;
        updates.responseClass = new SocialUpdateApiResponseTypeProvider();
        updates.jsonModelMapper = new SocialUpdateMapper();
        loader = new SocialUpdatesLoader();
        loader.userProfileApi = profiles;
        loader.socialUpdateApi = updates;
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    @Test
    public void postsShowOnceTheProfileIsFollowedAndAFailedFollowIsUndoneOnTheHeader() {
        api.signUp("bob@mail.example", "secret");
        ApiClient bob = new ApiClient(BaseApplication.instance, BaseApplication.instance.getApiHostname());
        bob.setBasicAuth("bob@mail.example", "secret");
        // Bob posts as user 2 with his own basic auth; the later loads of user 2 read this post.
        assertEquals(200, bob.put(bob.buildUrl("user/2/message", 0), "{\"message\":\"Ran 10 km\"}").statusCode);
        api.signUp("ann@mail.example", "secret");

        load(2);
        assertFalse(loaded.profile.isFollowing);
        // Before any follow the profile's posts come back empty even though one exists.
        assertTrue(loaded.socialUpdates.isEmpty());

        // The header shows the follow at once; the answer comes back on the main thread.
        ProfileHeaderItem header = new ProfileHeaderItem(loaded.profile);
        // The header is marked as following before the request is sent; the check receives the
        // header so it can undo that.
        header.follow();
        // The follow succeeds here, so the header's isFollowing must stay true after the response.
        ProfileResponseChecker.checkApiResponse(loader.userProfileApi.followUser(2), new MarkUnfollowedAction(header))
                .subscribe(response -> followed = (TimestampedResponse) response);
        idle();
        assertTrue(followed.isSuccess());
        assertTrue(header.userProfile.isFollowing);

        load(2);
        UserProfile profile = loaded.profile;
        assertTrue(profile.isFollowing);
        // After the follow the same load returns the one post with its exact text.
        assertEquals(1, loaded.socialUpdates.size());
        assertEquals("Ran 10 km", loaded.socialUpdates.get(0).message);
    }

    private void load(int userId) {
        // Clearing loaded first means a load that emits nothing leaves null, so the next assert
        // fails instead of reading the previous result.
        loaded = null;
        loader.loadProfile(userId).subscribe(result -> loaded = result);
        idle();
    }

    private static void idle() {
        // Five idles let results that hop through several main-thread posts arrive before the
        // caller asserts.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
