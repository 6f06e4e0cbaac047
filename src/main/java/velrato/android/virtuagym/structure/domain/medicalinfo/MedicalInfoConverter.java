/*
 * Turns injury and chronic disease selections into new MedicalInfo records, one record for each
 * list element, tagged with the intake field type and the element's technical value. Both list
 * methods delegate to createMedicalInfo, which fills in the member, the club and the current time.
 */
package velrato.android.virtuagym.structure.domain.medicalinfo;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.virtuagym.structure.domain.medical.ChronicDisease;
import velrato.android.virtuagym.structure.domain.medical.Injury;
import velrato.android.virtuagym.structure.domain.medical.MedicalInfo;
import velrato.android.virtuagym.structure.domain.medical.MedicalIntakeField;

import java.util.ArrayList;
import java.util.List;

public final class MedicalInfoConverter {

    /**
     * Input order is kept. An empty list gives an empty result, and a null list throws
     * NullPointerException at the loop.
     */
    public static List<MedicalInfo> injuriesToMedicalInfo(List<Injury> injuries, int memberId, long clubId) {
        List<MedicalInfo> result = new ArrayList<>();
        for (Injury injury : injuries) {
            MedicalInfo medicalInfo = createMedicalInfo(MedicalIntakeField.INJURY, injury.getTechnicalValue(), memberId, clubId);
            result.add(medicalInfo);
        }

        return result;
    }

    public static List<MedicalInfo> diseasesToMedicalInfo(List<ChronicDisease> diseases, int memberId, long clubId) {
        List<MedicalInfo> result = new ArrayList<>();
        for (ChronicDisease disease : diseases) {
            MedicalInfo medicalInfo = createMedicalInfo(MedicalIntakeField.DISEASE, disease.getTechnicalValue(), memberId, clubId);
            result.add(medicalInfo);
        }

        return result;

    }

    /**
     * The first, second and ninth constructor arguments are null, and the two timestamps come from
     * separate DateTime.now() calls. The int memberId passed by the list methods is widened to
     * long here.
     */
    public static MedicalInfo createMedicalInfo(MedicalIntakeField type, String value, long memberId, long clubId) {
        return new MedicalInfo(
                null,
                null,
                memberId,
                clubId,
                type.getTechnicalValue(),
                value,
                DateTime.now(),
                DateTime.now(),
                null,
                false,
                true
        );
    }
}
