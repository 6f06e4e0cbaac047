/*
 * Builds the GET request for an update's comments from the long update id.
 */
package velrato.android.common.structure.domain.api.comment.request;

import velrato.android.common.structure.data.api.request.GetRequest;

import java.util.Locale;

public final class UpdateCommentsRequest extends GetRequest {

    private long updateId;

    public UpdateCommentsRequest(long updateId) {
        this.updateId = updateId;
    }

    @Override
    protected final String getParams() {
        // For example, updateId 3 gives update/3/comments.
        return String.format(Locale.ENGLISH, "update/%s/comments", updateId);
    }
}
