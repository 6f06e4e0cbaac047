/*
 * Builds the dependencies of many fragments and screen pages and writes them straight into each
 * target's fields, one inject overload per target type. Every value comes from one of two sources
 * kept for the injector's whole life: the AppComponent, whose getters are queried again on each
 * use, or the activity field of the ActivityHolder, read at the moment an object needs it. The
 * private create methods form a tree of no-argument constructors followed by field assignments, so
 * a presenter's factory calls the factories of its models, repositories and helpers, and one
 * inject call can construct many objects. None of these constructed objects is reused by another
 * field or another call. Component results pass through Preconditions.checkNotNull, so a null
 * stops injection with a NullPointerException, and a Builder must be given both the holder and the
 * component before build() returns an injector.
 */
package velrato.android.virtuagym.injection.component;

import velrato.android.virtuagym.injection.FragmentInjector;

import dagger.internal.Preconditions;

import velrato.android.common.structure.di.component.AppComponent;
import velrato.android.virtuagym.di.ActivityHolder;

/**
 * Fills the fragments' injected fields from the app component and the activity the fragment lives
 * in (through ActivityHolder). Nothing is scoped: every inject call builds its objects anew.
 */
public final class DaggerFragmentInjector implements FragmentInjector {
    /**
     * Copied from the builder's commonComponent in the constructor and never reassigned. No method
     * caches what its getters return, so each inject call sees whatever the component hands out at
     * that moment, and a getter that returns null fails only the inject call that asks for it, not
     * the injector as a whole.
     */
    private AppComponent appComponent;
    /**
     * Holds the activity. Its activity field is read afresh at every use.
     */
    private ActivityHolder virtuagymModule;

    /**
     * Package-visible route into the private constructor, used by Builder.build(). The byte
     * argument is ignored.
     */
    DaggerFragmentInjector(Builder builder, byte b) {
        // Forwards to the private constructor, which copies both dependencies; build() has already
        // checked them for null by the time this runs.
        this(builder);
    }

    private DaggerFragmentInjector(Builder builder) {
        // Only the references are copied, so later setter calls on the same Builder do not affect
        // this injector, while a change to the ActivityHolder object's activity field is still
        // seen here because that holder object itself is shared.
        virtuagymModule = builder.virtuagymModule;
        appComponent = builder.commonComponent;
    }

    /**
     * Returns a Builder with neither dependency set. build() fails until both have been supplied.
     */
    public static Builder builder() {
        byte b = 0;
        // Each call returns a separate Builder with both fields null; no builder is cached or
        // handed out twice.
        return new Builder(b);
    }

