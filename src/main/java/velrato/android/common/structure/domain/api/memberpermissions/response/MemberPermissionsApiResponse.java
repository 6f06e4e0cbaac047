/*
 * Stores permission records in the public result list, filled from the "result" key, and returns
 * that list from the getResult override so code using BaseApiResponse can read it.
 */
package velrato.android.common.structure.domain.api.memberpermissions.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.memberpermissions.jsonmodel.MemberPermissionsJsonModel;

import java.util.List;

/**
 * Response whose "result" holds the list of MemberPermissionsJsonModel.
 */
@JsonObject
public class MemberPermissionsApiResponse extends BaseApiResponse<MemberPermissionsJsonModel> {
    @JsonField(name = "result")
    public List<MemberPermissionsJsonModel> result;

    @Override
    public final List<MemberPermissionsJsonModel> getResult() {
        // Null when the response had no "result" array.
        return result;
    }
}
