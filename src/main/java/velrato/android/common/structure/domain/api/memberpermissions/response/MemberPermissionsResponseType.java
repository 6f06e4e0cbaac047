/*
 * Binds the generic JSON response parser to MemberPermissionsApiResponse, so
 * MemberPermissionsService receives MemberPermissionsJsonModel items for one member's permissions.
 */
package velrato.android.common.structure.domain.api.memberpermissions.response;

import velrato.android.common.structure.data.json.JsonResponseParser;
import velrato.android.common.structure.domain.api.memberpermissions.jsonmodel.MemberPermissionsJsonModel;

public final class MemberPermissionsResponseType extends JsonResponseParser<MemberPermissionsApiResponse, MemberPermissionsJsonModel> {
    @Override
    protected final Class<MemberPermissionsApiResponse> getResponseClass() {
        return MemberPermissionsApiResponse.class;
    }
}
