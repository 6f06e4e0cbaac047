/*
 * Writes heart rate sessions into the heart rate activity table. For each session, countItem puts
 * the local and remote activity ids, the readings serialized as JSON and the dirty flag into one
 * row. It counts 1 if the row was inserted and 0 if not. The base transaction gets the session
 * list through the constructor and calls countItem for each session.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model;

import android.content.ContentValues;

import velrato.android.common.structure.data.db.operations.ListCountTransaction;
import velrato.android.common.structure.domain.db.heartrate.HeartRateActivityTable;
import velrato.android.common.structure.domain.model.heartrate.HeartRateJsonConverter;
import velrato.android.common.structure.domain.model.heartrate.HeartRateSession;

import java.util.List;

/**
 * Stores measured heart rate sessions, each with the activity it belongs to, marked for upload.
 * Counts the rows stored.
 */
public final class HeartRateSessionInsert extends ListCountTransaction<HeartRateSession> {

    public HeartRateSessionInsert(List<HeartRateSession> sessions) {
        super(sessions);
    }

    @Override
    public final int countItem(HeartRateSession session) {
        ContentValues values = new ContentValues();
        // Both the local and remote activity ids are stored, so the row can be tied to the
        // activity before and after it has a server id.
        values.put(HeartRateActivityTable.getLocalActivityIdColumn(), session.localActivityId);
        values.put(HeartRateActivityTable.getRemoteActivityIdColumn(), session.remoteActivityId);
        // All readings of a session go into one column as one serialized value, not one row per
        // reading.
        values.put(HeartRateActivityTable.getValuesColumn(), HeartRateJsonConverter.serialize(session.values));
        // The flag is stored as 1 or 0 because SQLite has no boolean column type.
        values.put(HeartRateActivityTable.getDirtyColumn(), session.dirty ? 1 : 0);
        // SQLiteDatabase.insert returns -1 when the insert fails, so a failed row counts 0 and
        // does not throw here.
        return getDatabase().insert(HeartRateActivityTable.getTableName(), null, values) >= 0 ? 1 : 0;
    }
}
