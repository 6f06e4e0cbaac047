/*
 * Wires the app's screens: each inject overload takes one activity type and fills its fields,
 * either from a getter on the app component or from a private create method. The create methods
 * call one another to assemble object graphs, so a single inject call can give one screen several
 * separate Navigator, UserProfile or AnalyticsTracker objects. Every app component value passes
 * through Preconditions.checkNotNull, so a null getter result fails the injection with a
 * NullPointerException instead of injecting null. Builder needs both the app component and the
 * ActivityModule before build().
 */
package velrato.android.virtuagym.injection.component;

import dagger.internal.Preconditions;

import velrato.android.common.structure.di.component.AppComponent;
import velrato.android.common.structure.injection.module.ActivityModule;
import velrato.android.virtuagym.injection.ActivityInjector;

/**
 * Fills the screens' injected fields from the app component and the screen's activity. Nothing is
 * scoped: every inject call builds its objects anew, so two screens never share a presenter.
 */
public final class DaggerActivityInjector implements ActivityInjector {
    /**
     * Source of every shared value read through a getter; build() refuses to run without it, and
     * each getter result is null-checked again at every use, not cached.
     */
    private AppComponent appComponent;
    /**
     * Its activity field is read inside each create method at the moment of the call, not stored
     * here, so every object built gets whatever activityModule.activity holds during that inject
     * call.
     */
    private ActivityModule activityModule;

    /**
     * Reached only from Builder.build(), after both inputs were checked, so neither field is null
     * in any inject or create method.
     */
    private DaggerActivityInjector(Builder builder) {
        this.appComponent = builder.appComponent;
        this.activityModule = builder.activityModule;
    }

