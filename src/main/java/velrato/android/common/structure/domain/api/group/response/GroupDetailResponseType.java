/*
 * Binds the generic JSON response parser to GroupDetailApiResponse, the single-group response,
 * typed on GroupJsonModel items.
 */
package velrato.android.common.structure.domain.api.group.response;

import velrato.android.common.structure.data.json.JsonResponseParser;
import velrato.android.common.structure.domain.api.group.jsonmodel.GroupJsonModel;

public final class GroupDetailResponseType extends JsonResponseParser<GroupDetailApiResponse, GroupJsonModel> {
    @Override
    protected final Class<GroupDetailApiResponse> getResponseClass() {
        return GroupDetailApiResponse.class;
    }
}
