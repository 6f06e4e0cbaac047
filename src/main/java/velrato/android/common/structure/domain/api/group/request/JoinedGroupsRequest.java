/*
 * Builds a GET request for the joined groups, acting as the given club. The last GROUPS sync time
 * is passed as sync_from.
 */
package velrato.android.common.structure.domain.api.group.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.domain.sync.SyncManager;

public final class JoinedGroupsRequest extends GetRequest {
    private long actAsClub;

    public JoinedGroupsRequest(long actAsClub) {
        this.actAsClub = actAsClub;
    }

    @Override
    protected final String getParams() {
        // The sync time is read each time the path is built, not in the constructor, and it is
        // sent as whole seconds.
        String syncFrom = String.valueOf(SyncManager.getLastSyncTime(SyncManager.SyncType.GROUPS).getSeconds());
        return Uri.parse("group/joined")
                .buildUpon()
                .appendQueryParameter("sync_from", syncFrom)
                .appendQueryParameter("act_as_club", String.valueOf(actAsClub))
                .build()
                .toString();
    }
}
