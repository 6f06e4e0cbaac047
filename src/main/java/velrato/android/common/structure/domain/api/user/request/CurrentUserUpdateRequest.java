/*
 * PUT request that sends a prepared UserProfileParams object as the JSON body to the relative path
 * user/current.
 */
package velrato.android.common.structure.domain.api.user.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.PutJsonRequest;
import velrato.android.common.structure.domain.api.user.params.UserProfileParams;

import org.json.JSONObject;

public final class CurrentUserUpdateRequest extends PutJsonRequest {

    private UserProfileParams params;

    public CurrentUserUpdateRequest(UserProfileParams params) {
        this.params = params;
    }

    @Override
    protected final String getParams() {
        return Uri.parse("user").buildUpon().appendPath("current").build().toString();
    }

    @Override
    protected final JSONObject getJsonBody() {
        // Returns the same params object, not a copy, so later changes to it alter the body.
        return params;
    }
}
