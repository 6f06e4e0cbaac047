/*
 * GET request for the current user that asks only for changes since the last user sync. It builds
 * the relative path user/current with sync_from in seconds and the configured app_id as query
 * parameters.
 */
package velrato.android.common.structure.domain.api.user.request;

import android.net.Uri;

import velrato.android.common.structure.data.AppConfig;
import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.domain.sync.SyncManager;

public class CurrentUserSyncRequest extends GetRequest {

    private AppConfig config;

    public CurrentUserSyncRequest(AppConfig config) {
        this.config = config;
    }

    @Override
    public String getParams() {
        // Read on each getParams call, so a last sync at 1000 seconds gives
        // user/current?sync_from=1000&app_id=... with the app id appended.
        String syncFrom = String.valueOf(SyncManager.getLastSyncTime(SyncManager.SyncType.USER).getSeconds());
        return Uri.parse("user").buildUpon()
                .appendPath("current")
                .appendQueryParameter("sync_from", syncFrom)
                .appendQueryParameter("app_id", config.appId)
                .build()
                .toString();
    }
}
