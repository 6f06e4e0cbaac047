/*
 * Deletes the medical_info rows whose guid matches the guid of each given record.
 */
package velrato.android.virtuagym.structure.domain.medicalinfo.db;

import org.jetbrains.annotations.NotNull;

import velrato.android.common.structure.data.db.operations.ListCountTransaction;
import velrato.android.virtuagym.structure.domain.medical.MedicalInfo;

import java.util.List;

/**
 * Deletes a medicalinfo by guid.
 */
public final class MedicalInfoDeleteByGuid extends ListCountTransaction<MedicalInfo> {

    public MedicalInfoDeleteByGuid(List<MedicalInfo> medicalinfos) {
        super(medicalinfos);
    }

    @Override
    public int countItem(@NotNull MedicalInfo medicalInfo) {
        String whereClause = "guid = ?";
        // String.valueOf turns a null guid into the text "null". Every row sharing the guid is
        // deleted, so the count can be above 1.
        String[] args = new String[] {String.valueOf(medicalInfo.guid)};
        return database.delete("medical_info", whereClause, args);
    }
}
