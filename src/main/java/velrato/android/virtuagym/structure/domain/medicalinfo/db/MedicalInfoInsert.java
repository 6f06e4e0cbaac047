/*
 * Writes medical_info records with SQLite replace and counts one for each record that gets a
 * positive row id. Whether an existing row is updated depends on the columns toContentValues
 * emits: on a conflict with a unique key, SQLite deletes the old row and inserts the new one.
 */
package velrato.android.virtuagym.structure.domain.medicalinfo.db;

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
 * Inserts a medicalInfo in SQLite.
 * This can also be used to update medicalinfo.
 */
public final class MedicalInfoInsert extends ListCountTransaction<MedicalInfo> {

    @Inject
    public MedicalInfoTable medicalInfoMapper;

    public MedicalInfoInsert(List<MedicalInfo> medicalInfos) {
        super(medicalInfos);

        // Injection runs in the constructor, so the field is set before any item is written.
        AppComponent appComponent = DaggerAppComponent.builder()
                .applicationComponent(ComponentHolder.component)
                .build();
        appComponent.inject(this);
    }

    @Override
    public int countItem(@NonNull MedicalInfo medicalInfo) {
        long rowId = database.replace(
                "medical_info", null, MedicalInfoTable.toContentValues(medicalInfo));

        // replace returns -1 on failure, which counts as 0.
        return rowId > 0 ? 1 : 0;
    }
}
