/*
 * Response model, filled by LoganSquare, whose "profile" JSON field holds a single profile.
 * getItems wraps it in a one-element list so that list-based mappers can handle it.
 */
package velrato.android.common.structure.domain.api.userprofile.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.userprofile.jsonmodel.UserProfileJsonModel;

import java.util.Arrays;
import java.util.List;

@JsonObject
public class UserProfileApiResponse extends BaseApiResponse<UserProfileJsonModel> {

    @JsonField
    public UserProfileJsonModel profile;

    @Override
    public final List<UserProfileJsonModel> getItems() {
        // When the profile field is absent, the list holds one null entry rather than being empty.
        return Arrays.asList(profile);
    }
}
