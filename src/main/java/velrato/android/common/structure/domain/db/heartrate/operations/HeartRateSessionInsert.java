/*
 * Inserts heart rate sessions through ListCountTransaction, which passes each session to
 * countItem. countItem copies the session's fields into ContentValues keyed by
 * HeartRateActivityTable's column getters and inserts one row.
 */
package velrato.android.common.structure.domain.db.heartrate.operations;

import android.content.ContentValues;

import velrato.android.common.structure.data.db.operations.ListCountTransaction;
import velrato.android.common.structure.domain.db.heartrate.HeartRateActivityTable;
import velrato.android.common.structure.domain.model.heartrate.HeartRateJsonConverter;
import velrato.android.common.structure.domain.model.heartrate.HeartRateSession;

import java.util.List;

/**
 * Stores each heart rate session as a new row, its values as JSON. Counts the rows inserted.
 */
public final class HeartRateSessionInsert extends ListCountTransaction<HeartRateSession> {

    public HeartRateSessionInsert(List<HeartRateSession> sessions) {
        super(sessions);
    }

    @Override
    public final int countItem(HeartRateSession session) {
        ContentValues values = new ContentValues();
        values.put(HeartRateActivityTable.getSessionIdColumn(), session.sessionId);
        values.put(HeartRateActivityTable.getLocalActivityIdColumn(), session.localActivityId);
        values.put(HeartRateActivityTable.getRemoteActivityIdColumn(), session.remoteActivityId);
        // The values list becomes a single JSON string to fit the TEXT column.
        values.put(HeartRateActivityTable.getValuesColumn(), HeartRateJsonConverter.serialize(session.values));
        // SQLite has no boolean type, so dirty is written as 1 or 0.
        values.put(HeartRateActivityTable.getDirtyColumn(), session.dirty ? 1 : 0);
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, so a stored
        // row counts 1 and a failed one 0.
        return database.insert(HeartRateActivityTable.getTableName(), null, values) > 0 ? 1 : 0;
    }
}
