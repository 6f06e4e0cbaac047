/*
 * Parser that tells the JsonResponseParser base to read responses into UserProfileApiResponse,
 * whose single item feeds the repository's getProfile.
 */
package velrato.android.common.structure.domain.api.userprofile.response;

import velrato.android.common.structure.data.json.JsonResponseParser;
import velrato.android.common.structure.domain.api.userprofile.jsonmodel.UserProfileJsonModel;

public final class UserProfileResponseType extends JsonResponseParser<UserProfileApiResponse, UserProfileJsonModel> {
    @Override
    protected final Class<UserProfileApiResponse> getResponseClass() {
        return UserProfileApiResponse.class;
    }
}
