package velrato.android.common.structure.domain.db.activityinstance.operations;

import velrato.android.common.structure.data.db.operations.CountTransaction;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;

/**
 * Removes the activities dated from the start time through the end time (milliseconds, both
 * inclusive). Activities of plan days have no date and stay.
 */
public final class DeleteBetweenOperation extends CountTransaction {
    private final Long startTime;
    private final Long endTime;

    public DeleteBetweenOperation(Long startTime, Long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final int count() {
        String column = ActivityInstanceTable.getTimestampColumn();
        return database.delete(ActivityInstanceTable.getTableName(), column + " >= ? AND " + column + " <= ?",
                new String[]{String.valueOf(startTime), String.valueOf(endTime)});
    }
}
