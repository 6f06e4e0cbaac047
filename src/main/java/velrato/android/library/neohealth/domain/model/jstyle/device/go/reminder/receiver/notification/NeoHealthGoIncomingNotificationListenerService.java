/*
 * Watches notifications posted on the phone and forwards some of them to the wearable. A WhatsApp
 * notification is forwarded while WhatsApp forwarding is enabled, and in a dev build any
 * notification from this app itself is forwarded too. Each forwarded notification starts
 * NeoHealthGoReminderService with a WHATSAPP start intent carrying the notification's title.
 * Injection happens in onCreate, so reminderSettings is set before any notification callback uses
 * it. Removed notifications are handled only by the superclass.
 */
package velrato.android.library.neohealth.domain.model.jstyle.device.go.reminder.receiver.notification;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import javax.inject.Inject;

import velrato.android.common.BaseApplication;
import velrato.android.common.UserPreferences;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.outgoing.command.NotificationType;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.reminder.NeoHealthGoReminderService;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.reminder.ReminderForwardingChecker;
import velrato.android.library.neohealth.injection.NeoHealthGoComponentImpl;

/**
 * NotificationListenerService exists from API 18 on, so this service cannot run below that level.
 */
@TargetApi(18)
public class NeoHealthGoIncomingNotificationListenerService extends NotificationListenerService {

    @Inject public ReminderForwardingChecker reminderSettings;

    @Override public void onCreate() {
        super.onCreate();

        NeoHealthGoComponentImpl.builder()
                .setAppComponent(ComponentHolder.component)
                .build()
                .injectNotificationService(this);
    }

    @Override public void onNotificationPosted(StatusBarNotification sbNotification) {
        boolean reminderEnabled = reminderSettings.ensureWhatsappNotification();
        boolean shouldRemind = sbNotification.getPackageName().equals("com.whatsapp");
        // In dev builds, this app's own notifications trigger a reminder even when the WhatsApp
        // setting is off.
        boolean isDevTest = UserPreferences.devBuild ? sbNotification.getPackageName().equals(BaseApplication.instance.getPackageName()) : false;

        if ((reminderEnabled && shouldRemind) || isDevTest) {
            // Pre-KitKat devices keep the fixed "Message" title, since Notification.extras only
            // exists from API 19. On newer devices the title becomes null if the extras hold no
            // "android.title".
            String title = "Message";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Bundle extras = sbNotification.getNotification().extras;
                title = extras.getString("android.title");
            }

            Context context = getBaseContext();
            Intent reminder = NeoHealthGoReminderService.createStartIntent(context, NotificationType.WHATSAPP, title);
            // From Android O on, a background caller must use startForegroundService, and the
            // started service must then call startForeground in time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(reminder);
            } else {
                context.startService(reminder);
            }
        }
    }

    @Override public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
    }
}
