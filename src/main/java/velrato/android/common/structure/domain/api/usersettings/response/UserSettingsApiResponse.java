/*
 * Reads the settings response, whose "result" is one settings object, and offers it as a list
 * through the BaseApiResponse getResult contract.
 */
package velrato.android.common.structure.domain.api.usersettings.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.usersettings.jsonmodel.UserSettingsJsonModel;

import java.util.Arrays;
import java.util.List;

/**
 * The settings endpoint returns one settings object as its "result", not a list.
 */
@JsonObject
public class UserSettingsApiResponse extends BaseApiResponse<UserSettingsJsonModel> {
    @JsonField(name = "result")
    public UserSettingsJsonModel result;

    @Override
    public final List<UserSettingsJsonModel> getResult() {
        // With no result parsed this is a one-element list holding null, not an empty list.
        return Arrays.asList(result);
    }
}
