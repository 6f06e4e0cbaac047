/*
 * Parser for compact user responses: it tells the JsonResponseParser base to read the body into
 * UserCompactApiResponse, whose items come out as UserCompactJsonModel entries for the
 * repository's paged user lists.
 */
package velrato.android.common.structure.domain.api.usercompact.response;

import velrato.android.common.structure.data.json.JsonResponseParser;
import velrato.android.common.structure.domain.api.usercompact.jsonmodel.UserCompactJsonModel;

/**
 * Extension of {@link JsonResponseParser} for compact user responses.
 */
public final class UserCompactResponseType extends JsonResponseParser<UserCompactApiResponse, UserCompactJsonModel> {

    @Override
    protected final Class<UserCompactApiResponse> getResponseClass() {
        return UserCompactApiResponse.class;
    }
}
