/*
 * Removes every row from the table named by SocialUpdateTable.getTable() with a single delete that
 * has no where clause.
 */
package velrato.android.virtuagym.structure.domain.sync.impl;

import velrato.android.common.structure.data.db.operations.CountTransaction;
import velrato.android.common.structure.domain.db.activity.SocialUpdateTable;

/** Deletes all {@link ActivityStreamItem}s.*/
public final class TableDeleteAll extends CountTransaction {
    @Override
    public final int count() {
        return database.delete(SocialUpdateTable.getTable(), null, null);
    }
}
