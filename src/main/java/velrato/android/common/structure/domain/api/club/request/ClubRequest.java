/*
 * Builds the relative GET path for the club list and asks only for changes since the last club
 * sync time, given in seconds. For example, a sync time of 1500 seconds gives club?sync_from=1500.
 */
package velrato.android.common.structure.domain.api.club.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.domain.sync.SyncManager;

/**
 * Gets the clubs of the user, changed since the last club sync.
 */
public class ClubRequest extends GetRequest {
    @Override
    protected String getParams() {
        String syncFrom = String.valueOf(SyncManager.getLastSyncTime(SyncManager.SyncType.CLUB).getSeconds());
        return Uri.parse("club").buildUpon()
                .appendQueryParameter("sync_from", syncFrom)
                .build()
                .toString();
    }
}
