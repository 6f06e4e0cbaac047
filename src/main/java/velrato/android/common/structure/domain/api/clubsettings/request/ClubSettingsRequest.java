/*
 * Builds the path of a GET request for club settings, with a sync_from query parameter taken from
 * SyncManager.
 */
package velrato.android.common.structure.domain.api.clubsettings.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.domain.sync.SyncManager;

/**
 * Gets the app settings of the user's clubs changed since their last sync.
 */
public final class ClubSettingsRequest extends GetRequest {
    @Override
    protected final String getParams() {
        // With a last sync time of 1234 seconds, the result is "club/settings?sync_from=1234".
        String syncFrom = String.valueOf(SyncManager.getLastSyncTime(SyncManager.SyncType.CLUB_APP_SETTINGS).getSeconds());
        return Uri.parse("club/settings").buildUpon()
                .appendQueryParameter("sync_from", syncFrom)
                .build()
                .toString();
    }
}
