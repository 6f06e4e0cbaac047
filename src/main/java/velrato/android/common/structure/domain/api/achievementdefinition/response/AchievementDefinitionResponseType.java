/*
 * Connects AchievementDefinitionApiResponse to the generic JsonResponseParser, which gets the
 * concrete class from getResponseClass.
 */
package velrato.android.common.structure.domain.api.achievementdefinition.response;

import velrato.android.common.structure.data.json.JsonResponseParser;
import velrato.android.common.structure.domain.api.achievementdefinition.jsonmodel.AchievementDefinitionJsonModel;

/**
 * Parses the response containing a list of {@link velrato.android.common.structure.domain.api.achievementdefinition.jsonmodel.AchievementDefinitionJsonModel}s
 */
public final class AchievementDefinitionResponseType extends JsonResponseParser<AchievementDefinitionApiResponse, AchievementDefinitionJsonModel> {
    /**
     * Generic type arguments are erased at run time, so the concrete response class has to be
     * supplied explicitly here.
     */
    @Override
    protected final Class<AchievementDefinitionApiResponse> getResponseClass() {
        return AchievementDefinitionApiResponse.class;
    }
}
