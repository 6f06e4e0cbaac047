/*
 * Walks through a group's life between two accounts. A case-insensitive search finds one group,
 * ann joins it, and only a member may post. Bob then likes and comments, and ann sees the counts.
 * Ann signs up last and so is the current account until the explicit sign-ins switch it. Posting
 * goes through a separate raw client so that each poster's status code can be checked directly.
 */
package velrato.android.common.structure.domain.api.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ServerRule;
import velrato.android.common.BaseApplication;
import velrato.android.common.TestApplication;
import velrato.android.common.api.ApiClient;
import velrato.android.common.structure.domain.api.comment.jsonmodel.CommentJsonModel;
import velrato.android.common.structure.domain.api.comment.request.MessageCommentPostRequest;
import velrato.android.common.structure.domain.api.comment.request.MessageCommentsRequest;
import velrato.android.common.structure.domain.api.comment.response.CommentApiResponseType;
import velrato.android.common.structure.domain.api.group.jsonmodel.GroupJsonModel;
import velrato.android.common.structure.domain.api.group.request.GroupJoinRequest;
import velrato.android.common.structure.domain.api.group.request.GroupSearchRequest;
import velrato.android.common.structure.domain.api.group.request.JoinedGroupsRequest;
import velrato.android.common.structure.domain.api.group.response.GroupResponseType;
import velrato.android.common.structure.domain.api.message.jsonmodel.MessageJsonModel;
import velrato.android.common.structure.domain.api.message.request.GroupMessagesRequest;
import velrato.android.common.structure.domain.api.message.request.MessageLikeRequest;
import velrato.android.common.structure.domain.api.message.request.MessageRequest;
import velrato.android.common.structure.domain.api.message.respone.MessageResponseType;

import java.util.List;

/** Groups are found and joined; members post (the legacy client), others like and comment. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class GroupApiTest {

    @Rule
    public final ServerRule api = new ServerRule();

    /**
     * Builds its own ApiClient with basic auth for the given email and the fixed password "secret"
     * used at sign-up, and sends a PUT to group/<id>/message. It returns the status code, so both
     * 200 and 403 can be asserted. The text is placed into the JSON unescaped, so it must hold no
     * quote or backslash.
     */
    private int postAsMember(String email, int groupId, String text) {
        ApiClient client = new ApiClient(BaseApplication.instance, BaseApplication.instance.getApiHostname());
        client.setBasicAuth(email, "secret");
        ApiClient.ApiResponse response = client.put(client.buildUrl("group/" + groupId + "/message", 0), "{\"message\":\"" + text + "\"}");
        return response.statusCode;
    }

    @Test
    public void membersPostInAJoinedGroupAndOthersLikeAndComment() {
        api.signUp("bob@mail.example", "secret");
        api.signUp("ann@mail.example", "secret");
        // The id comes back as a long and is narrowed to int, which the group and message requests
        // take.
        int runners = (int) api.server.addGroup(0, "{\"name\":\"Runners\",\"joinable\":true,\"allowed_to_post\":true,\"allowed_to_comment\":1}");
        // "Lifters" does not match "run", so the search below finds exactly one group.
        api.server.addGroup(0, "{\"name\":\"Lifters\",\"joinable\":true}");

        // "run" matching "Runners" shows the search ignores case.
        List<GroupJsonModel> found = new GroupResponseType().parseList(api.send(new GroupSearchRequest("run", 1, 0)));
        assertEquals(1, found.size());
        // Ann has not joined yet, so the group is reported as not joined.
        assertFalse(found.get(0).joined);
        api.send(new GroupJoinRequest(runners, true));
        GroupJsonModel joined = new GroupResponseType().parseList(api.send(new JoinedGroupsRequest(0))).get(0);
        // Ann, just joined, is the only member.
        assertEquals(1, joined.nrMembers);
        assertEquals(200, postAsMember("ann@mail.example", runners, "Run at six"));
        // Bob never joined, so his post is refused with 403.
        assertEquals(403, postAsMember("bob@mail.example", runners, "Not a member"));

        api.signIn("bob@mail.example", "secret");
        // The only message in the group is ann's post.
        MessageJsonModel post = new MessageResponseType().parseList(api.send(new GroupMessagesRequest(runners, 1))).get(0);
        assertEquals("Run at six", post.message);
        api.send(new MessageLikeRequest(post.messageId, true));
        api.send(new MessageCommentPostRequest(post.messageId, "I'm in"));

        api.signIn("ann@mail.example", "secret");
        // Reading the message as ann shows bob's one like and one comment in its counters.
        MessageJsonModel seen = new MessageResponseType().parseList(api.send(new MessageRequest(post.messageId))).get(0);
        assertEquals(1, seen.nrLikes);
        assertEquals(1, seen.nrComments);
        List<CommentJsonModel> comments = new CommentApiResponseType().parseList(api.send(new MessageCommentsRequest(post.messageId)));
        assertEquals("I'm in", comments.get(0).comment);
        // The display name is the part of the email before "@", as the username check in the user
        // tests also expects.
        assertEquals("bob", comments.get(0).userDisplayName);
        // A comment of only whitespace is refused with 400.
        assertEquals(400, api.refusal(new MessageCommentPostRequest(post.messageId, " ")).response.statusCode);
    }
}
