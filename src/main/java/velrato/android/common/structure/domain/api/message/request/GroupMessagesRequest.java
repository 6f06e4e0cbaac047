/*
 * Builds the GET path for one page of a group's messages, with a fixed page size of 10 and a page
 * number clamped to at least 1.
 */
package velrato.android.common.structure.domain.api.message.request;

import android.net.Uri;
import android.support.annotation.IntRange;

import velrato.android.common.structure.data.api.request.GetRequest;

import java.util.Locale;

public final class GroupMessagesRequest extends GetRequest {
    private int groupId;
    private int maxResults;
    private int page;

    /**
     * @param page 1 up
     */
    public GroupMessagesRequest(int groupId, @IntRange(from = 1) int page) {
        this.groupId = groupId;
        // The annotation only warns; at runtime, 0 or a negative page becomes 1.
        this.page = page > 0 ? page : 1;
        this.maxResults = 10;
    }

    @Override
    protected final String getParams() {
        // For groupId 7 and page 2 this gives "group/7/messages?max_results=10&page=2".
        return Uri.parse(String.format(Locale.ENGLISH, "group/%s/messages", groupId)).buildUpon()
                .appendQueryParameter("max_results", String.valueOf(maxResults))
                .appendQueryParameter("page", String.valueOf(page)).build().toString();
    }
}
