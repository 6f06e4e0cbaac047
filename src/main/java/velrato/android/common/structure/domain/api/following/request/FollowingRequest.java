package velrato.android.common.structure.domain.api.following.request;

import android.net.Uri;
import android.support.annotation.IntRange;

import velrato.android.common.structure.data.api.request.GetRequest;

import java.util.Locale;

/**
 * The API request needed to get all the users followed by a user.
 * Will always fetch a page of 30 results.
 */
public class FollowingRequest extends GetRequest {

    /**
     * The id of the user for whom we want to fetch the users they follow.
     */
    private int userId;

    /**
     * The page of the result set.
     */
    private int page;

    /**
     * Max results per page
     */
    private int maxResults;

    public FollowingRequest(int userId, @IntRange(from=1) int page) {
        super();
        this.userId = userId;
        // Pages start at 1. A page of 0 or below falls back to the first page instead of being
        // sent.
        this.page = (page > 0) ? page : 1;
        this.maxResults = 30;
    }

    @Override
    protected String getParams() {
        String params =  String.format(Locale.ENGLISH, "user/%s/following", userId);
        // Query values are added through Uri, so they are encoded. Example: user 42, page 2 gives
        // "user/42/following?max_results=30&page=2".
        return Uri.parse(params).buildUpon()
                .appendQueryParameter("max_results", String.valueOf(maxResults))
                .appendQueryParameter("page", String.valueOf(page))
                .build().toString();
    }
}
