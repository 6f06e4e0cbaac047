/*
 * Builds a GET request for a single group with the path group/<id>; for example, id 7 gives
 * group/7.
 */
package velrato.android.common.structure.domain.api.group.request;

import java.util.Locale;

import velrato.android.common.structure.data.api.request.GetRequest;

public final class GroupRequest extends GetRequest {
    private long groupId;

    public GroupRequest(long groupId) {
        this.groupId = groupId;
    }

    @Override
    protected final String getParams() {
        return String.format(Locale.ENGLISH, "group/%s", groupId);
    }
}
