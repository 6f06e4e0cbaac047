/*
 * Drives the progress tracker chart screen on top of the shared presenter: it tracks screen
 * analytics, reacts to metric selections from the event bus, and chooses between the NeoHealth
 * unit picker and the standard dialog. The metric checker supplies the selected definition and
 * NeoHealth support, while trackerFragment, set in attachView, is used by most later calls, so
 * attachView must run first. View mode changes swap the content, animate the selected metric
 * container and signal the event bus.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.presenter;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.analytics.names.ScreenEventName;
import velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker;
import velrato.android.common.structure.data.analytics.tracking.ScreenAnalyticsEvent;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.common.structure.domain.config.SettingsStore;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricCalculator;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.domain.model.club.ClubFeatureToggles;
import velrato.android.common.structure.presentation.progresstracker.ProgressTrackerEvents;
import velrato.android.common.structure.presentation.progresstracker.ProgressTrackerView;
import velrato.android.common.structure.presentation.progresstracker.presenter.ProgressTrackerPresenter;
import velrato.android.common.structure.presentation.progresstracker.view.BodyMetricDialogFactory;
import velrato.android.common.ui.dialog.FloatDialog;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.ProgressTrackerMetricChecker;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.BodyMetricEventBus;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.NeoHealthOnyxUnitPickerDialogFactory;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.ProgressTrackerFragment;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class ProgressTrackerChartPresenter extends ProgressTrackerPresenter {

    public NeoHealthOnyxUnitPickerDialogFactory onyxDialogFactory;
    public Navigator router;
    public UserProfile userProfile;
    public ProgressTrackerFragment trackerFragment;

    public AnalyticsTracker analyticsTracker;
    public ClubFeatureToggles club;
    /**
     * Same object as the checker given to the base class, kept with its concrete type for
     * isMetricTracked, isMaximumReached and onyxDevice.
     */
    ProgressTrackerMetricChecker metricChecker;
    /**
     * Holds the event bus subscriptions made in subscribeToEvents; detachView clears them.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public ProgressTrackerChartPresenter(BodyMetricDialogFactory dialogFactory, BodyMetricCalculator calculator, ProgressTrackerMetricChecker checker, SettingsStore primaryColor, ColorScheme accentColor) {
        super(dialogFactory, calculator, checker, primaryColor, accentColor);
        this.metricChecker = checker;
    }

    @Override
    public final void attachView(ProgressTrackerView view) {
        // The view must be a ProgressTrackerFragment, or the cast throws. It is stored before
        // super.attachView so trackerFragment is already set if the base calls the overrides below.
        trackerFragment = (ProgressTrackerFragment) view;
        super.attachView(view);

        // Track the current screen with the current metric
        String selection = metricChecker.definitionProvider.getDefinition().name;
        // getDefinition must return a definition here, or reading its name throws.
        analyticsTracker.trackEvent(new ScreenAnalyticsEvent(ScreenEventName.PROGRESS_TRACKER_GRAPH, selection));
    }

    @Override
    public final void subscribeToEvents() {
        super.subscribeToEvents();

        // Order in the handler matters: the provider gets the new definition first, so
        // onDefinitionSelected and later isMetricTracked calls read the new key.
        Subscription subscription = BodyMetricEventBus.getInstance().onMetricSelected(new Action1<BodyMetricDefinition>() {
            @Override
            public void call(BodyMetricDefinition definition) {
                metricChecker.definitionProvider.setDefinition(definition);
                metricChecker.clearSelection();

                onDefinitionSelected(definition);
                trackerFragment.selectFirstTab();
            }
        });

        // Make sure to keep the reference, so we can unsubscribe later
        subscriptions.add(subscription);
    }

    @Override
    public final void detachView() {
        super.detachView();
        // clear unsubscribes and empties the composite but leaves it usable, so subscribeToEvents
        // after a later attach can add to it again.
        subscriptions.clear();
    }

    /**
     * Either opens the upgrade screen when the metric limit is reached or adds a metric, and
     * collapses the fab menu in both cases.
     */
    public final void refresh() {
        if (metricChecker.isMaximumReached()) {
            router.openBecomePro();
        } else {
            super.addMetric();
        }

        trackerFragment.collapseFabMenu();
    }

    @Override
    protected final FloatDialog createDialog(BodyMetricDefinition definition) throws BodyMetricDialogFactory.InvalidBodyMetricDefinition {
        // Example: a metric NeoHealth does not support, with a club shop link set and no device
        // MAC stored, still gives the NeoHealth dialog; with a MAC stored the base dialog is used.
        boolean isTracked = metricChecker.isMetricTracked() && BaseApplication.prefs.isAuthenticated();
        boolean isTrackedOrShopLinked = isTracked || ClubFeatureToggles.isClubShopLinkSet();
        // The NeoHealth dialog is only used when no NeoHealth device is connected
        boolean canShow = isTrackedOrShopLinked && !metricChecker.onyxDevice.hasMacAddress();

        if (canShow) {
            return onyxDialogFactory.createDialog(definition);
        }

        return super.createDialog(definition);
    }

    @Override
    protected final void showEmptyState() {
        // The tracked branch calls super.showContent, not the override below, so the fab menu is
        // made visible rather than hidden.
        if (metricChecker.isMetricTracked() && metricChecker.onyxDevice.hasMacAddress()) {
            // Show the content and the fab menu instead of the empty state
            super.showContent();
            trackerFragment.fabMenu.setVisibility(View.VISIBLE);
        } else {
            trackerFragment.hideFabMenu();
            super.showEmptyState();
        }
    }

    @Override
    protected final void showContent() {
        super.showContent();
        // Content shown through this override always ends with the fab menu hidden.
        trackerFragment.hideFabMenu();
    }

    @Override
    protected final void showMaximumReached() {
        // No base call here; reaching the limit only opens the upgrade screen.
        router.openBecomePro();
    }

    /**
     * Mode 2 is body composition, 0 the graph and 1 the list, as the analytics switch below maps
     * them; any other value takes the refresh path but logs no screen event.
     */
    public final void setViewMode(int mode) {
        if (mode == 2) {
            showContent();
            // Animate the selected metric container out
            ProgressTrackerFragment fragment = trackerFragment;
            // getView must be non-null, so this only works while the fragment has a view.
            View container = fragment.getView().findViewById(R.id.body_metric_selected_container);
            // Skips the animation when the container is already invisible, so repeated calls don't
            // restart it; the fade runs from 100 to 0 over 250 ms.
            if (container.getVisibility() != View.INVISIBLE) {
                AnimatorSet set = new AnimatorSet();
                set.setDuration(250L);
                ValueAnimator animator = ValueAnimator.ofFloat(100.0F, 0.0F);
                animator.addUpdateListener(new ProgressTrackerFragment.BarFadeOutListener(fragment, container));
                animator.addListener(new ProgressTrackerFragment.BarHideListener(fragment, container));
                set.play(animator);
                set.start();
            }
            // Tells listeners on the bus to clear; the other modes request a refresh instead.
            BodyMetricEventBus.getInstance().requestClear();
        } else {
            refreshContent();
            // Animate the selected metric container in
            ProgressTrackerFragment fragment = trackerFragment;
            View container = fragment.getView().findViewById(R.id.body_metric_selected_container);
            // Mirror of the branch above: fades in from 0 to 100, and only when the container is
            // not already visible.
            if (container.getVisibility() != View.VISIBLE) {
                AnimatorSet set = new AnimatorSet();
                set.setDuration(250L);
                ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 100.0F);
                animator.addUpdateListener(new ProgressTrackerFragment.BarFadeInListener(fragment, container));
                animator.addListener(new ProgressTrackerFragment.BarShowListener(fragment, container));
                set.play(animator);
                set.start();
            }
            BodyMetricEventBus.getInstance().requestRefresh();
        }

        // A redraw is requested for every mode, after the content switch.
        ProgressTrackerEvents.getInstance().redraw();

        // Track the screen that belongs to the selected view mode
        ScreenEventName screen = null;
        String selection = null;

        // Modes 0 and 1 report the selected metric's name; mode 2 reports the screen's own display
        // name.
        switch (mode) {
            case 0:
                screen = ScreenEventName.PROGRESS_TRACKER_GRAPH;
                selection = metricChecker.definitionProvider.getDefinition().name;
                break;
            case 1:
                screen = ScreenEventName.PROGRESS_TRACKER_LIST;
                selection = metricChecker.definitionProvider.getDefinition().name;
                break;
            case 2:
                screen = ScreenEventName.PROGRESS_TRACKER_BODY_COMPOSITION;
                selection = ScreenEventName.PROGRESS_TRACKER_BODY_COMPOSITION.getDisplayName();
                break;
        }

        if (screen != null) {
            analyticsTracker.trackEvent(new ScreenAnalyticsEvent(screen, selection));
        }

    }

}
