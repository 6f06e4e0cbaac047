/*
 * Checks following against the test server through the real request classes. Two accounts sign up,
 * one follow goes through, and a follow aimed at id 3 is refused with status 400. The followed
 * profile then reports isFollowing. Signed in as the followed account, the test builds
 * NotificationApi by hand, expects exactly one unseen "follows you" notice, marks it viewed, sends
 * it back, and expects a fresh fetch to show it viewed.
 */
package velrato.android.virtuagym.structure.domain.api.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ServerRule;
import velrato.android.common.TestApplication;
import velrato.android.common.structure.domain.api.userprofile.jsonmodel.UserProfileJsonModel;
import velrato.android.common.structure.domain.api.userprofile.request.FollowUserRequest;
import velrato.android.common.structure.domain.api.userprofile.request.UserProfileRequest;
import velrato.android.common.structure.domain.api.userprofile.response.UserProfileResponseType;
import velrato.android.virtuagym.structure.domain.api.notification.api.NotificationApi;
import velrato.android.virtuagym.structure.domain.api.notification.response.NotificationResponseMapper;
import velrato.android.virtuagym.structure.domain.notification.Notification;
import velrato.android.virtuagym.structure.domain.notification.NotificationMapper;

import java.util.List;

/** Following a user shows on the profile and leaves the followed user a notification. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class SocialNotificationTest {

    @Rule
    public final ServerRule api = new ServerRule();

    @Test
    public void aNewFollowerShowsOnTheProfileAndIsNotifiedUntilSeen() {
        api.signUp("ann@mail.example", "secret");
        api.signUp("bob@mail.example", "secret");
        api.send(new FollowUserRequest(2, true));
        // refusal returns the failed response instead of throwing, so its status code can be
        // checked.
        assertEquals(400, api.refusal(new FollowUserRequest(3, true)).response.statusCode);
        // The parsed profile list holds the one profile asked for; isFollowing is read from its
        // first entry.
        UserProfileJsonModel ann = new UserProfileResponseType().parseList(api.send(new UserProfileRequest(2))).get(0);
        assertTrue(ann.isFollowing);

        // Notifications are read as the followed account, so the session switches before the API
        // is used.
        api.signIn("ann@mail.example", "secret");
        NotificationApi notifications = new NotificationApi();
        // The API's collaborators are set by hand: it talks through the rule's signed-in call, and
        // each mapper turns replies into Notification objects.
        notifications.service = api.apiCall;
        notifications.responseMapper = new NotificationResponseMapper();
        notifications.jsonParser = new NotificationMapper();
        // toBlocking().value() waits for the single request and throws if it fails.
        List<Notification> unseen = notifications.getNotifications().toBlocking().value();
        assertEquals(1, unseen.size());
        assertEquals("bob follows you", unseen.get(0).text);

        Notification seen = unseen.get(0);
        // The viewed flag is changed on the local object first; execute sends that state, and the
        // second fetch checks that the server kept it.
        seen.viewed = true;
        notifications.execute(seen).toBlocking().value();
        assertTrue(notifications.getNotifications().toBlocking().value().get(0).viewed);
    }
}
