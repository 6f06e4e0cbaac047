/*
 * Builds the GET path that syncs the current user's own plan definitions from
 * "plan/definition/mine", starting at the last PLAN_DEFINITION_MINE sync, with fill_days set and
 * paging appended. The constructor clamps page and maxResults to at least 1 and always sets both.
 */
package velrato.android.common.structure.domain.api.plandefinition.request.mine;

import android.net.Uri;
import android.support.annotation.IntRange;

import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.domain.sync.SyncManager;

public final class MinePlanDefinitionRequest extends GetRequest {
    /**
     * Boxed so that getParams can test for null, though the only constructor always assigns both
     * fields.
     */
    private Integer page = null;
    private Integer maxResults = null;

    public MinePlanDefinitionRequest(@IntRange(from = 1) int page, @IntRange(from = 1) int maxResults) {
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
        // Uses its own sync type, so this feed's progress is tracked apart from the general and
        // club definition syncs.
        String syncFrom = String.valueOf(SyncManager.getLastSyncTime(SyncManager.SyncType.PLAN_DEFINITION_MINE).getSeconds());

        Uri uri = Uri.parse("plan/definition/mine").buildUpon()
                .appendQueryParameter("sync_from", syncFrom)
                .appendQueryParameter("fill_days", "1")
                .build();

        // Always true with this constructor, giving for example
        // "plan/definition/mine?sync_from=…&fill_days=1&max_results=10&page=1".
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
