/*
 * Builds the PUT request that adds a comment to an update. The path carries the long update id,
 * and the JSON body holds the comment text under the comment key.
 */
package velrato.android.common.structure.domain.api.comment.request;

import velrato.android.common.structure.data.api.request.PutJsonRequest;
import velrato.android.common.structure.data.logging.CrashReporter;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateCommentPostRequest extends PutJsonRequest {

    private long updateId;
    private String commentText;

    public UpdateCommentPostRequest(long updateId, String commentText) {
        this.updateId = updateId;
        this.commentText = commentText;
    }

    @Override
    protected final String getParams() {
        // For example, updateId 15 gives update/15/comment.
        return String.format(Locale.ENGLISH, "update/%s/comment", updateId);
    }

    @Override
    protected final JSONObject getJsonBody() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("comment", commentText);
        } catch (JSONException e) {
            // When put fails, the error is logged and the body is sent as it stands, possibly
            // without the comment.
            CrashReporter.logException(e);
        }

        return jsonObject;
    }
}