    /**
     * Seven fields are filled in source order. If a component getter returns null part-way, the
     * NullPointerException is thrown while the value for that field is being built, so fields
     * assigned before it keep their new values and the rest keep whatever they held. Target fields
     * are written directly from this package, so renaming them or narrowing their visibility
     * breaks compilation of this class.
     */
    @Override
    public final void inject(velrato.android.virtuagym.club.ui.clubFinder.detail.ClubFinderClubDetail target) {
        // The application context is passed, not the activity; getApplicationContext() is called
        // again for each object that needs it, here three times across SyncStarter,
        // AnalyticsTracker and ImageLoader.
        target.syncManager = new velrato.android.common.structure.domain.sync.SyncStarter(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        target.syncTasks = createSyncEvents();
        // createClubLoader builds its own ClubRepository, ClubFeatureStore and HomeScreenStore;
        // only its ClubSaver comes from the component.
        target.clubApi = createClubLoader();
        target.tracker = new velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        target.fragmentPresenter = new velrato.android.common.structure.presentation.image.ImageLoader(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        // This IntentHelper wraps the holder's activity as it stands during this call, unlike the
        // three context-based objects above, which hold the application context.
        target.contactInfoPresenter = createIntentHelper();
        // UserProfile is constructed inline from getUserSettings() and getPresenterFactory()
        // wherever one is needed, so each occurrence in this class is a separate instance, even
        // within one inject call.
        target.userSettings = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * One field only, filled under the name actionDispatcher; the activity holder is not read for
     * this fragment.
     */
    @Override
    public final void inject(velrato.android.virtuagym.club.ui.clubSchedule.ClubScheduleFragment target) {
        target.actionDispatcher = new velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * createCalendarPageHolder builds a CalendarPageBus, a CalendarMonthLoader with its own
     * CalendarCursorMapper and UserProfile, and a Navigator; if a getter fails during any of
     * these, presenter keeps its previous value.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.view.ActivityCalendarPageFragment target) {
        target.presenter = createCalendarPageHolder();
    }

    /**
     * The fragment's Navigator and the presenter graph are independent. Tracing
     * createDetailPagePresenter, its model gets an ActivityInstanceWriter and an ActivityLoader,
     * each with its own ActivityDefinitionRepository and ActivityCalorieCalculator, so this page
     * ends up with two of each and three objects reading the holder's activity in total: the
     * Navigator and its IntentHelper.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.activity.detail._page.view.ActivityDetailPageFragment target) {
        target.imageLoader = new velrato.android.common.structure.presentation.image.ImageLoader(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        target.navigator = createNavigator();
        target.presenter = createDetailPagePresenter();
    }

    /**
     * Tracing createDayPresenter shows how little is shared: ActivityInstanceReader is constructed
     * five times (directly in DiaryDayPlanController, in its ActivityLoader, in its
     * ActivityRepository, in DiaryDayState's ActivityRepository and in the
     * ActivityListItemInteractor) and DividerVisibilityUpdater three times. The Navigator is built
     * after the whole presenter graph, so a null from a Navigator getter leaves presenter already
     * assigned.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.ActivityDiaryDayFragment target) {
        target.presenter = createDayPresenter();
        target.navigator = createNavigator();
    }

    /**
     * The presenter's ActivityPlannerInteractor pairs an ActivityInstanceWriter with a
     * WorkoutSetRepository; each carries its own ActivityDefinitionRepository and
     * ActivityCalorieCalculator, and the repository also holds a reader and three unit values from
     * the component.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.activity.planner._page.view.ActivityPlannerPageFragment target) {
        target.imageLoader = new velrato.android.common.structure.presentation.image.ImageLoader(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        target.navigator = createNavigator();
        target.presenter = createActivityPlannerPresenter();
    }

    /**
     * The order differs from the planner page: navigator first, then image loader, then presenter.
     * No create call reads a target field set earlier, so the order only decides which fields are
     * already set when a component getter fails.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.activity.player._page.view.ActivityPlayerPageFragment target) {
        target.navigator = createNavigator();
        target.imageLoader = new velrato.android.common.structure.presentation.image.ImageLoader(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        target.presenter = createPlayerPresenter();
    }

    /**
     * BarcodeShowPresenter takes its PixelConverter straight from the component, so a null from
     * getPixelConverter() throws before mPresenter is written.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.view.CheckinBarcodeFragment target) {
        target.mPresenter = createBarcodeShowPresenter();
    }

    /**
     * accent and dimensionConverter are the component's own objects passed through without
     * wrapping, so whether they are shared with other screens depends on the component; everything
     * built by the create methods here is new.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.coach.client.account.view.CoachClientAccountFragment target) {
        target.presenter = createClientAccountPresenter();
        // This DialogFactory is separate from anything inside the presenter; it is built after the
        // presenter, so a null from one of its four getters leaves presenter set and
        // dialogFactory, accent and dimensionConverter unset.
        target.dialogFactory = createDialogFactory();
        target.accent = Preconditions.checkNotNull(appComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
        target.dimensionConverter = Preconditions.checkNotNull(appComponent.getPixelConverter(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * BasicInfoPresenter reads the holder's activity twice, once for its context field and once
     * for activity, and uses no component value; the DialogFactory and accentColor are the only
     * component-backed values on this target.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.basicinfo.BasicInfoFragment target) {
        target.presenter = createBasicInfoPresenter();
        target.dialogFactory = createDialogFactory();
        target.accentColor = Preconditions.checkNotNull(appComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * PerformancePresenter gets a SyncStarter, a SyncEvents and a ClubFeatureToggles; the pixel
     * converter is assigned to the fragment afterwards, so a null from getPixelConverter() leaves
     * the presenter already set.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.coach.client.performance.view.PerformanceFragment target) {
        target.presenter = createPerformancePresenter();
        target.dimensionConverter = Preconditions.checkNotNull(appComponent.getPixelConverter(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * The fragment receives a SyncStarter and a SyncEvents directly, with no presenter in between;
     * both are fresh, so this SyncEvents is not the instance held by any presenter built elsewhere
     * in this class.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.CoachClientInfoFragment target) {
        target.syncCommander = new velrato.android.common.structure.domain.sync.SyncStarter(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        target.syncBus = createSyncEvents();
        target.dimensionConverter = Preconditions.checkNotNull(appComponent.getPixelConverter(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * ClientPlanPresenter gets its own SyncEvents and SyncStarter, independent of the ones
     * CoachClientInfoFragment receives when it is injected.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.coach.client.plan.view.ClientPlanFragment target) {
        target.presenter = createClientPlanPresenter();
        target.dimensionConverter = Preconditions.checkNotNull(appComponent.getPixelConverter(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * The adapter is created before the presenter and has no dependencies. NoteOverviewPresenter
     * chains a NoteOverviewModel (a MemberNoteQuery over its own MemberNoteTable, plus a
     * NoteMapper) with a UserProfile, a SyncEvents, a Navigator and a SyncStarter; the fragment
     * gets a separate ImageLoader and the component's PixelConverter.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.coach.client.note.overview.view.NoteOverviewFragment target) {
        target.adapter = createNoteOverviewAdapter();
        target.presenter = createNoteOverviewPresenter();
        target.imageLoader = new velrato.android.common.structure.presentation.image.ImageLoader(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        target.pixelConverter = Preconditions.checkNotNull(appComponent.getPixelConverter(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Two DialogFactory instances are built for this screen: one inside the presenter under the
     * field name viewHelper and one assigned to target.dialogFactory. keyboardHelper is the
     * component's getSoftKeyboard() result and searchViewHelper a new SearchViewHelper without
     * dependencies.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.coach.home.clients.view.CoachClientListFragment target) {
        target.adapter = createCoachClientAdapter();
        target.presenter = createCoachClientListPresenter();
        target.dialogFactory = createDialogFactory();
        target.keyboardHelper = Preconditions.checkNotNull(appComponent.getSoftKeyboard(), "Cannot return null from a non-@Nullable component method");
        target.searchViewHelper = createSearchViewHelper();
    }

    /**
     * The MenuDataHolder assigned to menuVisibility ends up with three ClubFeatureToggles, one of
     * its own and one each inside NeoHealthOneDevice and NeoHealthChecker, plus three UserProfiles
     * from the same three places. The presenter's feedbackSender and its Navigator's helper are
     * two separate IntentHelpers over the same activity.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.coach.home.moreoptions.view.CoachHomeAccountFragment target) {
        target.presenter = createCoachHomeAccountPresenter();
        target.menuAdapter = createNavigationMenuAdapter();
        target.imageLoader = new velrato.android.common.structure.presentation.image.ImageLoader(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        target.menuVisibility = createMenuDataHolder();
    }

    /**
     * The graph presenter is built with nothing from the component or the holder, so this inject
     * call cannot throw from a component getter.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.graph.view.HeartRateGraphPageFragment target) {
        target.presenter = createHeartRateGraphPresenter();
    }

    /**
     * Only a new HeartRateZoneCalculator is supplied to the pulse presenter; as with the graph
     * page, nothing here touches the component or the holder.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.pulse.view.HeartRatePulsePageFragment target) {
        target.presenter = createHeartRatePulsePresenter();
    }

    /**
     * This single assignment builds a GroupListQuery, a ContentStream, a Navigator, a
     * ContentLoader with two repositories and two ApiCalls, and the sync and tracking objects; a
     * failure in any of them leaves presenter unchanged.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.home.community.CommunityFragment target) {
        target.presenter = createSocialGroupsPresenter();
    }

    /**
     * Injecting this fragment casts the holder's activity to FragmentActivity inside
     * createImagePicker, so it throws ClassCastException unless the stored activity is one. The
     * tracker is assigned last, under the name tagManagerBus.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.home.account.view.AccountFragment target) {
        target.presenter = createAccountPresenter();
        target.dialogFactory = createDialogFactory();
        target.tagManagerBus = new velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * The presenter graph contains three Navigators (its own, the DeepLinkHandler's and the
     * NutritionAppLauncher's) and five IntentHelpers (one per Navigator plus those of
     * DeepLinkHandler and NutritionAppLauncher), all wrapping the same activity as separate
     * objects.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.home.customscreen.view.DashboardFragment target) {
        target.presenter = createCustomHomescreenPresenter();
        target.adapter = createCustomHomescreenAdapter();
        target.imageLoader = new velrato.android.common.structure.presentation.image.ImageLoader(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        target.tagManagerBus = new velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Tracing this method gives four UserProfile instances (appSettings, the Navigator's
     * userSession, NeoHealthGoDevice's accountManager and PulseScale's userSession) and three
     * ClubFeatureToggles (mClubFeatures plus one inside each device object); the presenter holds
     * none of them. mAccentColor is written last, so it stays unset if any earlier getter fails.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.home.performance.view.HomeProgressFragment target) {
        target.presenter = createHomeProgressPresenter();
        target.mTagManagerBus = new velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        target.mNavigator = createNavigator();
        target.appSettings = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        target.mClubFeatures = createClubFeatureToggles();
        target.mNeoHealthGo = createNeoHealthGoDevice();
        target.mNeoHealthPulse = createPulseScale();
        target.mAccentColor = Preconditions.checkNotNull(appComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Same dependencies as HomeProgressFragment but with a HomePlanPresenter and unprefixed field
     * names; the same counts apply, four UserProfiles and three ClubFeatureToggles per call.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.home.plan.view.PlanFragment target) {
        target.presenter = createHomePlanPresenter();
        target.tagManagerBus = new velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        target.navigator = createNavigator();
        target.userDetails = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        target.clubFeatures = createClubFeatureToggles();
        target.neoHealthGo = createNeoHealthGoDevice();
        target.neoHealthPulse = createPulseScale();
        target.accentColor = Preconditions.checkNotNull(appComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * The presenter reads notifications through a NotificationQuery over its own
     * NotificationMapper and writes through a separate NotificationStorage; the adapter has no
     * dependencies.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.NotificationCenterFragment target) {
        target.presenter = createNotificationCenterPresenter();
        target.adapter = createNotificationAdapter();
    }

    /**
     * userRepository and userDataStore take the database straight from getDatabase(). Tracing the
     * method, BodyMetricDefinitionConverter is built twice (inside userModel's
     * BodyMetricDefinitionLoader and inside userRepository) and UserProfile three times
     * (userModel, userSettings and userDataStore).
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.onboarding.view.page.UserDetailsPage target) {
        target.userModel = createBodyMetricFactory();
        target.userSettings = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        target.userRepository = createBodyMetricDefinitionQuery();
        target.userDataStore = createBodyMetricDataMapper();
        target.tracker = new velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * The presenter's SocialSearchRelay is a new object, so the group and user search pages do not
     * share a relay instance through this injector.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.view.SearchGroupsFragment target) {
        target.presenter = createSearchGroupsPresenter();
    }

    /**
     * The user search presenter uses two services, UserSearchService and FollowingApi, each with
     * its own ApiCall and ErrorReporter, so one inject call creates two ApiCall instances.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.user.view.SearchUsersFragment target) {
        target.presenter = createSearchUsersPresenter();
        target.adapter = createUserListAdapter();
    }

    /**
     * The fragment and WorkoutDetailPresenter each get their own Navigator. The presenter's
     * WorkoutDetailInteractor combines a PlanRepository, an ActivityInstanceWriter and an
     * ActivityLoader, none shared.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity._page.view.WorkoutDetailActivityPageFragment target) {
        target.presenter = createWorkoutDetailPresenter();
        target.imageLoader = new velrato.android.common.structure.presentation.image.ImageLoader(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        target.navigator = createNavigator();
    }

    /**
     * Only the router is injected; of the four workout list fragments handled in this class, this
     * is the one without a presenter or adapter.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.view.WorkoutListFragment target) {
        target.router = createNavigator();
    }

    /**
     * target.router and the presenter's router are two different Navigators. The presenter's
     * PersonalWorkoutListDataSource builds two PlanRepository instances (its own and the
     * PlanEditor's) and a SessionDatabaseWriter, giving three PlanMappers in all.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.view.WorkoutListFragmentMine target) {
        target.router = createNavigator();
        target.dialogFactory = createDialogFactory();
        target.presenter = createPersonalWorkoutListPresenter();
        target.adapter = createWorkoutListAdapter();
        target.colorScheme = Preconditions.checkNotNull(appComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Its WorkoutListDataSource has a mapper, a UserProfile and a PlanRepository but no editor or
     * session writer, unlike the personal list; the tracker is the only object here built on the
     * application context.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.view.WorkoutListClubFragment target) {
        target.router = createNavigator();
        target.tracker = new velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        target.presenter = createWorkoutListPresenter();
        target.adapter = createWorkoutListAdapter();
    }

    /**
     * Differs from the club list only in using PublicWorkoutListPresenter; both presenters get a
     * WorkoutListDataSource built the same way, and the adapter has no dependencies.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.view.WorkoutListPlatformFragment target) {
        target.router = createNavigator();
        target.tracker = new velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        target.presenter = createPublicWorkoutListPresenter();
        target.adapter = createWorkoutListAdapter();
    }

    /**
     * The ImageLoader is set on the fragment first; ClubBannerContract then gets an
     * AnalyticsTracker under the field name interactor and a Navigator.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.widget.clubbanner.view.BannerFragment target) {
        target.imageLoader = new velrato.android.common.structure.presentation.image.ImageLoader(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        target.presenter = createClubBannerContract();
    }

    /**
     * The chain is ChallengeDetailPresenter, then RetrieveInteractor, then a
     * SocialUpdateRepository with its own ApiCall and response mappers.
     */
    @Override
    public final void inject(velrato.android.virtuagym.ui.challenge.detail.ChallengeDetailFragment target) {
        target.presenter = createChallengeDetailPresenter();
    }

    /**
     * A new Navigator over this screen's activity on every call.
     */
    private velrato.android.virtuagym.structure.presentation.navigation.Navigator createNavigator() {
        velrato.android.virtuagym.structure.presentation.navigation.Navigator navigator = new velrato.android.virtuagym.structure.presentation.navigation.Navigator();
        // The holder's activity is read at this point, so the Navigator keeps that Activity even
        // if the holder is given another one later.
        navigator.activity = virtuagymModule.activity;
        navigator.userSession = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        // createIntentHelper reads the holder again, so the Navigator and its helper refer to the
        // same Activity unless the holder changes between these two lines.
        navigator.helper = createIntentHelper();
        // getSettingsStore() is queried for every Navigator built; screens with several
        // Navigators, such as the dashboard with three, query it several times.
        navigator.preferences = Preconditions.checkNotNull(appComponent.getSettingsStore(), "Cannot return null from a non-@Nullable component method");
        return navigator;
    }

    /**
     * Only context is set, and it is the holder's activity rather than the application context;
     * Navigator, CoachHomeAccountPresenter, NutritionAppLauncher, DeepLinkHandler and
     * ClubFinderClubDetail each get their own helper.
     */
    private velrato.android.virtuagym.structure.presentation.navigation.IntentHelper createIntentHelper() {
        velrato.android.virtuagym.structure.presentation.navigation.IntentHelper instance = new velrato.android.virtuagym.structure.presentation.navigation.IntentHelper();
        instance.context = virtuagymModule.activity;
        return instance;
    }

    /**
     * Nothing is passed in; each call yields a distinct SyncEvents, so, for example, the one
     * inside a DayPresenter and one assigned to a fragment in another inject call are different
     * objects.
     */
    private velrato.android.common.structure.domain.sync.SyncEvents createSyncEvents() {
        velrato.android.common.structure.domain.sync.SyncEvents instance = new velrato.android.common.structure.domain.sync.SyncEvents();
        return instance;
    }

    /**
     * No dependencies; createClubLoader, createMenuDataHolder and createCustomHomescreenPresenter
     * each call it and get separate instances.
     */
    private velrato.android.common.structure.domain.db.club.ClubRepository createClubRepository() {
        velrato.android.common.structure.domain.db.club.ClubRepository instance = new velrato.android.common.structure.domain.db.club.ClubRepository();
        return instance;
    }

    /**
     * No dependencies; only createClubLoader uses it.
     */
    private velrato.android.common.structure.domain.db.clubfeature.ClubFeatureStore createClubFeatureStore() {
        velrato.android.common.structure.domain.db.clubfeature.ClubFeatureStore instance = new velrato.android.common.structure.domain.db.clubfeature.ClubFeatureStore();
        return instance;
    }

    /**
     * No dependencies; only createClubLoader uses it.
     */
    private velrato.android.common.structure.domain.db.homescreen.HomeScreenStore createHomeScreenStore() {
        velrato.android.common.structure.domain.db.homescreen.HomeScreenStore instance = new velrato.android.common.structure.domain.db.homescreen.HomeScreenStore();
        return instance;
    }

    /**
     * Four fields are set; clubSaver is the only one from the component and so the only step here
     * that can throw the checkNotNull exception.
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
     * No dependencies; only CalendarPageHolder uses it, getting a new bus per call.
     */
    private velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.CalendarPageBus createCalendarPageBus() {
        velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.CalendarPageBus instance = new velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.CalendarPageBus();
        return instance;
    }

    /**
     * dayProvider is a UserProfile, so building this mapper calls getUserSettings() and
     * getPresenterFactory() once each.
     */
    private velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.model.CalendarCursorMapper createCalendarCursorMapper() {
        velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.model.CalendarCursorMapper instance = new velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.model.CalendarCursorMapper();
        instance.dayProvider = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Depends only on a fresh CalendarCursorMapper, held in cursorMapper.
     */
    private velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.model.CalendarMonthLoader createCalendarMonthLoader() {
        velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.model.CalendarMonthLoader instance = new velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.model.CalendarMonthLoader();
        instance.cursorMapper = createCalendarCursorMapper();
        return instance;
    }

    /**
     * The three parts are built bus, month loader, navigator; the navigator reads the holder's
     * activity, so the calendar page holder is tied to the activity present at inject time.
     */
    private velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.presenter.CalendarPageHolder createCalendarPageHolder() {
        velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.presenter.CalendarPageHolder instance = new velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.presenter.CalendarPageHolder();
        instance.bus = createCalendarPageBus();
        instance.mapper = createCalendarMonthLoader();
        instance.dayNavigator = createNavigator();
        return instance;
    }

    /**
     * Receives no fields here; ActivityInstanceWriter, ActivityInstanceReader, PlanMapper and
     * SessionDatabaseWriter each take their own instance.
     */
    private velrato.android.common.structure.domain.model.activity.ActivityInstanceMapper createActivityInstanceMapper() {
        velrato.android.common.structure.domain.model.activity.ActivityInstanceMapper instance = new velrato.android.common.structure.domain.model.activity.ActivityInstanceMapper();
        return instance;
    }

    /**
     * No dependencies; the writer, ActivityLoader, ActivityRepository and WorkoutSetRepository
     * each get their own.
     */
    private velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionRepository createActivityDefinitionRepository() {
        velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionRepository instance = new velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionRepository();
        return instance;
    }

    /**
     * settings is a new UserProfile, so every calculator built here calls getUserSettings() and
     * getPresenterFactory() again.
     */
    private velrato.android.common.structure.domain.model.activitysummary.ActivityCalorieCalculator createActivityCalorieCalculator() {
        velrato.android.common.structure.domain.model.activitysummary.ActivityCalorieCalculator instance = new velrato.android.common.structure.domain.model.activitysummary.ActivityCalorieCalculator();
        instance.settings = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Only the calculator's UserProfile touches the component, so building a writer fails only
     * when getUserSettings() or getPresenterFactory() returns null; writers appear under
     * ActivityLoader-based models, repositories, interactors and SessionDatabaseWriter.
     */
    private velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter createActivityInstanceWriter() {
        velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter instance = new velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter();
        instance.activityInstanceMapper = createActivityInstanceMapper();
        instance.activityDefinitionRepository = createActivityDefinitionRepository();
        instance.activityCalorieCalculator = createActivityCalorieCalculator();
        return instance;
    }

    /**
     * A reader carries a UserProfile and an ActivityInstanceMapper; it is built often, for example
     * five times per DayPresenter, each time as a separate object.
     */
    private velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceReader createActivityInstanceReader() {
        velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceReader instance = new velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceReader();
        instance.settings = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        instance.activityInstanceMapper = createActivityInstanceMapper();
        return instance;
    }

    /**
     * No dependencies; only ActivityLoader uses it, in its setDb field.
     */
    private velrato.android.common.structure.domain.db.activityexercise.ActivityCacheHolder createActivityCacheHolder() {
        velrato.android.common.structure.domain.db.activityexercise.ActivityCacheHolder instance = new velrato.android.common.structure.domain.db.activityexercise.ActivityCacheHolder();
        return instance;
    }

    /**
     * Tracing this method gives one reader, one definition repository, one cache holder and one
     * calculator, so each ActivityLoader brings two UserProfiles: one in the reader and one in the
     * calculator.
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
     * activityDatabase gets the writer and activity the ActivityLoader; the two share no objects.
     */
    private velrato.android.virtuagym.structure.presentation.screen.activity.detail._page.model.DetailPageModel createDetailPageModel() {
        velrato.android.virtuagym.structure.presentation.screen.activity.detail._page.model.DetailPageModel instance = new velrato.android.virtuagym.structure.presentation.screen.activity.detail._page.model.DetailPageModel();
        instance.activityDatabase = createActivityInstanceWriter();
        instance.activity = createActivityLoader();
        return instance;
    }

    /**
     * No dependencies; DetailPagePresenter and PlayerPresenter each hold their own bus.
     */
    private velrato.android.ui.activity.presentation.widget.activity.cardio.CardioDataBus createCardioDataBus() {
        velrato.android.ui.activity.presentation.widget.activity.cardio.CardioDataBus instance = new velrato.android.ui.activity.presentation.widget.activity.cardio.CardioDataBus();
        return instance;
    }

    /**
     * No dependencies; DetailPagePresenter, ActivityPlannerPresenter and PlayerPresenter each get
     * their own.
     */
    private velrato.android.ui.activity.presentation.widget.activity.strength.StrengthSetEvents createStrengthSetEvents() {
        velrato.android.ui.activity.presentation.widget.activity.strength.StrengthSetEvents instance = new velrato.android.ui.activity.presentation.widget.activity.strength.StrengthSetEvents();
        return instance;
    }

    /**
     * The model is built first, then the two widget buses; only the model's graph touches the
     * component.
     */
    private velrato.android.virtuagym.structure.presentation.screen.activity.detail._page.presenter.DetailPagePresenter createDetailPagePresenter() {
        velrato.android.virtuagym.structure.presentation.screen.activity.detail._page.presenter.DetailPagePresenter instance = new velrato.android.virtuagym.structure.presentation.screen.activity.detail._page.presenter.DetailPagePresenter();
        instance.model = createDetailPageModel();
        instance.cardioWidget = createCardioDataBus();
        instance.strengthWidget = createStrengthSetEvents();
        return instance;
    }

    /**
     * No dependencies; a DayPresenter graph receives three separate instances, in
     * DiaryDayPlanController, DiaryDayState and DiaryDayListBuilder.
     */
    private velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.DividerVisibilityUpdater createDividerVisibilityUpdater() {
        velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.DividerVisibilityUpdater instance = new velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.DividerVisibilityUpdater();
        return instance;
    }

    /**
     * No dependencies; only DiaryDayPlanController uses it, in its selector field.
     */
    private velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.DiaryDaySelector createDiaryDaySelector() {
        velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.DiaryDaySelector instance = new velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.DiaryDaySelector();
        return instance;
    }

    /**
     * Holds a UserProfile, reader, writer, calculator and definition repository. Counting
     * UserProfiles: its own settings, the reader's, the one in the writer's calculator and the one
     * in its own calculator make four per call.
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
     * No dependencies; only DiaryDayPlanController uses it.
     */
    private velrato.android.virtuagym.structure.presentation.screen.workout.editor.days.SelectionRules createSelectionRules() {
        velrato.android.virtuagym.structure.presentation.screen.workout.editor.days.SelectionRules instance = new velrato.android.virtuagym.structure.presentation.screen.workout.editor.days.SelectionRules();
        return instance;
    }

    /**
     * Seven fields. activityRepository holds a reader, activityInfoRepository an ActivityLoader
     * with a second reader, and activityInfoDataMapper an ActivityRepository with a third; none of
     * these are the same instance.
     */
    private velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.DiaryDayPlanController createDiaryDayPlanController() {
        velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.DiaryDayPlanController instance = new velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.DiaryDayPlanController();
        instance.dividerVisibilityUpdater = createDividerVisibilityUpdater();
        instance.activityRepository = createActivityInstanceReader();
        instance.activityDataMapper = createActivityInstanceWriter();
        instance.selector = createDiaryDaySelector();
        instance.activityInfoRepository = createActivityLoader();
        instance.activityInfoDataMapper = createActivityRepository();
        instance.selectionRules = createSelectionRules();
        return instance;
    }

    /**
     * No dependencies; only DiaryDayState uses it.
     */
    private velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.ItemMoveChecker createItemMoveChecker() {
        velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.ItemMoveChecker instance = new velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.ItemMoveChecker();
        return instance;
    }

    /**
     * Built from a new ActivityRepository, ItemMoveChecker and DividerVisibilityUpdater; its
     * updater is not the one inside DiaryDayPlanController or DiaryDayListBuilder.
     */
    private velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.DiaryDayState createDiaryDayState() {
        velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.DiaryDayState instance = new velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.DiaryDayState();
        instance.activityRepository = createActivityRepository();
        instance.itemMoveChecker = createItemMoveChecker();
        instance.dividerVisibilityUpdater = createDividerVisibilityUpdater();
        return instance;
    }

    /**
     * getPresenterFactory() is called twice, once per field; both fields receive the same object
     * only if the component returns the same object on each call.
     */
    private velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.DayActivityCursorMapper createDayActivityCursorMapper() {
        velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.DayActivityCursorMapper instance = new velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.DayActivityCursorMapper();
        instance.presenter = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        instance.resourceProvider = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        return instance;
    }

    /**
     * Combines a DayActivityCursorMapper with a UserProfile, so building one factory calls
     * getPresenterFactory() three times: twice for the mapper and once for the UserProfile.
     */
    private velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.ActivityCursorFactory createActivityCursorFactory() {
        velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.ActivityCursorFactory instance = new velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.ActivityCursorFactory();
        instance.cursorMapper = createDayActivityCursorMapper();
        instance.userProfile = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * resourceProvider is the component's getPresenterFactory() result; nothing else is set.
     */
    private velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.PlanGrouper createPlanGrouper() {
        velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.PlanGrouper instance = new velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.PlanGrouper();
        instance.resourceProvider = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        return instance;
    }

    /**
     * No dependencies; only DiaryDayListBuilder uses it, in linkedActivitiesListItemGrouper.
     */
    private velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.LinkedItemGrouper createLinkedItemGrouper() {
        velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.LinkedItemGrouper instance = new velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.LinkedItemGrouper();
        return instance;
    }

    /**
     * Four parts, built cursor factory, plan grouper, linked-item grouper, divider updater; only
     * the first two touch the component.
     */
    private velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.DiaryDayListBuilder createDiaryDayListBuilder() {
        velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.DiaryDayListBuilder instance = new velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.DiaryDayListBuilder();
        instance.activityCursorFactory = createActivityCursorFactory();
        instance.planGrouper = createPlanGrouper();
        instance.linkedActivitiesListItemGrouper = createLinkedItemGrouper();
        instance.dividerVisibilityUpdater = createDividerVisibilityUpdater();
        return instance;
    }

    /**
     * No dependencies; only DayPresenter uses it.
     */
    private velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.DiaryDayEvents createDiaryDayEvents() {
        velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.DiaryDayEvents instance = new velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.DiaryDayEvents();
        return instance;
    }

    /**
     * No dependencies; DayPresenter and PlayerPresenter each get their own.
     */
    private velrato.android.common.structure.presentation.widget.tooltip.TooltipManager createTooltipManager() {
        velrato.android.common.structure.presentation.widget.tooltip.TooltipManager instance = new velrato.android.common.structure.presentation.widget.tooltip.TooltipManager();
        return instance;
    }

    /**
     * Needs the holder's activity plus four component values; a null from getColorScheme(),
     * getPresenterFactory(), getSpeedUnit() or getDistanceUnit(), checked in that order, stops
     * construction.
     */
    private velrato.android.common.ui.dialog.DialogFactory createDialogFactory() {
        velrato.android.common.ui.dialog.DialogFactory instance = new velrato.android.common.ui.dialog.DialogFactory();
        instance.context = virtuagymModule.activity;
        instance.brandTextColors = Preconditions.checkNotNull(appComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
        instance.resourceProvider = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        instance.speedUnit = Preconditions.checkNotNull(appComponent.getSpeedUnit(), "Cannot return null from a non-@Nullable component method");
        instance.distanceUnit = Preconditions.checkNotNull(appComponent.getDistanceUnit(), "Cannot return null from a non-@Nullable component method");
        return instance;
    }

    /**
     * Pairs a new reader with a new writer; only DayPresenter uses it.
     */
    private velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemInteractor createActivityListItemInteractor() {
        velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemInteractor instance = new velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemInteractor();
        instance.activityRepository = createActivityInstanceReader();
        instance.activityDataMapper = createActivityInstanceWriter();
        return instance;
    }

    private velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.modify.ModifyModeCallback createModifyModeCallback() {
        // The cast to AppCompatActivity throws ClassCastException unless the holder's activity is
        // one, so injecting ActivityDiaryDayFragment requires that activity type.
        velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.modify.ModifyModeCallback instance = new velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.modify.ModifyModeCallback((android.support.v7.app.AppCompatActivity) virtuagymModule.activity);
        return instance;
    }

    /**
     * The callback is passed through the constructor, unlike most objects here, so it is built,
     * and the cast done, before the presenter exists.
     */
    private velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.modify.ModifyModePresenter createModifyModePresenter() {
        velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.modify.ModifyModePresenter instance = new velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.modify.ModifyModePresenter(createModifyModeCallback());
        return instance;
    }

    /**
     * Ten fields; modifyModePresenter is built last, so its cast can fail only after every other
     * collaborator has been constructed. SyncStarter uses the application context, while
     * DialogFactory and the modify-mode callback use the holder's activity.
     */
    private velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.presenter.DayPresenter createDayPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.presenter.DayPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.presenter.DayPresenter();
        instance.selectionViewModel = createDiaryDayPlanController();
        instance.dayModel = createDiaryDayState();
        instance.repository = createDiaryDayListBuilder();
        instance.syncEvents = createSyncEvents();
        instance.diaryDayEvents = createDiaryDayEvents();
        instance.tooltipManager = createTooltipManager();
        // SyncStarter gets the application context here, not the holder's activity.
        instance.syncManager = new velrato.android.common.structure.domain.sync.SyncStarter(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        instance.dialogFactory = createDialogFactory();
        instance.itemInteractor = createActivityListItemInteractor();
        instance.modifyModePresenter = createModifyModePresenter();
        return instance;
    }

    /**
     * Three unit values come from the component: getWeightUnit() into resistance,
     * getDistanceUnit() into measure and getSpeedUnit() into interval; a null from any of them
     * aborts the repository.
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
     * dataSource gets the writer and repository the WorkoutSetRepository; both are built fresh.
     */
    private velrato.android.virtuagym.structure.presentation.screen.activity.planner._page.interactor.ActivityPlannerInteractor createActivityPlannerInteractor() {
        velrato.android.virtuagym.structure.presentation.screen.activity.planner._page.interactor.ActivityPlannerInteractor instance = new velrato.android.virtuagym.structure.presentation.screen.activity.planner._page.interactor.ActivityPlannerInteractor();
        instance.dataSource = createActivityInstanceWriter();
        instance.repository = createWorkoutSetRepository();
        return instance;
    }

    /**
     * resources is the component's getPresenterFactory() result and tracker a new AnalyticsTracker
     * over the application context.
     */
    private velrato.android.virtuagym.structure.presentation.screen.activity.planner._page.presenter.ActivityPlannerPresenter createActivityPlannerPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.activity.planner._page.presenter.ActivityPlannerPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.activity.planner._page.presenter.ActivityPlannerPresenter();
        instance.strengthProvider = createStrengthSetEvents();
        instance.interactor = createActivityPlannerInteractor();
        instance.resources = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        instance.tracker = new velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * No dependencies; only PlayerPresenter uses it.
     */
    private velrato.android.ui.activity.presentation.screen.activity.player.pages.ActivityRefreshController createActivityRefreshController() {
        velrato.android.ui.activity.presentation.screen.activity.player.pages.ActivityRefreshController instance = new velrato.android.ui.activity.presentation.screen.activity.player.pages.ActivityRefreshController();
        return instance;
    }

    /**
     * Holds one reader, so the player page builds two readers: one here and one inside the
     * ActivityLoader that createLoadActivityLoader wraps.
     */
    private velrato.android.common.structure.domain.model.activitysummary.ExerciseSetMerger createExerciseSetMerger() {
        velrato.android.common.structure.domain.model.activitysummary.ExerciseSetMerger instance = new velrato.android.common.structure.domain.model.activitysummary.ExerciseSetMerger();
        instance.workoutDb = createActivityInstanceReader();
        return instance;
    }

    /**
     * Two classes named ActivityLoader appear in this graph: this one, from the ui.activity load
     * package, wraps in its dataBundle field the activitysummary ActivityLoader that
     * createActivityLoader builds.
     */
    private velrato.android.ui.activity.presentation.screen.activity.load.ActivityLoader createLoadActivityLoader() {
        velrato.android.ui.activity.presentation.screen.activity.load.ActivityLoader instance = new velrato.android.ui.activity.presentation.screen.activity.load.ActivityLoader();
        instance.dataBundle = createActivityLoader();
        instance.dbStore = createActivityInstanceWriter();
        instance.setMerger = createExerciseSetMerger();
        return instance;
    }

    /**
     * No dependencies; only PlayerPresenter uses it.
     */
    private velrato.android.ui.activity.playback.PlaylistEvents createPlaylistEvents() {
        velrato.android.ui.activity.playback.PlaylistEvents instance = new velrato.android.ui.activity.playback.PlaylistEvents();
        return instance;
    }

    /**
     * Ten fields. colorScheme, resources and weightUnit are component values; strengthWidget and
     * cardioWidget are new buses, not the ones a DetailPagePresenter holds; dialogFactory is built
     * last and reads the holder's activity.
     */
    private velrato.android.ui.activity.presentation.screen.activity.player.presenter.PlayerPresenter createPlayerPresenter() {
        velrato.android.ui.activity.presentation.screen.activity.player.presenter.PlayerPresenter instance = new velrato.android.ui.activity.presentation.screen.activity.player.presenter.PlayerPresenter();
        instance.refreshController = createActivityRefreshController();
        instance.state = createLoadActivityLoader();
        instance.colorScheme = Preconditions.checkNotNull(appComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
        instance.strengthWidget = createStrengthSetEvents();
        instance.cardioWidget = createCardioDataBus();
        instance.resources = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        instance.playlistEvents = createPlaylistEvents();
        instance.tooltipManager = createTooltipManager();
        instance.weightUnit = Preconditions.checkNotNull(appComponent.getWeightUnit(), "Cannot return null from a non-@Nullable component method");
        instance.dialogFactory = createDialogFactory();
        return instance;
    }

    /**
     * No dependencies; only BarcodeShowPresenter uses it.
     */
    private velrato.android.virtuagym.structure.barcode.BarcodeBitmapGenerator createBarcodeBitmapGenerator() {
        velrato.android.virtuagym.structure.barcode.BarcodeBitmapGenerator instance = new velrato.android.virtuagym.structure.barcode.BarcodeBitmapGenerator();
        return instance;
    }

    /**
     * A null from getPixelConverter() throws after the generator is built, leaving the fragment's
     * mPresenter unassigned.
     */
    private velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.item.presenter.BarcodeShowPresenter createBarcodeShowPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.item.presenter.BarcodeShowPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.item.presenter.BarcodeShowPresenter();
        instance.mBarcodeImageGenerator = createBarcodeBitmapGenerator();
        instance.mDimensionConverter = Preconditions.checkNotNull(appComponent.getPixelConverter(), "Cannot return null from a non-@Nullable component method");
        return instance;
    }

    /**
     * context is the holder's activity, not the application context, so each toggles object is
     * tied to the activity present when it is built.
     */
    private velrato.android.common.structure.domain.model.club.ClubFeatureToggles createClubFeatureToggles() {
        velrato.android.common.structure.domain.model.club.ClubFeatureToggles instance = new velrato.android.common.structure.domain.model.club.ClubFeatureToggles();
        instance.context = virtuagymModule.activity;
        return instance;
    }

    /**
     * No dependencies; ClientAccountPresenter and CoachClientListPresenter each get their own.
     */
    private velrato.android.common.structure.domain.clubsaver.settings.MemberPermissionsRepository createMemberPermissionsRepository() {
        velrato.android.common.structure.domain.clubsaver.settings.MemberPermissionsRepository instance = new velrato.android.common.structure.domain.clubsaver.settings.MemberPermissionsRepository();
        return instance;
    }

    /**
     * No dependencies; CoachClientDbQuery and CoachClientRepository each wrap their own, so a
     * CoachClientUnsubscriber holds two.
     */
    private velrato.android.virtuagym.structure.domain.client.model.CoachClientMapper createCoachClientMapper() {
        velrato.android.virtuagym.structure.domain.client.model.CoachClientMapper instance = new velrato.android.virtuagym.structure.domain.client.model.CoachClientMapper();
        return instance;
    }

    /**
     * coachClientDao is a new CoachClientMapper.
     */
    private velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientDbQuery createCoachClientDbQuery() {
        velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientDbQuery instance = new velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientDbQuery();
        instance.coachClientDao = createCoachClientMapper();
        return instance;
    }

    /**
     * No dependencies; only createApiCall uses it, one per ApiCall.
     */
    private velrato.android.common.structure.data.api.error.ErrorReporter createErrorReporter() {
        velrato.android.common.structure.data.api.error.ErrorReporter instance = new velrato.android.common.structure.data.api.error.ErrorReporter();
        return instance;
    }

    /**
     * Every API-facing object in this class gets a separate ApiCall with its own ErrorReporter;
     * resources is the component's getPresenterFactory() result.
     */
    private velrato.android.common.structure.data.api.ApiCall createApiCall() {
        velrato.android.common.structure.data.api.ApiCall instance = new velrato.android.common.structure.data.api.ApiCall();
        instance.resources = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        instance.errorHandler = createErrorReporter();
        return instance;
    }

    /**
     * Wraps a new ApiCall in its service field.
     */
    private velrato.android.common.structure.domain.api.clubmember.ClubMemberApi createClubMemberApi() {
        velrato.android.common.structure.domain.api.clubmember.ClubMemberApi instance = new velrato.android.common.structure.domain.api.clubmember.ClubMemberApi();
        instance.service = createApiCall();
        return instance;
    }

    /**
     * Same dependency as CoachClientDbQuery but a distinct type; its mapper is a separate
     * instance.
     */
    private velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientRepository createCoachClientRepository() {
        velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientRepository instance = new velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientRepository();
        instance.coachClientDao = createCoachClientMapper();
        return instance;
    }

    /**
     * Combines a query, a remote API and a repository; two CoachClientMappers are built, one under
     * coachClientRepo and one under coachClientDataMapper.
     */
    private velrato.android.virtuagym.structure.presentation.screen.coach.client.account.unsubscribe.CoachClientUnsubscriber createCoachClientUnsubscriber() {
        velrato.android.virtuagym.structure.presentation.screen.coach.client.account.unsubscribe.CoachClientUnsubscriber instance = new velrato.android.virtuagym.structure.presentation.screen.coach.client.account.unsubscribe.CoachClientUnsubscriber();
        instance.coachClientRepo = createCoachClientDbQuery();
        instance.clubMemberRequester = createClubMemberApi();
        instance.coachClientDataMapper = createCoachClientRepository();
        return instance;
    }

    /**
     * Five fields; syncManager is a SyncStarter over the application context, syncStatus a new
     * SyncEvents, and club a ClubFeatureToggles over the holder's activity.
     */
    private velrato.android.virtuagym.structure.presentation.screen.coach.client.account.presenter.ClientAccountPresenter createClientAccountPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.coach.client.account.presenter.ClientAccountPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.coach.client.account.presenter.ClientAccountPresenter();
        instance.club = createClubFeatureToggles();
        instance.memberPermissionsRepository = createMemberPermissionsRepository();
        instance.clientAccountRepository = createCoachClientUnsubscriber();
        instance.syncManager = new velrato.android.common.structure.domain.sync.SyncStarter(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        instance.syncStatus = createSyncEvents();
        return instance;
    }

    private velrato.android.virtuagym.structure.presentation.screen.coach.client.basicinfo.BasicInfoPresenter createBasicInfoPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.coach.client.basicinfo.BasicInfoPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.coach.client.basicinfo.BasicInfoPresenter();
        // instance.view (View2) is not provided here
        instance.context = virtuagymModule.activity;
        // Both fields get the same holder activity, read once for each assignment.
        instance.activity = virtuagymModule.activity;
        return instance;
    }

    /**
     * Gets a SyncEvents and a SyncStarter; the holder is not read.
     */
    private velrato.android.virtuagym.structure.presentation.screen.coach.client.plan.presenter.ClientPlanPresenter createClientPlanPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.coach.client.plan.presenter.ClientPlanPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.coach.client.plan.presenter.ClientPlanPresenter();
        instance.syncBus = createSyncEvents();
        instance.syncCommander = new velrato.android.common.structure.domain.sync.SyncStarter(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        // instance.view (ClientPlanView) is not provided here
        return instance;
    }

    /**
     * Gets a SyncStarter, a SyncEvents and a ClubFeatureToggles; only the toggles read the holder.
     */
    private velrato.android.virtuagym.structure.presentation.screen.coach.client.performance.presenter.PerformancePresenter createPerformancePresenter() {
        velrato.android.virtuagym.structure.presentation.screen.coach.client.performance.presenter.PerformancePresenter instance = new velrato.android.virtuagym.structure.presentation.screen.coach.client.performance.presenter.PerformancePresenter();
        // instance.view (PerformanceView) is not provided here
        instance.syncCommander = new velrato.android.common.structure.domain.sync.SyncStarter(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        instance.syncBus = createSyncEvents();
        instance.clubFeatures = createClubFeatureToggles();
        return instance;
    }

    /**
     * No dependencies; only NoteOverviewFragment uses it.
     */
    private velrato.android.virtuagym.structure.presentation.screen.coach.client.note.overview.view.NoteOverviewAdapter createNoteOverviewAdapter() {
        velrato.android.virtuagym.structure.presentation.screen.coach.client.note.overview.view.NoteOverviewAdapter instance = new velrato.android.virtuagym.structure.presentation.screen.coach.client.note.overview.view.NoteOverviewAdapter();
        return instance;
    }

    /**
     * No dependencies; only MemberNoteQuery uses it.
     */
    private velrato.android.virtuagym.structure.domain.note.MemberNoteTable createMemberNoteTable() {
        velrato.android.virtuagym.structure.domain.note.MemberNoteTable instance = new velrato.android.virtuagym.structure.domain.note.MemberNoteTable();
        return instance;
    }

    /**
     * notes is a new MemberNoteTable.
     */
    private velrato.android.virtuagym.structure.domain.membernote.MemberNoteQuery createMemberNoteQuery() {
        velrato.android.virtuagym.structure.domain.membernote.MemberNoteQuery instance = new velrato.android.virtuagym.structure.domain.membernote.MemberNoteQuery();
        instance.notes = createMemberNoteTable();
        return instance;
    }

    /**
     * No dependencies; only NoteOverviewModel uses it.
     */
    private velrato.android.virtuagym.structure.presentation.screen.coach.client.note.overview.data.NoteMapper createNoteMapper() {
        velrato.android.virtuagym.structure.presentation.screen.coach.client.note.overview.data.NoteMapper instance = new velrato.android.virtuagym.structure.presentation.screen.coach.client.note.overview.data.NoteMapper();
        return instance;
    }

    /**
     * repository gets the query and mapper the NoteMapper.
     */
    private velrato.android.virtuagym.structure.presentation.screen.coach.client.note.overview.data.NoteOverviewModel createNoteOverviewModel() {
        velrato.android.virtuagym.structure.presentation.screen.coach.client.note.overview.data.NoteOverviewModel instance = new velrato.android.virtuagym.structure.presentation.screen.coach.client.note.overview.data.NoteOverviewModel();
        instance.repository = createMemberNoteQuery();
        instance.mapper = createNoteMapper();
        return instance;
    }

    /**
     * Five fields; navigator reads the holder's activity, while userDetails and syncCommander call
     * into the component.
     */
    private velrato.android.virtuagym.structure.presentation.screen.coach.client.note.overview.presenter.NoteOverviewPresenter createNoteOverviewPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.coach.client.note.overview.presenter.NoteOverviewPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.coach.client.note.overview.presenter.NoteOverviewPresenter();
        instance.model = createNoteOverviewModel();
        instance.userDetails = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        instance.syncBus = createSyncEvents();
        instance.navigator = createNavigator();
        instance.syncCommander = new velrato.android.common.structure.domain.sync.SyncStarter(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * No dependencies; only CoachClientListFragment uses it.
     */
    private velrato.android.virtuagym.structure.presentation.screen.coach.home.clients.view.CoachClientAdapter createCoachClientAdapter() {
        velrato.android.virtuagym.structure.presentation.screen.coach.home.clients.view.CoachClientAdapter instance = new velrato.android.virtuagym.structure.presentation.screen.coach.home.clients.view.CoachClientAdapter();
        return instance;
    }

    /**
     * repository gets the query and dataMapper the repository, each wrapping its own
     * CoachClientMapper.
     */
    private velrato.android.virtuagym.structure.presentation.screen.coach.home.clients.model.ClientListModel createClientListModel() {
        velrato.android.virtuagym.structure.presentation.screen.coach.home.clients.model.ClientListModel instance = new velrato.android.virtuagym.structure.presentation.screen.coach.home.clients.model.ClientListModel();
        instance.repository = createCoachClientDbQuery();
        instance.dataMapper = createCoachClientRepository();
        return instance;
    }

    /**
     * Six fields. viewHelper receives a DialogFactory, which needs the holder's activity and four
     * component values; navigator also reads the activity.
     */
    private velrato.android.virtuagym.structure.presentation.screen.coach.home.clients.presenter.CoachClientListPresenter createCoachClientListPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.coach.home.clients.presenter.CoachClientListPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.coach.home.clients.presenter.CoachClientListPresenter();
        instance.model = createClientListModel();
        instance.syncBus = createSyncEvents();
        instance.navigator = createNavigator();
        instance.resourceRetriever = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        instance.viewHelper = createDialogFactory();
        instance.memberPermissionsRepository = createMemberPermissionsRepository();
        return instance;
    }

    /**
     * No dependencies; only CoachClientListFragment uses it.
     */
    private velrato.android.virtuagym.structure.presentation.widget.fab.SearchViewHelper createSearchViewHelper() {
        velrato.android.virtuagym.structure.presentation.widget.fab.SearchViewHelper instance = new velrato.android.virtuagym.structure.presentation.widget.fab.SearchViewHelper();
        return instance;
    }

    /**
     * feedbackSender is an IntentHelper and navigation a Navigator with its own IntentHelper, so
     * this presenter holds two IntentHelpers over the same activity.
     */
    private velrato.android.virtuagym.structure.presentation.screen.coach.home.moreoptions.presenter.CoachHomeAccountPresenter createCoachHomeAccountPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.coach.home.moreoptions.presenter.CoachHomeAccountPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.coach.home.moreoptions.presenter.CoachHomeAccountPresenter();
        instance.feedbackSender = createIntentHelper();
        instance.currentUser = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        instance.navigation = createNavigator();
        return instance;
    }

    /**
     * No dependencies; only CoachHomeAccountFragment uses it.
     */
    private velrato.android.virtuagym.structure.presentation.widget.navigationmenu.view.NavigationMenuAdapter createNavigationMenuAdapter() {
        velrato.android.virtuagym.structure.presentation.widget.navigationmenu.view.NavigationMenuAdapter instance = new velrato.android.virtuagym.structure.presentation.widget.navigationmenu.view.NavigationMenuAdapter();
        return instance;
    }

    /**
     * No dependencies; only ProfileLoader uses it.
     */
    private velrato.android.common.structure.domain.model.user.UserMapper createUserMapper() {
        velrato.android.common.structure.domain.model.user.UserMapper instance = new velrato.android.common.structure.domain.model.user.UserMapper();
        return instance;
    }

    /**
     * profileStore is a new UserMapper; MenuDataHolder and AvatarUploader each get their own
     * loader.
     */
    private velrato.android.common.structure.domain.db.profile.ProfileLoader createProfileLoader() {
        velrato.android.common.structure.domain.db.profile.ProfileLoader instance = new velrato.android.common.structure.domain.db.profile.ProfileLoader();
        instance.profileStore = createUserMapper();
        return instance;
    }

    /**
     * bluetoothContext receives getPresenterFactory() and packageManager getPackageManager(); club
     * and settings are new, so each device object carries its own ClubFeatureToggles and
     * UserProfile.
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
     * navigator receives getPresenterFactory() and clubSettings a new ClubFeatureToggles;
     * getPresenterFactory() is called twice in this method, once for navigator and once inside the
     * UserProfile.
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
     * Six fields. Its ClubRepository and ProfileLoader need nothing from the component; the two
     * device-related objects each call getPackageManager(), so one holder calls it twice.
     */
    private velrato.android.virtuagym.structure.presentation.widget.navigationmenu.model.MenuDataHolder createMenuDataHolder() {
        velrato.android.virtuagym.structure.presentation.widget.navigationmenu.model.MenuDataHolder instance = new velrato.android.virtuagym.structure.presentation.widget.navigationmenu.model.MenuDataHolder();
        instance.clubRepository = createClubRepository();
        instance.userRepository = createProfileLoader();
        instance.account = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        instance.club = createClubFeatureToggles();
        instance.deviceData = createNeoHealthOneDevice();
        instance.neoHealthData = createNeoHealthChecker();
        return instance;
    }

    /**
     * No dependencies; only HeartRateGraphPageFragment uses it.
     */
    private velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.graph.presenter.HeartRateGraphPresenter createHeartRateGraphPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.graph.presenter.HeartRateGraphPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.graph.presenter.HeartRateGraphPresenter();
        return instance;
    }

    /**
     * No dependencies; only HeartRatePulsePresenter uses it.
     */
    private velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model.HeartRateZoneCalculator createHeartRateZoneCalculator() {
        velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model.HeartRateZoneCalculator instance = new velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model.HeartRateZoneCalculator();
        return instance;
    }

    /**
     * zoneCalculator is a new HeartRateZoneCalculator.
     */
    private velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.pulse.presenter.HeartRatePulsePresenter createHeartRatePulsePresenter() {
        velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.pulse.presenter.HeartRatePulsePresenter instance = new velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.pulse.presenter.HeartRatePulsePresenter();
        instance.zoneCalculator = createHeartRateZoneCalculator();
        return instance;
    }

    /**
     * No dependencies; only GroupListQuery uses it.
     */
    private velrato.android.virtuagym.structure.presentation.widget.card.group.item.GroupCursorMapper createGroupCursorMapper() {
        velrato.android.virtuagym.structure.presentation.widget.card.group.item.GroupCursorMapper instance = new velrato.android.virtuagym.structure.presentation.widget.card.group.item.GroupCursorMapper();
        return instance;
    }

    /**
     * mapper is a new GroupCursorMapper.
     */
    private velrato.android.virtuagym.structure.presentation.widget.card.group.item.GroupListQuery createGroupListQuery() {
        velrato.android.virtuagym.structure.presentation.widget.card.group.item.GroupListQuery instance = new velrato.android.virtuagym.structure.presentation.widget.card.group.item.GroupListQuery();
        instance.mapper = createGroupCursorMapper();
        return instance;
    }

    /**
     * No dependencies; only SocialGroupsPresenter uses it.
     */
    private velrato.android.virtuagym.structure.presentation.screen.home.community.ContentStream createContentStream() {
        velrato.android.virtuagym.structure.presentation.screen.home.community.ContentStream instance = new velrato.android.virtuagym.structure.presentation.screen.home.community.ContentStream();
        return instance;
    }

    /**
     * No dependencies; only SocialUpdateRepository uses it, in responseMapper.
     */
    private velrato.android.common.structure.domain.api.socialupdate.response.SocialUpdateDetailApiResponseTypeProvider createSocialUpdateDetailApiResponseTypeProvider() {
        velrato.android.common.structure.domain.api.socialupdate.response.SocialUpdateDetailApiResponseTypeProvider instance = new velrato.android.common.structure.domain.api.socialupdate.response.SocialUpdateDetailApiResponseTypeProvider();
        return instance;
    }

    /**
     * No dependencies; only SocialUpdateRepository uses it.
     */
    private velrato.android.common.structure.domain.model.activityfeed.SocialUpdateMapper createSocialUpdateMapper() {
        velrato.android.common.structure.domain.model.activityfeed.SocialUpdateMapper instance = new velrato.android.common.structure.domain.model.activityfeed.SocialUpdateMapper();
        return instance;
    }

    /**
     * No dependencies; SocialUpdateRepository, UserProfileRepository, UserSearchService and
     * FollowingApi each get their own.
     */
    private velrato.android.common.structure.domain.api.usercompact.response.UserCompactResponseType createUserCompactResponseType() {
        velrato.android.common.structure.domain.api.usercompact.response.UserCompactResponseType instance = new velrato.android.common.structure.domain.api.usercompact.response.UserCompactResponseType();
        return instance;
    }

    /**
     * No dependencies; paired with UserCompactResponseType in the same four places.
     */
    private velrato.android.common.structure.domain.model.usercompact.CompactUserModelMapper createCompactUserModelMapper() {
        velrato.android.common.structure.domain.model.usercompact.CompactUserModelMapper instance = new velrato.android.common.structure.domain.model.usercompact.CompactUserModelMapper();
        return instance;
    }

    /**
     * Six fields; the other five come from create methods, and a null from getPresenterFactory()
     * inside createApiCall aborts the whole repository.
     */
    private velrato.android.common.structure.domain.api.socialupdate.repository.SocialUpdateRepository createSocialUpdateRepository() {
        velrato.android.common.structure.domain.api.socialupdate.repository.SocialUpdateRepository instance = new velrato.android.common.structure.domain.api.socialupdate.repository.SocialUpdateRepository();
        instance.service = createApiCall();
        // Constructed directly with new rather than through a create method; it takes no
        // arguments.
        instance.responseClass = new velrato.android.common.structure.domain.api.socialupdate.response.SocialUpdateApiResponseTypeProvider();
        instance.responseMapper = createSocialUpdateDetailApiResponseTypeProvider();
        instance.jsonModelMapper = createSocialUpdateMapper();
        instance.userResponseClass = createUserCompactResponseType();
        instance.userMapper = createCompactUserModelMapper();
        return instance;
    }

    /**
     * No dependencies; only UserProfileRepository uses it.
     */
    private velrato.android.common.structure.domain.api.userprofile.response.UserProfileResponseType createUserProfileResponseType() {
        velrato.android.common.structure.domain.api.userprofile.response.UserProfileResponseType instance = new velrato.android.common.structure.domain.api.userprofile.response.UserProfileResponseType();
        return instance;
    }

    /**
     * No dependencies; only UserProfileRepository uses it.
     */
    private velrato.android.common.structure.domain.model.userprofile.UserProfileMapper createUserProfileMapper() {
        velrato.android.common.structure.domain.model.userprofile.UserProfileMapper instance = new velrato.android.common.structure.domain.model.userprofile.UserProfileMapper();
        return instance;
    }

    /**
     * Five fields, a service plus profile and compact response types and mappers, all new.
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
     * session is a UserProfile; the two repositories each build their own ApiCall, so one
     * ContentLoader carries two ApiCalls.
     */
    private velrato.android.virtuagym.structure.presentation.screen.home.community.loader.ContentLoader createContentLoader() {
        velrato.android.virtuagym.structure.presentation.screen.home.community.loader.ContentLoader instance = new velrato.android.virtuagym.structure.presentation.screen.home.community.loader.ContentLoader();
        instance.session = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        instance.socialUpdateRepository = createSocialUpdateRepository();
        instance.userProfileRepository = createUserProfileRepository();
        return instance;
    }

    /**
     * Seven fields. cache receives an AnalyticsTracker, syncEvents a SyncStarter and dataStore a
     * Navigator, while the new SyncEvents goes to syncBus; go by the assigned types when changing
     * these lines.
     */
    private velrato.android.virtuagym.structure.presentation.screen.home.community.presenter.SocialGroupsPresenter createSocialGroupsPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.home.community.presenter.SocialGroupsPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.home.community.presenter.SocialGroupsPresenter();
        // instance.view (SocialGroupsView) is not provided here
        instance.groupCardItemRepository = createGroupListQuery();
        instance.cache = new velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        instance.syncEvents = new velrato.android.common.structure.domain.sync.SyncStarter(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        instance.syncBus = createSyncEvents();
        instance.bus = createContentStream();
        instance.dataStore = createNavigator();
        instance.retrieveInteractor = createContentLoader();
        return instance;
    }

    /**
     * activity is the holder's activity; only ImagePicker uses this requester.
     */
    private velrato.android.common.structure.presentation.permission.PermissionRequester createPermissionRequester() {
        velrato.android.common.structure.presentation.permission.PermissionRequester instance = new velrato.android.common.structure.presentation.permission.PermissionRequester();
        instance.activity = virtuagymModule.activity;
        return instance;
    }

    /**
     * The ImagePicker and its PermissionRequester both hold the holder's activity, read
     * separately.
     */
    private velrato.android.virtuagym.structure.presentation.widget.imagepicker.ImagePicker createImagePicker() {
        velrato.android.virtuagym.structure.presentation.widget.imagepicker.ImagePicker instance = new velrato.android.virtuagym.structure.presentation.widget.imagepicker.ImagePicker();
        // The cast throws ClassCastException unless the holder's activity is a FragmentActivity;
        // context below gets the same object uncast.
        instance.activity = (android.support.v4.app.FragmentActivity) virtuagymModule.activity;
        instance.permissionRequester = createPermissionRequester();
        instance.context = virtuagymModule.activity;
        return instance;
    }

    /**
     * No dependencies; only AvatarUploader uses it.
     */
    private velrato.android.common.structure.domain.db.profile.ProfileWriter createProfileWriter() {
        velrato.android.common.structure.domain.db.profile.ProfileWriter instance = new velrato.android.common.structure.domain.db.profile.ProfileWriter();
        return instance;
    }

    /**
     * service is a new ApiCall.
     */
    private velrato.android.common.structure.domain.api.imageupload.ImageUploadApi createImageUploadApi() {
        velrato.android.common.structure.domain.api.imageupload.ImageUploadApi instance = new velrato.android.common.structure.domain.api.imageupload.ImageUploadApi();
        instance.service = createApiCall();
        return instance;
    }

    /**
     * Four fields: a ProfileWriter, an ImageUploadApi with its own ApiCall, a ProfileLoader under
     * userDbWriter, and a SyncStarter over the application context.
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
     * No dependencies; only AccountPresenter uses it.
     */
    private velrato.android.common.structure.data.image.BitmapScaler createBitmapScaler() {
        velrato.android.common.structure.data.image.BitmapScaler instance = new velrato.android.common.structure.data.image.BitmapScaler();
        return instance;
    }

    /**
     * No dependencies; only AccountPresenter uses it.
     */
    private velrato.android.virtuagym.structure.presentation.screen.profile.ProfileHeaderRelay createProfileHeaderRelay() {
        velrato.android.virtuagym.structure.presentation.screen.profile.ProfileHeaderRelay instance = new velrato.android.virtuagym.structure.presentation.screen.profile.ProfileHeaderRelay();
        return instance;
    }

    /**
     * The ImagePicker is built second, after the Navigator, so its cast happens once the Navigator
     * already exists. activity gets the holder's activity uncast.
     */
    private velrato.android.virtuagym.structure.presentation.screen.home.account.presenter.AccountPresenter createAccountPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.home.account.presenter.AccountPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.home.account.presenter.AccountPresenter();
        // instance.view (AccountView) is not provided here
        instance.navigator = createNavigator();
        instance.imagePicker = createImagePicker();
        instance.userProfileImageInteractor = createAvatarUploader();
        instance.bitmapResizer = createBitmapScaler();
        instance.activity = virtuagymModule.activity;
        instance.userProfileBus = createProfileHeaderRelay();
        return instance;
    }

    /**
     * No dependencies; only CustomHomescreenPresenter uses it.
     */
    private velrato.android.virtuagym.structure.presentation.screen.home.events.HomeEventBus createHomeEventBus() {
        velrato.android.virtuagym.structure.presentation.screen.home.events.HomeEventBus instance = new velrato.android.virtuagym.structure.presentation.screen.home.events.HomeEventBus();
        return instance;
    }

    /**
     * No dependencies; only PrimaryClubStorage uses it.
     */
    private velrato.android.virtuagym.structure.presentation.screen.home.events.shortcut.PrimaryClubCursorMapper createPrimaryClubCursorMapper() {
        velrato.android.virtuagym.structure.presentation.screen.home.events.shortcut.PrimaryClubCursorMapper instance = new velrato.android.virtuagym.structure.presentation.screen.home.events.shortcut.PrimaryClubCursorMapper();
        return instance;
    }

    /**
     * cursorMapper is a new PrimaryClubCursorMapper and userDetails a new UserProfile.
     */
    private velrato.android.virtuagym.structure.presentation.screen.home.events.shortcut.PrimaryClubStorage createPrimaryClubStorage() {
        velrato.android.virtuagym.structure.presentation.screen.home.events.shortcut.PrimaryClubStorage instance = new velrato.android.virtuagym.structure.presentation.screen.home.events.shortcut.PrimaryClubStorage();
        instance.cursorMapper = createPrimaryClubCursorMapper();
        instance.userDetails = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * color receives getSettingsStore(); context is the holder's activity, and clubFeatures and
     * userDetails are new.
     */
    private velrato.android.virtuagym.structure.presentation.screen.home.events.shortcut.ShortcutProvider createShortcutProvider() {
        velrato.android.virtuagym.structure.presentation.screen.home.events.shortcut.ShortcutProvider instance = new velrato.android.virtuagym.structure.presentation.screen.home.events.shortcut.ShortcutProvider();
        instance.context = virtuagymModule.activity;
        instance.color = Preconditions.checkNotNull(appComponent.getSettingsStore(), "Cannot return null from a non-@Nullable component method");
        instance.clubFeatures = createClubFeatureToggles();
        instance.userDetails = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * No dependencies; only DeepLinkHandler uses it, in picoPointSetup.
     */
    private velrato.android.virtuagym.structure.domain.wifi.WifiTileClickRelay createWifiTileClickRelay() {
        velrato.android.virtuagym.structure.domain.wifi.WifiTileClickRelay instance = new velrato.android.virtuagym.structure.domain.wifi.WifiTileClickRelay();
        return instance;
    }

    /**
     * Five fields; its Navigator and IntentHelper are separate from those of the DeepLinkHandler
     * that holds it, and stringResources is getPresenterFactory().
     */
    private velrato.android.virtuagym.structure.presentation.navigation.NutritionAppLauncher createNutritionAppLauncher() {
        velrato.android.virtuagym.structure.presentation.navigation.NutritionAppLauncher instance = new velrato.android.virtuagym.structure.presentation.navigation.NutritionAppLauncher();
        instance.intentHelper = createIntentHelper();
        instance.stringResources = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        instance.dialogFactory = createDialogFactory();
        instance.navigator = createNavigator();
        instance.activity = virtuagymModule.activity;
        return instance;
    }

    /**
     * Six fields; context and activity both get the holder's activity. The handler's own Navigator
     * and the nested NutritionAppLauncher's Navigator are two instances.
     */
    private velrato.android.virtuagym.structure.presentation.navigation.DeepLinkHandler createDeepLinkHandler() {
        velrato.android.virtuagym.structure.presentation.navigation.DeepLinkHandler instance = new velrato.android.virtuagym.structure.presentation.navigation.DeepLinkHandler();
        instance.navigator = createNavigator();
        instance.intentHelper = createIntentHelper();
        instance.picoPointSetup = createWifiTileClickRelay();
        instance.context = virtuagymModule.activity;
        instance.activity = virtuagymModule.activity;
        instance.nutritionLauncher = createNutritionAppLauncher();
        return instance;
    }

    /**
     * Eleven fields. primaryColor receives getSettingsStore(), and syncManager here is a
     * SyncEvents, not a SyncStarter as elsewhere; go by the types when editing.
     */
    private velrato.android.virtuagym.structure.presentation.screen.home.customscreen.presenter.CustomHomescreenPresenter createCustomHomescreenPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.home.customscreen.presenter.CustomHomescreenPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.home.customscreen.presenter.CustomHomescreenPresenter();
        instance.bus = createHomeEventBus();
        instance.repository = createPrimaryClubStorage();
        instance.primaryColor = Preconditions.checkNotNull(appComponent.getSettingsStore(), "Cannot return null from a non-@Nullable component method");
        instance.tagManagerBus = new velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        instance.defaultCHSInteractor = createShortcutProvider();
        instance.clubFeatures = createClubFeatureToggles();
        instance.deeplinkHandler = createDeepLinkHandler();
        instance.clubRepository = createClubRepository();
        instance.userDetails = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        instance.navigator = createNavigator();
        instance.syncManager = createSyncEvents();
        return instance;
    }

    /**
     * No dependencies; only DashboardFragment uses it.
     */
    private velrato.android.virtuagym.structure.presentation.screen.home.customscreen.view.CustomHomescreenAdapter createCustomHomescreenAdapter() {
        velrato.android.virtuagym.structure.presentation.screen.home.customscreen.view.CustomHomescreenAdapter instance = new velrato.android.virtuagym.structure.presentation.screen.home.customscreen.view.CustomHomescreenAdapter();
        return instance;
    }

    /**
     * Three fields: an AnalyticsTracker, a SyncEvents and a SyncStarter; the Navigator and device
     * objects of HomeProgressFragment go to the fragment, not here.
     */
    private velrato.android.virtuagym.structure.presentation.screen.home.performance.presenter.HomeProgressPresenter createHomeProgressPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.home.performance.presenter.HomeProgressPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.home.performance.presenter.HomeProgressPresenter();
        // instance.view (HomeProgressView) is not provided here
        instance.analytics = new velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        instance.syncBus = createSyncEvents();
        instance.syncManager = new velrato.android.common.structure.domain.sync.SyncStarter(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * navigator receives getPresenterFactory(), accountManager a new UserProfile and clubSettings
     * new toggles, so each device object calls getPresenterFactory() twice.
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
     * Same three fields as HomeProgressPresenter: an AnalyticsTracker, a SyncEvents and a
     * SyncStarter.
     */
    private velrato.android.virtuagym.structure.presentation.screen.home.plan.presenter.HomePlanPresenter createHomePlanPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.home.plan.presenter.HomePlanPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.home.plan.presenter.HomePlanPresenter();
        // instance.view (HomePlanView) is not provided here
        instance.analytics = new velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        instance.syncBus = createSyncEvents();
        instance.syncManager = new velrato.android.common.structure.domain.sync.SyncStarter(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Mirrors NeoHealthGoDevice with different field names: packageManager, clubSettings,
     * navigator from getPresenterFactory(), and userSession.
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
     * No dependencies; only NotificationQuery uses it.
     */
    private velrato.android.virtuagym.structure.domain.notification.NotificationMapper createNotificationMapper() {
        velrato.android.virtuagym.structure.domain.notification.NotificationMapper instance = new velrato.android.virtuagym.structure.domain.notification.NotificationMapper();
        return instance;
    }

    /**
     * notificationTable is a new NotificationMapper.
     */
    private velrato.android.virtuagym.structure.domain.notification.NotificationQuery createNotificationQuery() {
        velrato.android.virtuagym.structure.domain.notification.NotificationQuery instance = new velrato.android.virtuagym.structure.domain.notification.NotificationQuery();
        instance.notificationTable = createNotificationMapper();
        return instance;
    }

    /**
     * No dependencies; only NotificationCenterPresenter uses it.
     */
    private velrato.android.virtuagym.structure.domain.notification.NotificationStorage createNotificationStorage() {
        velrato.android.virtuagym.structure.domain.notification.NotificationStorage instance = new velrato.android.virtuagym.structure.domain.notification.NotificationStorage();
        return instance;
    }

    /**
     * Five fields; notificationRepository and notificationDataMapper are separate objects for
     * reading and writing.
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
     * No dependencies; only NotificationCenterFragment uses it.
     */
    private velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.NotificationAdapter createNotificationAdapter() {
        velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.NotificationAdapter instance = new velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.NotificationAdapter();
        return instance;
    }

    /**
     * No dependencies; BodyMetricDefinitionLoader and BodyMetricDefinitionQuery each get their
     * own.
     */
    private velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinitionConverter createBodyMetricDefinitionConverter() {
        velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinitionConverter instance = new velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinitionConverter();
        return instance;
    }

    /**
     * definitionProvider is a new converter.
     */
    private velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionLoader createBodyMetricDefinitionLoader() {
        velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionLoader instance = new velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionLoader();
        instance.definitionProvider = createBodyMetricDefinitionConverter();
        return instance;
    }

    /**
     * definitionLoader and userProfile only; no database here, unlike the query and data mapper.
     */
    private velrato.android.common.structure.domain.model.bodymetric.BodyMetricFactory createBodyMetricFactory() {
        velrato.android.common.structure.domain.model.bodymetric.BodyMetricFactory instance = new velrato.android.common.structure.domain.model.bodymetric.BodyMetricFactory();
        instance.definitionLoader = createBodyMetricDefinitionLoader();
        instance.userProfile = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * database comes from getDatabase(); a null there throws before definitionProvider is set.
     */
    private velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionQuery createBodyMetricDefinitionQuery() {
        velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionQuery instance = new velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionQuery();
        instance.database = Preconditions.checkNotNull(appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method");
        instance.definitionProvider = createBodyMetricDefinitionConverter();
        return instance;
    }

    /**
     * database and userProfile, both checked or built at this call.
     */
    private velrato.android.common.structure.domain.db.bodymetric.BodyMetricDataMapper createBodyMetricDataMapper() {
        velrato.android.common.structure.domain.db.bodymetric.BodyMetricDataMapper instance = new velrato.android.common.structure.domain.db.bodymetric.BodyMetricDataMapper();
        instance.database = Preconditions.checkNotNull(appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method");
        instance.userProfile = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * No dependencies; SearchGroupsPresenter and SearchUsersPresenter each get their own.
     */
    private velrato.android.virtuagym.structure.presentation.screen.socialsearch.SocialSearchRelay createSocialSearchRelay() {
        velrato.android.virtuagym.structure.presentation.screen.socialsearch.SocialSearchRelay instance = new velrato.android.virtuagym.structure.presentation.screen.socialsearch.SocialSearchRelay();
        return instance;
    }

    /**
     * No dependencies; only GroupService uses it.
     */
    private velrato.android.common.structure.domain.api.group.response.GroupResponseType createGroupResponseType() {
        velrato.android.common.structure.domain.api.group.response.GroupResponseType instance = new velrato.android.common.structure.domain.api.group.response.GroupResponseType();
        return instance;
    }

    /**
     * No dependencies; only GroupService uses it.
     */
    private velrato.android.common.structure.domain.api.group.response.GroupDetailResponseType createGroupDetailResponseType() {
        velrato.android.common.structure.domain.api.group.response.GroupDetailResponseType instance = new velrato.android.common.structure.domain.api.group.response.GroupDetailResponseType();
        return instance;
    }

    /**
     * No dependencies; only GroupService uses it.
     */
    private velrato.android.common.structure.domain.model.group.GroupMapper createGroupMapper() {
        velrato.android.common.structure.domain.model.group.GroupMapper instance = new velrato.android.common.structure.domain.model.group.GroupMapper();
        return instance;
    }

    /**
     * service is a new ApiCall and dataSource a new UserProfile; the parsers and mapper are new
     * too.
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
     * relay and GroupService are both new; the holder is not read.
     */
    private velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.presenter.SearchGroupsPresenter createSearchGroupsPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.presenter.SearchGroupsPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.presenter.SearchGroupsPresenter();
        instance.socialSearchRelay = createSocialSearchRelay();
        instance.repository = createGroupService();
        return instance;
    }

    /**
     * No dependencies; only SearchUsersPresenter uses it.
     */
    private velrato.android.virtuagym.structure.presentation.screen.userlist.UserListEvents createUserListEvents() {
        velrato.android.virtuagym.structure.presentation.screen.userlist.UserListEvents instance = new velrato.android.virtuagym.structure.presentation.screen.userlist.UserListEvents();
        return instance;
    }

    /**
     * userStore is a UserProfile; its parser and mapper are new.
     */
    private velrato.android.common.structure.domain.api.usersearch.service.UserSearchService createUserSearchService() {
        velrato.android.common.structure.domain.api.usersearch.service.UserSearchService instance = new velrato.android.common.structure.domain.api.usersearch.service.UserSearchService();
        instance.service = createApiCall();
        instance.userCompactResponseParser = createUserCompactResponseType();
        instance.jsonMapper = createCompactUserModelMapper();
        instance.userStore = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * session is a UserProfile; its ApiCall, parser and mapper are new.
     */
    private velrato.android.common.structure.domain.api.following.load.FollowingApi createFollowingApi() {
        velrato.android.common.structure.domain.api.following.load.FollowingApi instance = new velrato.android.common.structure.domain.api.following.load.FollowingApi();
        instance.service = createApiCall();
        instance.session = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        instance.userCompactResponse = createUserCompactResponseType();
        instance.userMapper = createCompactUserModelMapper();
        return instance;
    }

    /**
     * No dependencies; only SearchUsersPresenter uses it.
     */
    private velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListMapper createUserListMapper() {
        velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListMapper instance = new velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListMapper();
        return instance;
    }

    /**
     * Six fields; navigator reads the holder's activity and the two services bring their own
     * ApiCalls.
     */
    private velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.user.presenter.SearchUsersPresenter createSearchUsersPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.user.presenter.SearchUsersPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.user.presenter.SearchUsersPresenter();
        instance.navigator = createNavigator();
        instance.events = createUserListEvents();
        instance.userApi = createUserSearchService();
        instance.followingUserApi = createFollowingApi();
        instance.userListMapper = createUserListMapper();
        instance.searchEvents = createSocialSearchRelay();
        return instance;
    }

    /**
     * No dependencies; only SearchUsersFragment uses it.
     */
    private velrato.android.virtuagym.structure.presentation.screen.userlist.view.UserListAdapter createUserListAdapter() {
        velrato.android.virtuagym.structure.presentation.screen.userlist.view.UserListAdapter instance = new velrato.android.virtuagym.structure.presentation.screen.userlist.view.UserListAdapter();
        return instance;
    }

    /**
     * activityConfig is a new ActivityInstanceMapper.
     */
    private velrato.android.common.structure.domain.model.session.PlanMapper createPlanMapper() {
        velrato.android.common.structure.domain.model.session.PlanMapper instance = new velrato.android.common.structure.domain.model.session.PlanMapper();
        instance.activityConfig = createActivityInstanceMapper();
        return instance;
    }

    /**
     * planMapper and planSource (a reader) each bring their own ActivityInstanceMapper, so one
     * repository holds two mappers.
     */
    private velrato.android.common.structure.domain.db.grouping.PlanRepository createPlanRepository() {
        velrato.android.common.structure.domain.db.grouping.PlanRepository instance = new velrato.android.common.structure.domain.db.grouping.PlanRepository();
        instance.planMapper = createPlanMapper();
        instance.planSource = createActivityInstanceReader();
        return instance;
    }

    /**
     * planRepository, workoutStore and repository are all new.
     */
    private velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity._page.model.WorkoutDetailInteractor createWorkoutDetailInteractor() {
        velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity._page.model.WorkoutDetailInteractor instance = new velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity._page.model.WorkoutDetailInteractor();
        instance.planRepository = createPlanRepository();
        instance.workoutStore = createActivityInstanceWriter();
        instance.repository = createActivityLoader();
        return instance;
    }

    /**
     * The interactor is built first, then an AnalyticsTracker, then a Navigator.
     */
    private velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity._page.presenter.WorkoutDetailPresenter createWorkoutDetailPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity._page.presenter.WorkoutDetailPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity._page.presenter.WorkoutDetailPresenter();
        instance.interactor = createWorkoutDetailInteractor();
        instance.analytics = new velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        instance.navigator = createNavigator();
        return instance;
    }

    /**
     * No dependencies; WorkoutListDataSource and PersonalWorkoutListDataSource each get their own.
     */
    private velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.model.WorkoutItemMapper createWorkoutItemMapper() {
        velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.model.WorkoutItemMapper instance = new velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.model.WorkoutItemMapper();
        return instance;
    }

    /**
     * planRepository is new and resourceProvider is getPresenterFactory().
     */
    private velrato.android.common.structure.domain.model.session.PlanEditor createPlanEditor() {
        velrato.android.common.structure.domain.model.session.PlanEditor instance = new velrato.android.common.structure.domain.model.session.PlanEditor();
        instance.planRepository = createPlanRepository();
        instance.resourceProvider = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        return instance;
    }

    /**
     * database comes from getDatabase(); sessionFactory, workoutSetWriter and workoutSetCollection
     * are new.
     */
    private velrato.android.common.structure.domain.db.grouping.SessionDatabaseWriter createSessionDatabaseWriter() {
        velrato.android.common.structure.domain.db.grouping.SessionDatabaseWriter instance = new velrato.android.common.structure.domain.db.grouping.SessionDatabaseWriter();
        instance.sessionFactory = createPlanMapper();
        instance.workoutSetWriter = createActivityInstanceWriter();
        instance.database = Preconditions.checkNotNull(appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method");
        instance.workoutSetCollection = createActivityInstanceMapper();
        return instance;
    }

    /**
     * Five fields; planRepository and the PlanEditor's repository are separate instances.
     */
    private velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.model.PersonalWorkoutListDataSource createPersonalWorkoutListDataSource() {
        velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.model.PersonalWorkoutListDataSource instance = new velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.model.PersonalWorkoutListDataSource();
        instance.mapper = createWorkoutItemMapper();
        instance.user = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        instance.planRepository = createPlanRepository();
        instance.repository = createPlanEditor();
        instance.personalTable = createSessionDatabaseWriter();
        return instance;
    }

    /**
     * dataSource and router only; router is a new Navigator.
     */
    private velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.presenter.PersonalWorkoutListPresenter createPersonalWorkoutListPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.presenter.PersonalWorkoutListPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.presenter.PersonalWorkoutListPresenter();
        // instance.view (View) is not provided here
        instance.dataSource = createPersonalWorkoutListDataSource();
        instance.router = createNavigator();
        return instance;
    }

    /**
     * mapper, user and planRepository, all new.
     */
    private velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.model.WorkoutListDataSource createWorkoutListDataSource() {
        velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.model.WorkoutListDataSource instance = new velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.model.WorkoutListDataSource();
        instance.mapper = createWorkoutItemMapper();
        instance.user = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        instance.planRepository = createPlanRepository();
        return instance;
    }

    /**
     * dataSource only, a new WorkoutListDataSource.
     */
    private velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.presenter.WorkoutListPresenter createWorkoutListPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.presenter.WorkoutListPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.presenter.WorkoutListPresenter();
        // instance.view (View) is not provided here
        instance.dataSource = createWorkoutListDataSource();
        return instance;
    }

    /**
     * No dependencies; the three workout list fragments with adapters each get their own.
     */
    private velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.view.WorkoutListAdapter createWorkoutListAdapter() {
        velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.view.WorkoutListAdapter instance = new velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.view.WorkoutListAdapter();
        return instance;
    }

    /**
     * dataSource only, built the same way as for WorkoutListPresenter.
     */
    private velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.presenter.PublicWorkoutListPresenter createPublicWorkoutListPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.presenter.PublicWorkoutListPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.presenter.PublicWorkoutListPresenter();
        // instance.view (View) is not provided here
        instance.dataSource = createWorkoutListDataSource();
        return instance;
    }

    /**
     * interactor receives an AnalyticsTracker and navigator a new Navigator.
     */
    private velrato.android.virtuagym.structure.presentation.widget.clubbanner.presenter.ClubBannerContract createClubBannerContract() {
        velrato.android.virtuagym.structure.presentation.widget.clubbanner.presenter.ClubBannerContract instance = new velrato.android.virtuagym.structure.presentation.widget.clubbanner.presenter.ClubBannerContract();
        instance.interactor = new velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        instance.navigator = createNavigator();
        return instance;
    }

    /**
     * socialUpdateRequester is a new SocialUpdateRepository.
     */
    private velrato.android.virtuagym.ui.challenge.detail.RetrieveInteractor createRetrieveInteractor() {
        velrato.android.virtuagym.ui.challenge.detail.RetrieveInteractor instance = new velrato.android.virtuagym.ui.challenge.detail.RetrieveInteractor();
        instance.socialUpdateRequester = createSocialUpdateRepository();
        return instance;
    }

    /**
     * retrieveInteractor is a new RetrieveInteractor.
     */
    private velrato.android.virtuagym.ui.challenge.detail.ChallengeDetailPresenter createChallengeDetailPresenter() {
        velrato.android.virtuagym.ui.challenge.detail.ChallengeDetailPresenter instance = new velrato.android.virtuagym.ui.challenge.detail.ChallengeDetailPresenter();
        instance.retrieveInteractor = createRetrieveInteractor();
        return instance;
    }

    /**
     * Collects both dependencies. Fields stay null until their setters run.
     */
    public static final class Builder {
        /**
         * Read directly by the enclosing class's private constructor; no getter exists.
         */
        ActivityHolder virtuagymModule;
        /**
         * Set only through appComponent(), which rejects null.
         */
        AppComponent commonComponent;

        /**
         * Private, so new Builders come from DaggerFragmentInjector.builder().
         */
        private Builder() {
        }

        /**
         * The byte argument is ignored; this overload only delegates to the private constructor.
         */
        Builder(byte b) {
            this();
        }

        /**
         * When neither dependency was set, only the ActivityHolder message is reported.
         */
        public final FragmentInjector build() {
            // Checks run holder first, then component, so with both missing the component message
            // is never reached.
            if (virtuagymModule == null) {
                throw new IllegalStateException(ActivityHolder.class.getCanonicalName() + " must be set");
            } else if (commonComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            } else {
                // build() may be called more than once; each call returns a new injector sharing
                // the same two dependency objects.
                return new DaggerFragmentInjector(this, (byte) 0);
            }
        }

        /**
         * checkNotNull rejects null at once, so a null argument fails here rather than later in
         * build(); calling it again replaces the holder for injectors built afterwards.
         */
        public final Builder activityHolder(ActivityHolder activityHolder) {
            virtuagymModule = Preconditions.checkNotNull(activityHolder);
            return this;
        }

        /**
         * Same rule as activityHolder(): null fails immediately, and a later call replaces the
         * component for later build() calls only.
         */
        public final Builder appComponent(AppComponent commonComponent) {
            this.commonComponent = Preconditions.checkNotNull(commonComponent);
            return this;
        }
    }
}
