/*
 * Builds the GET path for one page of a group's member list. It carries the group id, page and a
 * fixed page size of 30.
 */
package velrato.android.common.structure.domain.api.groupmembers.request;

import android.net.Uri;
import android.support.annotation.IntRange;

import velrato.android.common.structure.data.api.request.GetRequest;

import java.util.Locale;

public final class GroupMembersRequest extends GetRequest {
    private final int groupId;
    private int maxResults;
    private int page;

    public GroupMembersRequest(int groupId, @IntRange(from = 1) int page) {
        this.groupId = groupId;
        // Values of 0 or less are turned into 1, so a bad page number requests the first page.
        this.page = page <= 0 ? 1 : page;
        this.maxResults = 30;
    }

    @Override
    protected final String getParams() {
        // Example: groupId 42 and page 2 give "group/42/members?max_results=30&page=2".
        return Uri.parse(String.format(Locale.ENGLISH, "group/%s/members", new Object[]{Integer.valueOf(this.groupId)})).buildUpon().appendQueryParameter("max_results", String.valueOf(this.maxResults)).appendQueryParameter("page", String.valueOf(this.page)).build().toString();
    }
}
