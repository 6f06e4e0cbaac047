/*
 * Soft-deletes medical_info records by guid: the rows stay, flagged deleted and dirty, with
 * timestamp_edit set to the current time in milliseconds.
 */
package velrato.android.virtuagym.structure.domain.medicalinfo.db;

import android.content.ContentValues;

import org.jetbrains.annotations.NotNull;

import velrato.android.common.structure.data.db.operations.ListCountTransaction;
import velrato.android.virtuagym.structure.domain.medical.MedicalInfo;

import java.util.List;

/**
 * Marks a medicalInfo as deleted and dirty by guid in the SQLite database.
 */
public final class MedicalInfoSoftDelete extends ListCountTransaction<MedicalInfo> {

    public MedicalInfoSoftDelete(List<MedicalInfo> medicalinfos) {
        super(medicalinfos);
    }

    @Override
    public int countItem(@NotNull MedicalInfo medicalInfo) {
        ContentValues values = new ContentValues();
        values.put("deleted", 1);
        values.put("dirty", 1);
        values.put("timestamp_edit", System.currentTimeMillis());

        String whereClause = "guid = ?";
        // Android rejects a null bind argument, so the guid must be set, and
        // MedicalInfoWriter.remove sends only records with a non-empty guid here. Every row with
        // that guid is updated, so the count can exceed 1.
        String[] args = new String[] {medicalInfo.guid};
        return database.update("medical_info", values, whereClause, args);
    }
}
