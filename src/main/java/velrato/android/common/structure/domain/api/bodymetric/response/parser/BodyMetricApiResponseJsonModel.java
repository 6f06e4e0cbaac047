/*
 * Response body for body metric downloads: its result array becomes a list of BodyMetricJsonModel
 * via its mapper, and other response fields come from BaseApiResponse.
 */
package velrato.android.common.structure.domain.api.bodymetric.response.parser;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.bodymetric.jsonmodel.BodyMetricJsonModel;

import java.util.List;

/**
 * Response whose "result" holds the list of BodyMetricJsonModel.
 */
@JsonObject
public class BodyMetricApiResponseJsonModel extends BaseApiResponse<BodyMetricJsonModel> {
    @JsonField(name = "result")
    public List<BodyMetricJsonModel> result;

    @Override
    public final List<BodyMetricJsonModel> getResult() {
        // Returns the stored list as is; null when result was absent or not an array.
        return result;
    }
}
