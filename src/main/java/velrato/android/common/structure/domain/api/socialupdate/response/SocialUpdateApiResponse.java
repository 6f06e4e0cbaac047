/*
 * Carries a list response of social updates, filled by SocialUpdateApiResponse$$JsonObjectMapper,
 * and returns that list through getResult for code working with BaseApiResponse.
 */
package velrato.android.common.structure.domain.api.socialupdate.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.socialupdate.jsonmodel.SocialUpdateJsonModel;

import java.util.List;

/**
 * Response whose "result" holds the list of SocialUpdateJsonModel.
 */
@JsonObject
public class SocialUpdateApiResponse extends BaseApiResponse<SocialUpdateJsonModel> {
    /**
     * Null if "result" was missing or not an array when parsed.
     */
    @JsonField(name = "result")
    public List<SocialUpdateJsonModel> result;

    @Override
    public final List<SocialUpdateJsonModel> getResult() {
        return result;
    }
}
