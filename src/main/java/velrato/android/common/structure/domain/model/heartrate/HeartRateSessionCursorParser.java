/*
 * Maps a row of the heart rate table to a HeartRateSession and turns heart rate values into graph
 * entries. fromCursor delegates to parseSession. parseSession decodes the values column as JSON
 * through HeartRateJsonConverter and reads the session id, both activity ids and the dirty flag.
 * The session constructor throws IllegalArgumentException for a row with no usable activity id or
 * no values. parseSession rethrows it as InvalidCursorException, the checked exception fromCursor
 * declares.
 */
package velrato.android.common.structure.domain.model.heartrate;

import android.database.Cursor;
import android.support.annotation.NonNull;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorHelper;
import velrato.android.common.structure.data.db.InvalidCursorException;
import velrato.android.common.structure.domain.db.heartrate.HeartRateActivityTable;
import velrato.android.common.structure.presentation.progresstracker.model.graph.ProgressTrackerEntry;

import java.util.ArrayList;
import java.util.List;

public final class HeartRateSessionCursorParser extends CursorMapper implements CursorMapper.CursorConverter {

    public HeartRateJsonConverter jsonConverter;

    private static HeartRateSession parseSession(Cursor cursor) throws InvalidCursorException {
        try {
            //noinspection ConstantConditions
            List<HeartRateValue> heartRateValues = HeartRateJsonConverter.parse(CursorHelper.getString(cursor, HeartRateActivityTable.getValuesColumn()));
            //noinspection ConstantConditions
            Long sessionId = CursorHelper.getLong(cursor, HeartRateActivityTable.getSessionIdColumn());
            //noinspection ConstantConditions
            Long localActivityId = CursorHelper.getLong(cursor, HeartRateActivityTable.getLocalActivityIdColumn());
            //noinspection ConstantConditions
            Long remoteActivityId = CursorHelper.getLong(cursor, HeartRateActivityTable.getRemoteActivityIdColumn());
            //noinspection ConstantConditions
            boolean isDirty = CursorHelper.getBoolean(cursor, HeartRateActivityTable.getDirtyColumn());
            return new HeartRateSession(sessionId, localActivityId, remoteActivityId, heartRateValues, isDirty);
        } catch (IllegalArgumentException ex) {
            throw new InvalidCursorException(ex);
        }
    }

    @NonNull
    public static List<ProgressTrackerEntry> toHeartRateDisplayList(List<HeartRateValue> heartRateValues) {
        // Each value becomes one entry of its time and rate, in input order. An empty input gives
        // an empty list.
        List<ProgressTrackerEntry> heartRateProgressEntries = new ArrayList<>();
        for (HeartRateValue value : heartRateValues) {
            heartRateProgressEntries.add(new ProgressTrackerEntry(value.time, value.heartRate));
        }
        return heartRateProgressEntries;
    }

    @Override
    public Object fromCursor(Cursor cursor) throws InvalidCursorException {
        return parseSession(cursor);
    }
}
