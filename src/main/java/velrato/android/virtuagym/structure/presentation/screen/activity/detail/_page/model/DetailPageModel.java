/*
 * Carries two public collaborators for the detail page, an activity instance writer and an
 * activity loader, and has no behavior of its own.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.detail._page.model;

import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter;
import velrato.android.common.structure.domain.model.activitysummary.ActivityLoader;

public final class DetailPageModel {

    public ActivityInstanceWriter activityDatabase;
    public ActivityLoader activity;

}
