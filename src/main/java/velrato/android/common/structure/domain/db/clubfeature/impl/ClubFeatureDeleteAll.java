/*
 * Deletes every row of club_feature through the inherited database handle, passing no where
 * clause, and returns whatever delete reports as the count.
 */
package velrato.android.common.structure.domain.db.clubfeature.impl;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.data.db.operations.CountTransaction;
import velrato.android.common.structure.domain.db.clubfeature.ClubFeatureTable;

public final class ClubFeatureDeleteAll extends CountTransaction {
    @Override
    public final int count() {
        SQLiteDatabase database = this.database;
        return database.delete(ClubFeatureTable.getTableName(), null, null);
    }
}
