/*
 * Builds the GET path for activities changed since the last activity sync, with optional paging.
 */
package velrato.android.common.structure.domain.api.activity.request;

import android.net.Uri;
import android.support.annotation.IntRange;

import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.domain.sync.SyncManager;

public class ActivitySyncUrl extends GetRequest {
    /**
     * The no-argument constructor leaves both null, which turns paging off so every changed
     * activity is requested.
     */
    private Integer page = null, maxResults = null;

    public ActivitySyncUrl() {
        // Fetch all activities
    }

    public ActivitySyncUrl(@IntRange(from = 1) int page, @IntRange(from = 1) int numToFetch) {
        this.page = page > 0 ? page : 1;
        this.maxResults = numToFetch > 0 ? numToFetch : 1;
    }

    @Override
    public String getParams() {
        // Seconds taken from SyncManager's last activity sync. For example, 1000 with page 2 of 50
        // gives activity?sync_from=1000&max_results=50&page=2.
        String syncFrom = String.valueOf(getLastSyncTime());

        Uri.Builder builder = Uri.parse("activity").buildUpon()
                .appendQueryParameter("sync_from", syncFrom);

        // Paging parameters are added only when both values are set, which happens only through
        // the two-argument constructor.
        if (page != null && maxResults != null) {
            builder.appendQueryParameter("max_results", String.valueOf(maxResults))
                    .appendQueryParameter("page", String.valueOf(page));
        }

        return builder.build().toString();
    }

    public long getLastSyncTime() {
        return SyncManager.getLastSyncTime(SyncManager.SyncType.ACTIVITY).getSeconds();
    }
}
