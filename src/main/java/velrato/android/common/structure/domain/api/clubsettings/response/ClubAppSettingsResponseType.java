/*
 * Binds JsonResponseParser to ClubAppSettingsApiResponse, with ClubAppSettingsJsonModel as the
 * model type for parsed club settings.
 */
package velrato.android.common.structure.domain.api.clubsettings.response;

import velrato.android.common.structure.data.json.JsonResponseParser;
import velrato.android.common.structure.domain.api.clubsettings.jsonmodel.ClubAppSettingsJsonModel;

public final class ClubAppSettingsResponseType extends JsonResponseParser<ClubAppSettingsApiResponse, ClubAppSettingsJsonModel> {

    /**
     * Gives the parser its target response class.
     */
    @Override
    protected final Class<ClubAppSettingsApiResponse> getResponseClass() {
        return ClubAppSettingsApiResponse.class;
    }
}
