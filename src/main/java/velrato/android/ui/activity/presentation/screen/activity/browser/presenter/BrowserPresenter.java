/*
 * Drives the activity browser. loadExercises queries the data source and shows the result. select
 * and deselect maintain the shared selected list, which also decides which loaded items appear
 * checked. setFilter changes the category the data source queries. The view, data source,
 * resources and tracker fields must be assigned before any method runs. Subscriptions go into one
 * CompositeSubscription, whose unsubscribe releases all of them.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.presenter;

import velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.config.SettingsStore;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;
import velrato.android.library.ui.activity.R;
import velrato.android.ui.activity.presentation.navigation.ActivityNavigator;
import velrato.android.ui.activity.presentation.screen.activity.browser.query.ActivityBrowserDataSource;
import velrato.android.ui.activity.presentation.screen.activity.browser.query.ActivityBrowserItem;
import velrato.android.ui.activity.presentation.screen.activity.browser.view.BrowserView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Handles the business logic of the activity browser.
 */
public final class BrowserPresenter {
    public BrowserView view;
    public ActivityBrowserDataSource dataSource;
    public SettingsStore settingsStore;
    public ActivityNavigator navigator;
    public ResourceProvider resources;
    public AnalyticsTracker tracker;
    public TooltipManager.TooltipProvider tooltipProvider;
    public TooltipManager tooltipManager;
    public ActivityNavigator settings;
    public CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * This list keeps items in the order they were picked. select refuses duplicates by equals,
     * and each loaded list is marked against it.
     */
    public List<ActivityBrowserItem> selected = new ArrayList<>();

    /**
     * The loading state is shown first. The callback clears the view before showing either the
     * empty view or the list, so old rows are removed before new results appear.
     */
    public final void loadExercises() {
        view.showLoading();
        subscriptions.add(
                this.dataSource.queryActivities(1)
                        .subscribe(new Action1<List<ActivityBrowserItem>>() {
                            @Override
                            public void call(List<ActivityBrowserItem> activities) {

                                view.clear();

                                // An empty result hides loading and returns early, so the list is
                                // neither shown nor scrolled.
                                if (activities.isEmpty()) {
                                    view.showEmptyView();
                                    view.hideLoading();
                                    return;
                                }

                                // Each item is marked from selected before it is shown, so picks
                                // stay checked across reloads.
                                for (ActivityBrowserItem activity : activities) {
                                    if (selected.contains(activity)) {
                                        activity.select();
                                    } else {
                                        activity.deselect();
                                    }
                                }

                                view.hideLoading();
                                view.showList();
                                view.showExercises(activities);
                                view.scrollToTop();
                            }
                        }, new ErrorLoggingAction())
        );
    }

    public final void select(ActivityBrowserItem activity) {
        // Picking an item that is already selected does nothing, so the title count is not raised
        // twice.
        if(!selected.contains(activity)) {
            activity.select();
            selected.add(activity);
            updateSelectionTitle();

            if (!selected.isEmpty()) {
                view.showDoneButton();
            }
        }
    }

    /**
     * Unlike select, this runs even when the item was not picked. remove then changes nothing, but
     * the item is still deselected and the title refreshed.
     */
    public final void deselect(ActivityBrowserItem activity) {
        activity.deselect();
        selected.remove(activity);
        updateSelectionTitle();

        // The done button is hidden only when the last pick is removed.
        if(selected.isEmpty()) {
            view.hideDoneButton();
        }
    }

    private void updateSelectionTitle() {
        // The plural form is chosen from the selection count under the locale's rules, for example
        // one pick versus three picks.
        String title = resources.getQuantityString(
                R.plurals.add_exercise,
                selected.size()
        );
        view.setSelectionTitle(title);
    }


    public final void setFilter(String filter, String muscleGroupName) {
        // Only the category is stored and nothing reloads here, so the list on screen stays as it
        // was until loadExercises runs again.
        dataSource.category = filter;
        view.setMuscleGroupFilterLabel(muscleGroupName);
    }
}
