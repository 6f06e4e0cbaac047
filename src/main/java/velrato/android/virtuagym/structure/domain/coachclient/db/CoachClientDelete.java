/*
 * Removes stored coach client profiles from the coach_client table, with one delete for each
 * profile in the list, matching the row's _id against the profile's serverId.
 */
package velrato.android.virtuagym.structure.domain.coachclient.db;

import android.support.annotation.NonNull;

import velrato.android.common.structure.data.db.operations.ListCountTransaction;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;

import java.util.List;

/**
 * Deletes a coachclient from the SQLite database.
 */
public final class CoachClientDelete extends ListCountTransaction<UserProfile> {

    public CoachClientDelete(@NonNull List<UserProfile> coachClients) {
        super(coachClients);
    }


    @Override
    public int countItem(@NonNull UserProfile coachClient) {
        // The profile's server id is used as the row key here, and the result is the number of
        // rows SQLite removed for this profile, which is 0 when no row matched.
        Long serverId = coachClient.serverId;
        return getDatabase().delete(
                "coach_client",
                buildWhereClause("_id", serverId),
                buildArgs(serverId));
    }
}