    /**
     * Starts an empty Builder; appComponent(...) and activityModule(...) must both be called
     * before build(), in either order.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public final void inject(velrato.android.virtuagym.club.ui.clubFinder.ClubFinderActivity target) {
    }

    /**
     * loginManager is the app component's auth provider and the other three are new objects; the
     * Navigator and RateUsHelper both hold activityModule.activity, not target, so they act on
     * whatever activity the module carries.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.startup.StartupActivity target) {
        target.loginManager = Preconditions.checkNotNull(appComponent.getAuthProvider(), "Cannot return null from a non-@Nullable component method");
        target.navigator = createNavigator();
        target.analyticsTracker = new velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        target.rateDialogHelper = createRateUsHelper();
    }

    /**
     * browserPresenter builds its own pair of ActivityNavigator objects inside
     * createBrowserPresenter, apart from router, which is a Navigator over the same activity;
     * keyboardHelper is whatever getSoftKeyboard returns, so whether screens share it is up to the
     * app component.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.activity.browser.view.ActivityBrowserActivity target) {
        target.browserPresenter = createBrowserPresenter();
        target.fabPresenter = createSearchViewHelper();
        target.router = createNavigator();
        target.keyboardHelper = Preconditions.checkNotNull(appComponent.getSoftKeyboard(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * preferences is a fresh UserProfile over the app component's user settings and presenter
     * factory; the presenter receives only an AnalyticsTracker built over the application context,
     * so it holds no reference to the activity.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.activity.calendar.view.ActivityCalendarActivity target) {
        target.presenter = createCalendarPresenter();
        target.navigator = createNavigator();
        target.preferences = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * presenter brings the activity detail interactor graph, an ActivityLoader plus an
     * ActivityInstanceWriter; instructionsDialogBuilder is an ActivityDialogFactory whose context
     * is activityModule.activity.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.activity.detail.view.ActivityDetailActivity target) {
        target.presenter = createActivityDetailPresenter();
        target.instructionsDialogBuilder = createActivityDialogFactory();
    }

    /**
     * pagerAdapter is built with the support FragmentManager of activityModule.activity, so that
     * activity must be a FragmentActivity, or createActivityDiaryPagerAdapter throws
     * ClassCastException during this call.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.activity.diary.view.ActivityDiaryActivity target) {
        target.presenter = createDiaryPresenter();
        target.pagerAdapter = createActivityDiaryPagerAdapter();
    }

    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.activity.planner.view.ActivityPlannerActivity target) {
    }

    /**
     * presenter is the only field, yet its graph is large: traced through
     * createActivityPlayerPresenter and createActivityPlaylistPresenter it holds five
     * PlaylistEvents and four ActivityPlayerAudioPlayer objects, none of them shared.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.activity.player.view.ActivityPlayerActivity target) {
        target.presenter = createActivityPlayerPresenter();
    }

    /**
     * mPresenter receives an interactor with its own CheckInBarcodeDataMapper and
     * BarcodeValidator, plus a Navigator over activityModule.activity.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.view.CheckInCheckInBarcodeCreateActivity target) {
        target.mPresenter = createCheckInBarcodeCreatePresenter();
    }

    /**
     * mPresenter bundles a delete interactor and a get interactor; the first holds a data mapper
     * and the second a repository, each built for this presenter alone.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.view.CheckInBarcodesActivity target) {
        target.presenter = createCheckInBarcodeShowPresenter();
    }

    /**
     * Only presenter is set; ClubDetailPresenter gets a tracker over the application context, a
     * new ClubRepository and the app component's settings store.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.club.detail.view.ClubDetailActivity target) {
        target.presenter = createClubDetailPresenter();
    }

    /**
     * clubRepository and the ClubRepository inside clubLoader are two separate instances, so
     * anything the screen keeps on its own repository object is not seen through the loader's.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.club.switcher.view.ClubSwitcherActivity target) {
        target.clubRepository = createClubRepository();
        target.clubLoader = createClubLoader();
        target.navigator = createNavigator();
    }

    /**
     * presenter and navigator are independent; the presenter's graph adds a second
     * CoachClientRepository besides the one inside its remote interactor.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.AddClientActivity target) {
        target.presenter = createAddCoachClientPresenter();
        target.navigator = createNavigator();
    }

    /**
     * accountStore and sessionRepository come from the same two getters that inject(BaseActivity)
     * uses; the presenter's CoachClientSelection builds its own db query and repository.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.coach.client.editor.BasicInfoEditActivity target) {
        target.accountStore = Preconditions.checkNotNull(appComponent.getPixelConverter(), "Cannot return null from a non-@Nullable component method");
        target.sessionRepository = Preconditions.checkNotNull(appComponent.getAuthProvider(), "Cannot return null from a non-@Nullable component method");
        target.presenter = createCoachClientPersonalPresenter();
    }

    /**
     * presenter gets only a CoachClientSelection, itself holding a CoachClientDbQuery and a
     * CoachClientRepository.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.coach.client.editor.AddressEditActivity target) {
        target.presenter = createCoachClientAddressPresenter();
    }

    /**
     * The bank presenter also keeps activityModule.activity in its activity field, the only coach
     * client editor presenter here that does.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.coach.client.editor.EditCoachClientBankActivity target) {
        target.presenter = createCoachClientBankPresenter();
    }

    /**
     * presenter is an IntakePresenter with its own IntakeDataStore, which builds a
     * MedicalInfoRepository and a MedicalInfoWriter of its own.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.view.EditIntakeActivity target) {
        target.presenter = createIntakePresenter();
    }

    /**
     * resourceProvider comes straight from getPresenterFactory, the same getter the presenter
     * reads for its stringResolver; whether the two are one object depends on the app component.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.view.EditMedicalInfoActivity target) {
        target.resourceProvider = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        target.presenter = createMedicalInfoPresenter();
    }

    /**
     * imageLoader is built over the application context, while the presenter's intent helper,
     * navigator, network detector and photo picker all use activityModule.activity.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.view.CoachClientDetailActivity target) {
        target.presenter = createClientDetailPresenter();
        target.navigator = createNavigator();
        target.imageLoader = new velrato.android.common.structure.presentation.image.ImageLoader(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * presenter's host is a Navigator and its syncManager a SyncStarter; imageLoader again uses
     * the application context.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.coach.client.note.compose.view.ComposeNoteActivity target) {
        target.presenter = createComposeNotePresenter();
        target.imageLoader = new velrato.android.common.structure.presentation.image.ImageLoader(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * The first four assignments repeat those of inject(StartupActivity); accent reads
     * getColorScheme, the same getter the DialogFactory uses for brandTextColors, and imageLoader
     * uses the application context.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.view.ClubMemberProDetailActivity target) {
        target.loginManager = Preconditions.checkNotNull(appComponent.getAuthProvider(), "Cannot return null from a non-@Nullable component method");
        target.navigator = createNavigator();
        target.analyticsTracker = new velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        target.rateDialogHelper = createRateUsHelper();
        target.presenter = createClientProPresenter();
        target.dialogFactory = createDialogFactory();
        target.accent = Preconditions.checkNotNull(appComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
        target.imageLoader = new velrato.android.common.structure.presentation.image.ImageLoader(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Same four base fields as the startup screen, plus bottomNavPresenter colored from
     * getColorScheme and syncCommander, a SyncStarter over the application context.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.coach.home.view.CoachHomeActivity target) {
        target.loginManager = Preconditions.checkNotNull(appComponent.getAuthProvider(), "Cannot return null from a non-@Nullable component method");
        target.navigator = createNavigator();
        target.analyticsTracker = new velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        target.rateDialogHelper = createRateUsHelper();
        target.bottomNavPresenter = createBottomNavigationController();
        target.syncCommander = new velrato.android.common.structure.domain.sync.SyncStarter(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * router holds a GoogleFitConnector of its own, separate from the connector inside the
     * presenter's GoogleFitConnectionPresenter, though both wrap activityModule.activity.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view.ConnectionOverviewActivity target) {
        target.intentHelper = createIntentHelper();
        target.router = createConnectionOverviewRouter();
        target.presenter = createConnectionOverviewPresenter();
        target.adapter = createConnectionListAdapter();
    }

    /**
     * Same four base fields as the startup screen; the CreditHistoryPresenter's holder and request
     * each build their own ApiCall, so one credit screen holds two.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.credit.view.ClubMemberCreditDetailActivity target) {
        target.loginManager = Preconditions.checkNotNull(appComponent.getAuthProvider(), "Cannot return null from a non-@Nullable component method");
        target.navigator = createNavigator();
        target.analyticsTracker = new velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        target.rateDialogHelper = createRateUsHelper();
        target.presenter = createCreditHistoryPresenter();
        target.dialogFactory = createDialogFactory();
        target.accent = Preconditions.checkNotNull(appComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
        target.keyboardController = Preconditions.checkNotNull(appComponent.getSoftKeyboard(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * The presenter field receives a ScreenHolder whose shell is a new ScreenShell.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.devsettings.DevSettingsActivity target) {
        target.presenter = createScreenHolder();
    }

    /**
     * Followers and followings screens are wired identically: Navigator, UserListEvents,
     * UserListMapper and a UserProfileRepository with its own ApiCall.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.followers.view.UserFollowersActivity target) {
        target.presenter = createFollowersPresenter();
    }

    /**
     * Same presenter graph shape as the followers screen, each object built fresh.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.following.view.UserFollowingsActivity target) {
        target.presenter = createFollowingPresenter();
    }

    /**
     * presenter holds a GroupDetailDataLoader with its own GroupService, MessageRepository and
     * FitGroupQuery, separate from the ones set directly on the presenter; imageLoader uses the
     * application context.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.group.detail.view.GroupDetailActivity target) {
        target.presenter = createGroupDetailPresenter();
        target.imageLoader = new velrato.android.common.structure.presentation.image.ImageLoader(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * presenter gets a Navigator, UserListEvents and a GroupMembersFetcher with its own ApiCall.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.group.membersearch.view.GroupMembersActivity target) {
        target.presenter = createGroupMembersPresenter();
    }

    /**
     * groupService and navigator are independent; the service carries its own ApiCall and a new
     * UserProfile as dataSource.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.group.overview.view.GroupOverviewActivity target) {
        target.groupService = createGroupService();
        target.navigator = createNavigator();
    }

    /**
     * The presenter's two heart rate controllers each build two BluetoothHelper objects, one
     * directly and one inside a BleGattManager, so this call runs
     * BluetoothAdapterInitializer.initAdapter four times.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.HeartRateMeasureActivity target) {
        target.presenter = createHeartRateMeasurePresenter();
    }

    /**
     * Fourteen fields. analyticsTracker and tagManagerBus are two distinct AnalyticsTracker
     * objects; googleFitController is a ConnectionOverviewRouter apart from the one inside the
     * WifiConnectionPresenter set on presenter, and deeplinkHandler holds a WifiTileClickRelay
     * apart from the presenter's picoPointRepository.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity target) {
        target.loginManager = Preconditions.checkNotNull(appComponent.getAuthProvider(), "Cannot return null from a non-@Nullable component method");
        target.analyticsTracker = new velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        target.rateDialogHelper = createRateUsHelper();
        target.settings = Preconditions.checkNotNull(appComponent.getSettingsStore(), "Cannot return null from a non-@Nullable component method");
        target.userDetails = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        target.googleFitController = createConnectionOverviewRouter();
        target.deeplinkHandler = createDeepLinkHandler();
        target.navigator = createNavigator();
        target.syncBus = createSyncEvents();
        target.syncCommander = new velrato.android.common.structure.domain.sync.SyncStarter(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        target.clubFeatures = createClubFeatureToggles();
        target.bottomNavPresenter = createBottomNavigationController();
        target.presenter = createWifiConnectionPresenter();
        target.tagManagerBus = new velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Only imageLoader is set, built over the application context.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.imagezoom.ImageZoomActivity target) {
        target.imageLoader = new velrato.android.common.structure.presentation.image.ImageLoader(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * presenter combines a SocialUpdateRepository and a MessageRepository, each with its own
     * ApiCall, plus a Navigator and UserListEvents.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.likers.stream.view.StreamItemLikersActivity target) {
        target.presenter = createStreamItemLikersPresenter();
    }

    /**
     * presenter loads likers through a UserProfileRepository and maps them with a UserListMapper.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.likers.user.view.UserLikersActivity target) {
        target.presenter = createUserLikersPresenter();
    }

    /**
     * The presenter field receives a NeoHealthOnyxMeasureSubscriber, which itself wraps the
     * MeasurePresenter built by createMeasurePresenter, so the screen holds two presenter-level
     * objects through one field.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.measurement.measure.view.NeoHealthOnyxMeasureActivity target) {
        target.presenter = createNeoHealthOnyxMeasureSubscriber();
    }

    /**
     * adapter is built with no fields set and is not passed to the presenter here.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.measurement.result.view.NeoHealthOnyxMeasurementActivity target) {
        target.presenter = createNeoHealthOnyxMeasurementPresenter();
        target.adapter = createNeoHealthOnyxMeasurementAdapter();
    }

    /**
     * presenter's syncManager chain ends in a NeoHealthGoSyncInteractor with its own
     * BluetoothHelper, so this injection runs initAdapter once more.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.view.NeoHealthGoSettingsActivity target) {
        target.presenter = createNeoHealthGoSettingsPresenter();
    }

    /**
     * presenter includes a DeviceSyncer that builds one more NeoHealthOneDevice and
     * BluetoothHelper besides the presenter's own delegate.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.view.NeoHealthOneSettingsActivity target) {
        target.presenter = createNeoHealthOneSettingsPresenter();
    }

    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.view.NeoHealthOnyxSettingsActivity target) {
        // The presenter field receives a SettingPresenter whose model loader builds its own
        // NeoHealthChecker.
        target.presenter = createSettingPresenter();
    }

    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.neohealth.pulse.setting.view.NeoHealthPulseSettingsActivity target) {
        // presenter builds one PulseScale plus an ActivityDialogFactory and a DialogFactory, both
        // over activityModule.activity.
        target.presenter = createNeoHealthPulseSettingsPresenter();
    }

    /**
     * presenter and adapter are unrelated objects; the adapter starts with no fields set.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.NotificationCenterActivity target) {
        target.presenter = createNotificationCenterPresenter();
        target.adapter = createNotificationAdapter();
    }

    /**
     * pagerAdapter needs activityModule.activity to be a FragmentActivity; dpConverter comes from
     * getPixelConverter.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.onboarding.view.OnboardingActivity target) {
        target.analyticsTracker = new velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        target.imageLoader = new velrato.android.common.structure.presentation.image.ImageLoader(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        target.dpConverter = Preconditions.checkNotNull(appComponent.getPixelConverter(), "Cannot return null from a non-@Nullable component method");
        target.pagerAdapter = createOnboardingPagerAdapter();
    }

    /**
     * billingHelper is copied from the presenter once presenter is assigned, so screen and
     * presenter hold one IabHelper object; swapping those two statements would read presenter
     * before it is set.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.pro.view.BecomeProPlayStoreBuyActivity target) {
        target.presenter = createBecomeProPresenter();
        target.imageLoader = new velrato.android.common.structure.presentation.image.ImageLoader(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        target.dialogFactory = createDialogFactory();
        // One helper per screen (activity-scoped): the presenter binds it, the screen buys with it.
        target.billingHelper = target.presenter.billingHelper;
    }

    /**
     * imagePicker and the presenter's imagePicker are two ImagePicker objects, each with its own
     * PermissionRequester, over the same activity.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.profile.view.UserProfileActivity target) {
        target.presenter = createProfilePresenter();
        target.imageLoader = new velrato.android.common.structure.presentation.image.ImageLoader(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        target.dialogFactory = createDialogFactory();
        target.imagePicker = createImagePicker();
    }

    /**
     * planRepository and activityRepository are built independently; each reaches its own
     * ActivityInstanceReader or definition repository.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.scanner.QrCaptureActivity target) {
        target.planRepository = createPlanRepository();
        target.activityRepository = createActivityDefinitionRepository();
        target.analyticsTracker = new velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * settingsStore comes from the app component; the presenter's interactor builds a
     * UserSettingsFetcher with its own ApiCall and a DeviceRegistrationHelper.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.settings.notification.view.NotificationSettingsActivity target) {
        target.presenter = createNotificationSettingsPresenter();
        target.settingsStore = Preconditions.checkNotNull(appComponent.getSettingsStore(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Nine fields; syncStarter uses the application context while navigator, networkDetector and
     * dialogFactory hold activityModule.activity, and userProfile and weightConverter each carry
     * their own UserProfile.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.settings.profile.view.ProfileSettingsActivity target) {
        target.settingsStore = Preconditions.checkNotNull(appComponent.getSettingsStore(), "Cannot return null from a non-@Nullable component method");
        target.colorScheme = Preconditions.checkNotNull(appComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
        target.syncStarter = new velrato.android.common.structure.domain.sync.SyncStarter(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        target.navigator = createNavigator();
        target.networkDetector = createNetworkDetector();
        target.dialogFactory = createDialogFactory();
        target.syncEvents = createSyncEvents();
        target.userProfile = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        target.weightConverter = createWeightConverter();
    }

    /**
     * actionDispatcher is assigned an AnalyticsTracker over the application context; controller
     * carries three separate search relays.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.socialsearch.view.SocialSearchActivity target) {
        target.controller = createSocialSearchController();
        target.actionDispatcher = new velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * softKeyboard comes from getSoftKeyboard; the presenter's CommentHolder and its loader each
     * build their own CommentService.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.view.StreamItemDetailActivity target) {
        target.presenter = createStreamPresenter();
        target.softKeyboard = Preconditions.checkNotNull(appComponent.getSoftKeyboard(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * presenter is a ScreenModel holding only the app component's color scheme.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.webpage.base.view.WebPageActivity target) {
        target.presenter = createScreenModel();
    }

    /**
     * Same ScreenModel as the plain web page screen, plus appSettings from getColorScheme.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.webpage.register.WebPageRegisterActivity target) {
        target.presenter = createScreenModel();
        target.appSettings = Preconditions.checkNotNull(appComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * presenter comes from createPresenterActivityDetailPresenter, the workout.detail.activity
     * ActivityDetailPresenter, not the activity.detail one that ActivityDetailActivity receives.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.view.WorkoutDetailActivityActivity target) {
        target.dialogFactory = createActivityDialogFactory();
        target.presenter = createPresenterActivityDetailPresenter();
    }

    /**
     * presenter's loader and the presenter itself each build a PlanRepository, so plans are read
     * through two separate instances.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.workout.detail.view.WorkoutDetailActivity target) {
        target.imageLoader = new velrato.android.common.structure.presentation.image.ImageLoader(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        target.dialogFactory = createDialogFactory();
        target.presenter = createWorkoutDetailPresenter();
    }

    /**
     * presenter gets a WorkoutModel, a RetrieveInteractor, a Navigator and a TooltipManager, each
     * new.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.WorkoutEditorActivity target) {
        target.presenter = createWorkoutEditorPresenter();
    }

    /**
     * mPresenter holds only an equipment item repository.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.workout.filter.view.WorkoutFilterActivity target) {
        target.mPresenter = createWorkoutFilterPresenter();
    }

    /**
     * mPresenter, mAdapter and mDialogFactory are built independently; nothing links the adapter
     * to the presenter here.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.workout.history.view.WorkoutHistoryActivity target) {
        target.mPresenter = createWorkoutHistoryPresenter();
        target.mAdapter = createWorkoutHistoryAdapter();
        target.mDialogFactory = createDialogFactory();
    }

    /**
     * presenter and searchFabPresenter are independent; the presenter's model carries its own
     * UserProfile besides the presenter's user.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.workout.overview.view.WorkoutOverviewActivity target) {
        target.presenter = createWorkoutOverviewPresenter();
        target.searchFabPresenter = createSearchViewHelper();
    }

    /**
     * Sets only accountStore from getPixelConverter and sessionRepository from getAuthProvider,
     * the same pair inject(BasicInfoEditActivity) sets.
     */
    @Override
    public final void inject(velrato.android.virtuagym.ui.BaseActivity target) {
        target.accountStore = Preconditions.checkNotNull(appComponent.getPixelConverter(), "Cannot return null from a non-@Nullable component method");
        target.sessionRepository = Preconditions.checkNotNull(appComponent.getAuthProvider(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * tracker and imageLoader are both built over the application context.
     */
    @Override
    public final void inject(velrato.android.virtuagym.ui.challenge.detail.ChallengeDetailActivity target) {
        target.tracker = new velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        target.imageLoader = new velrato.android.common.structure.presentation.image.ImageLoader(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Ten fields; currentClub, challengeNavigator and networkState hold activityModule.activity,
     * while syncManager, imageLoader and eventTracker use the application context.
     */
    @Override
    public final void inject(velrato.android.virtuagym.ui.challenge.overview.ChallengeOverviewActivity target) {
        target.syncManager = new velrato.android.common.structure.domain.sync.SyncStarter(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        target.userSession = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        target.currentClub = createClubFeatureToggles();
        target.syncObserver = createSyncEvents();
        target.challengeNavigator = createNavigator();
        target.fabPresenter = createSearchViewHelper();
        target.networkState = createNetworkDetector();
        target.keyboardHelper = Preconditions.checkNotNull(appComponent.getSoftKeyboard(), "Cannot return null from a non-@Nullable component method");
        target.imageLoader = new velrato.android.common.structure.presentation.image.ImageLoader(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        target.eventTracker = new velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * imageUploader builds its own ApiCall; eventBus is assigned an AnalyticsTracker over the
     * application context.
     */
    @Override
    public final void inject(velrato.android.virtuagym.ui.message.ComposePostActivity target) {
        target.userSession = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        target.imagePicker = createImagePicker();
        target.imageLoader = new velrato.android.common.structure.presentation.image.ImageLoader(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        target.imageUploader = createImageUploadApi();
        target.messageNavigator = createNavigator();
        target.eventBus = new velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * interactor is an AnalyticsTracker and domainManager a UserProfile; navigator points at
     * activityModule.activity.
     */
    @Override
    public final void inject(velrato.android.virtuagym.ui.pro.BecomeProPlatformActivity target) {
        target.interactor = new velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        target.navigator = createNavigator();
        target.domainManager = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Same as inject(BecomeProPlatformActivity) without domainManager.
     */
    @Override
    public final void inject(velrato.android.virtuagym.ui.pro.BecomeProPlayStoreActivity target) {
        target.interactor = new velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        target.navigator = createNavigator();
    }

    /**
     * Twelve fields. feedbackDialogHolder is a FeedbackSender set up in place, its context set to
     * activityModule.activity before assignment; databaseHelper is a ClubRepository and
     * activityRouter a SoundSettings.
     */
    @Override
    public final void inject(velrato.android.virtuagym.ui.settings.SettingsActivity target) {
        target.appRepository = Preconditions.checkNotNull(appComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
        target.settingsStore = Preconditions.checkNotNull(appComponent.getSettingsStore(), "Cannot return null from a non-@Nullable component method");
        target.appFeatures = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        target.activityRouter = createSoundSettings();
        velrato.android.common.structure.presentation.widget.dialog.feedback.FeedbackSender feedbackSender = new velrato.android.common.structure.presentation.widget.dialog.feedback.FeedbackSender();
        feedbackSender.context = activityModule.activity;
        target.feedbackDialogHolder = feedbackSender;
        target.analytics = new velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        target.audioSettings = new velrato.android.common.structure.domain.sync.SyncStarter(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        target.syncEvents = createSyncEvents();
        target.accountManager = Preconditions.checkNotNull(appComponent.getAuthProvider(), "Cannot return null from a non-@Nullable component method");
        target.databaseHelper = createClubRepository();
        target.navigator = createNavigator();
        target.networkState = createNetworkDetector();
    }

    /**
     * A new Navigator over this screen's activity on every call.
     */
    private velrato.android.virtuagym.structure.presentation.navigation.Navigator createNavigator() {
        velrato.android.virtuagym.structure.presentation.navigation.Navigator navigator = new velrato.android.virtuagym.structure.presentation.navigation.Navigator();
        navigator.activity = activityModule.activity;
        // Each Navigator gets a new UserProfile, distinct from any UserProfile field on the screen
        // that receives the Navigator.
        navigator.userSession = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        // A separate IntentHelper is built for the Navigator even where the caller also builds
        // one, as createDeepLinkHandler does.
        navigator.helper = createIntentHelper();
        navigator.preferences = Preconditions.checkNotNull(appComponent.getSettingsStore(), "Cannot return null from a non-@Nullable component method");
        return navigator;
    }

    /**
     * context is activityModule.activity; Navigator, DeepLinkHandler, NutritionAppLauncher,
     * QrScanResultHandler and several presenters each take their own instance.
     */
    private velrato.android.virtuagym.structure.presentation.navigation.IntentHelper createIntentHelper() {
        velrato.android.virtuagym.structure.presentation.navigation.IntentHelper instance = new velrato.android.virtuagym.structure.presentation.navigation.IntentHelper();
        instance.context = activityModule.activity;
        return instance;
    }

    /**
     * Built with no fields set; only createRateUsHelper calls this, so every RateUsHelper has its
     * own prefs object.
     */
    private velrato.android.common.structure.presentation.widget.dialog.rate.RateDialogPrefs createRateDialogPrefs() {
        velrato.android.common.structure.presentation.widget.dialog.rate.RateDialogPrefs instance = new velrato.android.common.structure.presentation.widget.dialog.rate.RateDialogPrefs();
        return instance;
    }

    /**
     * context is the activity rather than the application context; the five screens that get a
     * RateUsHelper each build a fresh one.
     */
    private velrato.android.common.structure.presentation.widget.dialog.rate.RateUsHelper createRateUsHelper() {
        velrato.android.common.structure.presentation.widget.dialog.rate.RateUsHelper instance = new velrato.android.common.structure.presentation.widget.dialog.rate.RateUsHelper();
        instance.context = activityModule.activity;
        instance.prefs = createRateDialogPrefs();
        return instance;
    }

    /**
     * Built with no fields set; WorkoutSetRepository, ActivityInstanceWriter, ActivityLoader,
     * ActivityRepository and others each take a separate instance.
     */
    private velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionRepository createActivityDefinitionRepository() {
        velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionRepository instance = new velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionRepository();
        return instance;
    }

    /**
     * settings is a new UserProfile per calculator, so ActivityRepository, ActivityLoader and
     * WorkoutSetRepository each hold their own calculator and profile.
     */
    private velrato.android.common.structure.domain.model.activitysummary.ActivityCalorieCalculator createActivityCalorieCalculator() {
        velrato.android.common.structure.domain.model.activitysummary.ActivityCalorieCalculator instance = new velrato.android.common.structure.domain.model.activitysummary.ActivityCalorieCalculator();
        instance.settings = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Built with no fields set; the reader, the writer and PlanMapper each build their own mapper.
     */
    private velrato.android.common.structure.domain.model.activity.ActivityInstanceMapper createActivityInstanceMapper() {
        velrato.android.common.structure.domain.model.activity.ActivityInstanceMapper instance = new velrato.android.common.structure.domain.model.activity.ActivityInstanceMapper();
        return instance;
    }

    /**
     * Each reader carries its own UserProfile and mapper; WorkoutSetRepository, ActivityLoader,
     * ActivityRepository, PlanRepository and QrCodeJsonParser, among others, ask for a fresh one.
     */
    private velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceReader createActivityInstanceReader() {
        velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceReader instance = new velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceReader();
        instance.settings = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        instance.activityInstanceMapper = createActivityInstanceMapper();
        return instance;
    }

    /**
     * resistance comes from getWeightUnit, measure from getDistanceUnit and interval from
     * getSpeedUnit. One repository holds three UserProfile objects: its own session, the
     * calculator's settings and the reader's settings.
     */
    private velrato.android.common.structure.domain.model.workoutset.WorkoutSetRepository createWorkoutSetRepository() {
        velrato.android.common.structure.domain.model.workoutset.WorkoutSetRepository instance = new velrato.android.common.structure.domain.model.workoutset.WorkoutSetRepository();
        instance.session = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        instance.resistance = Preconditions.checkNotNull(appComponent.getWeightUnit(), "Cannot return null from a non-@Nullable component method");
        instance.measure = Preconditions.checkNotNull(appComponent.getDistanceUnit(), "Cannot return null from a non-@Nullable component method");
        instance.interval = Preconditions.checkNotNull(appComponent.getSpeedUnit(), "Cannot return null from a non-@Nullable component method");
        instance.setProvider = createActivityDefinitionRepository();
        instance.calculator = createActivityCalorieCalculator();
        instance.setListProvider = createActivityInstanceReader();
        return instance;
    }

    /**
     * The writer's calculator carries its own UserProfile, separate from that of any reader built
     * next to it.
     */
    private velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter createActivityInstanceWriter() {
        velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter instance = new velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter();
        instance.activityInstanceMapper = createActivityInstanceMapper();
        instance.activityDefinitionRepository = createActivityDefinitionRepository();
        instance.activityCalorieCalculator = createActivityCalorieCalculator();
        return instance;
    }

    /**
     * Built with no fields set; used only inside createActivityQueryFilters.
     */
    private velrato.android.ui.activity.presentation.screen.activity.browser.query.ActivityCursorMapper createActivityCursorMapper() {
        velrato.android.ui.activity.presentation.screen.activity.browser.query.ActivityCursorMapper instance = new velrato.android.ui.activity.presentation.screen.activity.browser.query.ActivityCursorMapper();
        return instance;
    }

    /**
     * cursorMapper is the only field; ActivityBrowserDataSource keeps the filters as queryHolder.
     */
    private velrato.android.ui.activity.presentation.screen.activity.browser.query.ActivityQueryFilters createActivityQueryFilters() {
        velrato.android.ui.activity.presentation.screen.activity.browser.query.ActivityQueryFilters instance = new velrato.android.ui.activity.presentation.screen.activity.browser.query.ActivityQueryFilters();
        instance.cursorMapper = createActivityCursorMapper();
        return instance;
    }

    /**
     * Combines the set repository, the writer and the query filters; the repository and writer
     * each build their own ActivityDefinitionRepository and calorie calculator.
     */
    private velrato.android.ui.activity.presentation.screen.activity.browser.query.ActivityBrowserDataSource createActivityBrowserDataSource() {
        velrato.android.ui.activity.presentation.screen.activity.browser.query.ActivityBrowserDataSource instance = new velrato.android.ui.activity.presentation.screen.activity.browser.query.ActivityBrowserDataSource();
        instance.workoutSetRepository = createWorkoutSetRepository();
        instance.activityInstanceWriter = createActivityInstanceWriter();
        instance.queryHolder = createActivityQueryFilters();
        return instance;
    }

    /**
     * activity is activityModule.activity; BrowserPresenter takes two of these and
     * ActivityPlayerPresenter one.
     */
    private velrato.android.ui.activity.presentation.navigation.ActivityNavigator createActivityNavigator() {
        velrato.android.ui.activity.presentation.navigation.ActivityNavigator instance = new velrato.android.ui.activity.presentation.navigation.ActivityNavigator();
        instance.activity = activityModule.activity;
        return instance;
    }

    /**
     * Built with no fields set; presenters such as BrowserPresenter, DiaryPresenter and
     * WorkoutDetailPresenter each get a separate one, so tooltip state on one object does not
     * reach another.
     */
    private velrato.android.common.structure.presentation.widget.tooltip.TooltipManager createTooltipManager() {
        velrato.android.common.structure.presentation.widget.tooltip.TooltipManager instance = new velrato.android.common.structure.presentation.widget.tooltip.TooltipManager();
        return instance;
    }

    /**
     * navigator and settings are both ActivityNavigator objects, built by two separate calls;
     * resources is the presenter factory and tracker uses the application context.
     */
    private velrato.android.ui.activity.presentation.screen.activity.browser.presenter.BrowserPresenter createBrowserPresenter() {
        velrato.android.ui.activity.presentation.screen.activity.browser.presenter.BrowserPresenter instance = new velrato.android.ui.activity.presentation.screen.activity.browser.presenter.BrowserPresenter();
        instance.dataSource = createActivityBrowserDataSource();
        instance.settingsStore = Preconditions.checkNotNull(appComponent.getSettingsStore(), "Cannot return null from a non-@Nullable component method");
        instance.navigator = createActivityNavigator();
        instance.resources = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        instance.tracker = new velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        instance.tooltipManager = createTooltipManager();
        instance.settings = createActivityNavigator();
        return instance;
    }

    /**
     * Built with no fields set; the activity browser, workout overview and challenge overview
     * screens each get their own.
     */
    private velrato.android.virtuagym.structure.presentation.widget.fab.SearchViewHelper createSearchViewHelper() {
        velrato.android.virtuagym.structure.presentation.widget.fab.SearchViewHelper instance = new velrato.android.virtuagym.structure.presentation.widget.fab.SearchViewHelper();
        return instance;
    }

    /**
     * tracker is the only dependency, built over the application context.
     */
    private velrato.android.virtuagym.structure.presentation.screen.activity.calendar.presenter.CalendarPresenter createCalendarPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.activity.calendar.presenter.CalendarPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.activity.calendar.presenter.CalendarPresenter();
        instance.tracker = new velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Built with no fields set; ActivityLoader stores it as setDb.
     */
    private velrato.android.common.structure.domain.db.activityexercise.ActivityCacheHolder createActivityCacheHolder() {
        velrato.android.common.structure.domain.db.activityexercise.ActivityCacheHolder instance = new velrato.android.common.structure.domain.db.activityexercise.ActivityCacheHolder();
        return instance;
    }

    /**
     * Holds a reader, a definition repository, a cache holder and a calculator;
     * ActivityDetailInteractor, ActivityPlaylistPresenter, WorkoutQuery and ActivityDetailLoader
     * use it.
     */
    private velrato.android.common.structure.domain.model.activitysummary.ActivityLoader createActivityLoader() {
        velrato.android.common.structure.domain.model.activitysummary.ActivityLoader instance = new velrato.android.common.structure.domain.model.activitysummary.ActivityLoader();
        instance.workoutDb = createActivityInstanceReader();
        instance.activityDefinitionDb = createActivityDefinitionRepository();
        instance.setDb = createActivityCacheHolder();
        instance.calculator = createActivityCalorieCalculator();
        return instance;
    }

    /**
     * activityRepository is an ActivityLoader and database an ActivityInstanceWriter, each with
     * its own ActivityDefinitionRepository.
     */
    private velrato.android.virtuagym.structure.presentation.screen.activity.detail.interactor.ActivityDetailInteractor createActivityDetailInteractor() {
        velrato.android.virtuagym.structure.presentation.screen.activity.detail.interactor.ActivityDetailInteractor instance = new velrato.android.virtuagym.structure.presentation.screen.activity.detail.interactor.ActivityDetailInteractor();
        instance.activityRepository = createActivityLoader();
        instance.database = createActivityInstanceWriter();
        return instance;
    }

    /**
     * Built with no fields set; in the activity player graph the presenter and its
     * ActivityPlaylistPresenter each get one, so they are two objects.
     */
    private velrato.android.ui.activity.presentation.widget.activity.strength.StrengthSetEvents createStrengthSetEvents() {
        velrato.android.ui.activity.presentation.widget.activity.strength.StrengthSetEvents instance = new velrato.android.ui.activity.presentation.widget.activity.strength.StrengthSetEvents();
        return instance;
    }

    /**
     * Holds the interactor, a StrengthSetEvents and an AnalyticsTracker over the application
     * context.
     */
    private velrato.android.virtuagym.structure.presentation.screen.activity.detail.presenter.ActivityDetailPresenter createActivityDetailPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.activity.detail.presenter.ActivityDetailPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.activity.detail.presenter.ActivityDetailPresenter();
        instance.interactor = createActivityDetailInteractor();
        instance.strengthPresenter = createStrengthSetEvents();
        instance.tracker = new velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * context is activityModule.activity; the activity detail screens and the Go and Pulse
     * settings presenters use it.
     */
    private velrato.android.virtuagym.structure.presentation.widget.dialog.ActivityDialogFactory createActivityDialogFactory() {
        velrato.android.virtuagym.structure.presentation.widget.dialog.ActivityDialogFactory instance = new velrato.android.virtuagym.structure.presentation.widget.dialog.ActivityDialogFactory();
        instance.context = activityModule.activity;
        return instance;
    }

    /**
     * context is activityModule.activity rather than the application context; devices,
     * GoogleFitManager, DiaryPresenter and several screens each get their own instance.
     */
    private velrato.android.common.structure.domain.model.club.ClubFeatureToggles createClubFeatureToggles() {
        velrato.android.common.structure.domain.model.club.ClubFeatureToggles instance = new velrato.android.common.structure.domain.model.club.ClubFeatureToggles();
        instance.context = activityModule.activity;
        return instance;
    }

    /**
     * navigator is set from getPresenterFactory; accountManager is a new UserProfile and
     * clubSettings a new ClubFeatureToggles.
     */
    private velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoDevice createNeoHealthGoDevice() {
        velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoDevice instance = new velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoDevice();
        instance.packageManager = Preconditions.checkNotNull(appComponent.getPackageManager(), "Cannot return null from a non-@Nullable component method");
        instance.accountManager = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        instance.navigator = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        instance.clubSettings = createClubFeatureToggles();
        return instance;
    }

    /**
     * Same four inputs as NeoHealthGoDevice under other field names: packageManager, clubSettings,
     * navigator and userSession.
     */
    private velrato.android.library.neohealth.domain.model.pulse.PulseScale createPulseScale() {
        velrato.android.library.neohealth.domain.model.pulse.PulseScale instance = new velrato.android.library.neohealth.domain.model.pulse.PulseScale();
        instance.packageManager = Preconditions.checkNotNull(appComponent.getPackageManager(), "Cannot return null from a non-@Nullable component method");
        instance.clubSettings = createClubFeatureToggles();
        instance.navigator = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        instance.userSession = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Built with no fields set; the diary, several presenters and DeviceSyncer take separate
     * instances.
     */
    private velrato.android.common.structure.presentation.progresstracker.presenter.DateFormatter createDateFormatter() {
        velrato.android.common.structure.presentation.progresstracker.presenter.DateFormatter instance = new velrato.android.common.structure.presentation.progresstracker.presenter.DateFormatter();
        return instance;
    }

    /**
     * Built with no fields set; each ApiCall built here gets one as errorHandler.
     */
    private velrato.android.common.structure.data.api.error.ErrorReporter createErrorReporter() {
        velrato.android.common.structure.data.api.error.ErrorReporter instance = new velrato.android.common.structure.data.api.error.ErrorReporter();
        return instance;
    }

    /**
     * Every API class in this file calls this, so each repository, fetcher or service has its own
     * ApiCall and ErrorReporter.
     */
    private velrato.android.common.structure.data.api.ApiCall createApiCall() {
        velrato.android.common.structure.data.api.ApiCall instance = new velrato.android.common.structure.data.api.ApiCall();
        instance.resources = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        instance.errorHandler = createErrorReporter();
        return instance;
    }

    /**
     * service is a new ApiCall; QrScanResultHandler stores this as scanApi.
     */
    private velrato.android.virtuagym.structure.domain.api.qrcode.api.QrCodeApi createQrCodeApi() {
        velrato.android.virtuagym.structure.domain.api.qrcode.api.QrCodeApi instance = new velrato.android.virtuagym.structure.domain.api.qrcode.api.QrCodeApi();
        instance.service = createApiCall();
        return instance;
    }

    /**
     * Built with no fields set; DeepLinkHandler keeps one as picoPointSetup and
     * WifiConnectionPresenter one as picoPointRepository, so on the home screen these are two
     * distinct objects.
     */
    private velrato.android.virtuagym.structure.domain.wifi.WifiTileClickRelay createWifiTileClickRelay() {
        velrato.android.virtuagym.structure.domain.wifi.WifiTileClickRelay instance = new velrato.android.virtuagym.structure.domain.wifi.WifiTileClickRelay();
        return instance;
    }

    /**
     * Four of its five fields come from app component getters; only context is the activity.
     * brandTextColors is the color scheme, speedUnit and distanceUnit the unit getters.
     */
    private velrato.android.common.ui.dialog.DialogFactory createDialogFactory() {
        velrato.android.common.ui.dialog.DialogFactory instance = new velrato.android.common.ui.dialog.DialogFactory();
        instance.context = activityModule.activity;
        instance.brandTextColors = Preconditions.checkNotNull(appComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
        instance.resourceProvider = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        instance.speedUnit = Preconditions.checkNotNull(appComponent.getSpeedUnit(), "Cannot return null from a non-@Nullable component method");
        instance.distanceUnit = Preconditions.checkNotNull(appComponent.getDistanceUnit(), "Cannot return null from a non-@Nullable component method");
        return instance;
    }

    /**
     * activity and the intent helper's context are the same activityModule.activity; navigator and
     * dialogFactory are new.
     */
    private velrato.android.virtuagym.structure.presentation.navigation.NutritionAppLauncher createNutritionAppLauncher() {
        velrato.android.virtuagym.structure.presentation.navigation.NutritionAppLauncher instance = new velrato.android.virtuagym.structure.presentation.navigation.NutritionAppLauncher();
        instance.intentHelper = createIntentHelper();
        instance.stringResources = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        instance.dialogFactory = createDialogFactory();
        instance.navigator = createNavigator();
        instance.activity = activityModule.activity;
        return instance;
    }

    /**
     * context and activity are both set to activityModule.activity. The handler's navigator and
     * the NutritionAppLauncher's navigator are two separate Navigator objects.
     */
    private velrato.android.virtuagym.structure.presentation.navigation.DeepLinkHandler createDeepLinkHandler() {
        velrato.android.virtuagym.structure.presentation.navigation.DeepLinkHandler instance = new velrato.android.virtuagym.structure.presentation.navigation.DeepLinkHandler();
        instance.navigator = createNavigator();
        instance.intentHelper = createIntentHelper();
        instance.picoPointSetup = createWifiTileClickRelay();
        instance.context = activityModule.activity;
        instance.activity = activityModule.activity;
        instance.nutritionLauncher = createNutritionAppLauncher();
        return instance;
    }

    /**
     * settings is a new UserProfile each time; BodyMetricCalculator, QrCodeJsonParser,
     * MeasurementResponseDecoder and the profile settings screen use it.
     */
    private velrato.android.common.structure.domain.units.WeightConverter createWeightConverter() {
        velrato.android.common.structure.domain.units.WeightConverter instance = new velrato.android.common.structure.domain.units.WeightConverter();
        instance.settings = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Same shape as createWeightConverter; BodyMetricCalculator and QrCodeJsonParser use it.
     */
    private velrato.android.common.structure.domain.units.DistanceConverter createDistanceConverter() {
        velrato.android.common.structure.domain.units.DistanceConverter instance = new velrato.android.common.structure.domain.units.DistanceConverter();
        instance.settings = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * database comes from getDatabase, the only use of that getter in this class; userProfile is
     * new.
     */
    private velrato.android.common.structure.domain.db.bodymetric.BodyMetricDataMapper createBodyMetricDataMapper() {
        velrato.android.common.structure.domain.db.bodymetric.BodyMetricDataMapper instance = new velrato.android.common.structure.domain.db.bodymetric.BodyMetricDataMapper();
        instance.database = Preconditions.checkNotNull(appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method");
        instance.userProfile = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Built with no fields set; only createBodyMetricDefinitionLoader calls this.
     */
    private velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinitionConverter createBodyMetricDefinitionConverter() {
        velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinitionConverter instance = new velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinitionConverter();
        return instance;
    }

    /**
     * definitionProvider is a new converter; BodyMetricFactory, BodyMetricCalculator and
     * NeoHealthOnyxMeasurementState each build their own loader.
     */
    private velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionLoader createBodyMetricDefinitionLoader() {
        velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionLoader instance = new velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionLoader();
        instance.definitionProvider = createBodyMetricDefinitionConverter();
        return instance;
    }

    /**
     * definitionLoader and userProfile are both new per factory.
     */
    private velrato.android.common.structure.domain.model.bodymetric.BodyMetricFactory createBodyMetricFactory() {
        velrato.android.common.structure.domain.model.bodymetric.BodyMetricFactory instance = new velrato.android.common.structure.domain.model.bodymetric.BodyMetricFactory();
        instance.definitionLoader = createBodyMetricDefinitionLoader();
        instance.userProfile = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Built with no fields set; only createBodyMetricCalculator uses it.
     */
    private velrato.android.common.structure.domain.conversion.HeightConverter createHeightConverter() {
        velrato.android.common.structure.domain.conversion.HeightConverter instance = new velrato.android.common.structure.domain.conversion.HeightConverter();
        return instance;
    }

    /**
     * Brings weight, height and distance converters, its own definition loader and a UserProfile
     * together; QrCodeJsonParser stores it as bodyMetricUnitSystemConverter.
     */
    private velrato.android.common.structure.domain.model.bodymetric.BodyMetricCalculator createBodyMetricCalculator() {
        velrato.android.common.structure.domain.model.bodymetric.BodyMetricCalculator instance = new velrato.android.common.structure.domain.model.bodymetric.BodyMetricCalculator();
        instance.weightConverter = createWeightConverter();
        instance.heightConverter = createHeightConverter();
        instance.distanceConverter = createDistanceConverter();
        instance.definitionLoader = createBodyMetricDefinitionLoader();
        instance.userProfile = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Eleven fields. weightConverter and distanceConverter here are not the ones inside
     * bodyMetricUnitSystemConverter, which builds its own; activityFactory is a
     * WorkoutSetRepository, activityRepository a reader and activityDataMapper a writer.
     */
    private velrato.android.virtuagym.structure.presentation.screen.scanner.QrCodeJsonParser createQrCodeJsonParser() {
        velrato.android.virtuagym.structure.presentation.screen.scanner.QrCodeJsonParser instance = new velrato.android.virtuagym.structure.presentation.screen.scanner.QrCodeJsonParser();
        instance.userDetails = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        instance.weightConverter = createWeightConverter();
        instance.distanceConverter = createDistanceConverter();
        instance.activityFactory = createWorkoutSetRepository();
        instance.activityRepository = createActivityInstanceReader();
        instance.activityDataMapper = createActivityInstanceWriter();
        instance.activityDefinitionRepository = createActivityDefinitionRepository();
        instance.bodyMetricDataMapper = createBodyMetricDataMapper();
        instance.bodyMetricFactory = createBodyMetricFactory();
        instance.velocityUnit = Preconditions.checkNotNull(appComponent.getSpeedUnit(), "Cannot return null from a non-@Nullable component method");
        instance.bodyMetricUnitSystemConverter = createBodyMetricCalculator();
        return instance;
    }

    /**
     * unitConverter is a WeightConverter; MeasurementParser and NeoHealthOnyxMeasureSubscriber
     * each get their own decoder.
     */
    private velrato.android.library.neohealth.domain.model.composition.MeasurementResponseDecoder createMeasurementResponseDecoder() {
        velrato.android.library.neohealth.domain.model.composition.MeasurementResponseDecoder instance = new velrato.android.library.neohealth.domain.model.composition.MeasurementResponseDecoder();
        instance.unitConverter = createWeightConverter();
        return instance;
    }

    /**
     * Wraps one decoder; QrScanResultHandler keeps it as measurementParser.
     */
    private velrato.android.virtuagym.structure.presentation.screen.scanner.MeasurementParser createMeasurementParser() {
        velrato.android.virtuagym.structure.presentation.screen.scanner.MeasurementParser instance = new velrato.android.virtuagym.structure.presentation.screen.scanner.MeasurementParser();
        instance.mMeasurementResponseDecoder = createMeasurementResponseDecoder();
        return instance;
    }

    /**
     * Three Navigator objects come from one call: navigator here, the DeepLinkHandler's and its
     * NutritionAppLauncher's. Likewise dialogFactory and the launcher's dialog factory are two
     * instances.
     */
    private velrato.android.virtuagym.structure.presentation.screen.scanner.QrScanResultHandler createQrScanResultHandler() {
        velrato.android.virtuagym.structure.presentation.screen.scanner.QrScanResultHandler instance = new velrato.android.virtuagym.structure.presentation.screen.scanner.QrScanResultHandler();
        instance.context = activityModule.activity;
        instance.scanApi = createQrCodeApi();
        instance.navigator = createNavigator();
        instance.deepLinkHandler = createDeepLinkHandler();
        instance.intentHelper = createIntentHelper();
        instance.qrCodeParser = createQrCodeJsonParser();
        instance.measurementParser = createMeasurementParser();
        instance.resourceProvider = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        instance.dialogFactory = createDialogFactory();
        return instance;
    }

    /**
     * Built with no fields set; DiaryPresenter stores it as diaryDayEvents.
     */
    private velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.DiaryDayEvents createDiaryDayEvents() {
        velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.DiaryDayEvents instance = new velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.DiaryDayEvents();
        return instance;
    }

    /**
     * Counting the QrScanResultHandler graph, one diary presenter holds four Navigators; context
     * is activityModule.activity.
     */
    private velrato.android.virtuagym.structure.presentation.screen.activity.diary.presenter.DiaryPresenter createDiaryPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.activity.diary.presenter.DiaryPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.activity.diary.presenter.DiaryPresenter();
        instance.analyticsTracker = new velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        instance.tooltipManager = createTooltipManager();
        instance.neoHealthGoDevice = createNeoHealthGoDevice();
        instance.pulseScale = createPulseScale();
        instance.dateFormatter = createDateFormatter();
        instance.navigator = createNavigator();
        instance.qrScanResultHandler = createQrScanResultHandler();
        instance.context = activityModule.activity;
        instance.diaryDayEvents = createDiaryDayEvents();
        instance.clubFeatureToggles = createClubFeatureToggles();
        return instance;
    }

    /**
     * Built with no fields set; used as the diary pager adapter's dayCalculator.
     */
    private velrato.android.common.structure.presentation.progresstracker.util.date.ProgressTrackerCalculator createProgressTrackerCalculator() {
        velrato.android.common.structure.presentation.progresstracker.util.date.ProgressTrackerCalculator instance = new velrato.android.common.structure.presentation.progresstracker.util.date.ProgressTrackerCalculator();
        return instance;
    }

    private velrato.android.virtuagym.structure.presentation.screen.activity.diary.view.ActivityDiaryPagerAdapter createActivityDiaryPagerAdapter() {
        // The cast happens during injection, so a non-FragmentActivity fails here with
        // ClassCastException.
        velrato.android.virtuagym.structure.presentation.screen.activity.diary.view.ActivityDiaryPagerAdapter instance = new velrato.android.virtuagym.structure.presentation.screen.activity.diary.view.ActivityDiaryPagerAdapter(((android.support.v4.app.FragmentActivity) activityModule.activity).getSupportFragmentManager());
        instance.dayCalculator = createProgressTrackerCalculator();
        return instance;
    }

    /**
     * Built with no fields set; ActivityPlayerPresenter stores it as activityPlaylistFactory.
     */
    private velrato.android.ui.activity.playback.PlaylistBuilder createPlaylistBuilder() {
        velrato.android.ui.activity.playback.PlaylistBuilder instance = new velrato.android.ui.activity.playback.PlaylistBuilder();
        return instance;
    }

    /**
     * resourceRetriever is the presenter factory; each audio player and the settings screen get
     * their own SoundSettings.
     */
    private velrato.android.ui.activity.presentation.screen.activity.sound.SoundSettings createSoundSettings() {
        velrato.android.ui.activity.presentation.screen.activity.sound.SoundSettings instance = new velrato.android.ui.activity.presentation.screen.activity.sound.SoundSettings();
        instance.resourceRetriever = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        return instance;
    }

    /**
     * assetManager comes from getAssetManager; every audio player builds a fresh SoundSettings.
     */
    private velrato.android.ui.activity.presentation.screen.activity.sound.ActivityPlayerAudioPlayer createActivityPlayerAudioPlayer() {
        velrato.android.ui.activity.presentation.screen.activity.sound.ActivityPlayerAudioPlayer instance = new velrato.android.ui.activity.presentation.screen.activity.sound.ActivityPlayerAudioPlayer();
        instance.resourceRetriever = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        instance.assetManager = Preconditions.checkNotNull(appComponent.getAssetManager(), "Cannot return null from a non-@Nullable component method");
        instance.soundSettings = createSoundSettings();
        return instance;
    }

    /**
     * Built with no fields set; each controller, ActivityPlaylistPresenter and
     * ActivityPlayerPresenter get separate instances, so one player graph holds five.
     */
    private velrato.android.ui.activity.playback.PlaylistEvents createPlaylistEvents() {
        velrato.android.ui.activity.playback.PlaylistEvents instance = new velrato.android.ui.activity.playback.PlaylistEvents();
        return instance;
    }

    /**
     * audioPlayer and playerBus are new, not shared with the other controllers or the
     * ActivityPlaylistPresenter.
     */
    private velrato.android.ui.activity.playback.RepsPlaylistController createRepsPlaylistController() {
        velrato.android.ui.activity.playback.RepsPlaylistController instance = new velrato.android.ui.activity.playback.RepsPlaylistController();
        instance.audioPlayer = createActivityPlayerAudioPlayer();
        instance.playerBus = createPlaylistEvents();
        return instance;
    }

    /**
     * Same two fields as the reps controller, each a new object.
     */
    private velrato.android.ui.activity.playback.SetCountdownController createSetCountdownController() {
        velrato.android.ui.activity.playback.SetCountdownController instance = new velrato.android.ui.activity.playback.SetCountdownController();
        instance.audioPlayer = createActivityPlayerAudioPlayer();
        instance.playerBus = createPlaylistEvents();
        return instance;
    }

    /**
     * Same wiring as the other two controllers, for the duration controller.
     */
    private velrato.android.ui.activity.playback.DurationPlaylistController createDurationPlaylistController() {
        velrato.android.ui.activity.playback.DurationPlaylistController instance = new velrato.android.ui.activity.playback.DurationPlaylistController();
        instance.audioPlayer = createActivityPlayerAudioPlayer();
        instance.playerBus = createPlaylistEvents();
        return instance;
    }

    /**
     * Five fields: a UserProfile, reader, writer, calculator and definition repository;
     * ActivityPlaylistPresenter and WorkoutModel use it.
     */
    private velrato.android.common.structure.domain.model.activitysummary.ActivityRepository createActivityRepository() {
        velrato.android.common.structure.domain.model.activitysummary.ActivityRepository instance = new velrato.android.common.structure.domain.model.activitysummary.ActivityRepository();
        instance.settings = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        instance.workoutDb = createActivityInstanceReader();
        instance.workoutSetDb = createActivityInstanceWriter();
        instance.calorieCalculator = createActivityCalorieCalculator();
        instance.activityDefinitionDb = createActivityDefinitionRepository();
        return instance;
    }

    /**
     * Built with no fields set; ActivityPlaylistPresenter and ActivityPlayerPresenter each get
     * one.
     */
    private velrato.android.ui.activity.presentation.widget.activity.cardio.CardioDataBus createCardioDataBus() {
        velrato.android.ui.activity.presentation.widget.activity.cardio.CardioDataBus instance = new velrato.android.ui.activity.presentation.widget.activity.cardio.CardioDataBus();
        return instance;
    }

    /**
     * Built with no fields set; stored as the playlist presenter's videoViewBus.
     */
    private velrato.android.ui.activity.presentation.widget.video.activity.presenter.PlaybackEvents createPlaybackEvents() {
        velrato.android.ui.activity.presentation.widget.video.activity.presenter.PlaybackEvents instance = new velrato.android.ui.activity.presentation.widget.video.activity.presenter.PlaybackEvents();
        return instance;
    }

    /**
     * Ten fields. Counting its controllers, one call builds four ActivityPlayerAudioPlayer and
     * four PlaylistEvents objects; activityInfoDataMapper is an ActivityRepository and
     * activityDataMapper an ActivityLoader.
     */
    private velrato.android.ui.activity.playback.ActivityPlaylistPresenter createActivityPlaylistPresenter() {
        velrato.android.ui.activity.playback.ActivityPlaylistPresenter instance = new velrato.android.ui.activity.playback.ActivityPlaylistPresenter();
        instance.strengthRepSetActivityPlayer = createRepsPlaylistController();
        instance.strengthTimeSetActivityPlayer = createSetCountdownController();
        instance.cardioActivityPlayer = createDurationPlaylistController();
        instance.audioPlayer = createActivityPlayerAudioPlayer();
        instance.activityInfoDataMapper = createActivityRepository();
        instance.activityDataMapper = createActivityLoader();
        instance.cardioDataBus = createCardioDataBus();
        instance.strengthDataBus = createStrengthSetEvents();
        instance.videoViewBus = createPlaybackEvents();
        instance.playerBus = createPlaylistEvents();
        return instance;
    }

    /**
     * session is an ActivityLoader and workoutStore an ActivityInstanceWriter;
     * ActivityPlayerPresenter stores it as retrieveInteractor.
     */
    private velrato.android.ui.activity.presentation.screen.activity.player.interactor.WorkoutQuery createWorkoutQuery() {
        velrato.android.ui.activity.presentation.screen.activity.player.interactor.WorkoutQuery instance = new velrato.android.ui.activity.presentation.screen.activity.player.interactor.WorkoutQuery();
        instance.session = createActivityLoader();
        instance.workoutStore = createActivityInstanceWriter();
        return instance;
    }

    /**
     * context is the activity; its DialogFactory is its own, carrying the app component colors and
     * units.
     */
    private velrato.android.ui.activity.presentation.widget.dialog.CoachNoteDialogFactory createCoachNoteDialogFactory() {
        velrato.android.ui.activity.presentation.widget.dialog.CoachNoteDialogFactory instance = new velrato.android.ui.activity.presentation.widget.dialog.CoachNoteDialogFactory();
        instance.context = activityModule.activity;
        instance.dialogFactory = createDialogFactory();
        instance.resourceRetriever = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        return instance;
    }

    /**
     * Built with no fields set; only TooltipsInteractor uses it, as activityPlayerPageBus.
     */
    private velrato.android.ui.activity.presentation.screen.activity.player.pages.ActivityRefreshController createActivityRefreshController() {
        velrato.android.ui.activity.presentation.screen.activity.player.pages.ActivityRefreshController instance = new velrato.android.ui.activity.presentation.screen.activity.player.pages.ActivityRefreshController();
        return instance;
    }

    /**
     * Joins the refresh controller with a new TooltipManager.
     */
    private velrato.android.ui.activity.presentation.screen.activity.player.presenter.TooltipsInteractor createTooltipsInteractor() {
        velrato.android.ui.activity.presentation.screen.activity.player.presenter.TooltipsInteractor instance = new velrato.android.ui.activity.presentation.screen.activity.player.presenter.TooltipsInteractor();
        instance.activityPlayerPageBus = createActivityRefreshController();
        instance.tooltipPresenter = createTooltipManager();
        return instance;
    }

    /**
     * mActivityCalorieCalculator brings its own UserProfile.
     */
    private velrato.android.ui.activity.presentation.screen.activity.player.presenter.WorkoutTotalsInteractor createWorkoutTotalsInteractor() {
        velrato.android.ui.activity.presentation.screen.activity.player.presenter.WorkoutTotalsInteractor instance = new velrato.android.ui.activity.presentation.screen.activity.player.presenter.WorkoutTotalsInteractor();
        instance.mActivityCalorieCalculator = createActivityCalorieCalculator();
        return instance;
    }

    /**
     * Eleven fields. activityRepository receives an AnalyticsTracker and activityFactory a
     * PlaylistEvents; strengthDataBus and cardioDataBus are new objects, separate from those
     * inside activityPlayerController.
     */
    private velrato.android.ui.activity.presentation.screen.activity.player.presenter.ActivityPlayerPresenter createActivityPlayerPresenter() {
        velrato.android.ui.activity.presentation.screen.activity.player.presenter.ActivityPlayerPresenter instance = new velrato.android.ui.activity.presentation.screen.activity.player.presenter.ActivityPlayerPresenter();
        instance.navigator = createActivityNavigator();
        instance.activityPlaylistFactory = createPlaylistBuilder();
        instance.activityPlayerController = createActivityPlaylistPresenter();
        instance.activityRepository = new velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        instance.activityFactory = createPlaylistEvents();
        instance.retrieveInteractor = createWorkoutQuery();
        instance.strengthDataBus = createStrengthSetEvents();
        instance.cardioDataBus = createCardioDataBus();
        instance.dialogFactory = createCoachNoteDialogFactory();
        instance.tooltipsInteractor = createTooltipsInteractor();
        instance.workoutTotalsInteractor = createWorkoutTotalsInteractor();
        return instance;
    }

    /**
     * Built with no fields set; the create and delete interactors each take one.
     */
    private velrato.android.common.structure.domain.db.checkinbarcode.CheckInBarcodeDataMapper createCheckInBarcodeDataMapper() {
        velrato.android.common.structure.domain.db.checkinbarcode.CheckInBarcodeDataMapper instance = new velrato.android.common.structure.domain.db.checkinbarcode.CheckInBarcodeDataMapper();
        return instance;
    }

    /**
     * Built with no fields set; only the create interactor uses it.
     */
    private velrato.android.virtuagym.structure.barcode.BarcodeValidator createBarcodeValidator() {
        velrato.android.virtuagym.structure.barcode.BarcodeValidator instance = new velrato.android.virtuagym.structure.barcode.BarcodeValidator();
        return instance;
    }

    /**
     * Gives the create presenter a data mapper and a validator of its own.
     */
    private velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.interactor.CheckInBarcodeCreateInteractor createCheckInBarcodeCreateInteractor() {
        velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.interactor.CheckInBarcodeCreateInteractor instance = new velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.interactor.CheckInBarcodeCreateInteractor();
        instance.mCheckInBarcodeDataMapper = createCheckInBarcodeDataMapper();
        instance.mBarcodeValidator = createBarcodeValidator();
        return instance;
    }

    /**
     * mNavigator points at activityModule.activity.
     */
    private velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.presenter.CheckInBarcodeCreatePresenter createCheckInBarcodeCreatePresenter() {
        velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.presenter.CheckInBarcodeCreatePresenter instance = new velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.presenter.CheckInBarcodeCreatePresenter();
        instance.mCheckInBarcodeCreateInteractor = createCheckInBarcodeCreateInteractor();
        instance.mNavigator = createNavigator();
        return instance;
    }

    /**
     * Its data mapper is separate from the create interactor's.
     */
    private velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.interactor.CheckInBarcodeDeleteInteractor createCheckInBarcodeDeleteInteractor() {
        velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.interactor.CheckInBarcodeDeleteInteractor instance = new velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.interactor.CheckInBarcodeDeleteInteractor();
        instance.mCheckInBarcodeDataMapper = createCheckInBarcodeDataMapper();
        return instance;
    }

    /**
     * Built with no fields set; only the get interactor reads through it.
     */
    private velrato.android.common.structure.domain.db.checkinbarcode.CheckInBarcodeRepository createCheckInBarcodeRepository() {
        velrato.android.common.structure.domain.db.checkinbarcode.CheckInBarcodeRepository instance = new velrato.android.common.structure.domain.db.checkinbarcode.CheckInBarcodeRepository();
        return instance;
    }

    /**
     * Wraps the repository for the show presenter.
     */
    private velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.presenter.CheckInBarcodeGetInteractor createCheckInBarcodeGetInteractor() {
        velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.presenter.CheckInBarcodeGetInteractor instance = new velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.presenter.CheckInBarcodeGetInteractor();
        instance.mCheckInBarcodeRepository = createCheckInBarcodeRepository();
        return instance;
    }

    /**
     * Four fields: delete and get interactors, a DialogFactory and a Navigator, the last two over
     * activityModule.activity.
     */
    private velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.presenter.CheckInBarcodeShowPresenter createCheckInBarcodeShowPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.presenter.CheckInBarcodeShowPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.presenter.CheckInBarcodeShowPresenter();
        instance.mCheckInBarcodeDeleteInteractor = createCheckInBarcodeDeleteInteractor();
        instance.mCheckInBarcodeGetInteractor = createCheckInBarcodeGetInteractor();
        instance.mDialogBuilder = createDialogFactory();
        instance.mNavigator = createNavigator();
        return instance;
    }

    /**
     * Built with no fields set; the club switcher and settings screens, ClubDetailPresenter and
     * ClubLoader each get their own.
     */
    private velrato.android.common.structure.domain.db.club.ClubRepository createClubRepository() {
        velrato.android.common.structure.domain.db.club.ClubRepository instance = new velrato.android.common.structure.domain.db.club.ClubRepository();
        return instance;
    }

    /**
     * analyticsTracker uses the application context; settingsStore comes from the app component.
     */
    private velrato.android.virtuagym.structure.presentation.screen.club.detail.presenter.ClubDetailPresenter createClubDetailPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.club.detail.presenter.ClubDetailPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.club.detail.presenter.ClubDetailPresenter();
        instance.analyticsTracker = new velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        instance.clubRepository = createClubRepository();
        instance.settingsStore = Preconditions.checkNotNull(appComponent.getSettingsStore(), "Cannot return null from a non-@Nullable component method");
        // instance.view (ClubDetailView) is set by the screen in onCreate
        return instance;
    }

    /**
     * Built with no fields set; only createClubLoader uses it.
     */
    private velrato.android.common.structure.domain.db.clubfeature.ClubFeatureStore createClubFeatureStore() {
        velrato.android.common.structure.domain.db.clubfeature.ClubFeatureStore instance = new velrato.android.common.structure.domain.db.clubfeature.ClubFeatureStore();
        return instance;
    }

    /**
     * Built with no fields set; only createClubLoader uses it.
     */
    private velrato.android.common.structure.domain.db.homescreen.HomeScreenStore createHomeScreenStore() {
        velrato.android.common.structure.domain.db.homescreen.HomeScreenStore instance = new velrato.android.common.structure.domain.db.homescreen.HomeScreenStore();
        return instance;
    }

    /**
     * clubSaver is the one app component value; the repository, feature store and home screen
     * store are new.
     */
    private velrato.android.common.structure.domain.clubloader.ClubLoader createClubLoader() {
        velrato.android.common.structure.domain.clubloader.ClubLoader instance = new velrato.android.common.structure.domain.clubloader.ClubLoader();
        instance.clubRepository = createClubRepository();
        instance.clubFeatureStore = createClubFeatureStore();
        instance.clubSaver = Preconditions.checkNotNull(appComponent.getClubSaver(), "Cannot return null from a non-@Nullable component method");
        instance.homeScreenStore = createHomeScreenStore();
        return instance;
    }

    /**
     * service is a new ApiCall; the add-client interactor and ClientProUpdater use it.
     */
    private velrato.android.common.structure.domain.api.clubmember.ClubMemberApi createClubMemberApi() {
        velrato.android.common.structure.domain.api.clubmember.ClubMemberApi instance = new velrato.android.common.structure.domain.api.clubmember.ClubMemberApi();
        instance.service = createApiCall();
        return instance;
    }

    /**
     * Built with no fields set; CoachClientRepository, CoachClientDbQuery, the add-client
     * interactor and ClientProUpdater each take one.
     */
    private velrato.android.virtuagym.structure.domain.client.model.CoachClientMapper createCoachClientMapper() {
        velrato.android.virtuagym.structure.domain.client.model.CoachClientMapper instance = new velrato.android.virtuagym.structure.domain.client.model.CoachClientMapper();
        return instance;
    }

    /**
     * Its coachClientDao is a new CoachClientMapper.
     */
    private velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientRepository createCoachClientRepository() {
        velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientRepository instance = new velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientRepository();
        instance.coachClientDao = createCoachClientMapper();
        return instance;
    }

    /**
     * requester, dataMapper and mapper are independent; dataMapper brings its own
     * CoachClientMapper besides mapper.
     */
    private velrato.android.virtuagym.structure.presentation.screen.coach.client.add.interactor.AddCoachClientRemoteInteractor createAddCoachClientRemoteInteractor() {
        velrato.android.virtuagym.structure.presentation.screen.coach.client.add.interactor.AddCoachClientRemoteInteractor instance = new velrato.android.virtuagym.structure.presentation.screen.coach.client.add.interactor.AddCoachClientRemoteInteractor();
        instance.requester = createClubMemberApi();
        instance.dataMapper = createCoachClientRepository();
        instance.mapper = createCoachClientMapper();
        return instance;
    }

    /**
     * coachClientDataMapper is a second CoachClientRepository, apart from the one inside the
     * remote interactor.
     */
    private velrato.android.virtuagym.structure.presentation.screen.coach.client.add.presenter.AddCoachClientPresenter createAddCoachClientPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.coach.client.add.presenter.AddCoachClientPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.coach.client.add.presenter.AddCoachClientPresenter();
        // instance.view (View) is not provided here
        instance.dateFormatter = createDateFormatter();
        instance.addCoachClientRemoteInteractor = createAddCoachClientRemoteInteractor();
        instance.coachClientDataMapper = createCoachClientRepository();
        return instance;
    }

    /**
     * coachClientSelection and dateFormatter are both new.
     */
    private velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.CoachClientPersonalPresenter createCoachClientPersonalPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.CoachClientPersonalPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.CoachClientPersonalPresenter();
        // instance.view (PersonalView) is not provided here
        instance.coachClientSelection = createCoachClientSelection();
        instance.dateFormatter = createDateFormatter();
        return instance;
    }

    /**
     * Holds a CoachClientMapper as coachClientDao, as CoachClientRepository does, but as a
     * separate object.
     */
    private velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientDbQuery createCoachClientDbQuery() {
        velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientDbQuery instance = new velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientDbQuery();
        instance.coachClientDao = createCoachClientMapper();
        return instance;
    }

    /**
     * coachClientRepository is a CoachClientDbQuery and coachClientDataMapper a
     * CoachClientRepository, each with its own mapper; the personal, address and bank presenters
     * each get a selection.
     */
    private velrato.android.virtuagym.structure.presentation.screen.coach.client.selection.CoachClientSelection createCoachClientSelection() {
        velrato.android.virtuagym.structure.presentation.screen.coach.client.selection.CoachClientSelection instance = new velrato.android.virtuagym.structure.presentation.screen.coach.client.selection.CoachClientSelection();
        instance.coachClientRepository = createCoachClientDbQuery();
        instance.coachClientDataMapper = createCoachClientRepository();
        return instance;
    }

    /**
     * Only the selection is set here.
     */
    private velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.CoachClientAddressPresenter createCoachClientAddressPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.CoachClientAddressPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.CoachClientAddressPresenter();
        instance.coachClientSelection = createCoachClientSelection();
        // instance.view (AddressView) is not provided here
        return instance;
    }

    /**
     * activity is activityModule.activity, the one field here besides the selection.
     */
    private velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.CoachClientBankPresenter createCoachClientBankPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.CoachClientBankPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.CoachClientBankPresenter();
        instance.coachClientSelection = createCoachClientSelection();
        // instance.view (BankView) is not provided here
        instance.activity = activityModule.activity;
        return instance;
    }

    /**
     * Built with no fields set; only MedicalInfoRepository takes it, as medicalInfoMapper.
     */
    private velrato.android.virtuagym.structure.domain.medical.MedicalInfoTable createMedicalInfoTable() {
        velrato.android.virtuagym.structure.domain.medical.MedicalInfoTable instance = new velrato.android.virtuagym.structure.domain.medical.MedicalInfoTable();
        return instance;
    }

    /**
     * ClientDetail, IntakeDataStore and MedicalInfoInteractor each build their own repository.
     */
    private velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoRepository createMedicalInfoRepository() {
        velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoRepository instance = new velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoRepository();
        instance.medicalInfoMapper = createMedicalInfoTable();
        return instance;
    }

    /**
     * Built with no fields set; ClientDetailPresenter stores it as memberPermissions.
     */
    private velrato.android.common.structure.domain.clubsaver.settings.MemberPermissionsRepository createMemberPermissionsRepository() {
        velrato.android.common.structure.domain.clubsaver.settings.MemberPermissionsRepository instance = new velrato.android.common.structure.domain.clubsaver.settings.MemberPermissionsRepository();
        return instance;
    }

    /**
     * Combines a CoachClientDbQuery with a MedicalInfoRepository.
     */
    private velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.model.ClientDetail createClientDetail() {
        velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.model.ClientDetail instance = new velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.model.ClientDetail();
        instance.coachClientRepository = createCoachClientDbQuery();
        instance.medicalInfoRepository = createMedicalInfoRepository();
        return instance;
    }

    /**
     * imageUploadRequester brings its own ApiCall; its db query and repository are separate from
     * the ones in ClientDetail.
     */
    private velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.model.MemberPictureInteractor createMemberPictureInteractor() {
        velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.model.MemberPictureInteractor instance = new velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.model.MemberPictureInteractor();
        instance.imageUploadRequester = createImageUploadApi();
        instance.coachClientRepository = createCoachClientDbQuery();
        instance.coachClientDataMapper = createCoachClientRepository();
        return instance;
    }

    /**
     * Thirteen fields; intentHelper, navigator, networkDetector, clubFeatureToggles and
     * photoPicker use activityModule.activity, while syncStarter uses the application context.
     */
    private velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.presenter.ClientDetailPresenter createClientDetailPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.presenter.ClientDetailPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.presenter.ClientDetailPresenter();
        instance.memberPermissions = createMemberPermissionsRepository();
        instance.resourceRetriever = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        instance.intentHelper = createIntentHelper();
        instance.navigator = createNavigator();
        instance.syncEvents = createSyncEvents();
        instance.bitmapScaler = createBitmapScaler();
        instance.syncStarter = new velrato.android.common.structure.domain.sync.SyncStarter(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        instance.userProfile = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        instance.networkDetector = createNetworkDetector();
        instance.clubFeatureToggles = createClubFeatureToggles();
        instance.memberPictureInteractor = createMemberPictureInteractor();
        instance.model = createClientDetail();
        instance.photoPicker = createImagePicker();
        // instance.view (ClientDetailView) and instance.activity are set by the screen, instance.coachClient by the presenter
        return instance;
    }

    /**
     * Built with no fields set; IntakeDataStore and MedicalInfoInteractor each take one.
     */
    private velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoWriter createMedicalInfoWriter() {
        velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoWriter instance = new velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoWriter();
        return instance;
    }

    /**
     * Same three inputs as MedicalInfoInteractor: a UserProfile, a repository and a writer.
     */
    private velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.data.IntakeDataStore createIntakeDataStore() {
        velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.data.IntakeDataStore instance = new velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.data.IntakeDataStore();
        instance.userSession = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        instance.medicalInfoRepository = createMedicalInfoRepository();
        instance.medicalInfoWriter = createMedicalInfoWriter();
        return instance;
    }

    /**
     * Built with no fields set; IntakePresenter and MedicalInfoPresenter, which calls it
     * medicalInfoSaver, each take one.
     */
    private velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoConverter createMedicalInfoConverter() {
        velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoConverter instance = new velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoConverter();
        return instance;
    }

    /**
     * resourceProvider is the presenter factory; navigator and data store are new.
     */
    private velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.presenter.IntakePresenter createIntakePresenter() {
        velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.presenter.IntakePresenter instance = new velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.presenter.IntakePresenter();
        // instance.view (IntakeView) is not provided here
        instance.navigator = createNavigator();
        instance.intakeDataStore = createIntakeDataStore();
        instance.resourceProvider = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        instance.medicalInfoConverter = createMedicalInfoConverter();
        return instance;
    }

    /**
     * settingsStore receives a UserProfile.
     */
    private velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.model.MedicalInfoInteractor createMedicalInfoInteractor() {
        velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.model.MedicalInfoInteractor instance = new velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.model.MedicalInfoInteractor();
        instance.medicalInfoRepository = createMedicalInfoRepository();
        instance.medicalInfoWriter = createMedicalInfoWriter();
        instance.settingsStore = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * sessionStore is an IntentHelper over activityModule.activity; medicalInfoSaver is a
     * MedicalInfoConverter.
     */
    private velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter createMedicalInfoPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter();
        instance.medicalInfoInteractor = createMedicalInfoInteractor();
        instance.medicalInfoSaver = createMedicalInfoConverter();
        instance.stringResolver = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        instance.navigator = createNavigator();
        instance.sessionStore = createIntentHelper();
        // instance.view (MedicalInfoView) is not provided here
        return instance;
    }

    /**
     * Built with no fields set; only ComposeNoteModel uses it, as request.
     */
    private velrato.android.virtuagym.structure.domain.membernote.MemberNoteStorage createMemberNoteStorage() {
        velrato.android.virtuagym.structure.domain.membernote.MemberNoteStorage instance = new velrato.android.virtuagym.structure.domain.membernote.MemberNoteStorage();
        return instance;
    }

    /**
     * request is a MemberNoteStorage.
     */
    private velrato.android.virtuagym.structure.presentation.screen.coach.client.note.compose.model.ComposeNoteModel createComposeNoteModel() {
        velrato.android.virtuagym.structure.presentation.screen.coach.client.note.compose.model.ComposeNoteModel instance = new velrato.android.virtuagym.structure.presentation.screen.coach.client.note.compose.model.ComposeNoteModel();
        instance.request = createMemberNoteStorage();
        return instance;
    }

    /**
     * host is a Navigator; syncManager uses the application context.
     */
    private velrato.android.virtuagym.structure.presentation.screen.coach.client.note.compose.presenter.ComposeNotePresenter createComposeNotePresenter() {
        velrato.android.virtuagym.structure.presentation.screen.coach.client.note.compose.presenter.ComposeNotePresenter instance = new velrato.android.virtuagym.structure.presentation.screen.coach.client.note.compose.presenter.ComposeNotePresenter();
        instance.syncManager = new velrato.android.common.structure.domain.sync.SyncStarter(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        instance.host = createNavigator();
        instance.noteModel = createComposeNoteModel();
        instance.userSession = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Bundles a repository, a ClubMemberApi with its own ApiCall and a CoachClientMapper.
     */
    private velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.update.ClientProUpdater createClientProUpdater() {
        velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.update.ClientProUpdater instance = new velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.update.ClientProUpdater();
        instance.coachClientDataMapper = createCoachClientRepository();
        instance.clubMemberRequester = createClubMemberApi();
        instance.coachClientMapper = createCoachClientMapper();
        return instance;
    }

    /**
     * clientDataMapper is a CoachClientDbQuery, apart from the updater's repository.
     */
    private velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.presenter.ClientProPresenter createClientProPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.presenter.ClientProPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.presenter.ClientProPresenter();
        // instance.view (ClientProView) is not provided here
        instance.clientUpdater = createClientProUpdater();
        instance.clientDataMapper = createCoachClientDbQuery();
        return instance;
    }

    /**
     * colorScheme is the only field; the coach home and home screens each get their own
     * controller.
     */
    private velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.tabs.BottomNavigationController createBottomNavigationController() {
        velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.tabs.BottomNavigationController instance = new velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.tabs.BottomNavigationController();
        instance.colorScheme = Preconditions.checkNotNull(appComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
        return instance;
    }

    /**
     * activity is activityModule.activity; ConnectionOverviewRouter and
     * GoogleFitConnectionPresenter each build one.
     */
    private velrato.android.virtuagym.structure.presentation.screen.connectionoverview.googlefit.model.GoogleFitConnector createGoogleFitConnector() {
        velrato.android.virtuagym.structure.presentation.screen.connectionoverview.googlefit.model.GoogleFitConnector instance = new velrato.android.virtuagym.structure.presentation.screen.connectionoverview.googlefit.model.GoogleFitConnector();
        instance.activity = activityModule.activity;
        return instance;
    }

    /**
     * connector is a new GoogleFitConnector; the connection overview screen, the home screen and
     * WifiConnectionPresenter each get a router.
     */
    private velrato.android.virtuagym.structure.presentation.screen.connectionoverview.googlefit.model.ConnectionOverviewRouter createConnectionOverviewRouter() {
        velrato.android.virtuagym.structure.presentation.screen.connectionoverview.googlefit.model.ConnectionOverviewRouter instance = new velrato.android.virtuagym.structure.presentation.screen.connectionoverview.googlefit.model.ConnectionOverviewRouter();
        instance.connector = createGoogleFitConnector();
        return instance;
    }

    /**
     * context is the activity; only the delegate uses this factory.
     */
    private velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneIntentFactory createNeoHealthOneIntentFactory() {
        velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneIntentFactory instance = new velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneIntentFactory();
        instance.context = activityModule.activity;
        return instance;
    }

    /**
     * factory is a new intent factory; the device manager, WifiConnectionPresenter, DeviceSyncer
     * and the One settings presenter each take a delegate.
     */
    private velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneIntentDelegate createNeoHealthOneIntentDelegate() {
        velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneIntentDelegate instance = new velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneIntentDelegate();
        instance.factory = createNeoHealthOneIntentFactory();
        return instance;
    }

    /**
     * context is the activity; only createNeoHealthGoServiceCommands uses it.
     */
    private velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoServiceIntentProvider createNeoHealthGoServiceIntentProvider() {
        velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoServiceIntentProvider instance = new velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoServiceIntentProvider();
        instance.context = activityModule.activity;
        return instance;
    }

    /**
     * service is the intent provider.
     */
    private velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoServiceCommands createNeoHealthGoServiceCommands() {
        velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoServiceCommands instance = new velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoServiceCommands();
        instance.service = createNeoHealthGoServiceIntentProvider();
        return instance;
    }

    /**
     * neoHealthOne and neoHealthGo are the delegate and commands, not devices; the four device
     * objects added below are built separately.
     */
    private velrato.android.virtuagym.structure.presentation.screen.connectionoverview.neohealth.model.NeoHealthDeviceManager createNeoHealthDeviceManager() {
        velrato.android.virtuagym.structure.presentation.screen.connectionoverview.neohealth.model.NeoHealthDeviceManager instance = new velrato.android.virtuagym.structure.presentation.screen.connectionoverview.neohealth.model.NeoHealthDeviceManager();
        instance.neoHealthOne = createNeoHealthOneIntentDelegate();
        instance.neoHealthGo = createNeoHealthGoServiceCommands();
        // devices receives four entries in fixed order, One, Go, Checker, Pulse, so index 0 is
        // always the One device; instance.devices must already be non-null when the constructor
        // returns.
        instance.devices.add(createNeoHealthOneDevice());
        instance.devices.add(createNeoHealthGoDevice());
        instance.devices.add(createNeoHealthChecker());
        instance.devices.add(createPulseScale());
        return instance;
    }

    /**
     * activity is activityModule.activity; ImagePicker and the NeoHealth, Google Fit and Go
     * settings presenters each take one.
     */
    private velrato.android.common.structure.presentation.permission.PermissionRequester createPermissionRequester() {
        velrato.android.common.structure.presentation.permission.PermissionRequester instance = new velrato.android.common.structure.presentation.permission.PermissionRequester();
        instance.activity = activityModule.activity;
        return instance;
    }

    /**
     * context and the permission requester's activity are the same activityModule.activity.
     */
    private velrato.android.virtuagym.structure.presentation.screen.connectionoverview.neohealth.presenter.NeoHealthConnectionPresenter createNeoHealthConnectionPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.connectionoverview.neohealth.presenter.NeoHealthConnectionPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.connectionoverview.neohealth.presenter.NeoHealthConnectionPresenter();
        instance.deviceManager = createNeoHealthDeviceManager();
        instance.permissionRequester = createPermissionRequester();
        instance.navigator = createNavigator();
        instance.resources = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        instance.context = activityModule.activity;
        return instance;
    }

    /**
     * club is a ClubFeatureToggles over the activity and user a new UserProfile.
     */
    private velrato.android.virtuagym.structure.domain.googlefit.GoogleFitManager createGoogleFitManager() {
        velrato.android.virtuagym.structure.domain.googlefit.GoogleFitManager instance = new velrato.android.virtuagym.structure.domain.googlefit.GoogleFitManager();
        instance.club = createClubFeatureToggles();
        instance.user = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * context is the activity; GoogleFitConnectionPresenter and ReminderForwardingChecker each
     * take one.
     */
    private velrato.android.common.structure.presentation.permission.PermissionChecker createPermissionChecker() {
        velrato.android.common.structure.presentation.permission.PermissionChecker instance = new velrato.android.common.structure.presentation.permission.PermissionChecker();
        instance.context = activityModule.activity;
        return instance;
    }

    /**
     * permissionChecker and permissionRequester are two objects over the same activity.
     */
    private velrato.android.virtuagym.structure.presentation.screen.connectionoverview.googlefit.presenter.GoogleFitConnectionPresenter createGoogleFitConnectionPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.connectionoverview.googlefit.presenter.GoogleFitConnectionPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.connectionoverview.googlefit.presenter.GoogleFitConnectionPresenter();
        instance.connector = createGoogleFitConnector();
        instance.googleFitManager = createGoogleFitManager();
        instance.permissionChecker = createPermissionChecker();
        instance.permissionRequester = createPermissionRequester();
        instance.resources = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        return instance;
    }

    /**
     * Holds a NeoHealth and a Google Fit connection presenter, each with its own graph.
     */
    private velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.presenter.ConnectionOverviewPresenter createConnectionOverviewPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.presenter.ConnectionOverviewPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.presenter.ConnectionOverviewPresenter();
        instance.neoHealthPresenter = createNeoHealthConnectionPresenter();
        instance.googleFitPresenter = createGoogleFitConnectionPresenter();
        return instance;
    }

    /**
     * Built with no fields set; the connection overview screen stores it as adapter.
     */
    private velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view.ConnectionListAdapter createConnectionListAdapter() {
        velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view.ConnectionListAdapter instance = new velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view.ConnectionListAdapter();
        return instance;
    }

    /**
     * Built with no fields set; only the credit repository uses it.
     */
    private velrato.android.common.structure.domain.api.clubmembercredit.response.ClubMemberCreditResponseParser createClubMemberCreditResponseParser() {
        velrato.android.common.structure.domain.api.clubmembercredit.response.ClubMemberCreditResponseParser instance = new velrato.android.common.structure.domain.api.clubmembercredit.response.ClubMemberCreditResponseParser();
        return instance;
    }

    /**
     * Built with no fields set; only the credit repository uses it.
     */
    private velrato.android.common.structure.domain.model.club.membercredit.ClubMemberCreditMapper createClubMemberCreditMapper() {
        velrato.android.common.structure.domain.model.club.membercredit.ClubMemberCreditMapper instance = new velrato.android.common.structure.domain.model.club.membercredit.ClubMemberCreditMapper();
        return instance;
    }

    /**
     * service, apiResponseParser and mapper are all new.
     */
    private velrato.android.common.structure.domain.api.clubmembercredit.repository.ClubMemberCreditRepository createClubMemberCreditRepository() {
        velrato.android.common.structure.domain.api.clubmembercredit.repository.ClubMemberCreditRepository instance = new velrato.android.common.structure.domain.api.clubmembercredit.repository.ClubMemberCreditRepository();
        instance.service = createApiCall();
        instance.apiResponseParser = createClubMemberCreditResponseParser();
        instance.mapper = createClubMemberCreditMapper();
        return instance;
    }

    /**
     * credit is a ClubMemberCreditRepository.
     */
    private velrato.android.virtuagym.structure.presentation.screen.credit.model.CreditHolder createCreditHolder() {
        velrato.android.virtuagym.structure.presentation.screen.credit.model.CreditHolder instance = new velrato.android.virtuagym.structure.presentation.screen.credit.model.CreditHolder();
        instance.credit = createClubMemberCreditRepository();
        return instance;
    }

    /**
     * Built with no fields set; the credit history request stores it as mapper.
     */
    private velrato.android.virtuagym.structure.presentation.screen.credit.model.CreditHistoryMapper createCreditHistoryMapper() {
        velrato.android.virtuagym.structure.presentation.screen.credit.model.CreditHistoryMapper instance = new velrato.android.virtuagym.structure.presentation.screen.credit.model.CreditHistoryMapper();
        return instance;
    }

    /**
     * Built with no fields set; stored as apiResponseParser by the credit history request.
     */
    private velrato.android.common.structure.domain.api.clubmembercredithistory.response.ClubMemberCreditHistoryResponseType createClubMemberCreditHistoryResponseType() {
        velrato.android.common.structure.domain.api.clubmembercredithistory.response.ClubMemberCreditHistoryResponseType instance = new velrato.android.common.structure.domain.api.clubmembercredithistory.response.ClubMemberCreditHistoryResponseType();
        return instance;
    }

    /**
     * Has its own ApiCall, separate from the one in CreditHolder.
     */
    private velrato.android.virtuagym.structure.domain.api.credithistory.CreditHistoryRequest createCreditHistoryRequest() {
        velrato.android.virtuagym.structure.domain.api.credithistory.CreditHistoryRequest instance = new velrato.android.virtuagym.structure.domain.api.credithistory.CreditHistoryRequest();
        instance.service = createApiCall();
        instance.mapper = createCreditHistoryMapper();
        instance.apiResponseParser = createClubMemberCreditHistoryResponseType();
        return instance;
    }

    /**
     * creditHolder and api each reach the network through a different ApiCall instance.
     */
    private velrato.android.virtuagym.structure.presentation.screen.credit.presenter.CreditHistoryPresenter createCreditHistoryPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.credit.presenter.CreditHistoryPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.credit.presenter.CreditHistoryPresenter();
        instance.creditHolder = createCreditHolder();
        instance.api = createCreditHistoryRequest();
        return instance;
    }

    /**
     * Built with no fields set; only ScreenHolder takes it.
     */
    private velrato.android.common.structure.presentation.screen.base.model.ScreenShell createScreenShell() {
        velrato.android.common.structure.presentation.screen.base.model.ScreenShell instance = new velrato.android.common.structure.presentation.screen.base.model.ScreenShell();
        return instance;
    }

    /**
     * shell is a new ScreenShell; the dev settings screen stores this as presenter.
     */
    private velrato.android.common.structure.presentation.screen.base.presenter.ScreenHolder createScreenHolder() {
        velrato.android.common.structure.presentation.screen.base.presenter.ScreenHolder instance = new velrato.android.common.structure.presentation.screen.base.presenter.ScreenHolder();
        instance.shell = createScreenShell();
        return instance;
    }

    /**
     * Built with no fields set; the followers, following, group members and both likers presenters
     * and SocialSearchController each get one.
     */
    private velrato.android.virtuagym.structure.presentation.screen.userlist.UserListEvents createUserListEvents() {
        velrato.android.virtuagym.structure.presentation.screen.userlist.UserListEvents instance = new velrato.android.virtuagym.structure.presentation.screen.userlist.UserListEvents();
        return instance;
    }

    /**
     * Built with no fields set; the user list presenters each build one.
     */
    private velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListMapper createUserListMapper() {
        velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListMapper instance = new velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListMapper();
        return instance;
    }

    /**
     * Built with no fields set; only createUserProfileRepository uses it.
     */
    private velrato.android.common.structure.domain.api.userprofile.response.UserProfileResponseType createUserProfileResponseType() {
        velrato.android.common.structure.domain.api.userprofile.response.UserProfileResponseType instance = new velrato.android.common.structure.domain.api.userprofile.response.UserProfileResponseType();
        return instance;
    }

    /**
     * Built with no fields set; only createUserProfileRepository uses it.
     */
    private velrato.android.common.structure.domain.model.userprofile.UserProfileMapper createUserProfileMapper() {
        velrato.android.common.structure.domain.model.userprofile.UserProfileMapper instance = new velrato.android.common.structure.domain.model.userprofile.UserProfileMapper();
        return instance;
    }

    /**
     * Built with no fields set; UserProfileRepository, MessageRepository, GroupMembersFetcher and
     * SocialUpdateRepository each take one.
     */
    private velrato.android.common.structure.domain.api.usercompact.response.UserCompactResponseType createUserCompactResponseType() {
        velrato.android.common.structure.domain.api.usercompact.response.UserCompactResponseType instance = new velrato.android.common.structure.domain.api.usercompact.response.UserCompactResponseType();
        return instance;
    }

    /**
     * Built with no fields set; used next to UserCompactResponseType in the same four classes.
     */
    private velrato.android.common.structure.domain.model.usercompact.CompactUserModelMapper createCompactUserModelMapper() {
        velrato.android.common.structure.domain.model.usercompact.CompactUserModelMapper instance = new velrato.android.common.structure.domain.model.usercompact.CompactUserModelMapper();
        return instance;
    }

    /**
     * service is a new ApiCall; the profile and compact parsers and mappers are set in pairs.
     */
    private velrato.android.common.structure.domain.api.userprofile.repository.UserProfileRepository createUserProfileRepository() {
        velrato.android.common.structure.domain.api.userprofile.repository.UserProfileRepository instance = new velrato.android.common.structure.domain.api.userprofile.repository.UserProfileRepository();
        instance.service = createApiCall();
        instance.profileResponseType = createUserProfileResponseType();
        instance.profileJsonMapper = createUserProfileMapper();
        instance.compactResponseType = createUserCompactResponseType();
        instance.compactJsonMapper = createCompactUserModelMapper();
        return instance;
    }

    /**
     * Same wiring as createFollowingPresenter: Navigator, UserListEvents, UserListMapper and
     * UserProfileRepository.
     */
    private velrato.android.virtuagym.structure.presentation.screen.followers.presenter.FollowersPresenter createFollowersPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.followers.presenter.FollowersPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.followers.presenter.FollowersPresenter();
        instance.navigator = createNavigator();
        instance.events = createUserListEvents();
        instance.userListMapper = createUserListMapper();
        instance.userProfileApi = createUserProfileRepository();
        return instance;
    }

    /**
     * Same four dependencies as the followers presenter, each a new object.
     */
    private velrato.android.virtuagym.structure.presentation.screen.following.presenter.FollowingPresenter createFollowingPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.following.presenter.FollowingPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.following.presenter.FollowingPresenter();
        instance.navigator = createNavigator();
        instance.events = createUserListEvents();
        instance.userListMapper = createUserListMapper();
        instance.userProfileApi = createUserProfileRepository();
        return instance;
    }

    /**
     * Built with no fields set; only createGroupService uses it.
     */
    private velrato.android.common.structure.domain.api.group.response.GroupResponseType createGroupResponseType() {
        velrato.android.common.structure.domain.api.group.response.GroupResponseType instance = new velrato.android.common.structure.domain.api.group.response.GroupResponseType();
        return instance;
    }

    /**
     * Built with no fields set; only createGroupService uses it.
     */
    private velrato.android.common.structure.domain.api.group.response.GroupDetailResponseType createGroupDetailResponseType() {
        velrato.android.common.structure.domain.api.group.response.GroupDetailResponseType instance = new velrato.android.common.structure.domain.api.group.response.GroupDetailResponseType();
        return instance;
    }

    /**
     * Built with no fields set; GroupService and FitGroupQuery each take one.
     */
    private velrato.android.common.structure.domain.model.group.GroupMapper createGroupMapper() {
        velrato.android.common.structure.domain.model.group.GroupMapper instance = new velrato.android.common.structure.domain.model.group.GroupMapper();
        return instance;
    }

    /**
     * dataSource is a new UserProfile; the group overview screen, GroupDetailDataLoader and
     * GroupDetailPresenter each get their own service.
     */
    private velrato.android.common.structure.domain.api.group.service.GroupService createGroupService() {
        velrato.android.common.structure.domain.api.group.service.GroupService instance = new velrato.android.common.structure.domain.api.group.service.GroupService();
        instance.service = createApiCall();
        instance.dataSource = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        instance.groupResponseParser = createGroupResponseType();
        instance.groupDetailResponseParser = createGroupDetailResponseType();
        instance.groupMapper = createGroupMapper();
        return instance;
    }

    /**
     * Built with no fields set; only MessageRepository uses it.
     */
    private velrato.android.common.structure.domain.api.message.respone.MessageResponseType createMessageResponseType() {
        velrato.android.common.structure.domain.api.message.respone.MessageResponseType instance = new velrato.android.common.structure.domain.api.message.respone.MessageResponseType();
        return instance;
    }

    /**
     * Built with no fields set; only MessageRepository uses it.
     */
    private velrato.android.common.structure.domain.model.message.MessageMapper createMessageMapper() {
        velrato.android.common.structure.domain.model.message.MessageMapper instance = new velrato.android.common.structure.domain.model.message.MessageMapper();
        return instance;
    }

    /**
     * messageResponse and messageListModel handle messages; userCompactResponse and userListModel
     * handle compact users.
     */
    private velrato.android.common.structure.domain.api.message.repository.MessageRepository createMessageRepository() {
        velrato.android.common.structure.domain.api.message.repository.MessageRepository instance = new velrato.android.common.structure.domain.api.message.repository.MessageRepository();
        instance.service = createApiCall();
        instance.messageResponse = createMessageResponseType();
        instance.messageListModel = createMessageMapper();
        instance.userCompactResponse = createUserCompactResponseType();
        instance.userListModel = createCompactUserModelMapper();
        return instance;
    }

    /**
     * Built with no fields set; GroupDetailDataLoader stores it as messagesUseCase.
     */
    private velrato.android.virtuagym.structure.domain.fitgroup.FitGroupStorage createFitGroupStorage() {
        velrato.android.virtuagym.structure.domain.fitgroup.FitGroupStorage instance = new velrato.android.virtuagym.structure.domain.fitgroup.FitGroupStorage();
        return instance;
    }

    /**
     * group is a new GroupMapper.
     */
    private velrato.android.virtuagym.structure.domain.fitgroup.FitGroupQuery createFitGroupQuery() {
        velrato.android.virtuagym.structure.domain.fitgroup.FitGroupQuery instance = new velrato.android.virtuagym.structure.domain.fitgroup.FitGroupQuery();
        instance.group = createGroupMapper();
        return instance;
    }

    /**
     * groupApi, messageApi, messagesUseCase and groupUseCase are all new.
     */
    private velrato.android.virtuagym.structure.presentation.screen.group.detail.data.GroupDetailDataLoader createGroupDetailDataLoader() {
        velrato.android.virtuagym.structure.presentation.screen.group.detail.data.GroupDetailDataLoader instance = new velrato.android.virtuagym.structure.presentation.screen.group.detail.data.GroupDetailDataLoader();
        instance.groupApi = createGroupService();
        instance.messageApi = createMessageRepository();
        instance.messagesUseCase = createFitGroupStorage();
        instance.groupUseCase = createFitGroupQuery();
        return instance;
    }

    /**
     * Built with no fields set; each screen or presenter that needs it gets its own SyncEvents
     * object, such as the home screen's syncBus and the settings screen's syncEvents.
     */
    private velrato.android.common.structure.domain.sync.SyncEvents createSyncEvents() {
        velrato.android.common.structure.domain.sync.SyncEvents instance = new velrato.android.common.structure.domain.sync.SyncEvents();
        return instance;
    }

    /**
     * Built with no fields set; only GroupDetailPresenter uses it.
     */
    private velrato.android.virtuagym.structure.presentation.screen.group.detail.GroupDetailBus createGroupDetailBus() {
        velrato.android.virtuagym.structure.presentation.screen.group.detail.GroupDetailBus instance = new velrato.android.virtuagym.structure.presentation.screen.group.detail.GroupDetailBus();
        return instance;
    }

    /**
     * groupApi, messageApi and groupUseCase are of the same types as the data loader's but
     * separate instances; syncManager is a SyncEvents.
     */
    private velrato.android.virtuagym.structure.presentation.screen.group.detail.presenter.GroupDetailPresenter createGroupDetailPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.group.detail.presenter.GroupDetailPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.group.detail.presenter.GroupDetailPresenter();
        instance.dataLoader = createGroupDetailDataLoader();
        instance.groupApi = createGroupService();
        instance.messageApi = createMessageRepository();
        instance.groupUseCase = createFitGroupQuery();
        instance.analytics = new velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        instance.navigator = createNavigator();
        instance.syncManager = createSyncEvents();
        instance.bus = createGroupDetailBus();
        // instance.view (GroupDetailView) is not provided here
        return instance;
    }

    /**
     * service, responseParser and userCompactConverter are all new.
     */
    private velrato.android.common.structure.domain.api.groupmembers.fetch.GroupMembersFetcher createGroupMembersFetcher() {
        velrato.android.common.structure.domain.api.groupmembers.fetch.GroupMembersFetcher instance = new velrato.android.common.structure.domain.api.groupmembers.fetch.GroupMembersFetcher();
        instance.service = createApiCall();
        instance.responseParser = createUserCompactResponseType();
        instance.userCompactConverter = createCompactUserModelMapper();
        return instance;
    }

    /**
     * Three dependencies, each new.
     */
    private velrato.android.virtuagym.structure.presentation.screen.group.membersearch.presenter.GroupMembersPresenter createGroupMembersPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.group.membersearch.presenter.GroupMembersPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.group.membersearch.presenter.GroupMembersPresenter();
        instance.navigator = createNavigator();
        instance.events = createUserListEvents();
        instance.groupMembersFetcher = createGroupMembersFetcher();
        return instance;
    }

    /**
     * activityReader and activityDefinitionRepository are new.
     */
    private velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model.HeartRateMeasureModel createHeartRateMeasureModel() {
        velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model.HeartRateMeasureModel instance = new velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model.HeartRateMeasureModel();
        instance.activityReader = createActivityInstanceReader();
        instance.activityDefinitionRepository = createActivityDefinitionRepository();
        return instance;
    }

    /**
     * Built with no fields set; only the heart rate presenter uses it.
     */
    private velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model.HeartRateZoneCalculator createHeartRateZoneCalculator() {
        velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model.HeartRateZoneCalculator instance = new velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model.HeartRateZoneCalculator();
        return instance;
    }

    private velrato.android.library.neohealth.ble.connection.BluetoothHelper createBluetoothHelper() {
        velrato.android.library.neohealth.ble.connection.BluetoothHelper instance = new velrato.android.library.neohealth.ble.connection.BluetoothHelper();
        instance.context = activityModule.activity;
        // Runs only after context is set, so the initializer receives a helper that already has
        // its context; every caller of this method repeats the call for its own helper.
        velrato.android.library.neohealth.ble.connection.BluetoothAdapterInitializer.initAdapter(instance);
        return instance;
    }

    private velrato.android.library.neohealth.ble.connection.BleGattManager createBleGattManager() {
        velrato.android.library.neohealth.ble.connection.BleGattManager instance = new velrato.android.library.neohealth.ble.connection.BleGattManager();
        instance.context = activityModule.activity;
        instance.bluetoothHelper = createBluetoothHelper();
        // Called once context and bluetoothHelper are both assigned, so the manager passed in is
        // fully wired.
        velrato.android.library.neohealth.ble.connection.BluetoothManagerInitializer.inject(instance);
        return instance;
    }

    /**
     * scale is a new PulseScale; bluetoothHelper and the helper inside gattManager are two
     * instances.
     */
    private velrato.android.library.neohealth.domain.model.pulse.PulseHeartRateController createPulseHeartRateController() {
        velrato.android.library.neohealth.domain.model.pulse.PulseHeartRateController instance = new velrato.android.library.neohealth.domain.model.pulse.PulseHeartRateController();
        instance.scale = createPulseScale();
        instance.bluetoothHelper = createBluetoothHelper();
        // instance.view (HeartRateView) is not provided here
        instance.gattManager = createBleGattManager();
        return instance;
    }

    /**
     * commandSender is a BleGattManager with its own helper, separate from connection.
     */
    private velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoHeartRateController createNeoHealthGoHeartRateController() {
        velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoHeartRateController instance = new velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoHeartRateController();
        instance.device = createNeoHealthGoDevice();
        instance.commandSender = createBleGattManager();
        instance.connection = createBluetoothHelper();
        // instance.view (HeartRateView) is not provided here
        return instance;
    }

    /**
     * pulseController and goController together hold four BluetoothHelper instances.
     */
    private velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.presenter.HeartRateMeasurePresenter createHeartRateMeasurePresenter() {
        velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.presenter.HeartRateMeasurePresenter instance = new velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.presenter.HeartRateMeasurePresenter();
        instance.heartRateMeasureModel = createHeartRateMeasureModel();
        instance.heartRateZoneCalculator = createHeartRateZoneCalculator();
        instance.pulseController = createPulseHeartRateController();
        instance.goController = createNeoHealthGoHeartRateController();
        return instance;
    }

    /**
     * bluetoothContext is set from getPresenterFactory; club and settings are new.
     */
    private velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneDevice createNeoHealthOneDevice() {
        velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneDevice instance = new velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneDevice();
        instance.bluetoothContext = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        instance.packageManager = Preconditions.checkNotNull(appComponent.getPackageManager(), "Cannot return null from a non-@Nullable component method");
        instance.club = createClubFeatureToggles();
        instance.settings = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Built with no fields set; only NotificationQuery uses it.
     */
    private velrato.android.virtuagym.structure.domain.notification.NotificationMapper createNotificationMapper() {
        velrato.android.virtuagym.structure.domain.notification.NotificationMapper instance = new velrato.android.virtuagym.structure.domain.notification.NotificationMapper();
        return instance;
    }

    /**
     * notificationTable is a NotificationMapper; NotificationCenterPresenter and
     * WifiConnectionPresenter each get their own query.
     */
    private velrato.android.virtuagym.structure.domain.notification.NotificationQuery createNotificationQuery() {
        velrato.android.virtuagym.structure.domain.notification.NotificationQuery instance = new velrato.android.virtuagym.structure.domain.notification.NotificationQuery();
        instance.notificationTable = createNotificationMapper();
        return instance;
    }

    /**
     * context is the activity; resourceRetriever is the presenter factory.
     */
    private velrato.android.virtuagym.structure.domain.wifi.WifiConnector createWifiConnector() {
        velrato.android.virtuagym.structure.domain.wifi.WifiConnector instance = new velrato.android.virtuagym.structure.domain.wifi.WifiConnector();
        instance.context = activityModule.activity;
        instance.resourceRetriever = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        return instance;
    }

    /**
     * Twelve fields. Its qrScanResultHandler brings three Navigators, and its bluetoothHelper runs
     * initAdapter during this call.
     */
    private velrato.android.virtuagym.structure.presentation.screen.home.overview.presenter.WifiConnectionPresenter createWifiConnectionPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.home.overview.presenter.WifiConnectionPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.home.overview.presenter.WifiConnectionPresenter();
        instance.googleFitManager = createGoogleFitManager();
        instance.connectionOverviewRouter = createConnectionOverviewRouter();
        instance.goDevice = createNeoHealthGoDevice();
        instance.oneDevice = createNeoHealthOneDevice();
        instance.goServiceCommands = createNeoHealthGoServiceCommands();
        instance.oneIntentDelegate = createNeoHealthOneIntentDelegate();
        instance.bluetoothHelper = createBluetoothHelper();
        instance.notificationQuery = createNotificationQuery();
        instance.qrScanResultHandler = createQrScanResultHandler();
        instance.picoPointInteractor = createWifiConnector();
        instance.picoPointRepository = createWifiTileClickRelay();
        instance.resourceRetriever = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        return instance;
    }

    /**
     * Built with no fields set; SocialUpdateRepository stores it as responseMapper.
     */
    private velrato.android.common.structure.domain.api.socialupdate.response.SocialUpdateDetailApiResponseTypeProvider createSocialUpdateDetailApiResponseTypeProvider() {
        velrato.android.common.structure.domain.api.socialupdate.response.SocialUpdateDetailApiResponseTypeProvider instance = new velrato.android.common.structure.domain.api.socialupdate.response.SocialUpdateDetailApiResponseTypeProvider();
        return instance;
    }

    /**
     * Built with no fields set; SocialUpdateRepository and ActivityPreviewsQuery each take one.
     */
    private velrato.android.common.structure.domain.model.activityfeed.SocialUpdateMapper createSocialUpdateMapper() {
        velrato.android.common.structure.domain.model.activityfeed.SocialUpdateMapper instance = new velrato.android.common.structure.domain.model.activityfeed.SocialUpdateMapper();
        return instance;
    }

    /**
     * responseClass is built in place with new rather than by a create method; the other five
     * fields come from create methods.
     */
    private velrato.android.common.structure.domain.api.socialupdate.repository.SocialUpdateRepository createSocialUpdateRepository() {
        velrato.android.common.structure.domain.api.socialupdate.repository.SocialUpdateRepository instance = new velrato.android.common.structure.domain.api.socialupdate.repository.SocialUpdateRepository();
        instance.service = createApiCall();
        instance.responseClass = new velrato.android.common.structure.domain.api.socialupdate.response.SocialUpdateApiResponseTypeProvider();
        instance.responseMapper = createSocialUpdateDetailApiResponseTypeProvider();
        instance.jsonModelMapper = createSocialUpdateMapper();
        instance.userResponseClass = createUserCompactResponseType();
        instance.userMapper = createCompactUserModelMapper();
        return instance;
    }

    /**
     * socialUpdateInteractor and messageInteractor each have their own ApiCall.
     */
    private velrato.android.virtuagym.structure.presentation.screen.likers.stream.presenter.StreamItemLikersPresenter createStreamItemLikersPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.likers.stream.presenter.StreamItemLikersPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.likers.stream.presenter.StreamItemLikersPresenter();
        instance.navigator = createNavigator();
        instance.events = createUserListEvents();
        instance.socialUpdateInteractor = createSocialUpdateRepository();
        instance.messageInteractor = createMessageRepository();
        instance.userListMapper = createUserListMapper();
        return instance;
    }

    /**
     * userProfileInteractor is a UserProfileRepository.
     */
    private velrato.android.virtuagym.structure.presentation.screen.likers.user.presenter.UserLikersPresenter createUserLikersPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.likers.user.presenter.UserLikersPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.likers.user.presenter.UserLikersPresenter();
        instance.navigator = createNavigator();
        instance.events = createUserListEvents();
        instance.userProfileInteractor = createUserProfileRepository();
        instance.userListMapper = createUserListMapper();
        return instance;
    }

    /**
     * neoHealthApi is a BluetoothHelper; the onyx device and the UserProfile go in through
     * MeasurePresenterBinder.setUser and setUserSession instead of direct field writes.
     */
    private velrato.android.virtuagym.structure.presentation.screen.measurement.measure.presenter.MeasurePresenter createMeasurePresenter() {
        velrato.android.virtuagym.structure.presentation.screen.measurement.measure.presenter.MeasurePresenter instance = new velrato.android.virtuagym.structure.presentation.screen.measurement.measure.presenter.MeasurePresenter();
        instance.neoHealthApi = createBluetoothHelper();
        velrato.android.virtuagym.structure.presentation.screen.measurement.measure.presenter.MeasurePresenterBinder.setUser(instance, createNeoHealthOnyxBleDevice());
        velrato.android.virtuagym.structure.presentation.screen.measurement.measure.presenter.MeasurePresenterBinder.setUserSession(instance, new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method")));
        return instance;
    }

    /**
     * unitSystem comes from getWeightUnitSystem; device is a NeoHealthChecker of its own.
     */
    private velrato.android.library.neohealth.domain.model.scalecfg.OnyxSyncHelper createOnyxSyncHelper() {
        velrato.android.library.neohealth.domain.model.scalecfg.OnyxSyncHelper instance = new velrato.android.library.neohealth.domain.model.scalecfg.OnyxSyncHelper();
        instance.unitSystem = Preconditions.checkNotNull(appComponent.getWeightUnitSystem(), "Cannot return null from a non-@Nullable component method");
        instance.device = createNeoHealthChecker();
        return instance;
    }

    /**
     * mDevice and the sync helper's device are two NeoHealthChecker objects.
     */
    private velrato.android.library.neohealth.domain.model.ble.NeoHealthOnyxBleDevice createNeoHealthOnyxBleDevice() {
        velrato.android.library.neohealth.domain.model.ble.NeoHealthOnyxBleDevice instance = new velrato.android.library.neohealth.domain.model.ble.NeoHealthOnyxBleDevice();
        instance.mBluetoothHelper = createBluetoothHelper();
        instance.mDevice = createNeoHealthChecker();
        instance.mContext = activityModule.activity;
        // The bus the measure screen's subscriber listens on for the readings.
        instance.mEventBus = Preconditions.checkNotNull(appComponent.getBus(), "Cannot return null from a non-@Nullable component method");
        instance.mSyncHelper = createOnyxSyncHelper();
        return instance;
    }

    /**
     * bus comes from getBus; decoder, navigator and presenter are new.
     */
    private velrato.android.virtuagym.structure.presentation.screen.measurement.measure.presenter.NeoHealthOnyxMeasureSubscriber createNeoHealthOnyxMeasureSubscriber() {
        velrato.android.virtuagym.structure.presentation.screen.measurement.measure.presenter.NeoHealthOnyxMeasureSubscriber instance = new velrato.android.virtuagym.structure.presentation.screen.measurement.measure.presenter.NeoHealthOnyxMeasureSubscriber();
        instance.bus = Preconditions.checkNotNull(appComponent.getBus(), "Cannot return null from a non-@Nullable component method");
        instance.decoder = createMeasurementResponseDecoder();
        instance.navigator = createNavigator();
        instance.presenter = createMeasurePresenter();
        return instance;
    }

    /**
     * converter is a BodyMetricFactory.
     */
    private velrato.android.virtuagym.structure.presentation.screen.measurement.result.model.NeoHealthOnyxMeasurementFactory createNeoHealthOnyxMeasurementFactory() {
        velrato.android.virtuagym.structure.presentation.screen.measurement.result.model.NeoHealthOnyxMeasurementFactory instance = new velrato.android.virtuagym.structure.presentation.screen.measurement.result.model.NeoHealthOnyxMeasurementFactory();
        instance.converter = createBodyMetricFactory();
        return instance;
    }

    /**
     * The factory's BodyMetricFactory and definitionProvider each build a separate
     * BodyMetricDefinitionLoader.
     */
    private velrato.android.virtuagym.structure.presentation.screen.measurement.result.model.NeoHealthOnyxMeasurementState createNeoHealthOnyxMeasurementState() {
        velrato.android.virtuagym.structure.presentation.screen.measurement.result.model.NeoHealthOnyxMeasurementState instance = new velrato.android.virtuagym.structure.presentation.screen.measurement.result.model.NeoHealthOnyxMeasurementState();
        instance.factory = createNeoHealthOnyxMeasurementFactory();
        instance.definitionProvider = createBodyMetricDefinitionLoader();
        return instance;
    }

    /**
     * colorProvider comes from getColorScheme.
     */
    private velrato.android.virtuagym.structure.presentation.screen.measurement.result.presenter.NeoHealthOnyxMeasurementPresenter createNeoHealthOnyxMeasurementPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.measurement.result.presenter.NeoHealthOnyxMeasurementPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.measurement.result.presenter.NeoHealthOnyxMeasurementPresenter();
        instance.state = createNeoHealthOnyxMeasurementState();
        instance.colorProvider = Preconditions.checkNotNull(appComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
        instance.navigator = createNavigator();
        return instance;
    }

    /**
     * Built with no fields set; the measurement result screen stores it as adapter.
     */
    private velrato.android.virtuagym.structure.presentation.screen.measurement.result.view.NeoHealthOnyxMeasurementAdapter createNeoHealthOnyxMeasurementAdapter() {
        velrato.android.virtuagym.structure.presentation.screen.measurement.result.view.NeoHealthOnyxMeasurementAdapter instance = new velrato.android.virtuagym.structure.presentation.screen.measurement.result.view.NeoHealthOnyxMeasurementAdapter();
        return instance;
    }

    /**
     * mAppPackage comes from getAppConfig and mPackageManager from getPackageManager; mContext and
     * the permission checker use the activity.
     */
    private velrato.android.library.neohealth.domain.model.jstyle.device.go.reminder.ReminderForwardingChecker createReminderForwardingChecker() {
        velrato.android.library.neohealth.domain.model.jstyle.device.go.reminder.ReminderForwardingChecker instance = new velrato.android.library.neohealth.domain.model.jstyle.device.go.reminder.ReminderForwardingChecker();
        instance.mNeoHealthGo = createNeoHealthGoDevice();
        instance.mAppPackage = Preconditions.checkNotNull(appComponent.getAppConfig(), "Cannot return null from a non-@Nullable component method");
        instance.mContext = activityModule.activity;
        instance.mPermissionChecker = createPermissionChecker();
        instance.mPackageManager = Preconditions.checkNotNull(appComponent.getPackageManager(), "Cannot return null from a non-@Nullable component method");
        return instance;
    }

    /**
     * connection is a BluetoothHelper; deviceSettings is NeoHealthGoServiceCommands.
     */
    private velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.model.NeoHealthGoSyncInteractor createNeoHealthGoSyncInteractor() {
        velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.model.NeoHealthGoSyncInteractor instance = new velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.model.NeoHealthGoSyncInteractor();
        instance.connection = createBluetoothHelper();
        instance.deviceSettings = createNeoHealthGoServiceCommands();
        instance.device = createNeoHealthGoDevice();
        return instance;
    }

    /**
     * Wraps one sync interactor.
     */
    private velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.model.NeoHealthGoSyncManager createNeoHealthGoSyncManager() {
        velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.model.NeoHealthGoSyncManager instance = new velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.model.NeoHealthGoSyncManager();
        instance.syncInteractor = createNeoHealthGoSyncInteractor();
        return instance;
    }

    /**
     * dialogFactory is a DialogFactory and maxHeartRateDialogFactory an ActivityDialogFactory;
     * accentColor, packageManager and resourceRetriever come from the app component.
     */
    private velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.presenter.NeoHealthGoSettingsPresenter createNeoHealthGoSettingsPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.presenter.NeoHealthGoSettingsPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.presenter.NeoHealthGoSettingsPresenter();
        instance.context = activityModule.activity;
        instance.accentColor = Preconditions.checkNotNull(appComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
        instance.packageManager = Preconditions.checkNotNull(appComponent.getPackageManager(), "Cannot return null from a non-@Nullable component method");
        instance.resourceRetriever = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        instance.reminderForwardingChecker = createReminderForwardingChecker();
        instance.navigator = createNavigator();
        instance.dialogFactory = createDialogFactory();
        instance.maxHeartRateDialogFactory = createActivityDialogFactory();
        instance.permissionRequester = createPermissionRequester();
        instance.syncManager = createNeoHealthGoSyncManager();
        return instance;
    }

    /**
     * Seven fields; distanceUnit comes from getDistanceUnit and resources from
     * getPresenterFactory.
     */
    private velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.sync.DeviceSyncer createDeviceSyncer() {
        velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.sync.DeviceSyncer instance = new velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.sync.DeviceSyncer();
        instance.bluetoothHelper = createBluetoothHelper();
        instance.device = createNeoHealthOneDevice();
        instance.deviceSettings = createNeoHealthOneIntentDelegate();
        instance.dateFormatter = createDateFormatter();
        instance.user = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        instance.resources = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        instance.distanceUnit = Preconditions.checkNotNull(appComponent.getDistanceUnit(), "Cannot return null from a non-@Nullable component method");
        return instance;
    }

    /**
     * Built with no fields set; the One and Onyx settings presenters each take one.
     */
    private velrato.android.virtuagym.structure.presentation.screen.neohealth.handler.NeohealthSettingHandler createNeohealthSettingHandler() {
        velrato.android.virtuagym.structure.presentation.screen.neohealth.handler.NeohealthSettingHandler instance = new velrato.android.virtuagym.structure.presentation.screen.neohealth.handler.NeohealthSettingHandler();
        return instance;
    }

    /**
     * primaryColor is set from getSettingsStore and accentColor from getColorScheme.
     */
    private velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.presenter.NeoHealthOneSettingsPresenter createNeoHealthOneSettingsPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.presenter.NeoHealthOneSettingsPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.presenter.NeoHealthOneSettingsPresenter();
        instance.context = activityModule.activity;
        instance.accentColor = Preconditions.checkNotNull(appComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
        instance.dateFormatter = createDateFormatter();
        instance.strings = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        instance.primaryColor = Preconditions.checkNotNull(appComponent.getSettingsStore(), "Cannot return null from a non-@Nullable component method");
        instance.deviceSettings = createNeoHealthOneIntentDelegate();
        instance.syncer = createDeviceSyncer();
        instance.navigator = createNavigator();
        instance.settingHandler = createNeohealthSettingHandler();
        return instance;
    }

    /**
     * packageManager and navigator come from the app component; userSettings and clubSettings are
     * new.
     */
    private velrato.android.library.neohealth.domain.model.onyx.NeoHealthChecker createNeoHealthChecker() {
        velrato.android.library.neohealth.domain.model.onyx.NeoHealthChecker instance = new velrato.android.library.neohealth.domain.model.onyx.NeoHealthChecker();
        instance.packageManager = Preconditions.checkNotNull(appComponent.getPackageManager(), "Cannot return null from a non-@Nullable component method");
        instance.navigator = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        instance.userSettings = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        instance.clubSettings = createClubFeatureToggles();
        return instance;
    }

    /**
     * Built with no fields set; only SettingModelLoader uses it.
     */
    private velrato.android.common.structure.domain.units.UnitConverter createUnitConverter() {
        velrato.android.common.structure.domain.units.UnitConverter instance = new velrato.android.common.structure.domain.units.UnitConverter();
        return instance;
    }

    /**
     * onyxDevice is a new NeoHealthChecker; clientInteractor is a CoachClientDbQuery.
     */
    private velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.model.SettingModelLoader createSettingModelLoader() {
        velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.model.SettingModelLoader instance = new velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.model.SettingModelLoader();
        instance.onyxDevice = createNeoHealthChecker();
        instance.userManager = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        instance.clientInteractor = createCoachClientDbQuery();
        instance.resources = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        instance.unitConverter = createUnitConverter();
        return instance;
    }

    /**
     * primaryColor is getSettingsStore and accentColor getColorScheme, as in the One settings
     * presenter.
     */
    private velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.presenter.SettingPresenter createSettingPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.presenter.SettingPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.presenter.SettingPresenter();
        instance.primaryColor = Preconditions.checkNotNull(appComponent.getSettingsStore(), "Cannot return null from a non-@Nullable component method");
        instance.userManager = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        instance.resources = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        instance.dateFormatter = createDateFormatter();
        instance.modelLoader = createSettingModelLoader();
        instance.accentColor = Preconditions.checkNotNull(appComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
        instance.settingHandler = createNeohealthSettingHandler();
        instance.context = activityModule.activity;
        instance.navigator = createNavigator();
        return instance;
    }

    /**
     * dialogFactory is an ActivityDialogFactory and commonDialogFactory a DialogFactory.
     */
    private velrato.android.virtuagym.structure.presentation.screen.neohealth.pulse.setting.presenter.NeoHealthPulseSettingsPresenter createNeoHealthPulseSettingsPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.neohealth.pulse.setting.presenter.NeoHealthPulseSettingsPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.neohealth.pulse.setting.presenter.NeoHealthPulseSettingsPresenter();
        instance.navigator = createNavigator();
        instance.dialogFactory = createActivityDialogFactory();
        instance.commonDialogFactory = createDialogFactory();
        instance.colorScheme = Preconditions.checkNotNull(appComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
        instance.userProfile = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        instance.pulseScale = createPulseScale();
        return instance;
    }

    /**
     * Built with no fields set; NotificationCenterPresenter stores it as notificationDataMapper.
     */
    private velrato.android.virtuagym.structure.domain.notification.NotificationStorage createNotificationStorage() {
        velrato.android.virtuagym.structure.domain.notification.NotificationStorage instance = new velrato.android.virtuagym.structure.domain.notification.NotificationStorage();
        return instance;
    }

    /**
     * syncBus is a SyncEvents and syncCommander a SyncStarter over the application context.
     */
    private velrato.android.virtuagym.structure.presentation.screen.notificationcenter.presenter.NotificationCenterPresenter createNotificationCenterPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.notificationcenter.presenter.NotificationCenterPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.notificationcenter.presenter.NotificationCenterPresenter();
        instance.notificationRepository = createNotificationQuery();
        instance.syncBus = createSyncEvents();
        instance.syncCommander = new velrato.android.common.structure.domain.sync.SyncStarter(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        instance.analyticsTracker = new velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        instance.notificationDataMapper = createNotificationStorage();
        return instance;
    }

    /**
     * Built with no fields set; the notification center screen stores it as adapter.
     */
    private velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.NotificationAdapter createNotificationAdapter() {
        velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.NotificationAdapter instance = new velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.NotificationAdapter();
        return instance;
    }

    /**
     * Casts activityModule.activity to FragmentActivity for the support FragmentManager;
     * ClassCastException if it is not one.
     */
    private velrato.android.virtuagym.structure.presentation.screen.onboarding.view.OnboardingPagerAdapter createOnboardingPagerAdapter() {
        velrato.android.virtuagym.structure.presentation.screen.onboarding.view.OnboardingPagerAdapter instance = new velrato.android.virtuagym.structure.presentation.screen.onboarding.view.OnboardingPagerAdapter(((android.support.v4.app.FragmentActivity) activityModule.activity).getSupportFragmentManager());
        return instance;
    }

    /**
     * The activity goes into the constructor and into context as well.
     */
    private velrato.android.common.structure.data.payment.iab.IabHelper createIabHelper() {
        velrato.android.common.structure.data.payment.iab.IabHelper instance = new velrato.android.common.structure.data.payment.iab.IabHelper(activityModule.activity);
        instance.context = activityModule.activity;
        // instance.purchaseListener (PurchaseFinishedListener) is not provided here
        return instance;
    }

    /**
     * Built with no fields set; BecomeProPresenter stores it as store.
     */
    private velrato.android.virtuagym.structure.presentation.screen.pro.store.ProStore createProStore() {
        velrato.android.virtuagym.structure.presentation.screen.pro.store.ProStore instance = new velrato.android.virtuagym.structure.presentation.screen.pro.store.ProStore();
        return instance;
    }

    /**
     * Built with no fields set; BecomeProPresenter stores it as database.
     */
    private velrato.android.common.structure.domain.db.placeholder.empty.EmptyPlaceholder createEmptyPlaceholder() {
        velrato.android.common.structure.domain.db.placeholder.empty.EmptyPlaceholder instance = new velrato.android.common.structure.domain.db.placeholder.empty.EmptyPlaceholder();
        return instance;
    }

    /**
     * billingHelper is the IabHelper that the Play Store buy screen later copies.
     */
    private velrato.android.virtuagym.structure.presentation.screen.pro.billing.BecomeProPresenter createBecomeProPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.pro.billing.BecomeProPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.pro.billing.BecomeProPresenter();
        instance.billingHelper = createIabHelper();
        instance.stringResolver = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        instance.navigator = createNavigator();
        instance.store = createProStore();
        instance.syncManager = new velrato.android.common.structure.domain.sync.SyncStarter(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        instance.database = createEmptyPlaceholder();
        return instance;
    }

    /**
     * activity is the cast FragmentActivity, context the same object uncast; ClassCastException if
     * not a FragmentActivity.
     */
    private velrato.android.virtuagym.structure.presentation.widget.imagepicker.ImagePicker createImagePicker() {
        velrato.android.virtuagym.structure.presentation.widget.imagepicker.ImagePicker instance = new velrato.android.virtuagym.structure.presentation.widget.imagepicker.ImagePicker();
        instance.activity = (android.support.v4.app.FragmentActivity) activityModule.activity;
        instance.permissionRequester = createPermissionRequester();
        instance.context = activityModule.activity;
        return instance;
    }

    /**
     * Built with no fields set; ClientDetailPresenter and ProfilePresenter each take one.
     */
    private velrato.android.common.structure.data.image.BitmapScaler createBitmapScaler() {
        velrato.android.common.structure.data.image.BitmapScaler instance = new velrato.android.common.structure.data.image.BitmapScaler();
        return instance;
    }

    /**
     * Built with no fields set; AvatarUploader stores it as modelDbWriter.
     */
    private velrato.android.common.structure.domain.db.profile.ProfileWriter createProfileWriter() {
        velrato.android.common.structure.domain.db.profile.ProfileWriter instance = new velrato.android.common.structure.domain.db.profile.ProfileWriter();
        return instance;
    }

    /**
     * service is a new ApiCall; ComposePostActivity, MemberPictureInteractor and AvatarUploader
     * each take one.
     */
    private velrato.android.common.structure.domain.api.imageupload.ImageUploadApi createImageUploadApi() {
        velrato.android.common.structure.domain.api.imageupload.ImageUploadApi instance = new velrato.android.common.structure.domain.api.imageupload.ImageUploadApi();
        instance.service = createApiCall();
        return instance;
    }

    /**
     * Built with no fields set; ProfileLoader stores it as profileStore.
     */
    private velrato.android.common.structure.domain.model.user.UserMapper createUserMapper() {
        velrato.android.common.structure.domain.model.user.UserMapper instance = new velrato.android.common.structure.domain.model.user.UserMapper();
        return instance;
    }

    /**
     * profileStore is a UserMapper.
     */
    private velrato.android.common.structure.domain.db.profile.ProfileLoader createProfileLoader() {
        velrato.android.common.structure.domain.db.profile.ProfileLoader instance = new velrato.android.common.structure.domain.db.profile.ProfileLoader();
        instance.profileStore = createUserMapper();
        return instance;
    }

    /**
     * modelDbWriter is a ProfileWriter and userDbWriter a ProfileLoader; syncManager uses the
     * application context.
     */
    private velrato.android.virtuagym.structure.presentation.screen.profile.interactor.AvatarUploader createAvatarUploader() {
        velrato.android.virtuagym.structure.presentation.screen.profile.interactor.AvatarUploader instance = new velrato.android.virtuagym.structure.presentation.screen.profile.interactor.AvatarUploader();
        instance.modelDbWriter = createProfileWriter();
        instance.uploadApi = createImageUploadApi();
        instance.userDbWriter = createProfileLoader();
        instance.syncManager = new velrato.android.common.structure.domain.sync.SyncStarter(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Combines a SocialUpdateRepository and a UserProfileRepository.
     */
    private velrato.android.virtuagym.structure.presentation.screen.profile.interactor.SocialUpdatesLoader createSocialUpdatesLoader() {
        velrato.android.virtuagym.structure.presentation.screen.profile.interactor.SocialUpdatesLoader instance = new velrato.android.virtuagym.structure.presentation.screen.profile.interactor.SocialUpdatesLoader();
        instance.socialUpdateApi = createSocialUpdateRepository();
        instance.userProfileApi = createUserProfileRepository();
        return instance;
    }

    /**
     * Built with no fields set; ProfilePresenter stores it as headerRelay.
     */
    private velrato.android.virtuagym.structure.presentation.screen.profile.ProfileHeaderRelay createProfileHeaderRelay() {
        velrato.android.virtuagym.structure.presentation.screen.profile.ProfileHeaderRelay instance = new velrato.android.virtuagym.structure.presentation.screen.profile.ProfileHeaderRelay();
        return instance;
    }

    /**
     * preferences comes from getColorScheme; imagePicker is the presenter's own.
     */
    private velrato.android.virtuagym.structure.presentation.screen.profile.presenter.ProfilePresenter createProfilePresenter() {
        velrato.android.virtuagym.structure.presentation.screen.profile.presenter.ProfilePresenter instance = new velrato.android.virtuagym.structure.presentation.screen.profile.presenter.ProfilePresenter();
        instance.preferences = Preconditions.checkNotNull(appComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
        instance.imagePicker = createImagePicker();
        instance.bitmapScaler = createBitmapScaler();
        instance.navigator = createNavigator();
        // instance.view (ProfileView) is not provided here
        instance.userSession = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        instance.avatarUploader = createAvatarUploader();
        instance.tracker = new velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        instance.socialUpdatesLoader = createSocialUpdatesLoader();
        instance.headerRelay = createProfileHeaderRelay();
        return instance;
    }

    /**
     * activityConfig is an ActivityInstanceMapper.
     */
    private velrato.android.common.structure.domain.model.session.PlanMapper createPlanMapper() {
        velrato.android.common.structure.domain.model.session.PlanMapper instance = new velrato.android.common.structure.domain.model.session.PlanMapper();
        instance.activityConfig = createActivityInstanceMapper();
        return instance;
    }

    /**
     * planSource is an ActivityInstanceReader; the QR capture screen, WorkoutDetailLoader,
     * WorkoutDetailPresenter and WorkoutModel each get one.
     */
    private velrato.android.common.structure.domain.db.grouping.PlanRepository createPlanRepository() {
        velrato.android.common.structure.domain.db.grouping.PlanRepository instance = new velrato.android.common.structure.domain.db.grouping.PlanRepository();
        instance.planMapper = createPlanMapper();
        instance.planSource = createActivityInstanceReader();
        return instance;
    }

    /**
     * Built with no fields set; only UserSettingsFetcher uses it.
     */
    private velrato.android.common.structure.domain.api.usersettings.response.UserSettingsParser createUserSettingsParser() {
        velrato.android.common.structure.domain.api.usersettings.response.UserSettingsParser instance = new velrato.android.common.structure.domain.api.usersettings.response.UserSettingsParser();
        return instance;
    }

    /**
     * Built with no fields set; only UserSettingsFetcher uses it.
     */
    private velrato.android.common.structure.domain.model.usersettings.UserSettingsStore createUserSettingsStore() {
        velrato.android.common.structure.domain.model.usersettings.UserSettingsStore instance = new velrato.android.common.structure.domain.model.usersettings.UserSettingsStore();
        return instance;
    }

    /**
     * dataSource is a new UserProfile.
     */
    private velrato.android.common.structure.domain.api.usersettings.fetch.UserSettingsFetcher createUserSettingsFetcher() {
        velrato.android.common.structure.domain.api.usersettings.fetch.UserSettingsFetcher instance = new velrato.android.common.structure.domain.api.usersettings.fetch.UserSettingsFetcher();
        instance.service = createApiCall();
        instance.dataSource = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        instance.parser = createUserSettingsParser();
        instance.userSettingsStore = createUserSettingsStore();
        return instance;
    }

    /**
     * Built with no fields set; the notification settings interactor stores it as sessionManager.
     */
    private velrato.android.virtuagym.structure.domain.devicereg.DeviceRegistrationHelper createDeviceRegistrationHelper() {
        velrato.android.virtuagym.structure.domain.devicereg.DeviceRegistrationHelper instance = new velrato.android.virtuagym.structure.domain.devicereg.DeviceRegistrationHelper();
        return instance;
    }

    /**
     * userSettingsRepository is a UserSettingsFetcher and sessionManager a
     * DeviceRegistrationHelper.
     */
    private velrato.android.virtuagym.structure.presentation.screen.settings.notification.model.NotificationSettingsInteractor createNotificationSettingsInteractor() {
        velrato.android.virtuagym.structure.presentation.screen.settings.notification.model.NotificationSettingsInteractor instance = new velrato.android.virtuagym.structure.presentation.screen.settings.notification.model.NotificationSettingsInteractor();
        instance.userSettingsRepository = createUserSettingsFetcher();
        instance.sessionManager = createDeviceRegistrationHelper();
        return instance;
    }

    /**
     * context is the activity; several screens and NotificationSettingsPresenter, which stores it
     * as session, take one.
     */
    private velrato.android.common.structure.data.network.NetworkDetector createNetworkDetector() {
        velrato.android.common.structure.data.network.NetworkDetector instance = new velrato.android.common.structure.data.network.NetworkDetector();
        instance.context = activityModule.activity;
        return instance;
    }

    /**
     * interactor and session are both new.
     */
    private velrato.android.virtuagym.structure.presentation.screen.settings.notification.presenter.NotificationSettingsPresenter createNotificationSettingsPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.settings.notification.presenter.NotificationSettingsPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.settings.notification.presenter.NotificationSettingsPresenter();
        instance.interactor = createNotificationSettingsInteractor();
        instance.session = createNetworkDetector();
        return instance;
    }

    /**
     * Built with no fields set; only SocialSearchController uses it.
     */
    private velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.GroupSearchRelay createGroupSearchRelay() {
        velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.GroupSearchRelay instance = new velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.GroupSearchRelay();
        return instance;
    }

    /**
     * Built with no fields set; only SocialSearchController uses it.
     */
    private velrato.android.virtuagym.structure.presentation.screen.socialsearch.SocialSearchRelay createSocialSearchRelay() {
        velrato.android.virtuagym.structure.presentation.screen.socialsearch.SocialSearchRelay instance = new velrato.android.virtuagym.structure.presentation.screen.socialsearch.SocialSearchRelay();
        return instance;
    }

    /**
     * userSearchEvents, groupSearchEvents and searchEvents are three separate relays.
     */
    private velrato.android.virtuagym.structure.presentation.screen.socialsearch.controller.SocialSearchController createSocialSearchController() {
        velrato.android.virtuagym.structure.presentation.screen.socialsearch.controller.SocialSearchController instance = new velrato.android.virtuagym.structure.presentation.screen.socialsearch.controller.SocialSearchController();
        instance.navigator = createNavigator();
        instance.userSearchEvents = createUserListEvents();
        instance.groupSearchEvents = createGroupSearchRelay();
        instance.searchEvents = createSocialSearchRelay();
        // instance.view (View) is not provided here
        return instance;
    }

    /**
     * Built with no fields set; StreamPresenter stores it as events.
     */
    private velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.DetailEvents createDetailEvents() {
        velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.DetailEvents instance = new velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.DetailEvents();
        return instance;
    }

    /**
     * Built with no fields set; only CommentService uses it.
     */
    private velrato.android.common.structure.domain.api.comment.response.CommentApiResponseType createCommentApiResponseType() {
        velrato.android.common.structure.domain.api.comment.response.CommentApiResponseType instance = new velrato.android.common.structure.domain.api.comment.response.CommentApiResponseType();
        return instance;
    }

    /**
     * Built with no fields set; only CommentService uses it.
     */
    private velrato.android.common.structure.domain.model.comment.CommentModel createCommentModel() {
        velrato.android.common.structure.domain.model.comment.CommentModel instance = new velrato.android.common.structure.domain.model.comment.CommentModel();
        return instance;
    }

    /**
     * service is a new ApiCall.
     */
    private velrato.android.common.structure.domain.api.comment.service.CommentService createCommentService() {
        velrato.android.common.structure.domain.api.comment.service.CommentService instance = new velrato.android.common.structure.domain.api.comment.service.CommentService();
        instance.service = createApiCall();
        instance.commentResponseType = createCommentApiResponseType();
        instance.commentModelMapper = createCommentModel();
        return instance;
    }

    /**
     * comment is a new CommentService.
     */
    private velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.model.CommentHolder createCommentHolder() {
        velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.model.CommentHolder instance = new velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.model.CommentHolder();
        instance.comment = createCommentService();
        return instance;
    }

    /**
     * previewStore is a SocialUpdateMapper.
     */
    private velrato.android.common.structure.domain.db.activity.ActivityPreviewsQuery createActivityPreviewsQuery() {
        velrato.android.common.structure.domain.db.activity.ActivityPreviewsQuery instance = new velrato.android.common.structure.domain.db.activity.ActivityPreviewsQuery();
        instance.previewStore = createSocialUpdateMapper();
        return instance;
    }

    /**
     * Built with no fields set; StreamItemLoader stores it as repository.
     */
    private velrato.android.virtuagym.structure.domain.sync.TableDataSource createTableDataSource() {
        velrato.android.virtuagym.structure.domain.sync.TableDataSource instance = new velrato.android.virtuagym.structure.domain.sync.TableDataSource();
        return instance;
    }

    /**
     * Five data paths: social update, message and comment APIs, a previews query and a
     * TableDataSource.
     */
    private velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.model.StreamItemLoader createStreamItemLoader() {
        velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.model.StreamItemLoader instance = new velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.model.StreamItemLoader();
        instance.socialUpdateApi = createSocialUpdateRepository();
        instance.messageApi = createMessageRepository();
        instance.commentApi = createCommentService();
        instance.database = createActivityPreviewsQuery();
        instance.repository = createTableDataSource();
        return instance;
    }

    /**
     * The CommentService in commentHolder and the loader's commentApi are two objects.
     */
    private velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.presenter.StreamPresenter createStreamPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.presenter.StreamPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.presenter.StreamPresenter();
        instance.analytics = new velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        instance.events = createDetailEvents();
        instance.navigator = createNavigator();
        // instance.view (StreamView) is not provided here
        instance.commentHolder = createCommentHolder();
        instance.loader = createStreamItemLoader();
        return instance;
    }

    /**
     * colorScheme is its only field.
     */
    private velrato.android.common.structure.presentation.screen.content.presenter.ScreenModel createScreenModel() {
        velrato.android.common.structure.presentation.screen.content.presenter.ScreenModel instance = new velrato.android.common.structure.presentation.screen.content.presenter.ScreenModel();
        instance.colorScheme = Preconditions.checkNotNull(appComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
        return instance;
    }

    /**
     * activityDefinition is an ActivityLoader.
     */
    private velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.load.ActivityDetailLoader createActivityDetailLoader() {
        velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.load.ActivityDetailLoader instance = new velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.load.ActivityDetailLoader();
        instance.activityDefinition = createActivityLoader();
        return instance;
    }

    /**
     * tagManagerBus is an AnalyticsTracker over the application context.
     */
    private velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.presenter.ActivityDetailPresenter createPresenterActivityDetailPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.presenter.ActivityDetailPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.presenter.ActivityDetailPresenter();
        instance.loader = createActivityDetailLoader();
        instance.tagManagerBus = new velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Built with no fields set; only DurationFormatter uses it.
     */
    private velrato.android.common.structure.domain.units.DurationConverter createDurationConverter() {
        velrato.android.common.structure.domain.units.DurationConverter instance = new velrato.android.common.structure.domain.units.DurationConverter();
        return instance;
    }

    /**
     * converter is a DurationConverter and stringProvider the presenter factory.
     */
    private velrato.android.common.structure.presentation.progresstracker.presenter.DurationFormatter createDurationFormatter() {
        velrato.android.common.structure.presentation.progresstracker.presenter.DurationFormatter instance = new velrato.android.common.structure.presentation.progresstracker.presenter.DurationFormatter();
        instance.converter = createDurationConverter();
        instance.stringProvider = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        return instance;
    }

    /**
     * resourceProvider is the presenter factory; durationFormatter is new.
     */
    private velrato.android.virtuagym.structure.presentation.screen.workout.detail.items.WorkoutHeaderItemMapper createWorkoutHeaderItemMapper() {
        velrato.android.virtuagym.structure.presentation.screen.workout.detail.items.WorkoutHeaderItemMapper instance = new velrato.android.virtuagym.structure.presentation.screen.workout.detail.items.WorkoutHeaderItemMapper();
        instance.resourceProvider = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        instance.durationFormatter = createDurationFormatter();
        return instance;
    }

    /**
     * presenter is set from getPresenterFactory.
     */
    private velrato.android.virtuagym.structure.presentation.screen.workout.detail.items.WorkoutCursorMapper createWorkoutCursorMapper() {
        velrato.android.virtuagym.structure.presentation.screen.workout.detail.items.WorkoutCursorMapper instance = new velrato.android.virtuagym.structure.presentation.screen.workout.detail.items.WorkoutCursorMapper();
        instance.presenter = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        return instance;
    }

    /**
     * parser is a WorkoutCursorMapper.
     */
    private velrato.android.virtuagym.structure.presentation.screen.workout.detail.items.WorkoutActivitiesQuery createWorkoutActivitiesQuery() {
        velrato.android.virtuagym.structure.presentation.screen.workout.detail.items.WorkoutActivitiesQuery instance = new velrato.android.virtuagym.structure.presentation.screen.workout.detail.items.WorkoutActivitiesQuery();
        instance.parser = createWorkoutCursorMapper();
        return instance;
    }

    /**
     * Built with no fields set; WorkoutDetailLoader stores it as linkedActivitiesListItemGrouper.
     */
    private velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.LinkedItemGrouper createLinkedItemGrouper() {
        velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.LinkedItemGrouper instance = new velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.LinkedItemGrouper();
        return instance;
    }

    /**
     * Four fields, each new.
     */
    private velrato.android.virtuagym.structure.presentation.screen.workout.detail.items.WorkoutDetailLoader createWorkoutDetailLoader() {
        velrato.android.virtuagym.structure.presentation.screen.workout.detail.items.WorkoutDetailLoader instance = new velrato.android.virtuagym.structure.presentation.screen.workout.detail.items.WorkoutDetailLoader();
        instance.headerItemMapper = createWorkoutHeaderItemMapper();
        instance.activitiesQuery = createWorkoutActivitiesQuery();
        instance.planRepository = createPlanRepository();
        instance.linkedActivitiesListItemGrouper = createLinkedItemGrouper();
        return instance;
    }

    /**
     * primaryDarkColor and primaryColor each come from a separate getColorScheme call;
     * planDefinitionRepository is apart from the loader's planRepository.
     */
    private velrato.android.virtuagym.structure.presentation.screen.workout.detail.presenter.WorkoutDetailPresenter createWorkoutDetailPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.workout.detail.presenter.WorkoutDetailPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.workout.detail.presenter.WorkoutDetailPresenter();
        instance.loader = createWorkoutDetailLoader();
        instance.navigator = createNavigator();
        instance.planDefinitionRepository = createPlanRepository();
        instance.syncEvents = createSyncEvents();
        instance.tracker = new velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        instance.primaryDarkColor = Preconditions.checkNotNull(appComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
        instance.primaryColor = Preconditions.checkNotNull(appComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
        instance.userDetails = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        instance.tooltipManager = createTooltipManager();
        return instance;
    }

    /**
     * Three data sources, each new.
     */
    private velrato.android.virtuagym.structure.presentation.screen.workout.editor.days.WorkoutModel createWorkoutModel() {
        velrato.android.virtuagym.structure.presentation.screen.workout.editor.days.WorkoutModel instance = new velrato.android.virtuagym.structure.presentation.screen.workout.editor.days.WorkoutModel();
        instance.planRepository = createPlanRepository();
        instance.activityReader = createActivityInstanceReader();
        instance.activityRepository = createActivityRepository();
        return instance;
    }

    /**
     * resources is the presenter factory.
     */
    private velrato.android.virtuagym.structure.presentation.screen.workout.editor.days.RetrieveInteractor createRetrieveInteractor() {
        velrato.android.virtuagym.structure.presentation.screen.workout.editor.days.RetrieveInteractor instance = new velrato.android.virtuagym.structure.presentation.screen.workout.editor.days.RetrieveInteractor();
        instance.resources = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        return instance;
    }

    /**
     * Casts activityModule.activity to AppCompatActivity for the constructor; ClassCastException
     * if it is not one.
     */
    private velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.actionmode.ModifyModeActionCallback createModifyModeActionCallback() {
        velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.actionmode.ModifyModeActionCallback instance = new velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.actionmode.ModifyModeActionCallback((android.support.v7.app.AppCompatActivity) activityModule.activity);
        return instance;
    }

    /**
     * The presenter takes a new ModifyModeActionCallback through its constructor.
     */
    private velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.actionmode.ModifyModePresenter createModifyModePresenter() {
        velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.actionmode.ModifyModePresenter instance = new velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.actionmode.ModifyModePresenter(createModifyModeActionCallback());
        // instance.mode (Mode) is not provided here
        return instance;
    }

    /**
     * model, retrieveInteractor, navigator and tooltipPresenter are new; resourceRetriever is the
     * presenter factory.
     */
    private velrato.android.virtuagym.structure.presentation.screen.workout.editor.presenter.WorkoutEditorPresenter createWorkoutEditorPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.workout.editor.presenter.WorkoutEditorPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.workout.editor.presenter.WorkoutEditorPresenter();
        instance.model = createWorkoutModel();
        instance.retrieveInteractor = createRetrieveInteractor();
        instance.navigator = createNavigator();
        instance.resourceRetriever = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        instance.tooltipPresenter = createTooltipManager();
        return instance;
    }

    /**
     * Built with no fields set; only WorkoutFilterPresenter uses it.
     */
    private velrato.android.virtuagym.structure.presentation.screen.workout.filter.items.WorkoutFilterEquipmentItemRepository createWorkoutFilterEquipmentItemRepository() {
        velrato.android.virtuagym.structure.presentation.screen.workout.filter.items.WorkoutFilterEquipmentItemRepository instance = new velrato.android.virtuagym.structure.presentation.screen.workout.filter.items.WorkoutFilterEquipmentItemRepository();
        return instance;
    }

    /**
     * mWorkoutFilterEquipmentItemRepository is its only field.
     */
    private velrato.android.virtuagym.structure.presentation.screen.workout.filter.presenter.WorkoutFilterPresenter createWorkoutFilterPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.workout.filter.presenter.WorkoutFilterPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.workout.filter.presenter.WorkoutFilterPresenter();
        instance.mWorkoutFilterEquipmentItemRepository = createWorkoutFilterEquipmentItemRepository();
        return instance;
    }

    /**
     * Built with no fields set; WorkoutHistoryRepository stores it as currentWorkoutPlan.
     */
    private velrato.android.virtuagym.structure.presentation.widget.card.currentworkoutplan.mapper.WorkoutPlanCursorMapper createWorkoutPlanCursorMapper() {
        velrato.android.virtuagym.structure.presentation.widget.card.currentworkoutplan.mapper.WorkoutPlanCursorMapper instance = new velrato.android.virtuagym.structure.presentation.widget.card.currentworkoutplan.mapper.WorkoutPlanCursorMapper();
        return instance;
    }

    /**
     * interactor is a new UserProfile.
     */
    private velrato.android.virtuagym.structure.presentation.screen.workout.history.data.WorkoutHistoryRepository createWorkoutHistoryRepository() {
        velrato.android.virtuagym.structure.presentation.screen.workout.history.data.WorkoutHistoryRepository instance = new velrato.android.virtuagym.structure.presentation.screen.workout.history.data.WorkoutHistoryRepository();
        instance.currentWorkoutPlan = createWorkoutPlanCursorMapper();
        instance.interactor = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Built with no fields set; WorkoutHistoryDependencies stores it as userRepository.
     */
    private velrato.android.common.structure.domain.db.plan.PlanInstanceWriter createPlanInstanceWriter() {
        velrato.android.common.structure.domain.db.plan.PlanInstanceWriter instance = new velrato.android.common.structure.domain.db.plan.PlanInstanceWriter();
        return instance;
    }

    /**
     * repository, userRepository and activityDataMapper are all new.
     */
    private velrato.android.virtuagym.structure.presentation.screen.workout.history.data.WorkoutHistoryDependencies createWorkoutHistoryDependencies() {
        velrato.android.virtuagym.structure.presentation.screen.workout.history.data.WorkoutHistoryDependencies instance = new velrato.android.virtuagym.structure.presentation.screen.workout.history.data.WorkoutHistoryDependencies();
        instance.repository = createWorkoutHistoryRepository();
        instance.userRepository = createPlanInstanceWriter();
        instance.activityDataMapper = createActivityInstanceWriter();
        return instance;
    }

    /**
     * repository is a WorkoutHistoryDependencies; navigator is new.
     */
    private velrato.android.virtuagym.structure.presentation.screen.workout.history.presenter.WorkoutHistoryPresenter createWorkoutHistoryPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.workout.history.presenter.WorkoutHistoryPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.workout.history.presenter.WorkoutHistoryPresenter();
        instance.repository = createWorkoutHistoryDependencies();
        instance.navigator = createNavigator();
        return instance;
    }

    /**
     * Built with no fields set; the workout history screen stores it as mAdapter.
     */
    private velrato.android.virtuagym.structure.presentation.screen.workout.history.view.WorkoutHistoryAdapter createWorkoutHistoryAdapter() {
        velrato.android.virtuagym.structure.presentation.screen.workout.history.view.WorkoutHistoryAdapter instance = new velrato.android.virtuagym.structure.presentation.screen.workout.history.view.WorkoutHistoryAdapter();
        return instance;
    }

    /**
     * user is a new UserProfile.
     */
    private velrato.android.virtuagym.structure.presentation.screen.workout.overview.model.WorkoutOverviewModel createWorkoutOverviewModel() {
        velrato.android.virtuagym.structure.presentation.screen.workout.overview.model.WorkoutOverviewModel instance = new velrato.android.virtuagym.structure.presentation.screen.workout.overview.model.WorkoutOverviewModel();
        instance.user = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * user and model.user are two UserProfile objects; settingsStore, colorScheme and resources
     * come from the app component.
     */
    private velrato.android.virtuagym.structure.presentation.screen.workout.overview.presenter.WorkoutOverviewPresenter createWorkoutOverviewPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.workout.overview.presenter.WorkoutOverviewPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.workout.overview.presenter.WorkoutOverviewPresenter();
        instance.settingsStore = Preconditions.checkNotNull(appComponent.getSettingsStore(), "Cannot return null from a non-@Nullable component method");
        instance.user = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        instance.colorScheme = Preconditions.checkNotNull(appComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
        instance.tracker = new velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        instance.resources = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        instance.model = createWorkoutOverviewModel();
        instance.navigator = createNavigator();
        instance.syncTask = createSyncEvents();
        instance.club = createClubFeatureToggles();
        instance.tooltipManager = createTooltipManager();
        return instance;
    }

    /**
     * Each setter rejects null at once and returns this, so calls chain.
     */
    public static final class Builder {
        private AppComponent appComponent;
        private ActivityModule activityModule;

        /**
         * Private, so builder() is the only way to get one.
         */
        private Builder() {
        }

        /**
         * Preconditions.checkNotNull throws NullPointerException on null, so a null never reaches
         * build().
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Calling a setter twice keeps the last value.
         */
        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        /**
         * Checks activityModule first, so with both missing the message names ActivityModule.
         */
        public ActivityInjector build() {
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // Every build() returns a new injector; the Builder keeps its values, so it can build
            // again.
            return new DaggerActivityInjector(this);
        }
    }
}
