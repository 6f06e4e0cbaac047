/*
 * Builds the version 1 PUT request that sends user settings to "user/settings", adding club_id
 * only for a positive club. The body is the UserSettingsJson given to the constructor.
 */
package velrato.android.common.structure.domain.api.usersettings.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.PutJsonRequest;
import velrato.android.common.structure.domain.api.usersettings.requestbody.UserSettingsJson;

import org.json.JSONObject;

public final class UserSettingsUpdateRequest extends PutJsonRequest {

    private UserSettingsJson settingsBody;
    private long clubId;

    public UserSettingsUpdateRequest(UserSettingsJson settingsBody, long clubId) {
        this.settingsBody = settingsBody;
        this.clubId = clubId;
    }

    @Override
    protected final String getParams() {
        Uri.Builder uri = Uri.parse("user/settings").buildUpon();
        // A club id of 0 or less leaves the parameter out, so the path stays "user/settings"; for
        // 12 it becomes "user/settings?club_id=12".
        if (clubId > 0) {
            uri.appendQueryParameter("club_id", "" + clubId);
        }

        return uri.build().toString();
    }

    @Override
    protected final ApiRequest.ApiVersion getApiVersion() {
        return ApiRequest.ApiVersion.V1;
    }

    @Override
    protected final JSONObject getJsonBody() {
        // UserSettingsJson is itself a JSONObject, so the stored object is sent as is, including
        // any changes made to it after construction.
        return settingsBody;
    }
}
