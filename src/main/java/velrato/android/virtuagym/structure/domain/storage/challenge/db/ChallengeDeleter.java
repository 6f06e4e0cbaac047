/*
 * count() hands the result of SQLiteDatabase.delete on the challenge table, with no where clause,
 * to CountTransaction as the transaction's count.
 */
package velrato.android.virtuagym.structure.domain.storage.challenge.db;

import velrato.android.common.structure.data.db.operations.CountTransaction;

/**
 * Deletes the entire challenge table.
 */
public final class ChallengeDeleter extends CountTransaction {

    @Override
    public final int count() {
        return database.delete("challenge", null, null);
    }
}
