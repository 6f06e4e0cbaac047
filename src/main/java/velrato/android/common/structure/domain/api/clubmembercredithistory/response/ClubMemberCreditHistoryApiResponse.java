/*
 * Holds a parsed API response whose "result" array is read as a list of credit history entries;
 * the other response fields come from BaseApiResponse.
 */
package velrato.android.common.structure.domain.api.clubmembercredithistory.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.clubmembercredithistory.jsonmodel.ClubMemberCreditHistoryJsonModel;

import java.util.List;

/**
 * Response whose "result" holds the list of ClubMemberCreditHistoryJsonModel.
 */
@JsonObject
public class ClubMemberCreditHistoryApiResponse extends BaseApiResponse<ClubMemberCreditHistoryJsonModel> {
    @JsonField(name = "result")
    public List<ClubMemberCreditHistoryJsonModel> result;

    @Override
    public final List<ClubMemberCreditHistoryJsonModel> getResult() {
        // Returns the field itself, so callers get null when the response had no "result" array.
        return result;
    }
}
