/*
 * Builds a PUT request that sets or clears the current user's like on one message, sending the
 * flag as a 1 or 0 JSON number to the message's like path.
 */
package velrato.android.common.structure.domain.api.message.request;

import velrato.android.common.structure.data.api.request.PutJsonRequest;
import velrato.android.common.structure.data.logging.CrashReporter;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessageLikeRequest extends PutJsonRequest {
    private final int messageId;
    private final boolean liked;

    public MessageLikeRequest(int messageId, boolean liked) {
        this.messageId = messageId;
        this.liked = liked;
    }

    @Override
    protected final JSONObject getJsonBody() {
        JSONObject jsonObject = new JSONObject();

        try {
            // true becomes 1 and false becomes 0, so liking gives the body {"like":1}.
            jsonObject.put("like", liked ? 1 : 0);
        } catch (JSONException e) {
            CrashReporter.logException(e);
        }

        return jsonObject;
    }

    @Override
    protected final String getParams() {
        // For messageId 42 this gives "message/42/like".
        return String.format(Locale.ENGLISH, "message/%s/like", messageId);
    }
}
