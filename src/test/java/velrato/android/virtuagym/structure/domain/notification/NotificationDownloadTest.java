package velrato.android.virtuagym.structure.domain.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ServerRule;
import velrato.android.common.TestApplication;
import velrato.android.common.structure.domain.api.user.params.UserSignUpParams;
import velrato.android.common.structure.domain.api.user.request.UserSignUpRequest;
import velrato.android.common.structure.domain.api.user.response.UserCurrentResponseType;
import velrato.android.common.structure.domain.api.userprofile.request.FollowUserRequest;
import velrato.android.virtuagym.structure.domain.api.notification.api.NotificationApi;
import velrato.android.virtuagym.structure.domain.api.notification.response.NotificationResponseMapper;
import velrato.android.virtuagym.structure.domain.notification3.Notification2;
import velrato.android.virtuagym.structure.domain.notification3.NotificationMapper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class NotificationDownloadTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void aNewFollowerReachesTheMemberAsANotificationAndOpeningItIsSentBack() {
        long annId = new UserCurrentResponseType().parseList(server.send(new UserSignUpRequest(
                new UserSignUpParams("ann@mail.example", "secret", null)))).get(0).userId;
        server.signUp("bob@mail.example", "secret");
        server.send(new FollowUserRequest((int) annId, true));

        server.signIn("ann@mail.example", "secret");
        NotificationApi api = new NotificationApi();
        api.service = server.apiCall;
        api.responseMapper = new NotificationResponseMapper();
        api.jsonParser = new NotificationMapper();
        List<Notification2> notifications = api.getNotifications().toBlocking().value();

        assertEquals(1, notifications.size());
        Notification2 notification = notifications.get(0);
        assertTrue(notification.getMessage().contains("follows you"));
        assertTrue(notification.getUri().startsWith("/fitness/user/"));
        assertFalse(notification.isRead());

        notification.viewed = true;
        notification.clicked = true;
        api.execute(notification).toBlocking().value();
        assertTrue(api.getNotifications().toBlocking().value().get(0).isRead());
    }
}
