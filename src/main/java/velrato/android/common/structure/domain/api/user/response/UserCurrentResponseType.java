package velrato.android.common.structure.domain.api.user.response;

import velrato.android.common.structure.data.json.JsonResponseParser;
import velrato.android.common.structure.domain.api.user.jsonmodel.UserJsonModel;

/**
 * Extension of {@link JsonResponseParser} which simply parses a wrapper of the current user to a single model.
 */
public final class UserCurrentResponseType extends JsonResponseParser<UserCurrentApiResponse, UserJsonModel> {

    /**
     * Tells the base parser to read the JSON into the current-user wrapper, whose items become
     * UserJsonModel entries.
     */
    @Override
    protected final Class<UserCurrentApiResponse> getResponseClass() {
        return UserCurrentApiResponse.class;
    }
}
