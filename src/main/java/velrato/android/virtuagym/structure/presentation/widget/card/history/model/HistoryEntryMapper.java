package velrato.android.virtuagym.structure.presentation.widget.card.history.model;

import android.database.Cursor;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorHelper;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;

/**
 * A CursorMapper for mapping history card diary entries.
 */
public final class HistoryEntryMapper extends CursorMapper implements CursorMapper.CursorConverter {

    /**
     * Set by HistoryQuery.queryHistory before each query. It decides whether a row becomes a day
     * entry or a week entry.
     */
    int periodType;

    @Override
    public final Object map(Cursor cursor) {
        ActivityInstanceTable.Companion companion = ActivityInstanceTable.Companion;
        DateTime time = DateTime.ofMillis(CursorHelper.getLong(cursor, ActivityInstanceTable.getTimestampColumn()));
        int kcal = CursorHelper.getInt(cursor, HistoryQuery.KCAL_AGGREGATE);
        // A weekly row's timestamp is widened to the whole week it falls in, so every day of that
        // week maps to the same start and end.
        if (periodType == HistoryQuery.PeriodType.WEEKLY) {
            DateTime endTime = time.endOfWeek();
            DateTime startTime = time.startOfWeek();
            return new HistoryEntry(startTime, kcal, endTime);
        } else {
            return new HistoryEntry(time, kcal, null);
        }
    }
}
