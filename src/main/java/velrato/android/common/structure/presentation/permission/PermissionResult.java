/*
 * Holds the permissions asked for and their grant codes, in matching order, and reports whether
 * none was denied.
 */
package velrato.android.common.structure.presentation.permission;

import android.content.pm.PackageManager;

public final class PermissionResult {

    private final String[] permissions;

    private final int[] grantResults;

    public PermissionResult(String[] permissions, int[] grantResults) {
        this.permissions = permissions;
        this.grantResults = grantResults;
    }

    /**
     * Returns true for an empty array, since no entry is denied.
     */
    public boolean isAllGranted() {
        for (int grantResult: grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }
}
