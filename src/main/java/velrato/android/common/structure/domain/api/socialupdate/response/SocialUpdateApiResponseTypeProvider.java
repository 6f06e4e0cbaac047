/*
 * Binds the generic JSON response parser to SocialUpdateApiResponse with SocialUpdateJsonModel
 * items; the only thing specialized is the response class handed back to the base parser.
 */
package velrato.android.common.structure.domain.api.socialupdate.response;

import velrato.android.common.structure.data.json.JsonResponseParser;
import velrato.android.common.structure.domain.api.socialupdate.jsonmodel.SocialUpdateJsonModel;

public final class SocialUpdateApiResponseTypeProvider extends JsonResponseParser<SocialUpdateApiResponse, SocialUpdateJsonModel> {

    @Override
    protected final Class<SocialUpdateApiResponse> getResponseClass() {
        return SocialUpdateApiResponse.class;
    }

}
