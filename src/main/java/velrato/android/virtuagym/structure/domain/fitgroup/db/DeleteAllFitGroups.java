/*
 * Deletes every row of the fitgroup table and yields the number of rows removed, because a null
 * where clause matches all rows.
 */
package velrato.android.virtuagym.structure.domain.fitgroup.db;

import velrato.android.common.structure.data.db.operations.CountTransaction;

public final class DeleteAllFitGroups extends CountTransaction {

    @Override
    public int count() {
        return database.delete("fitgroup", null, null);
    }

}
