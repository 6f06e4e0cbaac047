/*
 * Builds a PUT request that likes or unlikes one social update. It sends the choice as a JSON flag
 * to the update/{id}/like path, and both values are fixed at construction.
 */
package velrato.android.common.structure.domain.api.socialupdate.request;

import velrato.android.common.structure.data.api.request.PutJsonRequest;
import velrato.android.common.structure.data.logging.CrashReporter;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class SocialUpdateLikeRequest extends PutJsonRequest {

    private final int updateId;
    private final boolean like;

    /**
     * @param updateId The ID of the update to like/unlike
     * @param like     Whether to "like" or "unlike" the update.
     */
    public SocialUpdateLikeRequest(int updateId, boolean like) {
        super();
        this.updateId = updateId;
        this.like = like;
    }

    @Override
    protected final JSONObject getJsonBody() {
        JSONObject object = new JSONObject();

        try {
            // The boolean is sent as the number 1 for like and 0 for unlike.
            object.put("like", this.like ? 1 : 0);

        } catch (JSONException e) {
            // A failed put is only logged, so an empty object is returned instead of an exception
            // being thrown.
            CrashReporter.logException(e);
        }
        return object;
    }

    @Override
    protected final String getParams() {
        // For update id 17 this yields update/17/like.
        return String.format(Locale.ENGLISH,"update/%s/like", updateId);
    }
}
