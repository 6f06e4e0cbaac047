package velrato.android.common.structure.domain.api.socialupdate.request;

import android.net.Uri;
import android.support.annotation.IntRange;

import velrato.android.common.structure.data.api.request.GetRequest;

import java.util.Locale;

/**
 * Provides a Request for retrieving the array of users
 * liking an update, given its ID.
 */
public final class SocialUpdateLikesRequest extends GetRequest {

    private int updateId;
    private int page;
    private int maxResults;

    /**
     * @param updateId   The ID of the update to retrieve data for.
     * @param page       The page of likes to fetch.
     * @param maxResults The number of results to fetch.
     */
    public SocialUpdateLikesRequest(int updateId,
                                    @IntRange(from = 1) int page,
                                    @IntRange(from = 1) int maxResults) {
        // Only the annotations guard the ranges at compile time, so the values are also clamped at
        // runtime.
        super();
        this.updateId = updateId;

        // Zero or negative values become 1. For example, page 0 and maxResults -5 are sent as
        // page=1 and max_results=1.
        this.page = page <= 0 ? 1 : page;
        this.maxResults = maxResults > 0 ? maxResults : 1;
    }

    @Override
    protected final String getParams() {
        // Example: update 42, page 1, maxResults 25 gives "update/42/likes?max_results=25&page=1".
        return Uri.parse(String.format(Locale.ENGLISH, "update/%s/likes", updateId))
                .buildUpon()
                .appendQueryParameter("max_results", String.valueOf(maxResults))
                .appendQueryParameter("page", String.valueOf(page))
                .build()
                .toString();
    }
}
