/*
 * Holds two repository references that must be assigned before first use, plus a mapper that
 * validates medical info values against PlanGoal.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.model

import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientDbQuery
import velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoRepository
import velrato.android.virtuagym.structure.domain.medical.MedicalInfo
import velrato.android.virtuagym.structure.domain.medical.PlanGoal
import rx.functions.Func1
import java.util.Locale

class ClientDetail {

    // Checks that the value names a PlanGoal; the mapped result is always null.
    object MedicalInfoMapper : Func1<MedicalInfo?, Any?> {

        override fun call(medicalInfo: MedicalInfo?): Any? {
            // The value is upper-cased with Locale.ROOT, so "abc" is looked up as "ABC". An
            // unknown name throws IllegalArgumentException, and a null input skips the check.
            medicalInfo?.let { PlanGoal.valueOf(medicalInfo.value.toUpperCase(Locale.ROOT)) }
            return null
        }
    }

    lateinit var coachClientRepository: CoachClientDbQuery

    lateinit var medicalInfoRepository: MedicalInfoRepository

}
