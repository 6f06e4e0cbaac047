/*
 * One row of workout history: a plan instance with local and remote ids, a date range, a name and
 * a description. Both activity counts start at zero and stay there until
 * WorkoutHistoryRepository's count query overwrites them on the same object.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.history.data;

import velrato.android.common.structure.data.units.DateTime;

public final class WorkoutHistoryItem {
    public final Long localId;
    public final DateTime startDate;
    public final DateTime endDate;
    public final String name;
    public final String description;
    public final Long remoteId;
    public int totalActivityCount;
    public int doneActivityCount;

    public WorkoutHistoryItem(Long localId, Long remoteId, DateTime startDate,
                              DateTime endDate, String name, String description) {
        this.localId = localId;
        this.remoteId = remoteId;
        this.startDate = startDate;
        this.endDate = endDate;
        this.name = name;
        this.description = description;
        this.totalActivityCount = 0;
        this.doneActivityCount = 0;
    }
}
