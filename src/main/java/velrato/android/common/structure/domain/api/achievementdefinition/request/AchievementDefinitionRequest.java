/*
 * Builds the relative URL of a GET for achievement definitions. The last sync time of that type is
 * passed as the sync_from query parameter.
 */
package velrato.android.common.structure.domain.api.achievementdefinition.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.domain.sync.SyncManager;

/**
 * Gets the achievement definitions changed since the last achievement definition sync.
 */
public final class AchievementDefinitionRequest extends GetRequest {
    @Override
    protected final String getParams() {
        // The time is read when getParams runs, not when the request is created. For example, 1500
        // seconds gives achievement/definition?sync_from=1500.
        String syncFrom = String.valueOf(SyncManager.getLastSyncTime(SyncManager.SyncType.ACHIEVEMENT_DEFINITION).getSeconds());
        return Uri.parse("achievement/definition").buildUpon()
                .appendQueryParameter("sync_from", syncFrom)
                .build()
                .toString();
    }
}
