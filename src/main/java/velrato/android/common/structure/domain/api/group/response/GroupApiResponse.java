/*
 * Keeps its groups in a public result list and hands that same list out through getResult, so
 * callers of the base type see the parsed groups.
 */
package velrato.android.common.structure.domain.api.group.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.group.jsonmodel.GroupJsonModel;

import java.util.List;

/**
 * Response whose "result" holds the list of GroupJsonModel.
 */
@JsonObject
public class GroupApiResponse extends BaseApiResponse<GroupJsonModel> {
    @JsonField(name = "result")
    public List<GroupJsonModel> result;

    @Override
    public final List<GroupJsonModel> getResult() {
        return result;
    }
}
