/*
 * Listens for incoming calls and forwards them to the wearable as reminders. Each broadcast
 * injects the receiver and, if call forwarding is enabled, registers one PhoneStateListener on the
 * TelephonyManager. That listener is held in a static field, so it is registered at most once per
 * process. When the phone rings, the listener looks up the caller's contact name and sends a CALL
 * reminder. Any other call state sends the reminder service its stop intent.
 */
package velrato.android.library.neohealth.domain.model.jstyle.device.go.reminder.receiver.call;

import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import javax.inject.Inject;

import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.outgoing.command.NotificationType;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.reminder.NeoHealthGoReminderService;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.reminder.ReminderForwardingChecker;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.reminder.receiver.ReminderReceiver;
import velrato.android.library.neohealth.injection.NeoHealthGoComponentImpl;

public class NeoHealthGoIncomingCallReceiver extends ReminderReceiver {

    @Inject public ReminderForwardingChecker reminderSettings;

    /**
     * Static so that it outlives each receiver object. The null check in onReceive therefore
     * registers a single listener, however many broadcasts arrive.
     */
    private static CallStateListener callStateListener;

    public NeoHealthGoIncomingCallReceiver() {
        super();
    }

    /**
     * Starts listening for call state changes when call forwarding is enabled.
     * @param context the receiver's context
     * @param intent the received broadcast
     */
    @Override public void onReceive(Context context, Intent intent) {
        // Injected for each broadcast: a receiver declared in the manifest may be made before the
        // application has built its component.
        NeoHealthGoComponentImpl.builder()
                .setAppComponent(ComponentHolder.component)
                .build()
                .injectCallReceiver(this);
        // When forwarding is disabled, nothing is registered. A listener that is already
        // registered stays in place, because this method never unregisters it.
        if (reminderSettings.ensureCallNotification()) {
            if (callStateListener == null) {
                TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // The application context is stored because the listener keeps running after this
                // broadcast's onReceive has returned.
                callStateListener = new CallStateListener(context.getApplicationContext());
                telManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        }
    }

    /**
     * A non-static inner class, so it keeps a reference to the receiver object that created it;
     * getContactName is called without a qualifier.
     */
    private final class CallStateListener extends PhoneStateListener {

        private Context context;

        public CallStateListener(Context context) {
            this.context = context;
        }

        @Override public final void onCallStateChanged(int state, String phoneNumber) {
            // Only RINGING produces a reminder. IDLE and OFFHOOK both fall through to the stop
            // branch, so answering or hanging up ends the reminder on the device.
            if (state == TelephonyManager.CALL_STATE_RINGING) {
                String callerName = getContactName(this.context, phoneNumber);
                NeoHealthGoIncomingCallReceiver.sendReminder(this.context, NotificationType.CALL, callerName);
            } else {
                // The stop intent goes through the same sendIntent path the base class offers,
                // rather than a direct startService call.
                Intent stopReminderIntent = NeoHealthGoReminderService.createStopIntent(this.context);
                NeoHealthGoIncomingCallReceiver.sendIntent(this.context, stopReminderIntent);
            }
        }
    }
}
