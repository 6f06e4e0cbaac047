/*
 * Holds a response's club list in result and exposes it through getResult, which BaseApiResponse
 * declares. The list is returned as stored and may be null.
 */
package velrato.android.common.structure.domain.api.club.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubV0JsonModel;

import java.util.List;

/**
 * Response whose "result" holds the list of ClubV0JsonModel.
 */
@JsonObject
public class ClubApiResponse extends BaseApiResponse<ClubV0JsonModel> {
    @JsonField(name = "result")
    public List<ClubV0JsonModel> result;

    @Override
    public final List<ClubV0JsonModel> getResult() {
        return result;
    }
}
