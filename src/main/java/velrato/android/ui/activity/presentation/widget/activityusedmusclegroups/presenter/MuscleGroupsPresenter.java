/*
 * Holds the shared state for the muscle-group widget: the Activity, the view that MuscleGroupsUsed
 * registers itself as, the interactor and a CompositeSubscription. The interface is what
 * ActivityLoadedHandler drives.
 */
package velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.presenter;

import android.app.Activity;

import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.interactor.MuscleGroupsInteractor;
import rx.subscriptions.CompositeSubscription;

public final class MuscleGroupsPresenter {

    public Activity activity;
    public MuscleGroupsView view;
    public MuscleGroupsInteractor interactor;

    public final CompositeSubscription subscriptions = new CompositeSubscription();

    public interface MuscleGroupsView {
        void highlightMuscleGroup(String muscleGroupKey, boolean primary);
        void clear();
    }
}
