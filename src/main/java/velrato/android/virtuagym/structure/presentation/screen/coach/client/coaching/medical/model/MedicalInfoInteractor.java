package velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.model;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoRepository;
import velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoWriter;
import velrato.android.virtuagym.structure.domain.medicalinfo.db.MedicalInfoSoftDeleteByType;
import velrato.android.virtuagym.structure.domain.medical.MedicalInfo;
import velrato.android.virtuagym.structure.domain.medical.MedicalIntakeField;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Single;
import rx.schedulers.Schedulers;

/**
 * Class used for interacting with medical info data.
 */
public final class MedicalInfoInteractor {
    public MedicalInfoRepository medicalInfoRepository;

    public MedicalInfoWriter medicalInfoWriter;

    public UserProfile settingsStore;

    /**
     * Returns 0 when no client has been selected, and callers pass that 0 on unchanged.
     */
    public static int getSelectedMemberId() {
        return BaseApplication.prefs.getIntOrInit("selected_coach_client.member_id", 0);
    }

    /**
     * Save the given medical info items to the database.
     * The existing items of the selected member that have the given type are removed first.
     * @param type The type of medical info to save.
     * @param medicalInfos A list of items that should be added to the database.
     * @return The result of saving the items.
     */
    public final Single<Integer> saveMedicalInfo(MedicalIntakeField type, final List<MedicalInfo> medicalInfos) {
        // Only the soft delete uses this id. The items are saved with whatever member id they
        // already hold.
        int memberId = getSelectedMemberId();

        // Removal comes before saving because in the other order the delete by type would also hit
        // the new items of this type.
        return new MedicalInfoSoftDeleteByType(memberId, type).query()
                .flatMap(new Func1() {
                    @Override
                    public final Object call(Object o) {
                        // The delete's result in o is not used.
                        return MedicalInfoWriter.addAll(medicalInfos).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
                    }
                })
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }
}
