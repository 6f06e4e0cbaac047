/*
 * Builds a paged GET request for user search, sending the query, the page size and the page as
 * encoded URL parameters under user/search.
 */
package velrato.android.common.structure.domain.api.usersearch.request;

import android.net.Uri;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

import velrato.android.common.structure.data.api.request.GetRequest;

public final class UserSearchRequest extends GetRequest {
    private String query;
    private int page;
    private int maxResults;

    public UserSearchRequest(@NonNull String query, @IntRange(from = 1) int page) {
        // The annotations are not enforced at run time. So a null query is sent as empty, and any
        // page below 1 is sent as 1; the page size is fixed at 30.
        this.query = query == null ? "" : query;
        this.page = page <= 0 ? 1 : page;
        maxResults = 30;
    }

    @Override
    protected final String getParams() {
        return Uri.parse("user/search").buildUpon()
                .appendQueryParameter("query", query)
                .appendQueryParameter("max_results", String.valueOf(maxResults))
                .appendQueryParameter("page", String.valueOf(page))
                .build()
                .toString();
    }
}
