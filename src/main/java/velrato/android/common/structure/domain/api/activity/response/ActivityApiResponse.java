/*
 * Response body of the activity endpoints. LoganSquare fills its "result" key with activities, and
 * getResult exposes them through BaseApiResponse.
 */
package velrato.android.common.structure.domain.api.activity.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.activity.jsonmodel.ActivityJsonModel;

import java.util.List;

/**
 * Response whose "result" holds the list of ActivityJsonModel.
 */
@JsonObject
public class ActivityApiResponse extends BaseApiResponse<ActivityJsonModel> {
    @JsonField(name = "result")
    public List<ActivityJsonModel> result;

    /**
     * Returns the field itself rather than a copy.
     */
    @Override
    public final List<ActivityJsonModel> getResult() {
        return result;
    }
}
