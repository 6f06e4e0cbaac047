/*
 * Builds the GET request for a message's comments from the message id alone.
 */
package velrato.android.common.structure.domain.api.comment.request;

import velrato.android.common.structure.data.api.request.GetRequest;

import java.util.Locale;

public final class MessageCommentsRequest extends GetRequest {

    private int messageId;

    public MessageCommentsRequest(int messageId) {
        this.messageId = messageId;
    }

    @Override
    protected final String getParams() {
        // For example, messageId 7 gives message/7/comments.
        return String.format(Locale.ENGLISH, "message/%s/comments", messageId);
    }
}
