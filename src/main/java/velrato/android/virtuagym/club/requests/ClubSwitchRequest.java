package velrato.android.virtuagym.club.requests;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import velrato.android.common.BaseApplication;
import velrato.android.virtuagym.headers.JsonAuthHeaders;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request for joining a new/changing the current club of the user
 */

public final class ClubSwitchRequest extends JsonAuthHeaders {

    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json");

    /**
     * Request constructor.
     *
     * @param targetClubId  The club the user wants to join
     * @param currentClubId The currently joined club of the user
     */
    public ClubSwitchRequest(long targetClubId, long currentClubId) {

        String requestBody;
        RequestBody requestBodyObject;

        String url = BaseApplication.thumbnailCache.buildUrl("user/current/clubs", 0, new String[0]);

        try {
            // The body names both the target and the current club, for example club_id 42 with
            // from_club_id 7.
            requestBody = new JSONObject()
                    .put("club_id", targetClubId)
                    .put("from_club_id", currentClubId)
                    .toString();

            requestBodyObject = RequestBody.create(JSON_MEDIA_TYPE, requestBody);

            url(url);
            method("PUT", requestBodyObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
