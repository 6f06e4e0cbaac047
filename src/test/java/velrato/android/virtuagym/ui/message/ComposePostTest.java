/*
 * Checks that text sent from the composer ends up in the user's own stream on the rule's server,
 * both from the own-user composer and from a group composer switched to the user's timeline. Each
 * test runs signInAnn first, which makes AsyncTasks run inline and stores user id 2 in the
 * preferences. The test then reads the stream back through ownStream, a repository it wires by
 * hand to the rule's API client. Calls on the repository block until their single result arrives.
 */
package velrato.android.virtuagym.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import server.ServerRule;
import velrato.android.virtuagym.Start;
import velrato.android.common.BaseApplication;
import velrato.android.common.structure.domain.api.socialupdate.repository.SocialUpdateRepository;
import velrato.android.common.structure.domain.api.socialupdate.response.SocialUpdateApiResponseTypeProvider;
import velrato.android.common.structure.domain.model.activityfeed.ActivityStreamItem;
import velrato.android.common.structure.domain.model.activityfeed.SocialUpdateMapper;
import velrato.android.virtuagym.pro.freezlab.R;

import java.time.Duration;

/** A post written on the composer is in the user's stream, with its like count after a like. */
@RunWith(RobolectricTestRunner.class)
public class ComposePostTest {

    @Rule
    public final ServerRule api = new ServerRule();

    @Test
    public void aPostWrittenIsInTheStreamWithItsLikeCountAfterALike() throws Exception {
        signInAnn();

        ComposePostActivity screen = Robolectric.buildActivity(ComposePostActivity.class,
                ComposePostActivity.createOwnUserIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Idling for a second lets delayed work on the screen run before the text is typed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((EditText) screen.findViewById(R.id.post)).setText("Ran 10 km");
        shadowOf(screen).clickMenuItem(R.id.send);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The composer closes itself only after the send, so finishing marks a post that went
        // through.
        assertTrue(screen.isFinishing());

        SocialUpdateRepository stream = ownStream();
        // The first argument is the same 2 that signInAnn stores as profile.userid; the newest
        // post comes first in the result.
        ActivityStreamItem post = stream.fetchOwnUpdates(2, 1).toBlocking().value().get(0);
        assertEquals("Ran 10 km", post.message);
        stream.likeUpdate(post.updateId).toBlocking().value();
        // Fetched again after one like, so the count of 1 is what the server now reports.
        assertEquals(1, stream.fetchOwnUpdates(2, 1).toBlocking().value().get(0).likeCount);
    }

    @Test
    public void myTimelinePickedOnAGroupsComposerPostsToTheOwnStream() throws Exception {
        signInAnn();
        int group = (int) api.server.addGroup(0, "{\"name\":\"Runners\",\"joinable\":true,\"allowed_to_post\":true}");

        ComposePostActivity screen = Robolectric.buildActivity(ComposePostActivity.class,
                ComposePostActivity.createGroupIntent(RuntimeEnvironment.getApplication(), group, "Runners")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The group is first in the spinner; "My timeline" follows it.
        ((Spinner) screen.findViewById(R.id.to_spinner)).setSelection(1);
        ((EditText) screen.findViewById(R.id.post)).setText("Ran 5 km");
        shadowOf(screen).clickMenuItem(R.id.send);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.isFinishing());

        assertEquals("Ran 5 km", ownStream().fetchOwnUpdates(2, 1).toBlocking().value().get(0).message);
    }

    private void signInAnn() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Start.AppHarness.useServer(api.server);
        api.signUp("ann@mail.example", "secret");
        // The legacy client useServer built gets the credentials, as a login (CredentialsSaver) gives them.
        BaseApplication.thumbnailCache.setBasicAuth("ann@mail.example", "secret");
        // Sets the id the app uses for the current user; the stream reads in the tests ask for the
        // same 2.
        BaseApplication.prefs.setInt("profile.userid", 2);
    }

    /**
     * The repository is built by hand and its fields are set directly, with the rule's API client
     * as its service, so it talks to the same server as the app.
     */
    private SocialUpdateRepository ownStream() {
        SocialUpdateRepository stream = new SocialUpdateRepository();
        stream.service = api.apiCall;
        stream.responseClass = new SocialUpdateApiResponseTypeProvider();
        stream.jsonModelMapper = new SocialUpdateMapper();
        return stream;
    }
}
