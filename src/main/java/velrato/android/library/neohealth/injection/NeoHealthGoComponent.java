/*
 * Members-injection contract for the Go reminder entry points: a service, a call receiver, an SMS
 * receiver and a notification listener. Android creates these objects itself, so each one passes
 * itself to the matching method to have its fields filled.
 */
package velrato.android.library.neohealth.injection;

import velrato.android.library.neohealth.domain.model.jstyle.device.go.reminder.NeoHealthGoReminderService;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.reminder.receiver.call.NeoHealthGoIncomingCallReceiver;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.reminder.receiver.notification.NeoHealthGoIncomingNotificationListenerService;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.reminder.receiver.sms.NeoHealthGoIncomingSMSReceiver;

public interface NeoHealthGoComponent {

    void injectReminderService(NeoHealthGoReminderService reminderService);

    void injectCallReceiver(NeoHealthGoIncomingCallReceiver incomingCallReceiver);

    void injectNotificationService(NeoHealthGoIncomingNotificationListenerService incomingNotificationListenerService);

    void injectSmsReceiver(NeoHealthGoIncomingSMSReceiver incomingSMSReceiver);
}
