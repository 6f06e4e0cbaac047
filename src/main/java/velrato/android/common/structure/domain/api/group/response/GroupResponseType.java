/*
 * Binds the generic JSON response parser to GroupApiResponse, which GroupService uses for group
 * lists, typed on GroupJsonModel items.
 */
package velrato.android.common.structure.domain.api.group.response;

import velrato.android.common.structure.data.json.JsonResponseParser;
import velrato.android.common.structure.domain.api.group.jsonmodel.GroupJsonModel;

public final class GroupResponseType extends JsonResponseParser<GroupApiResponse, GroupJsonModel> {
    @Override
    protected final Class<GroupApiResponse> getResponseClass() {
        return GroupApiResponse.class;
    }
}
