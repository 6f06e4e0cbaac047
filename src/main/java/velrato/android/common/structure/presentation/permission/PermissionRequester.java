/*
 * Asks the user for any runtime permissions not yet granted and routes the outcome to a callback.
 * When something must be requested, the callback is subscribed to PermissionEventBus and fires on
 * whatever result is posted there. When every permission is already held, the callback is called
 * at once with all grants. The activity field must be set before use, and only the latest callback
 * stays subscribed.
 */
package velrato.android.common.structure.presentation.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public final class PermissionRequester {

    public Activity activity;

    private Subscription subscription;

    public void request(String permission, Action1<PermissionResult> callback) {
        requestAll(new String[] { permission }, callback);
    }

    public void requestAll(String[] permissions, Action1<PermissionResult> callback) {
        List<String> permissionsToRequest = new ArrayList<>();
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_DENIED) {
                permissionsToRequest.add(permission);
            }
        }

        if (!permissionsToRequest.isEmpty()) {
            String[] permissionsArray = permissionsToRequest.toArray(new String[] {});
            // 900 is the request code the system hands back with the result.
            ActivityCompat.requestPermissions(activity, permissionsArray, 900);
            PermissionEventBus.getInstance();
            // Drops any earlier callback first, so repeated requests do not each receive the next
            // posted result.
            unsubscribe();
            subscription = PermissionEventBus.subscribe(callback);
        } else {
            // Reports the full input array, not a filtered one: two held permissions give two
            // PERMISSION_GRANTED entries. An empty array gives an empty result, which isAllGranted
            // treats as granted.
            int[] grantResults = new int[permissions.length];
            Arrays.fill(grantResults, PackageManager.PERMISSION_GRANTED);
            callback.call(new PermissionResult(permissions, grantResults));
        }
    }

    public void unsubscribe() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
