/*
 * Holds the current user response filled by UserCurrentApiResponse$$JsonObjectMapper, and returns
 * its user list through getResult.
 */
package velrato.android.common.structure.domain.api.user.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.user.jsonmodel.UserJsonModel;

import java.util.List;

/**
 * Response whose "result" holds the list of UserJsonModel.
 */
@JsonObject
public class UserCurrentApiResponse extends BaseApiResponse<UserJsonModel> {
    /**
     * Null when "result" is missing or not an array.
     */
    @JsonField(name = "result")
    public List<UserJsonModel> result;

    @Override
    public final List<UserJsonModel> getResult() {
        return result;
    }
}
