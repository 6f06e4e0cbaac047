/*
 * Holds the loader, the instance writer and the start time of one query; ResultCombiner reads
 * startTime to log elapsed milliseconds.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.interactor;

import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter;
import velrato.android.common.structure.domain.model.activitysummary.ActivityLoader;

public final class WorkoutQuery {

    public ActivityLoader session;
    public ActivityInstanceWriter workoutStore;
    public long startTime;
}
