/*
 * Response body of the achievement definition endpoint. LoganSquare fills its "result" key with
 * definitions, and getResult hands that list to the shared BaseApiResponse type.
 */
package velrato.android.common.structure.domain.api.achievementdefinition.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.achievementdefinition.jsonmodel.AchievementDefinitionJsonModel;

import java.util.List;

/**
 * Response whose "result" holds the list of AchievementDefinitionJsonModel.
 */
@JsonObject
public class AchievementDefinitionApiResponse extends BaseApiResponse<AchievementDefinitionJsonModel> {
    @JsonField(name = "result")
    public List<AchievementDefinitionJsonModel> result;

    /**
     * Returns the field itself rather than a copy, so changes a caller makes show in this
     * response.
     */
    @Override
    public final List<AchievementDefinitionJsonModel> getResult() {
        return result;
    }
}
