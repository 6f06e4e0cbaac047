/*
 * Soft-deletes every medical_info row for one member and one intake type, flagging the rows
 * deleted and dirty and stamping the edit time.
 */
package velrato.android.virtuagym.structure.domain.medicalinfo.db;

import android.content.ContentValues;

import velrato.android.common.structure.data.db.operations.CountTransaction;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.virtuagym.structure.domain.medical.MedicalIntakeField;

public final class MedicalInfoSoftDeleteByType extends CountTransaction {

    private int memberId;
    private MedicalIntakeField type;

    public MedicalInfoSoftDeleteByType(int memberId, MedicalIntakeField type) {
        this.memberId = memberId;
        this.type = type;
    }

    @Override
    public int count() {
        ContentValues values = new ContentValues();
        values.put("deleted", 1);
        values.put("dirty", 1);
        values.put("timestamp_edit", DateTime.now().getMillis());

        // Rows that are already deleted match too and get a new edit time. For member 5, the
        // arguments are "5" and the type's technical value, and the count covers every row
        // matched.
        String whereClause = "member_id = ? AND type = ? ";
        // A null type throws NullPointerException here.
        String[] args = new String[] {String.valueOf(memberId), String.valueOf(type.getTechnicalValue())};
        return database.update("medical_info", values, whereClause, args);
    }
}
