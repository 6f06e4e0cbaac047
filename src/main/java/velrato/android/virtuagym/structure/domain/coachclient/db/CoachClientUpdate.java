/*
 * Updates one coach_client row from a ContentValues set, finding the row by the set's own _id
 * entry and writing every column the set holds, _id included.
 */
package velrato.android.virtuagym.structure.domain.coachclient.db;

import android.content.ContentValues;
import android.support.annotation.NonNull;

import velrato.android.common.structure.data.db.operations.ListCountTransaction;

import java.util.Arrays;

/**
 * Updates a coachclient.
 */
public final class CoachClientUpdate extends ListCountTransaction<ContentValues> {

    public CoachClientUpdate(@NonNull ContentValues coachClient) {
        super(Arrays.asList(coachClient));
    }

    @Override
    public int countItem(@NonNull ContentValues coachClient) {
        // The _id is read as an Integer and turned into the text bind argument, so an _id of 15
        // gives the clause "_id = ?" with the argument "15". The result is the number of rows
        // changed.
        Integer serverId = coachClient.getAsInteger("_id");
        String whereClause = "_id = ?";
        String[] args = new String[] {serverId + ""};
        return getDatabase().update(
                "coach_client",
                coachClient,
                whereClause,
                args);
    }
}
