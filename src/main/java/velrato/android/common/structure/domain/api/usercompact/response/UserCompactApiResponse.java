/*
 * Wraps a list of compact users filled by UserCompactApiResponse$$JsonObjectMapper, and exposes it
 * through getResult to code that handles any BaseApiResponse.
 */
package velrato.android.common.structure.domain.api.usercompact.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.usercompact.jsonmodel.UserCompactJsonModel;

import java.util.List;

/**
 * Response whose "result" holds the list of UserCompactJsonModel.
 */
@JsonObject
public class UserCompactApiResponse extends BaseApiResponse<UserCompactJsonModel> {
    /**
     * Null if the parsed "result" was missing or not an array.
     */
    @JsonField(name = "result")
    public List<UserCompactJsonModel> result;

    @Override
    public final List<UserCompactJsonModel> getResult() {
        return result;
    }
}
