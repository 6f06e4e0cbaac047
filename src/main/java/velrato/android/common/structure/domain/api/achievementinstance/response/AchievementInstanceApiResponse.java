/*
 * Response body of the achievement instance endpoint. LoganSquare fills its "result" key with
 * instances, and getResult exposes that list through BaseApiResponse.
 */
package velrato.android.common.structure.domain.api.achievementinstance.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.achievementinstance.jsonmodel.AchievementInstanceJsonModel;

import java.util.List;

/**
 * Response whose "result" holds the list of AchievementInstanceJsonModel.
 */
@JsonObject
public class AchievementInstanceApiResponse extends BaseApiResponse<AchievementInstanceJsonModel> {
    @JsonField(name = "result")
    public List<AchievementInstanceJsonModel> result;

    /**
     * Returns the field itself, not a copy, so every caller shares this list.
     */
    @Override
    public final List<AchievementInstanceJsonModel> getResult() {
        return result;
    }
}
