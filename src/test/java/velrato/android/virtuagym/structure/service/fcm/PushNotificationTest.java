/*
 * Checks the whole path of a push, from the service the manifest registers for Firebase messaging
 * events to the screen that opens when the notification is tapped. The test finds that service and
 * its tap target by resolving intents against the manifest, as the system does, rather than naming
 * their classes. It then drives them with Robolectric, reading the posted notification from the
 * shadow notification manager and the next started activity from the home screen's shadow.
 */
package velrato.android.virtuagym.structure.service.fcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.ServerRule;
import velrato.android.virtuagym.Start;
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.view.StreamItemDetailActivity;

/**
 * A push, as Firebase hands it to the app's messaging service, is shown as a notification with
 * its subject and (shortened) message; tapping it opens the home screen on the push's link, which
 * goes on to the linked post.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @Rule
    public final ServerRule api = new ServerRule();

    @Test
    public void aPushIsShownAndItsTapOpensTheLinkedPost() throws Exception {
        // Done before sign-up, so the account the rule creates lives on the server the app will
        // talk to.
        Start.AppHarness.useServer(api.server);
        api.signUp("ann@mail.example", "secret");
        Context app = RuntimeEnvironment.getApplication();
        StringBuilder message = new StringBuilder("Bob commented on your post: ");
        // The prefix is 28 characters and each appended phrase is 17, so the loop stops at 28 + 12
        // × 17 = 232 characters, long enough to force shortening.
        while (message.length() < 230) {
            message.append("great run today! ");
        }

        // Firebase hands a push to the service that answers MESSAGING_EVENT in the app's manifest.
        List<ResolveInfo> receivers = app.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        // Exactly one service must answer the action, so taking the first result cannot pick the
        // wrong one.
        assertEquals(1, receivers.size());
        // create() runs the service's onCreate, as the system would before delivering a message.
        FirebaseMessagingService service = Robolectric.buildService(Class.forName(receivers.get(0).serviceInfo.name)
                .asSubclass(FirebaseMessagingService.class)).create().get();
        // Calling onMessageReceived directly stands in for Firebase's delivery, with a data-only
        // payload carrying the keys the app reads.
        service.onMessageReceived(new RemoteMessage.Builder("1234@gcm.googleapis.com")
                .addData("subject", "New comment")
                .addData("message", message.toString())
                .addData("deeplink", "virtuagym://app.virtuagym.com/fitness/message/31")
                .addData("image", "bob.jpg")
                .build());

        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("New comment", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Shortened text is the first 197 characters plus "...", so the shown text is 200
        // characters of the 232 sent.
        assertEquals(message.substring(0, 197) + "...", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The tap: the system resolves the notification's intent through the manifest's filters.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        List<ResolveInfo> targets = app.getPackageManager().queryIntentActivities(tap, 0);
        assertEquals(1, targets.size());
        // After resolving, the system launches an explicit component; setting it here makes the
        // built activity receive the same intent.
        tap.setComponent(new ComponentName(app, targets.get(0).activityInfo.name));
        Activity home = Robolectric.buildActivity(Class.forName(targets.get(0).activityInfo.name)
                .asSubclass(Activity.class), tap).setup().get();
        // Lets the home screen handle the link, which it does through posted work before starting
        // the next screen.
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(StreamItemDetailActivity.class.getName(), opened.getComponent().getClassName());
        // 31 is the last path segment of the push's deeplink, so the id travels from the payload
        // to the detail screen.
        assertEquals(31, opened.getIntExtra("extra_entity_id", 0));
    }
}
