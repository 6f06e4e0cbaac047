package velrato.android.common.structure.domain.api.planinstance.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.domain.sync.SyncManager;

/**
 * Class representing the request for plan instances.
 */
public class PlanInstanceSyncRequest extends GetRequest {

    /**
     * Example: a stored timestamp of 1500 gives "plan/instance?sync_from=1500".
     */
    @Override
    public String getParams() {
        // The timestamp is read each time the URL is built, so a request built earlier still sends
        // the latest stored sync status.
        String syncFrom = String.valueOf(getSyncTimestamp());
        return Uri.parse("plan/instance")
                .buildUpon()
                .appendQueryParameter("sync_from", syncFrom)
                .build()
                .toString();
    }

    /**
     * Gets the sync timestamp for plan instances.
     *
     * @return The timestamp in long format.
     */
    public long getSyncTimestamp() {
        return SyncManager.getLastSyncTime(SyncManager.SyncType.PLAN_INSTANCE).getSeconds();
    }
}
