/*
 * Supplies the path and query of a GET whose sync_from value is the time SyncManager holds for the
 * body metric definition sync type.
 */
package velrato.android.common.structure.domain.api.bodymetricdefinition.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.domain.sync.SyncManager;

/**
 * Gets the body metric definitions changed since their last sync.
 */
public final class BodyMetricDefinitionRequest extends GetRequest {
    @Override
    protected final String getParams() {
        // The time is sent in seconds, so a value of 1500 gives
        // "bodymetric/definition?sync_from=1500".
        String syncFrom = String.valueOf(SyncManager.getLastSyncTime(SyncManager.SyncType.BODYMETRIC_DEFINITION).getSeconds());
        return Uri.parse("bodymetric/definition").buildUpon()
                .appendQueryParameter("sync_from", syncFrom)
                .build()
                .toString();
    }
}
