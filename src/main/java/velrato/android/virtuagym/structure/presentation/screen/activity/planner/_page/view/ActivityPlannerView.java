/*
 * The contract the presenter and actions use to read the page's flow arguments and update its
 * widgets. ActivityPlannerPageFragment implements it by reading its arguments bundle and driving
 * the video, the metadata view and the add button.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.planner._page.view;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;

public interface ActivityPlannerView {
    boolean isWorkoutFlow();

    long getActivityDefinitionId();
    DateTime getDay();
    long getPlanDefinitionLocalId();
    int getPlanDefinitionDayId();

    void showVideo(ActivitySummary activitySummary);
    void showMetadata(ActivitySummary activitySummary);

    void setAddButtonText(String text);
    void showCalendarMetadata();
    void showWorkoutMetadata();

    void finishWithResultOk();
}
