/*
 * Heart-rate API response whose "result" list of ActivityHeartRateJsonModel items is filled by the
 * generated LoganSquare mapper and returned through the BaseApiResponse contract.
 */
package velrato.android.common.structure.domain.api.activityheartratesession.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.activityheartratesession.jsonmodel.ActivityHeartRateJsonModel;

import java.util.List;

@JsonObject
class ActivityHeartRateApiResponse extends BaseApiResponse<ActivityHeartRateJsonModel> {
    @Override
    public final List<ActivityHeartRateJsonModel> getResult() {
        return result;
    }

    /**
     * Public so the generated mapper can assign it directly; stays null when the JSON has no
     * "result" array.
     */
    @JsonField
    public List<ActivityHeartRateJsonModel> result;
}
