/*
 * Reads medical_info rows as MedicalInfo objects through Single queries. getAll runs a built query
 * with CursorQueryTask and maps every cursor row through the injected medicalInfoMapper. getFirst
 * reduces that list to its first element, and the lookups by guid and by main goal build their
 * queries and pass them to getFirst.
 */
package velrato.android.virtuagym.structure.domain.medicalinfo;

import javax.inject.Inject;

import velrato.android.common.structure.data.db.BaseDatabaseSource;
import velrato.android.common.structure.data.db.CursorListMapper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.operations.CursorQueryTask;
import velrato.android.virtuagym.structure.domain.medical.MedicalInfo;
import velrato.android.virtuagym.structure.domain.medical.MedicalInfoTable;
import velrato.android.virtuagym.structure.domain.medical.MedicalIntakeField;

import java.util.List;

import rx.Single;

/**
 * This repository has all the query methods an application can perform on the medical_info table.
 */
public final class MedicalInfoRepository extends BaseDatabaseSource {

    /**
     * This field must be set before getAll runs, because each call builds the cursor mapper from
     * it.
     */
    @Inject
    public MedicalInfoTable medicalInfoMapper;

    public Single<List<MedicalInfo>> getAll(QueryBuilder.BuiltQuery builtQuery) {
        return new CursorQueryTask(builtQuery)
                .query()
                .map(new CursorListMapper<>(medicalInfoMapper));
    }

    public Single<MedicalInfo> getFirst(QueryBuilder.BuiltQuery query) {
        // An empty result maps to null instead of failing, so callers must handle a null
        // MedicalInfo.
        return getAll(query).map(medicalInfos -> medicalInfos.isEmpty() ? null : medicalInfos.get(0));
    }

    public Single<MedicalInfo> getByGuid(String guid) {
        // Because of limit(1), only one row is read even if several rows share the guid.
        QueryBuilder.BuiltQuery builtQuery = new QueryBuilder()
                .select()
                .clause("FROM", "medical_info")
                .clause("WHERE", "guid").equalTo(guid)
                .limit(1)
                .build();
        return getFirst(builtQuery);
    }

    public Single<MedicalInfo> getMainGoal(long memberId) {
        // Selects the member's newest MAIN_GOAL entry that is not soft-deleted. Rows with deleted
        // set to 1 are skipped, and timestamp_created DESC puts the latest first, so of two goals
        // created at 100 and 200, the one at 200 is returned.
        QueryBuilder.BuiltQuery query = new QueryBuilder()
                .select()
                .clause("FROM", "medical_info")
                .clause("WHERE", "member_id").equalTo(memberId)
                .clause("AND", "type").equalTo(MedicalIntakeField.MAIN_GOAL)
                .clause("AND", "deleted").equalTo(0)
                .clause("ORDER BY", "timestamp_created DESC")
                .limit(1)
                .build();
        return getFirst(query);
    }
}
