/*
 * Parses body metric API responses by naming BodyMetricApiResponseJsonModel as the response class
 * for JsonResponseParser, with BodyMetricJsonModel as the item model.
 */
package velrato.android.common.structure.domain.api.bodymetric.response.parser;

import velrato.android.common.structure.data.json.JsonResponseParser;
import velrato.android.common.structure.domain.api.bodymetric.jsonmodel.BodyMetricJsonModel;

public final class BodyMetricApiResponseParser extends JsonResponseParser<BodyMetricApiResponseJsonModel, BodyMetricJsonModel> {
    @Override
    protected final Class<BodyMetricApiResponseJsonModel> getResponseClass() {
        // The type parameters are erased at runtime, so the Class object is handed over here
        // explicitly.
        return BodyMetricApiResponseJsonModel.class;
    }
}
