/*
 * Connects AchievementInstanceApiResponse to the generic JsonResponseParser by giving it the
 * concrete response class.
 */
package velrato.android.common.structure.domain.api.achievementinstance.response;

import velrato.android.common.structure.data.json.JsonResponseParser;
import velrato.android.common.structure.domain.api.achievementinstance.jsonmodel.AchievementInstanceJsonModel;

/**
 * Parses the response containing a list of {@link velrato.android.common.structure.domain.api.achievementinstance.jsonmodel.AchievementInstanceJsonModel}s
 */
public final class AchievementInstanceResponseType extends JsonResponseParser<AchievementInstanceApiResponse, AchievementInstanceJsonModel> {
    /**
     * Generic type arguments do not exist at run time, so the base parser is given the response
     * class explicitly.
     */
    @Override
    protected final Class<AchievementInstanceApiResponse> getResponseClass() {
        return AchievementInstanceApiResponse.class;
    }
}
