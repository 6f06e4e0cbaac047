/*
 * Stores a guid on one medical_info row, found by its local row id, and marks the row clean in the
 * same update.
 */
package velrato.android.virtuagym.structure.domain.medicalinfo.db;

import android.content.ContentValues;
import android.text.TextUtils;

import velrato.android.common.structure.data.db.operations.CountTransaction;
import velrato.android.virtuagym.structure.domain.medical.MedicalInfo;

public final class MedicalInfoSetGuid extends CountTransaction {

    private final MedicalInfo medicalInfo;
    private final String guid;

    public MedicalInfoSetGuid(MedicalInfo medicalInfo, String guid) {
        this.medicalInfo = medicalInfo;
        this.guid = guid;
    }

    @Override
    public int count() {
        // A null or empty guid writes nothing and returns 0.
        if (guid == null || TextUtils.isEmpty(guid)) {
            return 0;
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put("guid", guid);
        contentValues.put("dirty", false);

        // The record's rowId must be non-null, because unboxing it into a long throws otherwise.
        // The result is the number of rows updated.
        long rowId = medicalInfo.rowId;
        return database.update("medical_info", contentValues,
                buildWhereClause("_id", rowId),
                buildArgs(rowId));
    }
}
