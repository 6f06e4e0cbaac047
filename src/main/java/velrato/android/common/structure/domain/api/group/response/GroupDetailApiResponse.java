/*
 * LoganSquare model of a response that holds a single group. The group field is filled from the
 * JSON and returned as a one-item list through getItems.
 */
package velrato.android.common.structure.domain.api.group.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.group.jsonmodel.GroupJsonModel;

import java.util.Arrays;
import java.util.List;

@JsonObject
public class GroupDetailApiResponse extends BaseApiResponse<GroupJsonModel> {

    @JsonField
    public GroupJsonModel group;

    @Override
    public final List<GroupJsonModel> getItems() {
        // If the JSON has no group, this list holds one null element rather than being empty.
        return Arrays.asList(this.group);
    }

}
