/*
 * GET request for the body metrics changed since the last recorded body metric sync.
 */
package velrato.android.common.structure.domain.api.bodymetric.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.domain.sync.SyncManager;

public class BodyMetricSyncRequest extends GetRequest {
    @Override
    public String getParams() {
        String lastSync = String.valueOf(getLastSyncTime());
        // A last sync of 1000 seconds yields "bodymetric?sync_from=1000"; the time is looked up
        // again on every call.
        return Uri.parse("bodymetric").buildUpon()
                    .appendQueryParameter("sync_from", lastSync)
                    .build()
                    .toString();
    }

    public long getLastSyncTime() {
        return SyncManager.getLastSyncTime(SyncManager.SyncType.BODYMETRIC).getSeconds();
    }
}
