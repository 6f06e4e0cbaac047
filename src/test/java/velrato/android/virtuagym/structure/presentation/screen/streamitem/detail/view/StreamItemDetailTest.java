package velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.ServerRule;
import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.api.request.PutJsonRequest;
import velrato.android.common.structure.domain.api.comment.request.MessageCommentPostRequest;
import velrato.android.common.structure.domain.api.message.request.MessageLikeRequest;
import velrato.android.common.structure.domain.api.userprofile.request.FollowUserRequest;
import velrato.android.common.structure.domain.model.activityfeed.ActivityStreamItem;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.Start;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.home.community.HomeCommunityDelegates;
import velrato.android.virtuagym.structure.presentation.screen.home.community.adapter.groups.model.GroupsItem;
import velrato.android.virtuagym.structure.presentation.screen.likers.stream.view.StreamItemLikersActivity;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.UserProfileActivity;
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.model.StreamItemLoader;

/**
 * A club member (not Pro) opens the Community tab of a club with the community feature and reads
 * the stream under the groups card; a post there opens its author's profile from the author's
 * name; opened, it shows its comments with the time they were written, a like is stored and the
 * post's likers list names the liker. A row is bound by the delegate that made it, also when its
 * post turned highlighted in the meantime, and the groups row also when its card is hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class StreamItemDetailTest {

    @Rule
    public final ServerRule api = new ServerRule();

    /** A post on a user's own wall, as the composer sends it. */
    private static PutJsonRequest post(final int userId, final String text) {
        return new PutJsonRequest() {
            @Override
            protected JSONObject getJsonBody() {
                try {
                    return new JSONObject().put("message", text);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            protected String getParams() {
                return "user/" + userId + "/message";
            }
        };
    }

    /** What the app loads from the stand-in comes on its background threads: settles until it is shown. */
    private static void waitFor(java.util.function.BooleanSupplier shown) throws Exception {
        for (int i = 0; i < 200 && !shown.getAsBoolean(); i++) {
            Start.AppHarness.settle();
        }
    }

    @Test
    public void aPostOpenedFromTheStreamShowsItsCommentsAndTakesALike() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Start.AppHarness.useServer(api.server);
        api.signUp("cara@mail.example", "secret");
        api.signUp("bob@mail.example", "secret");
        api.send(post(3, "Morning run done"));
        api.signIn("cara@mail.example", "secret");
        api.send(new MessageCommentPostRequest(1, "Nice one"));
        api.send(new MessageLikeRequest(1, true));
        api.signUp("ann@mail.example", "secret");
        api.send(new FollowUserRequest(3, true));
        api.joinClub("ann@mail.example", "{\"name\":\"Gym One\",\"features\":{\"enable_community\":true}}");
        Start.AppHarness.syncClubs();
        // The legacy client useServer built gets the credentials, as a login (CredentialsSaver) gives them.
        BaseApplication.thumbnailCache.setBasicAuth("ann@mail.example", "secret");
        // An error on the main thread (Rx hands it to the thread's handler) would end the app.
        List<Throwable> crashes = new ArrayList<>();
        Thread.currentThread().setUncaughtExceptionHandler((thread, error) -> crashes.add(error));

        Activity home = Start.AppHarness.launch();
        // the stream asks for the user's updates: the start's sync brings the user's id down first
        waitFor(() -> BaseApplication.prefs.getUserId() != 0);
        View community = Start.AppHarness.find(home.findViewById(R.id.bottom_navigation), "Community");
        ((View) community.getParent()).performClick();
        Start.AppHarness.settle();
        assertEquals(Collections.emptyList(), crashes);
        // Ann's account is signed in and activated: the groups card shows.
        assertNotNull(Start.AppHarness.find(home.findViewById(R.id.group_card), "Groups"));
        // The stream's list holds the groups card, the composer and the content picker first.
        View row = home.findViewById(R.id.write_post);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        RecyclerView stream = (RecyclerView) row.getParent();
        waitFor(() -> {
            stream.scrollToPosition(3);
            return Start.AppHarness.find(stream, "Morning run done") != null;
        });
        View card = Start.AppHarness.find(stream, "Morning run done");
        while (card.getId() != R.id.card) {
            card = (View) card.getParent();
        }
        // The author's name opens the author's profile.
        card.findViewById(R.id.username).performClick();
        Intent profile = shadowOf(home).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(3, profile.getIntExtra("extra_user_id", 0));
        card.performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertNotNull(opened);
        Activity detail = Start.AppHarness.follow(opened);

        RecyclerView list = detail.findViewById(R.id.list);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(2, list.getChildCount());
        View comment = list.getChildAt(1);
        assertEquals("cara", ((TextView) comment.findViewById(R.id.username)).getText().toString());
        assertEquals("Nice one", ((TextView) comment.findViewById(R.id.comment)).getText().toString());
        assertTrue(((TextView) comment.findViewById(R.id.time)).getText().toString().endsWith("ago"));

        list.getChildAt(0).findViewById(R.id.like_btn).performClick();
        waitFor(() -> "2".equals(((Button) list.getChildAt(0).findViewById(R.id.like_btn)).getText().toString()));
        assertEquals("2", ((Button) list.getChildAt(0).findViewById(R.id.like_btn)).getText().toString());
        list.getChildAt(0).findViewById(R.id.likers_btn).performClick();
        Start.AppHarness.settle();
        Intent likers = shadowOf(detail).getNextStartedActivity();
        assertEquals(StreamItemLikersActivity.class.getName(), likers.getComponent().getClassName());
        RecyclerView names = Start.AppHarness.follow(likers).findViewById(R.id.list);
        waitFor(() -> names.getChildCount() == 2);
        assertEquals(2, names.getChildCount());
        assertEquals("cara", ((TextView) names.getChildAt(0).findViewById(R.id.username)).getText().toString());
        assertEquals("ann", ((TextView) names.getChildAt(1).findViewById(R.id.username)).getText().toString());
    }

    @Test
    public void aRowIsBoundByTheDelegateThatMadeIt() throws Exception {
        Start.AppHarness.useServer(api.server);
        // A post about a message, shown as a plain row until the message's text comes in.
        ActivityStreamItem post = new ActivityStreamItem(1, ActivityStreamItem.StreamType.UNKNOWN, "", 2, "bob", 0, 0,
                false, 0, "Morning run done", 1, 0, true, "");
        CommentAdapter adapter = new CommentAdapter();
        adapter.setItems(Collections.<ListItem>singletonList(StreamItemLoader.createItem(post)));
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));

        // StreamPresenter writes the message's text into the shown post (on the io thread), which
        // makes it a highlighted post, while the list is binding the row it made for it.
        post.detailText = "Morning run done";
        adapter.bindViewHolder(row, 0);

        assertEquals("Morning run done", ((TextView) row.itemView.findViewById(R.id.main_text)).getText().toString());
    }

    @Test
    public void theGroupsRowIsBoundWhileItsCardIsHidden() throws Exception {
        Start.AppHarness.useServer(api.server);
        api.signUp("ann@mail.example", "secret");
        // Signed in, with a profile the service lists as not activated: the groups card is hidden.
        BaseApplication.prefs.setBoolean("profile.activated", false);
        HomeCommunityDelegates adapter = new HomeCommunityDelegates();
        adapter.setItems(Collections.<ListItem>singletonList(new GroupsItem(Collections.<ListItem>emptyList())));
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));

        adapter.bindViewHolder(row, 0);

        assertEquals(View.GONE, row.itemView.findViewById(R.id.card).getVisibility());
    }
}
