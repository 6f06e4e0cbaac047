/*
 * Carries the body metric definitions inside a BaseApiResponse; its mapper passes the base fields
 * on to the base mapper.
 */
package velrato.android.common.structure.domain.api.bodymetricdefinition.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.bodymetricdefinition.jsonmodel.BodyMetricDefinitionJsonModel;

import java.util.List;

/**
 * Response whose "result" holds the list of BodyMetricDefinitionJsonModel.
 */
@JsonObject
public class BodyMetricDefinitionApiResponse extends BaseApiResponse<BodyMetricDefinitionJsonModel> {
    @JsonField(name = "result")
    public List<BodyMetricDefinitionJsonModel> result;

    /**
     * Returns the parsed list itself, not a copy. It is null when "result" was absent or was not
     * an array.
     */
    @Override
    public final List<BodyMetricDefinitionJsonModel> getResult() {
        return result;
    }
}
