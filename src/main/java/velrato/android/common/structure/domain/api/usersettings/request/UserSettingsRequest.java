/*
 * Builds the version 1 GET request for user settings at "user/settings". It adds sync_from, the
 * last USER_SETTINGS sync time in seconds, and adds club_id only for a positive club.
 */
package velrato.android.common.structure.domain.api.usersettings.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.domain.sync.SyncManager;

public final class UserSettingsRequest extends GetRequest {

    private long clubId;

    public UserSettingsRequest(long clubId) {
        this.clubId = clubId;
    }

    @Override
    protected final String getParams() {
        // The sync time is read when the parameters are built, not at construction, so a request
        // built later picks up the newer time.
        long syncFrom = SyncManager.getLastSyncTime(SyncManager.SyncType.USER_SETTINGS).getSeconds();

        Uri.Builder uri = Uri.parse("user/settings").buildUpon();
        uri.appendQueryParameter("sync_from", String.valueOf(syncFrom));
        // A club id of 0 or less leaves the parameter out, giving only
        // "user/settings?sync_from=<seconds>".
        if (clubId > 0) {
            uri.appendQueryParameter("club_id", "" + clubId);
        }

        return uri.build().toString();
    }

    @Override
    protected final ApiRequest.ApiVersion getApiVersion() {
        return ApiRequest.ApiVersion.V1;
    }
}
