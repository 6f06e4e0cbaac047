/*
 * Reports whether the app currently holds a runtime permission, with shortcuts for the SMS,
 * contacts and phone-state permissions. The public context field must be set before any call.
 */
package velrato.android.common.structure.presentation.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

public final class PermissionChecker {

    public Context context;

    public boolean hasSendSmsPermission() {
        return hasPermission(Manifest.permission.SEND_SMS);
    }

    public boolean hasReceiveSmsPermission() {
        return hasPermission(Manifest.permission.RECEIVE_SMS);
    }

    public boolean hasReadSmsPermission() {
        return hasPermission(Manifest.permission.READ_SMS);
    }

    public boolean hasReadContactsPermission() {
        return hasPermission(Manifest.permission.READ_CONTACTS);
    }

    public boolean hasReadPhoneStatePermission() {
        return hasPermission(Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Any result other than PERMISSION_GRANTED yields false; this only checks and never asks the
     * user.
     */
    public boolean hasPermission(String permission) {
        int checkSelfPermission = ActivityCompat.checkSelfPermission(context, permission);
        return checkSelfPermission == PackageManager.PERMISSION_GRANTED;
    }

}
