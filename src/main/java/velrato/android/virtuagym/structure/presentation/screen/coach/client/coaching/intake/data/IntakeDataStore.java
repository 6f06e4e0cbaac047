/*
 * Bundles the session, the medical info reader and the medical info writer used by the intake
 * screen, and reads the currently selected client's member id.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.data;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoRepository;
import velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoWriter;

public final class IntakeDataStore {
    public UserProfile userSession;
    public MedicalInfoRepository medicalInfoRepository;
    public MedicalInfoWriter medicalInfoWriter;

    /**
     * Reads the member id stored as an int in preferences, initialising it to 0 when absent, and
     * widens it to long.
     */
    public static long getSelectedMemberId() {
        return BaseApplication.prefs.getIntOrInit("selected_coach_client.member_id", 0);
    }
}
