package velrato.android.common.structure.domain.db.heartrate.operations;

import android.content.ContentValues;

import velrato.android.common.structure.data.db.operations.ListCountTransaction;
import velrato.android.common.structure.domain.db.heartrate.HeartRateActivityTable;
import velrato.android.common.structure.domain.model.heartrate.HeartRateSession;

import java.util.List;

/**
 * Writes the given values into the stored row of each session, found by the local id of its
 * activity. Counts the rows changed.
 */
public final class HeartRateSessionUpdate extends ListCountTransaction<HeartRateSession> {
    private final ContentValues values;

    public HeartRateSessionUpdate(List<HeartRateSession> sessions, ContentValues values) {
        super(sessions);
        this.values = values;
    }

    @Override
    public final int countItem(HeartRateSession session) {
        if (session.localActivityId == null) {
            return 0;
        }
        return database.update(HeartRateActivityTable.getTableName(), values,
                buildWhereClause(HeartRateActivityTable.getLocalActivityIdColumn(), session.localActivityId),
                buildArgs(session.localActivityId));
    }
}
