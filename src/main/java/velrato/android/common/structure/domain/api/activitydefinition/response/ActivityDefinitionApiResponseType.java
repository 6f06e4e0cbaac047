/*
 * Ties the generic JSON response parser to ActivityDefinitionApiResponse and
 * ActivityDefinitionJsonModel; getResponseClass gives the parser that concrete response class.
 */
package velrato.android.common.structure.domain.api.activitydefinition.response;

import velrato.android.common.structure.data.json.JsonResponseParser;
import velrato.android.common.structure.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel;

public final class ActivityDefinitionApiResponseType extends JsonResponseParser<ActivityDefinitionApiResponse, ActivityDefinitionJsonModel> {
    @Override
    protected final Class<ActivityDefinitionApiResponse> getResponseClass() {
        return ActivityDefinitionApiResponse.class;
    }
}
