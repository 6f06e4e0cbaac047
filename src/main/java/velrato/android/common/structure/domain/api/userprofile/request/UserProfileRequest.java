/*
 * Builds the GET request for one user's profile, with the path "user/<id>"; for example, id 42
 * gives "user/42".
 */
package velrato.android.common.structure.domain.api.userprofile.request;

import java.util.Locale;

import velrato.android.common.structure.data.api.request.GetRequest;

public final class UserProfileRequest extends GetRequest {

    private int userId;

    public UserProfileRequest(int userId) {
        this.userId = userId;
    }

    @Override
    protected final String getParams() {
        return String.format(Locale.ENGLISH, "user/%s", userId);
    }
}
