/*
 * Builds the workout overview's tabs and tooltips around an attached view. attachView must come
 * first: it stores the view, saves the non-pro filter flag, creates the club, platform and
 * own-plan list fragments for the selected date, builds the tabs and schedules a tooltip.
 * setupTabs chooses which fragments appear from the user's coaching features and the club toggles,
 * and startSync reruns it whenever a sync finishes. detachView clears the sync subscriptions and
 * refreshes tooltips.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.overview.presenter;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.analytics.names.ScreenEventName;
import velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker;
import velrato.android.common.structure.data.analytics.tracking.ScreenAnalyticsEvent;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.common.structure.domain.config.SettingsStore;
import velrato.android.common.structure.domain.tooltip.Tooltip;
import velrato.android.common.structure.domain.model.club.ClubFeatureToggles;
import velrato.android.common.structure.domain.sync.SyncEvents;
import velrato.android.common.structure.domain.sync.SyncListener;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;
import velrato.android.common.structure.presentation.widget.tab.TabItem;
import velrato.android.common.structure.presentation.widget.tooltip.view.Tooltip.TooltipPosition;
import velrato.android.virtuagym.db.AppDatabase;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.workout.filter.view.WorkoutFilterActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.overview.WorkoutOverviewBus;
import velrato.android.virtuagym.structure.presentation.screen.workout.overview.model.WorkoutOverviewModel;
import velrato.android.virtuagym.structure.presentation.screen.workout.overview.view.WorkoutOverviewView;
import velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.view.WorkoutListClubFragment;
import velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.view.WorkoutListFragment;
import velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.view.WorkoutListFragmentMine;
import velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.view.WorkoutListPlatformFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

public final class WorkoutOverviewPresenter implements TooltipManager.TooltipProvider {

    private WorkoutListClubFragment clubFragment;
    private WorkoutListPlatformFragment platformFragment;
    private WorkoutListFragmentMine customFragment;
    /**
     * Set to the first tab's fragment on each setupTabs and not changed on page swipes.
     * getTooltips reads its list.
     */
    private WorkoutListFragment currentFragment;

    @Inject
    public SettingsStore settingsStore;

    @Inject
    public UserProfile user;

    @Inject
    public ColorScheme colorScheme;

    @Inject
    public AnalyticsTracker tracker;

    @Inject
    public ResourceProvider resources;

    @Inject
    public WorkoutOverviewModel model;

    @Inject
    public Navigator navigator;

    @Inject
    public SyncEvents syncTask;

    @Inject
    public ClubFeatureToggles club;

    @Inject
    public TooltipManager tooltipManager;

    /**
     * Replaced on every setupTabs. The page listener reads this field when a page is selected, so
     * it always sees the latest list.
     */
    List<TabItem> tabs;

    private WorkoutOverviewView view;

    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Remembers which view already has the page-change listener, so reruns of setupTabs do not add
     * a second one.
     */
    private WorkoutOverviewView listenedView;

    public final void attachView(WorkoutOverviewView view) {
        this.view = view;

        // Saves the view's non-pro-only flag to app preferences each time a view attaches.
        BaseApplication.prefs.setBoolean("usersettings.workout_filter_non_pro_only", this.view.isNonProOnly());

        final long selectedDate = this.view.getSelectedDateMillis();

        // New fragment instances are made on every attach, and the tabs built next reference these
        // new ones.
        clubFragment = WorkoutListClubFragment.newInstance(selectedDate);
        platformFragment = WorkoutListPlatformFragment.newInstance(selectedDate);
        customFragment = WorkoutListFragmentMine.newInstance(selectedDate);

        setupTabs();

        // Shows the tooltips after a short delay.
        Handler handler = new Handler();
        // Posts to the current thread's looper and runs after 200 ms, passing this presenter as
        // the tooltip provider.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tooltipManager != null) {
                    tooltipManager.showTooltip(WorkoutOverviewPresenter.this, "workout_list");
                }
            }
        }, 200);
    }

    public final void detachView() {
        subscriptions.clear();

        // Clears pending subscriptions first, so no sync callback rebuilds tabs on a detached
        // view.
        tooltipManager.refreshTooltips();
    }

    /* package */ final void setupTabs() {
        tabs = new ArrayList<>();
        // Example: club plans on but no challenges, with platform plans and plan creation off,
        // gives false, false, and hasNoClubFeatures true, so the club tab appears as the fallback.
        // Users with coaching features get all three tabs.
        final boolean shouldShowCompleteClubWorkouts = club.isClubPlansEnabled() && AppDatabase.hasChallenges();
        final boolean anyPlansEnabled = club.isPlatformPlansEnabled() || club.isPlanCreationEnabled();
        final boolean hasNoClubFeatures = !shouldShowCompleteClubWorkouts && !anyPlansEnabled;

        if (user.hasCoachingFeatures() || shouldShowCompleteClubWorkouts || hasNoClubFeatures) {
            tabs.add(new TabItem(resources.getString(R.string.workout_list_club_workouts_tab_title), clubFragment));
        }
        if (user.hasCoachingFeatures() || club.isPlatformPlansEnabled()) {
            tabs.add(new TabItem(resources.getString(R.string.workout_list_virtuagym_workouts_tab_title), platformFragment));
        }
        if (user.hasCoachingFeatures() || club.isPlanCreationEnabled()) {
            tabs.add(new TabItem(resources.getString(R.string.workout_list_user_workouts_tab_title), customFragment));
        }

        if (!tabs.isEmpty()) {
            // The first added tab is the one selected after setTabs, so it becomes the fragment
            // for tooltips.
            currentFragment = (WorkoutListFragment) tabs.get(0).fragment;

            view.setTabs(tabs);
            // With two or more tabs, the tab strip stays visible; a single tab hides it.
            view.showTabs();

            if (tabs.size() < 2) {
                view.hideTabs();
            }

            // Returning here after setTabs still refreshes the tabs but skips re-registering the
            // listener.
            if (listenedView == view) {
                return;
            }
            listenedView = view;
            view.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Maps the selected page to its screen event through the fragment's type.
                    Fragment selectedFragment = tabs.get(position).fragment;

                    if (selectedFragment instanceof WorkoutListClubFragment) {
                        tracker.trackEvent(new ScreenAnalyticsEvent(ScreenEventName.WORKOUT_CLUB));
                    } else if (selectedFragment instanceof WorkoutListPlatformFragment) {
                        tracker.trackEvent(new ScreenAnalyticsEvent(ScreenEventName.WORKOUT_PLATFORM));
                    } else if (selectedFragment instanceof WorkoutListFragmentMine) {
                        tracker.trackEvent(new ScreenAnalyticsEvent(ScreenEventName.WORKOUT_CUSTOM));
                    }
                }
            });
        }
    }

    public final void openFilter() {
        Intent intent = new Intent(navigator.activity, WorkoutFilterActivity.class);
        // The filter activity's result comes back with request code 10.
        int requestCode = 10;
        navigator.startActivityForResultWithTransition(intent, requestCode, null);
    }

    public static void clearFilters() {
        // Both helpers only publish on the shared overview bus; subscribers do the actual reset.
        WorkoutOverviewBus.getInstance().publishRefresh();
    }

    public static void clearFilter(String filter) {
        WorkoutOverviewBus.getInstance().publishFilter(filter);
    }

    @Override
    public final ArrayList<Tooltip> getTooltips() {
        ArrayList<Tooltip> tooltips = new ArrayList<>();

        // The list views are not bound yet.
        if (currentFragment.mRecyclerView == null) {
            return tooltips;
        }

        // findFirstVisibleItemPosition returns -1 when no row is visible, which skips the row
        // tooltip.
        int firstVisiblePosition = ((LinearLayoutManager) currentFragment.mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        if (firstVisiblePosition >= 0) {
            // Anchors to the row just below the first visible one. With first visible position 0,
            // that is position 1.
            final View secondRow = currentFragment.mRecyclerView.getLayoutManager().findViewByPosition(firstVisiblePosition + 1);
            tooltips.add(new Tooltip("workout_list_second_workout", resources.getString(R.string.tooltip_workout_second_row), secondRow, TooltipPosition.BOTTOM, true));
        }

        // When plan creation is enabled, the own-plan tab is added last, so the last tab view is
        // that tab.
        if (club.isPlanCreationEnabled() && tabs.size() > 1) {
            tooltips.add(new Tooltip("workout_list_custom", resources.getString(R.string.tooltip_workout_custom), view.getLastTabView(), TooltipPosition.BOTTOM, true));
        }

        return tooltips;
    }

    public final void startSync() {
        // Each call adds another subscription, and every finished sync rebuilds the tabs with
        // fresh toggle values.
        subscriptions.add(SyncEvents.subscribeSyncFinished(new SyncListener() {
            @Override
            public void onSyncFinished() {
                setupTabs();
            }
        }));
    }
}
