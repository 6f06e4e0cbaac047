/*
 * Builds the home screen of the app. After injection it sends a logged-in coach elsewhere.
 * Otherwise it adds the bottom navigation tabs in a fixed order, which depends on the white-label
 * flavor and the club's community toggle, and hands them to BottomNavigationController. It then
 * tracks install and screen analytics and passes any VIEW deep link to DeepLinkHandler.
 * WifiConnectionPresenter gets this activity as its HomeView, and the activity reads the
 * presenter's devices, router, query and subscriptions directly. Subscriptions to sync completion,
 * Wi-Fi tile clicks and the unviewed notification count live only between onResume and onPause,
 * and the sync starter is called at both ends of that window.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.overview.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.View;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;

import velrato.app.resources.ui.Ids.ViewIds;
import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.analytics.names.ActionEventName;
import velrato.android.common.structure.data.analytics.names.AppEventName;
import velrato.android.common.structure.data.analytics.names.ScreenEventName;
import velrato.android.common.structure.data.analytics.tracking.ActionAnalyticsEvent;
import velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker;
import velrato.android.common.structure.data.analytics.tracking.AppAnalyticsEvent;
import velrato.android.common.structure.data.analytics.tracking.ScreenAnalyticsEvent;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.config.SettingsStore;
import velrato.android.common.structure.domain.model.club.ClubFeatureToggles;
import velrato.android.common.structure.domain.sync.SyncEvents;
import velrato.android.common.structure.domain.sync.SyncListener;
import velrato.android.common.structure.domain.sync.SyncStarter;
import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.virtuagym.FlavorConfig;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.domain.wifi.WifiTileClickRelay;
import velrato.android.virtuagym.structure.domain.googlefit.GoogleFitManager;
import velrato.android.virtuagym.structure.presentation.navigation.DeepLinkHandler;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.googlefit.model.ConnectionOverviewRouter;
import velrato.android.virtuagym.structure.presentation.screen.home.customscreen.view.DashboardFragment;
import velrato.android.virtuagym.structure.presentation.screen.home.community.CommunityFragment;
import velrato.android.virtuagym.structure.presentation.screen.home.account.view.AccountFragment;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.presenter.ConnectAction;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.presenter.UnviewedAmountCallback;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.presenter.WifiConnectionPresenter;
import velrato.android.virtuagym.structure.presentation.screen.home.performance.view.HomeProgressFragment;
import velrato.android.virtuagym.structure.presentation.screen.home.plan.view.PlanFragment;
import velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.NotificationCenterFragment;
import velrato.android.virtuagym.structure.presentation.startup.StartupActivity;
import velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.BottomNavigationBar;
import velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.item.BottomNavigationItem;
import velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.tabs.BottomNavigationController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

/**
 * Activity that shows the main screen of the app
 * Responsible for configuring the bottom navigation containing fragments
 */
