/*
 * Builds the relative URL of a GET for achievement instances. The last sync time of that type is
 * passed as the sync_from query parameter.
 */
package velrato.android.common.structure.domain.api.achievementinstance.url;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.domain.sync.SyncManager;

/**
 * Gets the user's achievement progress changed since the last achievement instance sync.
 */
public final class AchievementInstanceService extends GetRequest {
    @Override
    protected final String getParams() {
        // The time is read each time getParams runs. For example, 90 seconds gives
        // achievement/instance?sync_from=90, with the value escaped by the Uri builder.
        String syncFrom = String.valueOf(SyncManager.getLastSyncTime(SyncManager.SyncType.ACHIEVEMENT_INSTANCE).getSeconds());
        return Uri.parse("achievement/instance").buildUpon()
                .appendQueryParameter("sync_from", syncFrom)
                .build()
                .toString();
    }
}
