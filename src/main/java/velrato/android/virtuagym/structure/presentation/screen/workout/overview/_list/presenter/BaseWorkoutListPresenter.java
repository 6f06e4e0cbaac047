/*
 * Holds the presenter logic shared by the workout list tabs: subclasses choose which plans to
 * load, and this class pushes them into the fragment and reacts to bus events. The fragment calls
 * attachView once its view exists, calls start on resume and clears the subscriptions on pause, so
 * bus listeners run only while the screen is resumed.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.presenter;

import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.workout.overview.WorkoutOverviewBus;
import velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.model.WorkoutListDataSource;
import velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.model.WorkoutPlanItem;
import velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.view.WorkoutListFragment;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import java.util.List;

public abstract class BaseWorkoutListPresenter<View extends WorkoutListFragment> {
    public View view;
    /**
     * Cleared rather than unsubscribed on pause, so it can take new subscriptions on the next
     * start.
     */
    public CompositeSubscription subscriptions = new CompositeSubscription();

    protected abstract List<WorkoutPlanItem> getFilteredItems(String str);

    protected abstract List<WorkoutPlanItem> getItems();

    protected abstract WorkoutListDataSource getDataSource();

    public final void attachView(View view) {
        this.view = view;
        showEmptyState();
        reload();
    }

    public final void start() {
        this.subscriptions.add(WorkoutOverviewBus.getInstance().subscribeToFilter(new Action1<String>() {
            @Override
            public void call(String filter) {
                // A filter event shows only the matching items, while a refresh below reloads the
                // unfiltered list and drops any active filter.
                BaseWorkoutListPresenter.this.showItems(BaseWorkoutListPresenter.this.getFilteredItems(filter));
            }
        }));
        this.subscriptions.add(WorkoutOverviewBus.getInstance().subscribeToRefresh(new Action1() {
            @Override
            public void call(Object filter) {
                BaseWorkoutListPresenter.this.reload();
            }
        }));
        reload();
    }

    protected void showEmptyState() {
        this.view.showEmptyMessage(R.string.workout_no_results_filter);
    }

    final void reload() {
        showItems(getItems());
    }

    final void showItems(List<WorkoutPlanItem> items) {
        // An empty list shows the no-content view with the text chosen in showEmptyState; a
        // non-empty list hides it.
        if (items.isEmpty()) {
            this.view.mNoContent.setVisibility(android.view.View.VISIBLE);
        } else {
            this.view.mNoContent.setVisibility(android.view.View.GONE);
        }
        this.view.showItems(items);
    }

    public final void onItemClicked(WorkoutPlanItem item) {
        // A pro-only plan sends non-pro users to the upgrade screen; otherwise the detail screen
        // opens for the plan id on the fragment's selected day.
        if (item.proOnly && !getDataSource().user.isProAccount()) {
            this.view.router.openBecomePro();
        } else {
            this.view.router.openWorkoutDetail(item.planId.longValue(), this.view.getSelectedDate());
        }
    }
}
