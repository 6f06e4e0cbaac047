/*
 * Turns each incoming FCM data message into a system notification. onMessageReceived reads
 * message, subject, deeplink and image from the data map. It builds a notification that opens the
 * deeplink, tries to download the image and crop it into a circular large icon, then applies the
 * vibrate preference. Finally it posts the notification and tracks a push-received event. The
 * analytics tracker used at the end is created in onCreate. If the image fails, the error is
 * reported and the notification is still posted without a large icon.
 */
package velrato.android.virtuagym.structure.service.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import velrato.android.common.structure.data.analytics.names.ActionEventName;
import velrato.android.common.structure.data.analytics.tracking.ActionAnalyticsEvent;
import velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.BaseApplication;
import velrato.android.virtuagym.pro.freezlab.R;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class FcmMessagingService extends FirebaseMessagingService {

    private AnalyticsTracker analytics;

    @Override
    public void onCreate() {
        super.onCreate();
        this.analytics = new AnalyticsTracker(getApplicationContext());
    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {

        final String message;
        final String subject;
        final String uri;

        // Parse the FCM message from the data properties
        message = remoteMessage.getData().get("message");
        // Messages of 200 characters or more are cut to 197 and given "...", so they end at
        // exactly 200. For example, 250 characters become 197 + 3 = 200. A 199-character message
        // is kept whole.
        String shortenedMessage = message.length() >= 200 ? message.substring(0, 197) + "..." : message;
        subject = remoteMessage.getData().get("subject");
        uri = remoteMessage.getData().get("deeplink");
        final String image_url = remoteMessage.getData().get("image");

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // ACTION_VIEW on the deeplink lets the system choose the activity that handles that URI.
        // The extra tells it the launch came from a push.
        intent.setData(Uri.parse(uri));
        intent.putExtra("opened_from_notification", true);

        // FLAG_ONE_SHOT lets this pending intent fire only once.
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle()
                .bigText(shortenedMessage);

        final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.exercise_icon_white)
                .setContentTitle(subject)
                .setContentText(shortenedMessage)
                .setAutoCancel(true)
                .setSound(soundUri)
                .setStyle(bigTextStyle)
                .setCategory(NotificationCompat.CATEGORY_SOCIAL)
                .setColor(BaseApplication.getActionBarColor(getApplicationContext()))
                .setContentIntent(pIntent);

        // Asks BaseApplication for a thumbnail URL of the image at the "userpic/m" path rather
        // than using the raw image URL.
        String image_url_thumb = BaseApplication.getThumbnailUrl("userpic/m", image_url);

        // The download runs synchronously in this callback. A bad URL, a network error, or a
        // stream that decodes to null (making getWidth throw) all land in the catch below.
        try {
            URL url = new URL(image_url_thumb);
            URLConnection connection = url.openConnection();
            InputStream input = connection.getInputStream();
            Bitmap photo_bitmap;
            try {
                photo_bitmap = BitmapFactory.decodeStream(input);
            } finally {
                // Closed in finally so the stream is released even if decoding throws.
                input.close();
            }

            // Circle crop: an opaque oval is drawn on a transparent bitmap of the photo's size.
            // The photo is then drawn with SRC_IN, so it survives only inside the oval. Red is
            // just an opaque mask colour and never shows. A non-square photo gives an ellipse.
            Bitmap circleBitmap = Bitmap.createBitmap(photo_bitmap.getWidth(),
                    photo_bitmap.getHeight(), Bitmap.Config.ARGB_8888);

            Canvas c = new Canvas(circleBitmap);

            android.graphics.Paint paint = new android.graphics.Paint();
            android.graphics.Rect rect = new android.graphics.Rect(0, 0, photo_bitmap.getWidth(), photo_bitmap.getHeight());

            final RectF rectF = new RectF(rect);

            paint.setAntiAlias(true);
            c.drawARGB(0, 0, 0, 0);
            paint.setColor(Color.RED);
            c.drawOval(rectF, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            c.drawBitmap(photo_bitmap, rect, rect, paint);

            // The source bitmap is freed once its pixels have been drawn into circleBitmap.
            photo_bitmap.recycle();
            notificationBuilder.setLargeIcon(circleBitmap);
        } catch (Exception e) {
            CrashReporter.logException(e);
        }

        // Vibration defaults to on and the default is stored on first read. When the user has
        // turned it off, an empty pattern gives no vibration.
        if (BaseApplication.prefs.getBooleanOrInit("profile.vibrate_on_push", true)) {
            notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
        } else {
            notificationBuilder.setVibrate(new long[] { });
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The fixed id makes each new push replace the previous notification instead of stacking.
        notificationManager.notify(7299 /* ID of notification - identifies the notification */, notificationBuilder.build());

        // The deeplink is attached to the event, so received pushes can be told apart by target.
        analytics.trackEvent(new ActionAnalyticsEvent(ActionEventName.APP_PUSH_RECEIVED, uri));
    }
}
