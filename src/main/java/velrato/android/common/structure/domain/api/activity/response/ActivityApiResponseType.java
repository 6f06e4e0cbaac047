/*
 * Binds the shared JSON response parser to ActivityApiResponse with ActivityJsonModel items, and
 * getResponseClass hands it that response class.
 */
package velrato.android.common.structure.domain.api.activity.response;

import velrato.android.common.structure.data.json.JsonResponseParser;
import velrato.android.common.structure.domain.api.activity.jsonmodel.ActivityJsonModel;

public final class ActivityApiResponseType extends JsonResponseParser<ActivityApiResponse, ActivityJsonModel> {
    @Override
    protected final Class<ActivityApiResponse> getResponseClass() {
        return ActivityApiResponse.class;
    }
}
