package velrato.android.virtuagym.structure.domain.medicalinfo.db;

import velrato.android.common.structure.data.db.operations.CountTransaction;

/**
 * This deletes all medical info from the SQLite database.
 */
public final class MedicalInfoDeleteAll extends CountTransaction {

    @Override
    public int count() {
        // A null where clause with no arguments deletes every row in medical_info.
        return database.delete("medical_info", null, null);
    }
}
