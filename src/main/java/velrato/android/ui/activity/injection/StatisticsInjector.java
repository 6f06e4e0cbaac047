/*
 * Declares inject overloads for the activity statistics screen, the muscle groups screen, and the
 * workout completed and workout pause dialogs. Java picks the overload from the target's static
 * type.
 */
package velrato.android.ui.activity.injection;

import velrato.android.ui.activity.presentation.screen.activitystatistics.ActivityStatistics;
import velrato.android.ui.activity.presentation.screen.musclegroups.ActivityMuscleGroups;
import velrato.android.ui.activity.presentation.widget.dialog.activity.WorkoutCompleted;
import velrato.android.ui.activity.presentation.widget.dialog.activity.WorkoutPauseDialog;

public interface StatisticsInjector {
    void inject(ActivityStatistics target);

    void inject(ActivityMuscleGroups target);

    void inject(WorkoutCompleted target);

    void inject(WorkoutPauseDialog target);
}
