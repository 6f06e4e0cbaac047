/*
 * Builds the unpaged GET path for used plan definitions changed since the last
 * PLAN_DEFINITION_USED sync.
 */
package velrato.android.common.structure.domain.api.plandefinition.request.mine;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.domain.sync.SyncManager;

public final class UsedPlanDefinitionRequest extends GetRequest {
    @Override
    protected final String getParams() {
        long timestamp = SyncManager.getLastSyncTime(SyncManager.SyncType.PLAN_DEFINITION_USED).getSeconds();
        // A last sync time of 0 or below is sent as 1, so a stored 0 yields "sync_from=1" rather
        // than "sync_from=0".
        String syncFrom =  String.valueOf(timestamp <=0 ? 1 : timestamp);

        // There is no page or max_results parameter, so this request asks for the whole set at
        // once.
        return Uri.parse("plan/definition/used").buildUpon()
                .appendQueryParameter("sync_from", syncFrom)
                .appendQueryParameter("fill_days", "1")
                .build().toString();
    }
}
