/*
 * Supplies JsonResponseParser with ClubMemberCreditHistoryApiResponse as the class to parse credit
 * history responses into, with ClubMemberCreditHistoryJsonModel as the parser's JSON model type.
 */
package velrato.android.common.structure.domain.api.clubmembercredithistory.response;

import velrato.android.common.structure.data.json.JsonResponseParser;
import velrato.android.common.structure.domain.api.clubmembercredithistory.jsonmodel.ClubMemberCreditHistoryJsonModel;

public final class ClubMemberCreditHistoryResponseType extends JsonResponseParser<ClubMemberCreditHistoryApiResponse, ClubMemberCreditHistoryJsonModel> {

    /**
     * The parser uses the returned class as its parse target; this method is the subclass's only
     * member.
     */
    @Override
    protected final Class<ClubMemberCreditHistoryApiResponse> getResponseClass() {
        return ClubMemberCreditHistoryApiResponse.class;
    }
}
