package velrato.android.library.neohealth.domain.model.jstyle.device.go.reminder.receiver.sms;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import javax.inject.Inject;

import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.outgoing.command.NotificationType;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.reminder.ReminderForwardingChecker;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.reminder.receiver.ReminderReceiver;
import velrato.android.library.neohealth.injection.NeoHealthGoComponentImpl;

/**
 * Sends an SMS reminder naming the sender, but only while SMS forwarding is enabled.
 */
public class NeoHealthGoIncomingSMSReceiver extends ReminderReceiver {

    @Inject public ReminderForwardingChecker reminderSettings;

    public NeoHealthGoIncomingSMSReceiver() {
        super();
    }

    /**
     * Sends a reminder for the sender of an incoming SMS when SMS forwarding is enabled.
     * @param context the receiver's context
     * @param intent the received SMS broadcast
     */
    @Override public void onReceive(Context context, Intent intent) {
        // Injected for each broadcast: a receiver declared in the manifest may be made before the
        // application has built its component.
        NeoHealthGoComponentImpl.builder()
                .setAppComponent(ComponentHolder.component)
                .build()
                .injectSmsReceiver(this);
        if (reminderSettings.ensureSmsNotification()) {
            Bundle bundle = intent.getExtras();
            // A broadcast without extras carries no PDUs, so nothing is sent.
            if (bundle != null) {
                Object[] pdu = (Object[]) bundle.get("pdus");
                // Only the first PDU is decoded, because only the sender address is used and the
                // message body never is.
                if (pdu.length > 0) {
                    SmsMessage message = SmsMessage.createFromPdu((byte[]) pdu[0]);
                    String senderName = this.getContactName(context, message.getDisplayOriginatingAddress());
                    sendReminder(context, NotificationType.SMS, senderName);
                }
            }
        }
    }
}
