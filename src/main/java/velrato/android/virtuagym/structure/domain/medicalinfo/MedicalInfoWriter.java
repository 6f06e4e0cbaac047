/*
 * Static entry points for changing medical_info, each wrapping one transaction class and returning
 * a Single with the affected row count. add and addAll insert through MedicalInfoInsert, save
 * keeps an existing row id through MedicalInfoSave, and remove chooses between a soft delete and a
 * hard delete by row id.
 */
package velrato.android.virtuagym.structure.domain.medicalinfo;

import android.text.TextUtils;

import velrato.android.common.structure.data.db.BaseDatabaseWriter;
import velrato.android.virtuagym.structure.domain.medicalinfo.db.MedicalInfoDeleteById;
import velrato.android.virtuagym.structure.domain.medicalinfo.db.MedicalInfoInsert;
import velrato.android.virtuagym.structure.domain.medicalinfo.db.MedicalInfoSave;
import velrato.android.virtuagym.structure.domain.medicalinfo.db.MedicalInfoSoftDelete;
import velrato.android.virtuagym.structure.domain.medical.MedicalInfo;

import java.util.Arrays;
import java.util.List;

import rx.Single;

/**
 * This class has all the insert and delete operations an application can perform on the medical_info
 * table.
 */
public final class MedicalInfoWriter extends BaseDatabaseWriter {

    public static Single<Integer> add(MedicalInfo medicalInfo) {
        return addAll(Arrays.asList(medicalInfo));
    }

    public static Single<Integer> addAll(List<MedicalInfo> medicalInfos) {
        return new MedicalInfoInsert(medicalInfos).query();
    }

    public static Single<Integer> save(MedicalInfo medicalInfo) {
        return new MedicalInfoSave(Arrays.asList(medicalInfo)).query();
    }

    public static Single<Integer> remove(MedicalInfo medicalInfo) {
        // A record with both a non-empty guid and a row id is soft-deleted by guid, which keeps
        // the row but flags it deleted and dirty. Any other record, such as one with no guid yet,
        // is deleted outright by row id.
        boolean useSoftDelete = medicalInfo != null &&
                !TextUtils.isEmpty(medicalInfo.guid) &&
                medicalInfo.rowId != null;

        return useSoftDelete ?
                new MedicalInfoSoftDelete(Arrays.asList(medicalInfo)).query() :
                deleteById(medicalInfo);
    }

    public static Single<Integer> deleteById(MedicalInfo medicalInfo) {
        return new MedicalInfoDeleteById(Arrays.asList(medicalInfo)).query();
    }
}
