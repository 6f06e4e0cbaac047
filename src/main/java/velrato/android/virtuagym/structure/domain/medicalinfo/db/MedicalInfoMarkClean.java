/*
 * Clears the dirty flag on one medical_info row, found by its local row id.
 */
package velrato.android.virtuagym.structure.domain.medicalinfo.db;

import android.content.ContentValues;

import velrato.android.common.structure.data.db.operations.CountTransaction;
import velrato.android.virtuagym.structure.domain.medical.MedicalInfo;

public final class MedicalInfoMarkClean extends CountTransaction {

    private final MedicalInfo medicalInfo;

    public MedicalInfoMarkClean(MedicalInfo medicalInfo) {
        this.medicalInfo = medicalInfo;
    }

    @Override
    public int count() {
        ContentValues contentValues = new ContentValues();
        // Android binds a Boolean as 0 or 1, so dirty becomes 0.
        contentValues.put("dirty", false);

        // rowId is unboxed into a long, so the record must already have one, or this throws
        // NullPointerException.
        long rowId = medicalInfo.rowId;
        return database.update("medical_info", contentValues,
                buildWhereClause("_id", rowId),
                buildArgs(rowId));
    }
}
