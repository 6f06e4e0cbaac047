/*
 * Deletes medical_info rows using each given record's local row id.
 */
package velrato.android.virtuagym.structure.domain.medicalinfo.db;

import org.jetbrains.annotations.NotNull;

import velrato.android.common.structure.data.db.operations.ListCountTransaction;
import velrato.android.virtuagym.structure.domain.medical.MedicalInfo;

import java.util.List;

/**
 * Deletes a medicalInfo by ID from the SQLite database.
 */
public final class MedicalInfoDeleteById extends ListCountTransaction<MedicalInfo> {

    public MedicalInfoDeleteById(List<MedicalInfo> medicalinfos) {
        super(medicalinfos);
    }

    @Override
    public int countItem(@NotNull MedicalInfo medicalInfo) {
        String whereClause = "_id = ?";
        // A null rowId becomes the text "null", which matches no _id and gives 0. Otherwise the
        // result is the number of rows SQLite removed.
        String[] args = new String[] {String.valueOf(medicalInfo.rowId)};
        return database.delete("medical_info", whereClause, args);
    }
}
