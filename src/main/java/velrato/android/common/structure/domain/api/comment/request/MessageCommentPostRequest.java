/*
 * Builds the PUT request that adds a comment to a message. getParams gives the path containing the
 * message id, and getJsonBody gives a JSON object that holds the comment text under the comment
 * key.
 */
package velrato.android.common.structure.domain.api.comment.request;

import velrato.android.common.structure.data.api.request.PutJsonRequest;
import velrato.android.common.structure.data.logging.CrashReporter;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessageCommentPostRequest extends PutJsonRequest {

    private int messageId;
    private String commentText;

    public MessageCommentPostRequest(int messageId, String commentText) {
        this.messageId = messageId;
        this.commentText = commentText;
    }

    @Override
    protected final String getParams() {
        // For example, messageId 42 gives message/42/comment.
        return String.format(Locale.ENGLISH, "message/%s/comment", messageId);
    }

    @Override
    protected final JSONObject getJsonBody() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("comment", commentText);
        } catch (JSONException e) {
            // When put fails, the error is logged and the object is still returned, possibly
            // empty.
            CrashReporter.logException(e);
        }

        return jsonObject;
    }
}
