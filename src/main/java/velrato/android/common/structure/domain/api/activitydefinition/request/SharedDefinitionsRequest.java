/*
 * Builds the relative GET path for activity definitions shared by clubs, using the
 * ACTIVITY_DEFINITION_CLUB sync time so club changes are fetched independently of the other two
 * definition lists.
 */
package velrato.android.common.structure.domain.api.activitydefinition.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.domain.sync.SyncManager;

/**
 * Gets the activity definitions the user's clubs share, changed since their last sync.
 */
public final class SharedDefinitionsRequest extends GetRequest {
    @Override
    protected final String getParams() {
        // The seconds value goes into the query unchanged, so 1500 gives
        // activity/definition/club?sync_from=1500.
        String syncFrom = String.valueOf(SyncManager.getLastSyncTime(SyncManager.SyncType.ACTIVITY_DEFINITION_CLUB).getSeconds());
        return Uri.parse("activity/definition/club").buildUpon()
                .appendQueryParameter("sync_from", syncFrom)
                .build()
                .toString();
    }
}
