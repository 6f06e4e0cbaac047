package velrato.android.virtuagym.structure.domain.medicalinfo;

import javax.inject.Inject;

import velrato.android.common.structure.data.db.BaseDatabaseSource;
import velrato.android.common.structure.data.db.CursorMapper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.operations.CursorQueryTask;
import velrato.android.virtuagym.structure.domain.medical.MedicalInfo;
import velrato.android.virtuagym.structure.domain.medical.MedicalInfoTable;
import velrato.android.virtuagym.structure.domain.medical.MedicalIntakeField;

import java.util.List;

import rx.i;

/**
 * This repository has all the query methods an application can perform on the medical_info table.
 */
public final class MedicalInfoRepository extends BaseDatabaseSource {

    @Inject
    public MedicalInfoTable medicalInfoMapper;

    /**
     * Maps each cursor row through medicalInfoMapper, which is field-injected and must be set
     * before this runs.
     */
    public i<List<MedicalInfo>> getAll(QueryBuilder.BuiltQuery builtQuery) {
        return new CursorQueryTask(builtQuery)
                .fetch()
                .b(new CursorMapper<>(medicalInfoMapper));
    }

    /**
     * The lambda turns an empty result into null instead of failing on get(0).
     */
    public i<MedicalInfo> getFirst(QueryBuilder.BuiltQuery query) {
        return getAll(query).b(medicalInfos -> medicalInfos.isEmpty() ? null : medicalInfos.get(0));
    }

    /**
     * There is no filter on deleted, so a soft-deleted row can still be returned.
     */
    public i<MedicalInfo> getByGuid(String guid) {
        QueryBuilder.BuiltQuery builtQuery = new QueryBuilder()
                .select()
                .append("FROM", "medical_info")
                .appendColumn("WHERE", "guid").appendArg(guid)
                .limit(1)
                .build();
        return getFirst(builtQuery);
    }

    /**
     * Only rows that are not deleted are considered. When several main goals exist, the newest
     * timestamp_created wins.
     */
    public i<MedicalInfo> getMainGoal(long memberId) {
        QueryBuilder.BuiltQuery query = new QueryBuilder()
                .select()
                .append("FROM", "medical_info")
                .appendColumn("WHERE", "member_id").appendArg(memberId)
                .appendColumn("AND", "type").appendArg(MedicalIntakeField.MAIN_GOAL)
                .appendColumn("AND", "deleted").appendArg(0)
                .append("ORDER BY", "timestamp_created DESC")
                .limit(1)
                .build();
        return getFirst(query);
    }
}
