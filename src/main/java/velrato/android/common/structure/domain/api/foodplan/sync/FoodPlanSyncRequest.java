/*
 * GET request to "food/plan" carrying the last FOOD_PLAN sync time in seconds. That time is read
 * each time getParams runs, not when the request is created; a last sync of 1500 seconds gives
 * "food/plan?sync_from=1500".
 */
package velrato.android.common.structure.domain.api.foodplan.sync;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.domain.sync.SyncManager;

public class FoodPlanSyncRequest extends GetRequest {

    @Override
    protected String getParams() {
        String syncFrom = String.valueOf(SyncManager.getLastSyncTime(SyncManager.SyncType.FOOD_PLAN).getSeconds());
        return Uri.parse("food/plan").buildUpon()
                .appendQueryParameter("sync_from", syncFrom)
                .build()
                .toString();
    }

}
