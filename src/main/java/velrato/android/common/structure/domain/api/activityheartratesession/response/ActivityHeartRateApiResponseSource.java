/*
 * Response parser that plugs the heart-rate response class into the generic JsonResponseParser,
 * which handles the parsing once it is told which class to build.
 */
package velrato.android.common.structure.domain.api.activityheartratesession.response;

import velrato.android.common.structure.data.json.JsonResponseParser;
import velrato.android.common.structure.domain.api.activityheartratesession.jsonmodel.ActivityHeartRateJsonModel;

public final class ActivityHeartRateApiResponseSource extends JsonResponseParser<ActivityHeartRateApiResponse, ActivityHeartRateJsonModel> {

    /**
     * The class returned here is what the base parser turns the JSON body into.
     */
    @Override
    protected final Class<ActivityHeartRateApiResponse> getResponseClass() {
        Class<ActivityHeartRateApiResponse> responseClass = ActivityHeartRateApiResponse.class;
        return responseClass;
    }
}
