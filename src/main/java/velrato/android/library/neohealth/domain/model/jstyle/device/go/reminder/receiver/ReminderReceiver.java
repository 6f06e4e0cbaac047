package velrato.android.library.neohealth.domain.model.jstyle.device.go.reminder.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;

import velrato.android.library.neohealth.domain.model.jstyle.device.go.reminder.NeoHealthGoReminderService;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.outgoing.command.NotificationType;

/**
 * Base of the receivers that turn a call or an SMS into a reminder on the Go band, through
 * NeoHealthGoReminderService.
 */
public abstract class ReminderReceiver extends BroadcastReceiver {

    /**
     * Asks the reminder service to show the name on the band.
     */
    protected static void sendReminder(Context context, NotificationType type, String name) {
        sendIntent(context, NeoHealthGoReminderService.createStartIntent(context, type, name));
    }

    /**
     * From Android O on, a service started from the background must go through
     * startForegroundService.
     */
    protected static void sendIntent(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * The display name of the contact with this number, or the number itself when no contact has
     * it. Needs the contacts permission, which the forwarding checks require.
     */
    protected final String getContactName(Context context, String phoneNumber) {
        if (phoneNumber == null || phoneNumber.isEmpty()) {
            return "";
        }
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
        if (cursor == null) {
            return phoneNumber;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : phoneNumber;
        } finally {
            cursor.close();
        }
    }
}