public final class HomeActivity extends StartupActivity implements HomeView, BottomNavigationController.FragmentProvider {
    /**
     * Holds no state; its only instance is the static Companion field, built through the
     * byte-taking constructor because the no-argument one is private.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Ignores its argument and just delegates to the private constructor.
         */
        public Companion(byte marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion((byte) 0);

    @Inject
    public SettingsStore settings;
    @Inject
    public UserProfile userDetails;
    @Inject
    public ConnectionOverviewRouter googleFitController;
    @Inject
    public DeepLinkHandler deeplinkHandler;
    @Inject
    public Navigator navigator;
    @Inject
    public SyncEvents syncBus;
    @Inject
    public SyncStarter syncCommander;
    @Inject
    public ClubFeatureToggles clubFeatures;
    @Inject
    public BottomNavigationController bottomNavPresenter;
    @Inject
    public WifiConnectionPresenter presenter;
    @Inject
    public AnalyticsTracker tagManagerBus;
    /**
     * Raw map from view id to View, created lazily by findCachedView.
     */
    private HashMap viewCache;
    /**
     * Holds only the activity's own sync listener; onResume adds a new one and onPause clears it,
     * so at most one is active while resumed.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Tab order is fixed in onCreate, and setNotificationBadge and onTabSelected compute indices from it, so
     * adding or reordering tabs changes which tab those indices point to.
     */
    private final List<BottomNavigationItem> tabs = new ArrayList<>();

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Injection has to come before the coach check and the tab building, because both read
        // injected fields; setContentView comes first so findCachedView can find the navigation
        // and pager views.
        ComponentFactory.createActivityComponent(this).inject(this);
        // The launcher opens here: a logged-in coach's home is the client list.
        if (userDetails.isCoach() && UserProfile.isLoggedIn()) {
            navigator.openHome();
            // Finishing and returning skips tab setup, analytics and deep link handling entirely
            // for a coach.
            finish();
            return;
        }

        // The white-label dashboard tab goes first, which shifts every later tab index up by one.
        if (FlavorConfig.whiteLabel) {
            DashboardFragment dashboardFragment = new DashboardFragment();
            dashboardFragment.setArguments(new Bundle());
            // The cast throws ClassCastException if a fragment does not implement
            // BottomNavigationItemListener; the same holds for every tab below.
            BottomNavigationItem.BottomNavigationItemListener dashboardListener = (BottomNavigationItem.BottomNavigationItemListener) dashboardFragment;
            BottomNavigationItem dashboardItem = new BottomNavigationItem(
                    dashboardListener,
                    getResources().getString(R.string.home),
                    getResources().getDrawable(R.drawable.ic_home_open),
                    "");
            tabs.add(dashboardItem);
        }

        PlanFragment planFragment = new PlanFragment();
        planFragment.setArguments(new Bundle());
        BottomNavigationItem.BottomNavigationItemListener planListener = (BottomNavigationItem.BottomNavigationItemListener) planFragment;
        BottomNavigationItem planItem = new BottomNavigationItem(
                planListener,
                getResources().getString(R.string.plan),
                getResources().getDrawable(R.drawable.ic_plan_open),
                getResources().getString(R.string.plan));
        tabs.add(planItem);

        HomeProgressFragment performanceFragment = new HomeProgressFragment();
        performanceFragment.setArguments(new Bundle());
        BottomNavigationItem.BottomNavigationItemListener performanceListener = (BottomNavigationItem.BottomNavigationItemListener) performanceFragment;
        BottomNavigationItem performanceItem = new BottomNavigationItem(
                performanceListener,
                getResources().getString(R.string.performance),
                getResources().getDrawable(R.drawable.ic_progress_open),
                getResources().getString(R.string.performance));
        tabs.add(performanceItem);

        // The community tab exists only when the club enables it, so the tab count varies per
        // club.
        if (clubFeatures.isCommunityEnabled()) {
            BottomNavigationItem.BottomNavigationItemListener communityListener = (BottomNavigationItem.BottomNavigationItemListener) new CommunityFragment();
            BottomNavigationItem communityItem = new BottomNavigationItem(
                    communityListener,
                    getResources().getString(R.string.community),
                    getResources().getDrawable(R.drawable.ic_community),
                    getResources().getString(R.string.community));
            tabs.add(communityItem);
        }

        // Notifications and dashboard tabs never coexist: a white-label build has the dashboard
        // and no notifications tab, every other build the reverse.
        if (!FlavorConfig.whiteLabel) {
            BottomNavigationItem.BottomNavigationItemListener notificationsListener = (BottomNavigationItem.BottomNavigationItemListener) new NotificationCenterFragment();
            BottomNavigationItem notificationsItem = new BottomNavigationItem(
                    notificationsListener,
                    getResources().getString(R.string.notifications),
                    getResources().getDrawable(R.drawable.ic_notifications),
                    getResources().getString(R.string.notifications));
            tabs.add(notificationsItem);
        }

        AccountFragment accountFragment = new AccountFragment();
        accountFragment.setArguments(new Bundle());
        BottomNavigationItem.BottomNavigationItemListener accountListener = (BottomNavigationItem.BottomNavigationItemListener) accountFragment;
        BottomNavigationItem accountItem = new BottomNavigationItem(
                accountListener,
                getResources().getString(R.string.account),
                getResources().getDrawable(R.drawable.ic_profile_open),
                getResources().getString(R.string.account)
        );
        tabs.add(accountItem);

        // set up the bottom navigation with the tabs and the pager
        bottomNavPresenter.setup(tabs, (BottomNavigationBar) findCachedView(ViewIds.bottom_navigation), (AHBottomNavigationViewPager) findCachedView(ViewIds.pager), this, getSupportFragmentManager());

        // INSTALL event
        if (BaseApplication.prefs.getLong("app.first_launch") == 0) {
            // Sent whenever the stored "app.first_launch" value reads 0.
            tagManagerBus.trackEvent(new AppAnalyticsEvent(AppEventName.INSTALL));
        }

        // handle deeplink
        Intent intent = getIntent();
        String action = intent.getAction();
        // Deep links are acted on only for an authenticated user and a VIEW intent; any other
        // launch leaves the home screen on its first tab.
        if (Virtuagym.prefs.isAuthenticated() && Intent.ACTION_VIEW.equals(action)) {
            final Uri data = intent.getData();
            if (data != null) {
                // A launch from a notification also records the link's URI as an app-resume event
                // before the link is handled.
                if (intent.getBooleanExtra("opened_from_notification", false)) {
                    tagManagerBus.trackEvent(new ActionAnalyticsEvent(ActionEventName.APP_RESUME_NOTIFICATION, data.toString()));
                }
                deeplinkHandler.handleDeepLink(data);
            }
        }

        // The first screen event names the first tab: the dashboard (HOME) in white-label builds,
        // otherwise the plan tab.
        if (FlavorConfig.whiteLabel) {
            tagManagerBus.trackEvent(new ScreenAnalyticsEvent(ScreenEventName.HOME));
        } else {
            tagManagerBus.trackEvent(new ScreenAnalyticsEvent(ScreenEventName.PLAN));
        }
        // The presenter reports back through HomeView; its callbacks are subscribed in onResume,
        // after this assignment and after the tabs exist.
        presenter.view = this;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // On each finished sync, Google Fit reconnects if it is valid and enabled. Each of the two
        // devices also connects and requests status, but only when it has a stored MAC address, is
        // valid and Bluetooth is on.
        subscriptions.add(syncBus.subscribeSyncFinished(new SyncListener() {
            @Override
            public final void onSyncFinished() {
                if (presenter.googleFitManager.isValid() && GoogleFitManager.isConnectionEnabled()) {
                    presenter.connectionOverviewRouter.connector.connect();
                }

                boolean syncNeoHealthOne = presenter.oneDevice.hasMacAddress() && presenter.oneDevice.isValid();
                if (syncNeoHealthOne && presenter.bluetoothHelper.isEnabled()) {
                    presenter.oneIntentDelegate.connect();
                    presenter.oneIntentDelegate.sendStatusRequest();
                }

                boolean syncNeoHealthGo = presenter.goDevice.hasMacAddress() && presenter.goDevice.isValid();
                if (syncNeoHealthGo && presenter.bluetoothHelper.isEnabled()) {
                    presenter.goServiceCommands.connect();
                    presenter.goServiceCommands.sendStatusRequest();
                }
            }
        }));
        setupStatusBar();
        bottomNavPresenter.refresh();
        // The listener above is registered before this call, so a sync that this call starts and
        // finishes is still observed.
        syncCommander.startFromBackgroundSync();
        // Both presenter subscriptions go into presenter.subscriptions, which onPause clears. The
        // unviewed count is queried off the main thread and delivered on it.
        presenter.subscriptions.add(WifiTileClickRelay.subscribeToWifiTileClicks(new ConnectAction(presenter)));
        presenter.subscriptions.add(RxExtensionsKt.subscribeWithAction(
                RxExtensionsKt.ioToMain(presenter.notificationQuery.countUnviewed()),
                new UnviewedAmountCallback(presenter)));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // clear() unsubscribes everything but keeps both composites usable, which the next
        // onResume needs; unsubscribe() would make later additions be unsubscribed at once.
        presenter.subscriptions.clear();
        subscriptions.clear();

        // Pairs with startFromBackgroundSync in onResume.
        syncCommander.startToBackgroundSync();
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch (requestCode) {
            // Code 1 with RESULT_OK opens the diary for the current moment; any other result does
            // nothing here.
            case 1:
                if (resultCode == RESULT_OK) {
                    navigator.openDiary(DateTime.now(), true);
                }
                break;
            case 8:
                // result of the QR scanner
                presenter.qrScanResultHandler.onActivityResult(requestCode, resultCode, data);
                break;
        }

        // Every request code, including 1 and 8, reaches this check. A Google Fit request also
        // passes its result code to the controller after super has run.
        if (ConnectionOverviewRouter.isGoogleFitRequest(requestCode)) {
            super.onActivityResult(requestCode, resultCode, data);
            googleFitController.onResult(resultCode);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void setNotificationBadge(int count) {
        // Without a dashboard the notifications tab is second to last. With community on, tabs are
        // plan, performance, community, notifications, account: size 5, index 3 = notifications.
        // With community off, size 4, index 2 = notifications. In white-label builds the index is
        // simply the last tab.
        int notificationTabIndex;

        if (FlavorConfig.whiteLabel) {
            notificationTabIndex = tabs.size() - 1;
        } else {
            notificationTabIndex = tabs.size() - 2;
        }
        bottomNavPresenter.setBadgeCount(notificationTabIndex, count);
    }

    @Override
    public final void onTabSelected(int position) {
        // Keeps the latest selected position on the activity's own intent, so later readers of
        // getIntent() see it.
        getIntent().putExtra("extra_selected_tab_position", position);

        boolean shouldOpenWorkoutSelector = false;
        // The notifications position is acted on only without a dashboard, where it is the
        // second to last tab. The badge is then set to 0.
        if (position == tabs.size() - 2 && !FlavorConfig.whiteLabel) {
            shouldOpenWorkoutSelector = true;
        }

        if (shouldOpenWorkoutSelector) {
            // Uses the same index rule as setNotificationBadge, so both stay on one tab only while
            // tab order is unchanged.
            setNotificationBadge(0);
        }
    }

    @Override
    public final List<Fragment> getFragments() {
        // Serves BottomNavigationController as its FragmentProvider and returns whatever the
        // support fragment manager currently holds.
        return getSupportFragmentManager().getFragments();
    }

    @Override
    public final void showSnackbar(final String text) {
        // Anchors the snackbar on the pager, which the layout set in onCreate must contain.
        Snackbar.make((AHBottomNavigationViewPager) findCachedView(ViewIds.pager), text, Snackbar.LENGTH_LONG).show();
    }

    // looks up a view by id once and keeps it for later calls
    private View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        // A null from findViewById is stored too, but get returns null again, so a missing view is
        // looked up again on every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
