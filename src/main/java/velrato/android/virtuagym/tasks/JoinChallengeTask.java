/*
 * Joins or leaves a challenge on the server in the background and notifies a callback on success.
 * sendJoinRequest builds a JSON body with join set to 1 or 0 and PUTs it to the challenge's join
 * URL. onPostExecute calls onJoined only for a successful response. The public callback field must
 * be assigned before the task finishes for anything to be notified.
 */
package velrato.android.virtuagym.tasks;

import android.os.AsyncTask;

import velrato.android.common.BaseApplication;
import velrato.android.common.api.ApiClient;
import velrato.android.common.api.ApiClient.ApiResponse;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.domain.UserProfile;

import org.json.JSONException;
import org.json.JSONObject;

public final class JoinChallengeTask extends AsyncTask {
    public JoinCallback callback;
    private int challengeId;
    private boolean join;

    public JoinChallengeTask(int i, boolean z) {
        this.challengeId = i;
        this.join = z;
    }

    private ApiResponse sendJoinRequest() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("join", this.join ? 1 : 0);
        } catch (JSONException e) {
            // A JSON error is only reported, and the request is still sent with whatever the body
            // holds.
            CrashReporter.logException(e);
        }
        ApiClient apiClient = BaseApplication.thumbnailCache;
        String buildUrl = BaseApplication.thumbnailCache.buildUrl("/challenge/" + this.challengeId + "/join", 0, new String[0]);
        UserProfile userProfile = new UserProfile();
        // When acting as another user, the request carries that user's id and the primary club id as
        // act_as_club.
        if (userProfile.hasActAsUser()) {
            buildUrl = buildUrl + "&act_as_user=" + userProfile.getActAsUserId() + "&act_as_club=" + BaseApplication.prefs.getPrimaryClubId();
        }
        // The PUT runs synchronously here, which is why it is called only from doInBackground.
        return apiClient.put(buildUrl, jSONObject.toString());
    }

    protected final Object doInBackground(Object[] objArr) {
        return sendJoinRequest();
    }

    protected final void onPostExecute(Object obj) {
        ApiResponse apiResponse = (ApiResponse) obj;
        // Joining and leaving both end in onJoined, since join is not checked here.
        if (this.callback != null && apiResponse.isSuccess()) {
            this.callback.onJoined();
        }
    }

    public interface JoinCallback {
        void onJoined();
    }
}
