/*
 * The operations the page fragment exposes: show a summary's video and metadata, turn off metadata
 * details and editing, read its arguments, and open the add-workout dialog for a plan.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity._page.view;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.common.structure.domain.model.session.Plan;

public interface WorkoutDetailView {
    void disableMetadataEditing();
    void showMetadata(ActivitySummary workout);

    long getActivityLocalId();
    void showVideo(ActivitySummary workout);
    void disableMetadataDetails();
    DateTime getSelectedDate();
    void showAddWorkoutDialog(Plan plan, DateTime selectedDate);
}
