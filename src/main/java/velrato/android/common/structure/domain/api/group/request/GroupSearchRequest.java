/*
 * Builds a paged GET request that searches groups by text within one club. The query, the page
 * size, the page and the club go in as URL query parameters.
 */
package velrato.android.common.structure.domain.api.group.request;

import android.net.Uri;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

import velrato.android.common.structure.data.api.request.GetRequest;

public final class GroupSearchRequest extends GetRequest {
    private String query;
    private int page;
    private int maxResults;
    private long clubId;

    public GroupSearchRequest(@NonNull String query, @IntRange(from = 1) int page, long clubId) {
        // The annotations are not enforced at run time. So a null query becomes empty, and a page
        // of 0 or below becomes 1; page -3 requests page 1.
        this.query = query == null ? "" : query;
        this.page = page <= 0 ? 1 : page;
        // The page size is fixed at 30.
        this.maxResults = 30;
        this.clubId = clubId;
    }

    @Override
    protected final String getParams() {
        // appendQueryParameter percent-encodes each value, so a query containing spaces or & stays
        // a single parameter.
        return Uri.parse("group/search").buildUpon()
                .appendQueryParameter("query", query)
                .appendQueryParameter("max_results", String.valueOf(maxResults))
                .appendQueryParameter("page", String.valueOf(page))
                .appendQueryParameter("club_id", String.valueOf(clubId))
                .build()
                .toString();
    }
}
