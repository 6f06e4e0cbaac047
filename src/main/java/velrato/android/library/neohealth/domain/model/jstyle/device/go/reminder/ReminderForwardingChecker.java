/*
 * Keeps the band's WhatsApp, call and SMS forwarding settings in line with what the phone allows.
 * The ensure methods switch a setting off when its requirement is missing, then return the stored
 * flag. The tryEnable methods switch it on only when the needed permissions are held. Every
 * requirement first checks for the telephony system feature. The public fields must be set before
 * any method is called, since the methods use them directly.
 */
package velrato.android.library.neohealth.domain.model.jstyle.device.go.reminder;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.NotificationManagerCompat;

import velrato.android.common.structure.data.AppConfig;
import velrato.android.common.structure.presentation.permission.PermissionChecker;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoDevice;

import java.util.Set;

public final class ReminderForwardingChecker {

    public NeoHealthGoDevice mNeoHealthGo;
    public AppConfig mAppPackage;
    public Context mContext;
    public PermissionChecker mPermissionChecker;
    public PackageManager mPackageManager;

    public final boolean ensureWhatsappNotification() {
        if (!hasNotificationListenerAccess()) {
            mNeoHealthGo.disableWhatsappNotification();
        }

        return mNeoHealthGo.isWhatsappNotificationEnabled();
    }

    /**
     * Returns true when the app's package name from AppConfig is among the packages granted
     * notification listener access, and WhatsApp forwarding depends on this. A device without
     * telephony always gets false.
     */
    public final boolean hasNotificationListenerAccess() {
        if (!hasTelephonyFeature()) {
            return false;
        }

        Set<String> enabledServices = NotificationManagerCompat.getEnabledListenerPackages(mContext);
        for (String packageName : enabledServices) {
            if (mAppPackage.getPackageName().equals(packageName)) {
                return true;
            }
        }
        return false;
    }


    public final boolean tryEnableCallNotification() {
        if (hasCallPermissions()) {
            mNeoHealthGo.enableCallNotification();
            return true;
        }

        return false;
    }

    public final boolean ensureCallNotification() {
        if (!hasCallPermissions()) {
            mNeoHealthGo.disableCallNotification();
        }

        return mNeoHealthGo.isCallNotificationEnabled();
    }

    /**
     * Call forwarding needs both the read-phone-state and read-contacts permissions.
     */
    private boolean hasCallPermissions() {
        if (!hasTelephonyFeature()) {
            return false;
        }

        return mPermissionChecker.hasReadPhoneStatePermission() && mPermissionChecker.hasReadContactsPermission();
    }


    public final boolean tryEnableSmsNotification() {
        if (hasSmsPermissions()) {
            mNeoHealthGo.enableSmsNotification();
            return true;
        }

        return false;
    }

    public final boolean ensureSmsNotification() {
        if (!hasSmsPermissions()) {
            mNeoHealthGo.disableSmsNotification();
        }

        return mNeoHealthGo.isSmsNotificationEnabled();
    }

    /**
     * SMS forwarding needs read, receive and send SMS plus read contacts, and the first one
     * missing returns false.
     */
    private boolean hasSmsPermissions() {
        if (!hasTelephonyFeature()) {
            return false;
        }

        if (!mPermissionChecker.hasReadSmsPermission()) {
            return false;
        }

        if (!mPermissionChecker.hasReceiveSmsPermission()) {
            return false;
        }

        if (!mPermissionChecker.hasSendSmsPermission()) {
            return false;
        }

        if (!mPermissionChecker.hasReadContactsPermission()) {
            return false;
        }

        return true;
    }

    private boolean hasTelephonyFeature() {
        return mPackageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }
}
