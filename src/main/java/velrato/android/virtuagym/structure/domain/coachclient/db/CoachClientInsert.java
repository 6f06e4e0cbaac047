/*
 * Writes coach client profiles into coach_client with SQLite replace, then copies each resulting
 * local row id back into the profile's serverId. If a written profile is the one currently
 * selected, as recorded in two integer preferences, it is also saved to the settings through
 * CoachClientRepository, so the stored copy carries the new id. The constructor injects its
 * dependencies through a newly built Dagger component before any item is processed.
 */
package velrato.android.virtuagym.structure.domain.coachclient.db;

import android.support.annotation.NonNull;

import javax.inject.Inject;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.db.operations.ListCountTransaction;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.virtuagym.injection.AppComponent;
import velrato.android.virtuagym.injection.component.DaggerAppComponent;
import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientRepository;
import velrato.android.virtuagym.structure.domain.client.model.CoachClientMapper;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;

import java.util.List;

/**
 * Inserts a coachclient in SQLite.
 * This can also be used to update coach clients.
 */
public final class CoachClientInsert extends ListCountTransaction<UserProfile> {

    @Inject
    public CoachClientRepository coachClientSelection;

    @Inject
    public CoachClientMapper coachClientMapper;

    public CoachClientInsert(@NonNull List<UserProfile> coachClients) {
        super(coachClients);

        // A component is built from the shared application component each time an instance is
        // created, and the @Inject fields stay unset until inject runs.
        AppComponent appComponent = DaggerAppComponent.builder()
                .applicationComponent(ComponentHolder.component)
                .build();
        appComponent.inject(this);
    }

    @Override
    public int countItem(@NonNull UserProfile coachClient) {
        // replace returns the new row id, or -1 on error, so only a positive id counts as written.
        long rowId = database.replace(
                "coach_client", null, CoachClientMapper.toContentValues(coachClient));

        if (rowId > 0) {
            Long coachClientServerId = coachClient.serverId;
            Long coachClientParentId = coachClient.parentId;
            // Both selection preferences are read with -1 as the fallback passed in.
            int selectedCoachClientMemberId = BaseApplication.prefs.getIntOrInit("selected_coach_client.member_id", -1);
            int selectedCoachClientLocalMemberId = BaseApplication.prefs.getIntOrInit("selected_coach_client.local_member_id", -1);
            boolean coachClientIsSelectedCoachClient;
            // The Long is unboxed and compared numerically with the int, so a parentId of 42
            // matches a stored member_id of 42.
            if (coachClientParentId != null && coachClientParentId == selectedCoachClientMemberId) {
                coachClientIsSelectedCoachClient = true;
            } else coachClientIsSelectedCoachClient = coachClientServerId != null && coachClientServerId == selectedCoachClientLocalMemberId;

            // The selected coach client is also stored in the settings.
            if (coachClientIsSelectedCoachClient) {
                // The id is set before the settings are saved, so the settings copy holds the new
                // row id. For example, a replace that returns 7 gives serverId 7 both on the
                // profile and in the settings.
                coachClient.setServerId(rowId);
                CoachClientRepository.saveCoachClientToSettings(coachClient);
            } else {
                coachClient.setServerId(rowId);
            }
        }

        // A successful replace counts as one item.
        return rowId > 0 ? 1 : 0;
    }
}
