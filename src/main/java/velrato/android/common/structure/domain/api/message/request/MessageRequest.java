/*
 * Builds the GET path for a single message by its id.
 */
package velrato.android.common.structure.domain.api.message.request;

import velrato.android.common.structure.data.api.request.GetRequest;

import java.util.Locale;

public final class MessageRequest extends GetRequest {
    private int messageId;

    public MessageRequest(int messageId) {
        this.messageId = messageId;
    }

    @Override
    protected final String getParams() {
        // For messageId 42 this gives "message/42"; no query parameters are added.
        return String.format(Locale.ENGLISH, "message/%s", messageId);
    }
}
