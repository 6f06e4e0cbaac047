/*
 * Response body for the activity definition requests: the "result" array is read into a list of
 * definition models and handed out through getResult.
 */
package velrato.android.common.structure.domain.api.activitydefinition.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel;

import java.util.List;

/**
 * Response whose "result" holds the list of ActivityDefinitionJsonModel.
 */
@JsonObject
public class ActivityDefinitionApiResponse extends BaseApiResponse<ActivityDefinitionJsonModel> {
    @JsonField(name = "result")
    public List<ActivityDefinitionJsonModel> result;

    @Override
    public final List<ActivityDefinitionJsonModel> getResult() {
        // Returns the parsed list itself, not a copy; it stays null when the body has no result
        // field.
        return result;
    }
}
