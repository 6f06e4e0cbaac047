/*
 * Saves medical_info records with SQLite replace, reusing each record's local row id as _id, so
 * the same row is overwritten instead of a new one being added.
 */
package velrato.android.virtuagym.structure.domain.medicalinfo.db;

import android.content.ContentValues;
import android.support.annotation.NonNull;

import javax.inject.Inject;

import velrato.android.common.structure.data.db.operations.ListCountTransaction;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.virtuagym.injection.AppComponent;
import velrato.android.virtuagym.injection.component.DaggerAppComponent;
import velrato.android.virtuagym.structure.domain.medical.MedicalInfo;
import velrato.android.virtuagym.structure.domain.medical.MedicalInfoTable;

import java.util.List;

/**
 * Inserts or replaces a medicalInfo in SQLite, keeping its row id when it has one.
 */
public final class MedicalInfoSave extends ListCountTransaction<MedicalInfo> {

    @Inject
    public MedicalInfoTable medicalInfoMapper;

    public MedicalInfoSave(List<MedicalInfo> medicalInfos) {
        super(medicalInfos);

        AppComponent appComponent = DaggerAppComponent.builder()
                .applicationComponent(ComponentHolder.component)
                .build();
        appComponent.inject(this);
    }

    @Override
    public int countItem(@NonNull MedicalInfo medicalInfo) {
        Long rowId = medicalInfo.rowId;
        // When rowId is present, for example 12, putting it as _id makes replace delete row 12 and
        // insert the new values under id 12. Columns missing from the values fall back to their
        // defaults, and without a rowId SQLite assigns a new id.
        ContentValues contentValues = MedicalInfoTable.toContentValues(medicalInfo);
        if (rowId != null) {
            contentValues.put("_id", rowId);
        }

        rowId = database.replace(
                "medical_info", null, contentValues);

        // The new row id is not written back to the record; only 1 or 0 is returned.
        return rowId > 0 ? 1 : 0;
    }
}
