/*
 * Kotlin function object that redraws the presenter's view for a loaded ActivityDefinition. It
 * clears all highlights, then highlights every key from getVideos as secondary and every key from
 * getImages as primary. A null argument leaves the view untouched, and the result is always Unit.
 * It reads the view from the MuscleGroupsPresenter passed in, so that view must already be set
 * when it runs.
 */
package velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.presenter;

import java.util.Collection;
import java.util.List;

import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ActivityLoadedHandler extends Lambda implements Function1 {
    final MuscleGroupsPresenter presenter;

    @Override
    public final Object invoke(Object obj) {
        ActivityDefinition activityDefinition = (ActivityDefinition) obj;
        if (activityDefinition != null) {
            MuscleGroupsPresenter muscleGroupsPresenter = this.presenter;
            muscleGroupsPresenter.view.clear();
            List<String> primaryMuscleGroupKeys = activityDefinition.getImages();
            List<String> secondaryMuscleGroupKeys = activityDefinition.getVideos();
            // Secondary keys are added first so that the primary highlights, added later, stack
            // above them in the view's containers.
            if (!((Collection) secondaryMuscleGroupKeys).isEmpty()) {
                for (String key : secondaryMuscleGroupKeys) {
                    MuscleGroupsPresenter.MuscleGroupsView muscleGroupsView = muscleGroupsPresenter.view;
                    muscleGroupsView.highlightMuscleGroup(key, false);
                }
            }
            if (!((Collection) primaryMuscleGroupKeys).isEmpty()) {
                for (String key : primaryMuscleGroupKeys) {
                    MuscleGroupsPresenter.MuscleGroupsView muscleGroupsView = muscleGroupsPresenter.view;
                    muscleGroupsView.highlightMuscleGroup(key, true);
                }
            }
        }
        return Unit.INSTANCE;
    }

    public ActivityLoadedHandler(MuscleGroupsPresenter muscleGroupsPresenter) {
        super(1);
        this.presenter = muscleGroupsPresenter;
    }
}
