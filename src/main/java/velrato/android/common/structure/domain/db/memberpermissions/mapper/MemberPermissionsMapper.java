package velrato.android.common.structure.domain.db.memberpermissions.mapper;

import velrato.android.common.structure.domain.api.memberpermissions.jsonmodel.MemberPermissionsJsonModel;
import velrato.android.common.structure.domain.model.member.MemberReference;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the permission names the API gives for a member of a club into MemberReferences, one per
 * name. A missing list gives none.
 */
public final class MemberPermissionsMapper {

    public static List<MemberReference> map(long clubId, long memberId, MemberPermissionsJsonModel jsonModel) {
        List<MemberReference> references = new ArrayList<>();
        if (jsonModel.permissions != null) {
            for (String technicalName : jsonModel.permissions) {
                references.add(new MemberReference(memberId, clubId, technicalName));
            }
        }
        return references;
    }
}
