/*
 * Response holding the member credits in result, read from the "result" array. getResult overrides
 * the BaseApiResponse accessor and returns the list as stored, so it is null when the key was
 * missing or its value was not an array.
 */
package velrato.android.common.structure.domain.api.clubmembercredit.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.clubmembercredit.jsonmodel.ClubMemberCreditJsonModel;

import java.util.List;

/**
 * Response whose "result" holds the list of ClubMemberCreditJsonModel.
 */
@JsonObject
public class ClubMemberCreditApiResponse extends BaseApiResponse<ClubMemberCreditJsonModel> {
    @JsonField(name = "result")
    public List<ClubMemberCreditJsonModel> result;

    @Override
    public final List<ClubMemberCreditJsonModel> getResult() {
        return result;
    }
}
