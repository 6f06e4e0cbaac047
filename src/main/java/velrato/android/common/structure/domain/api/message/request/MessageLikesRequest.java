/*
 * Builds the GET path for one page of the users who liked a message. The page and page size are
 * each clamped to at least 1 before they are put into the query.
 */
package velrato.android.common.structure.domain.api.message.request;

import android.net.Uri;
import android.support.annotation.IntRange;

import velrato.android.common.structure.data.api.request.GetRequest;

import java.util.Locale;

public final class MessageLikesRequest extends GetRequest {
    private int messageId;
    private int page;
    private int maxResults;

    public MessageLikesRequest(int messageId, @IntRange(from = 1) int page, @IntRange(from = 1) int maxResults) {
        this.messageId = messageId;
        // The annotations only warn; at runtime, values of 0 or below become 1.
        this.page = page > 0 ? page : 1;
        this.maxResults = maxResults > 0 ? maxResults : 1;
    }

    @Override
    protected final String getParams() {
        // For messageId 5, page 3 and maxResults 20 this gives
        // "message/5/likes?max_results=20&page=3".
        return Uri.parse(String.format(Locale.ENGLISH, "message/%s/likes", messageId)).buildUpon()
                .appendQueryParameter("max_results", String.valueOf(maxResults))
                .appendQueryParameter("page", String.valueOf(page)).build().toString();
    }
}
