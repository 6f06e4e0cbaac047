package velrato.android.virtuagym.structure.domain.coachclient.db;

import velrato.android.common.structure.data.db.operations.CountTransaction;

/**
 * This deletes all coachclients from the SQLite database.
 */
public final class CoachClientDeleteAll extends CountTransaction {

    /**
     * A null where clause with no arguments deletes every row in coach_client.
     */
    @Override
    public int count() {
        return database.delete("coach_client", null, null);
    }
}
