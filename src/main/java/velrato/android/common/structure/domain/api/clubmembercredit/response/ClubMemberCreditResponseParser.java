/*
 * Parses credit API responses by telling the shared JsonResponseParser to read them as
 * ClubMemberCreditApiResponse, typed with ClubMemberCreditJsonModel.
 * ClubMemberCreditRepository.getCredits applies it through ResponseMapper.
 */
package velrato.android.common.structure.domain.api.clubmembercredit.response;

import velrato.android.common.structure.data.json.JsonResponseParser;
import velrato.android.common.structure.domain.api.clubmembercredit.jsonmodel.ClubMemberCreditJsonModel;

public final class ClubMemberCreditResponseParser extends JsonResponseParser<ClubMemberCreditApiResponse, ClubMemberCreditJsonModel> {
    @Override
    protected final Class<ClubMemberCreditApiResponse> getResponseClass() {
        return ClubMemberCreditApiResponse.class;
    }
}
