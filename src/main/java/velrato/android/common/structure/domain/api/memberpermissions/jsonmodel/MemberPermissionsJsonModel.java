package velrato.android.common.structure.domain.api.memberpermissions.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * The technical names of what a member may do in a club.
 */
@JsonObject
public class MemberPermissionsJsonModel {
    @JsonField(name = "permissions")
    public List<String> permissions;
}
