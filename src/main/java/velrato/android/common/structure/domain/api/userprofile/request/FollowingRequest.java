/*
 * Builds the GET request for one page of the users a given user follows, holding at most 30
 * entries per page.
 */
package velrato.android.common.structure.domain.api.userprofile.request;

import android.net.Uri;
import android.support.annotation.IntRange;

import java.util.Locale;

import velrato.android.common.structure.data.api.request.GetRequest;

public final class FollowingRequest extends GetRequest {

    private final int userId;

    private int maxResults;
    private int page;

    public FollowingRequest(int userId, @IntRange(from = 1) int page) {
        this.userId = userId;
        // Any page of 0 or less becomes 1, so passing 0 asks for the first page.
        this.page = (page > 0) ? page : 1;
        this.maxResults = 30;
    }

    @Override
    protected final String getParams() {
        // For userId 7 and page 3 this yields "user/7/following?max_results=30&page=3".
        Uri.Builder uri = Uri.parse(String.format(Locale.ENGLISH, "user/%s/following", userId)).buildUpon();
        uri.appendQueryParameter("max_results", String.valueOf(maxResults));
        uri.appendQueryParameter("page", String.valueOf(page));
        return uri.build().toString();
    }
}
