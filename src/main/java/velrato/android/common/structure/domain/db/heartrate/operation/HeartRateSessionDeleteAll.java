package velrato.android.common.structure.domain.db.heartrate.operation;

import velrato.android.common.structure.data.db.operations.CountTransaction;
import velrato.android.common.structure.domain.db.heartrate.HeartRateActivityTable;

/**
 * Deletes every stored heart rate session and counts the rows removed.
 */
public final class HeartRateSessionDeleteAll extends CountTransaction {
    @Override
    public final int count() {
        return database.delete(HeartRateActivityTable.getTableName(), null, null);
    }
}
