/*
 * Builds the GET path that syncs club plan definitions changed since the last recorded sync of
 * that kind. The path carries fixed fill_days and club_id values plus paging. The constructor
 * clamps page and maxResults to at least 1 and always sets both, so every request from it is
 * paged.
 */
package velrato.android.common.structure.domain.api.plandefinition.request.club;

import android.net.Uri;
import android.support.annotation.IntRange;

import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.domain.sync.SyncManager;

public final class ClubPlanDefinitionRequest extends GetRequest {
    /**
     * Boxed so that getParams can test for null, though the only constructor always assigns both
     * fields.
     */
    private Integer page = null;
    private Integer maxResults = null;

    public ClubPlanDefinitionRequest(@IntRange(from = 1) int page, @IntRange(from = 1) int maxResults) {
        // The annotations only warn; at runtime, values of 0 or below become 1.
        if (maxResults <= 0) {
            maxResults = 1;
        }
        if (page <= 0) {
            page = 1;
        }

        this.page = page;
        this.maxResults = maxResults;
    }

    @Override
    protected final String getParams() {
        // The last sync time for club plan definitions is read fresh on each call, in seconds, so
        // the query follows any sync that finished after construction.
        String syncFrom = String.valueOf(SyncManager.getLastSyncTime(SyncManager.SyncType.PLAN_DEFINITION_CLUB).getSeconds());

        Uri uri = Uri.parse("plan/definition").buildUpon()
                .appendQueryParameter("sync_from", syncFrom)
                .appendQueryParameter("fill_days", "1")
                .appendQueryParameter("club_id", "mine")
                .build();

        // Paging is appended after the base query, giving for example
        // "plan/definition?sync_from=…&fill_days=1&club_id=mine&max_results=20&page=1".
        boolean usePaging = page != null && maxResults != null;
        if (usePaging) {
            uri = uri.buildUpon()
                    .appendQueryParameter("max_results", String.valueOf(maxResults))
                    .appendQueryParameter("page", String.valueOf(page))
                    .build();
        }

        return uri.toString();
    }
}
