/*
 * Supplies the club workout presenter and an injected adapter to the base list fragment through
 * getPresenter and getAdapter. newInstance stores the selected date under the
 * "extra_selected_date" argument key. onCreate injects the dependencies and then logs the club
 * screen event. Until that injection runs, the getters return null, so the base class must not
 * call them before onCreate.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.view;

import android.os.Bundle;
import android.support.annotation.Nullable;

import javax.inject.Inject;

import velrato.android.common.structure.data.analytics.names.ScreenEventName;
import velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker;
import velrato.android.common.structure.data.analytics.tracking.ScreenAnalyticsEvent;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.presenter.BaseWorkoutListPresenter;
import velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.presenter.WorkoutListPresenter;

public final class WorkoutListClubFragment extends WorkoutListFragment {

    @Inject
    public AnalyticsTracker tracker;

    @Inject
    public WorkoutListPresenter presenter;

    @Inject
    public WorkoutListAdapter adapter;

    @Override
    protected final BaseWorkoutListPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected final WorkoutListAdapter getAdapter() {
        return adapter;
    }

    public static WorkoutListClubFragment newInstance(long selectedDate) {
        Bundle bundle = new Bundle();
        // The date is passed as epoch milliseconds from the presenter; the base fragment reads it
        // back under this same key.
        bundle.putLong("extra_selected_date", selectedDate);

        WorkoutListClubFragment clubFragment = new WorkoutListClubFragment();
        clubFragment.setArguments(bundle);
        return clubFragment;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen after super.onCreate and before the tracker is used on the next
        // line, because the tracker field is filled here.
        ComponentFactory.createFragmentComponent(getActivity()).inject(this);
        tracker.trackEvent(new ScreenAnalyticsEvent(ScreenEventName.WORKOUT_CLUB));
    }
}
