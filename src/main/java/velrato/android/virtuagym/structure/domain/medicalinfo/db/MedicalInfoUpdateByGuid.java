/*
 * Overwrites the columns of every medical_info row that carries the record's guid, using the
 * values produced by MedicalInfoTable.toContentValues.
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

import java.util.Arrays;

public final class MedicalInfoUpdateByGuid extends ListCountTransaction<MedicalInfo> {

    @Inject
    public MedicalInfoTable medicalInfoMapper;

    public MedicalInfoUpdateByGuid(MedicalInfo medicalInfo) {
        super(Arrays.asList(medicalInfo));

        // Injection finishes in the constructor, before countItem can run.
        AppComponent appComponent = DaggerAppComponent.builder()
                .applicationComponent(ComponentHolder.component)
                .build();
        appComponent.inject(this);
    }

    @Override
    public int countItem(@NonNull MedicalInfo medicalInfo) {
        // No row is inserted when the guid is unknown, and the result is then 0. A null guid is
        // rejected by Android as a bind argument, and when several rows share the guid, all of
        // them are updated.
        String guid = medicalInfo.guid;

        return database.update("medical_info", MedicalInfoTable.toContentValues(medicalInfo),
                String.format("%s = ?", "guid"),
                new String[] {guid});
    }
}
