/*
 * Binds the generic JSON response parser to UserSettingsApiResponse as the class to parse into,
 * with UserSettingsJsonModel as its result type.
 */
package velrato.android.common.structure.domain.api.usersettings.response;

import velrato.android.common.structure.data.json.JsonResponseParser;
import velrato.android.common.structure.domain.api.usersettings.jsonmodel.UserSettingsJsonModel;

public final class UserSettingsParser extends JsonResponseParser<UserSettingsApiResponse, UserSettingsJsonModel> {
    @Override
    protected final Class<UserSettingsApiResponse> getResponseClass() {
        return UserSettingsApiResponse.class;
    }
}
