/*
 * Binds the generic JSON response parser to SocialUpdateDetailApiResponse, the single-update
 * response type, by returning that class to the base parser.
 */
package velrato.android.common.structure.domain.api.socialupdate.response;

import velrato.android.common.structure.data.json.JsonResponseParser;
import velrato.android.common.structure.domain.api.socialupdate.jsonmodel.SocialUpdateJsonModel;

public final class SocialUpdateDetailApiResponseTypeProvider extends JsonResponseParser<SocialUpdateDetailApiResponse, SocialUpdateJsonModel> {
    @Override
    protected final Class<SocialUpdateDetailApiResponse> getResponseClass() {
        return SocialUpdateDetailApiResponse.class;
    }

}
