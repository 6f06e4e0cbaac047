/*
 * Bridges the client edit screens to storage: one method loads the client whose id is kept in
 * preferences, the other stamps and saves an edited profile, both returned as Single through
 * ioToMain.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.selection;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientDbQuery;
import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientRepository;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;

import rx.Single;

public final class CoachClientSelection {
    public CoachClientDbQuery coachClientRepository;
    public CoachClientRepository coachClientDataMapper;

    public final Single<UserProfile> observeSelectedCoachClient() {
        // The id comes from preferences, with 0 passed as the default when the key is absent.
        return RxExtensionsKt.ioToMain(coachClientRepository
                .getCoachClient(BaseApplication.prefs.getIntOrInit("selected_coach_client.local_member_id", 0)));
    }

    public final Single<Integer> updateCoachClient(UserProfile coachClient) {
        // The timestamp and dirty flag are set first, so both the settings copy and the update
        // carry them.
        coachClient.modified = DateTime.now();
        coachClient.isDirty = true;
        // The data mapper exposes these operations statically
        CoachClientRepository.saveCoachClientToSettings(coachClient);
        return RxExtensionsKt.ioToMain(CoachClientRepository.updateCoachClient(coachClient));
    }
}
