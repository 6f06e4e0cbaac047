/*
 * Builds the relative GET path for the user's own activity definitions, filtered by the
 * ACTIVITY_DEFINITION_MINE sync time, which is kept apart from the platform and club times.
 */
package velrato.android.common.structure.domain.api.activitydefinition.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.domain.sync.SyncManager;

/**
 * Gets the user's own activity definitions changed since their last sync.
 */
public final class CustomDefinitionsRequest extends GetRequest {
    @Override
    protected final String getParams() {
        String syncFrom = String.valueOf(SyncManager.getLastSyncTime(SyncManager.SyncType.ACTIVITY_DEFINITION_MINE).getSeconds());
        // With 1500 stored, the path is activity/definition/mine?sync_from=1500.
        return Uri.parse("activity/definition/mine").buildUpon()
                .appendQueryParameter("sync_from", syncFrom)
                .build()
                .toString();
    }
}
