/*
 * Builds the relative GET path for platform activity definitions, asking only for those changed
 * since the ACTIVITY_DEFINITION sync time that SyncManager stores.
 */
package velrato.android.common.structure.domain.api.activitydefinition.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.domain.sync.SyncManager;

/**
 * Gets the platform activity definitions changed since their last sync.
 */
public final class AllDefinitionsRequest extends GetRequest {
    @Override
    protected final String getParams() {
        // For a stored sync time of 1500 seconds this yields activity/definition?sync_from=1500.
        String syncFrom = String.valueOf(SyncManager.getLastSyncTime(SyncManager.SyncType.ACTIVITY_DEFINITION).getSeconds());
        return Uri.parse("activity/definition").buildUpon()
                .appendQueryParameter("sync_from", syncFrom)
                .build()
                .toString();
    }
}
