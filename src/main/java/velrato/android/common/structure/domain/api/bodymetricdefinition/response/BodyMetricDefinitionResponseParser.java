/*
 * Parses body metric definition responses by giving JsonResponseParser the
 * BodyMetricDefinitionApiResponse class, with BodyMetricDefinitionJsonModel as the item model.
 */
package velrato.android.common.structure.domain.api.bodymetricdefinition.response;

import velrato.android.common.structure.data.json.JsonResponseParser;
import velrato.android.common.structure.domain.api.bodymetricdefinition.jsonmodel.BodyMetricDefinitionJsonModel;

public final class BodyMetricDefinitionResponseParser extends JsonResponseParser<BodyMetricDefinitionApiResponse, BodyMetricDefinitionJsonModel> {
    @Override
    protected final Class<BodyMetricDefinitionApiResponse> getResponseClass() {
        // Explicit because the generic arguments are not available at runtime.
        return BodyMetricDefinitionApiResponse.class;
    }
}
