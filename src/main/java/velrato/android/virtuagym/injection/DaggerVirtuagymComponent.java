/*
 * Builds object graphs by hand for fragments, pages and views, then writes them into the target's
 * fields. Builder collects an ActivityHolder and an AppComponent, and build() refuses to continue
 * until both are set. The constructor stores the two and wraps a ContextFactory in a memoizing
 * provider. The private create methods are small factories that call one another, so
 * createActivityRepository pulls in the reader, writer and calculator factories, which in turn
 * call createUserModelProvider and createDomainAnalytics. Nothing besides the memoized Context is
 * cached, and getters on commonComponent and the holder's activity are read only when an inject
 * call reaches them, so failures show up during injection, not during build().
 */
package velrato.android.virtuagym.injection;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker;
import velrato.android.common.structure.data.api.ApiCall;
import velrato.android.common.structure.data.api.error.ErrorReporter;
import velrato.android.common.structure.data.image.BitmapScaler;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.api.clubmember.ClubMemberApi;
import velrato.android.common.structure.domain.api.following.load.FollowingApi;
import velrato.android.common.structure.domain.api.group.service.GroupService;
import velrato.android.common.structure.domain.api.group.response.GroupDetailResponseType;
import velrato.android.common.structure.domain.api.group.response.GroupResponseType;
import velrato.android.common.structure.domain.api.imageupload.ImageUploadApi;
import velrato.android.common.structure.domain.api.socialupdate.repository.SocialUpdateRepository;
import velrato.android.common.structure.domain.api.socialupdate.response.SocialUpdateDetailApiResponseTypeProvider;
import velrato.android.common.structure.domain.api.socialupdate.response.SocialUpdateResponseType;
import velrato.android.common.structure.domain.api.usercompact.response.UserCompactResponseType;
import velrato.android.common.structure.domain.api.userprofile.repository.UserProfileRepository;
import velrato.android.common.structure.domain.api.userprofile.response.UserProfileResponseType;
import velrato.android.common.structure.domain.api.usersearch.service.UserSearchService;
import velrato.android.common.structure.domain.clubloader.ClubLoader;
import velrato.android.common.structure.domain.units.DistanceConverter;
import velrato.android.common.structure.domain.conversion.VolumeConverter;
import velrato.android.common.structure.domain.units.WeightConverter;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceReader;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter;
import velrato.android.common.structure.domain.db.activitycache.ActivityCache;
import velrato.android.common.structure.domain.db.activitycache.ActivityCacheHolder;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionRepository;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDataMapper;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionLoader;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionQuery;
import velrato.android.common.structure.domain.db.club.ClubRepository;
import velrato.android.common.structure.domain.db.clubfeature.ClubFeatureStore;
import velrato.android.common.structure.domain.db.clubsettings.ClubSettingsStore;
import velrato.android.common.structure.domain.db.grouping.PlanRepository;
import velrato.android.common.structure.domain.db.grouping.SessionDatabaseWriter;
import velrato.android.common.structure.domain.db.profile.ProfileLoader;
import velrato.android.common.structure.domain.db.profile.ProfileWriter;
import velrato.android.common.structure.domain.clubsaver.settings.MemberPermissionsRepository;
import velrato.android.common.structure.domain.model.activitysummary.ActivityCalorieCalculator;
import velrato.android.common.structure.domain.model.activity.ActivityLoader;
import velrato.android.common.structure.domain.model.activitysummary.ActivityRepository;
import velrato.android.common.structure.domain.model.activitysummary.ExerciseSetMerger;
import velrato.android.common.structure.domain.model.activityconfig.ActivityConfig;
import velrato.android.common.structure.domain.model.workoutset.WorkoutSetRepository;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinitionMapper;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricCalculator;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricHelper;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricType;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinitionConverter;
import velrato.android.common.structure.domain.model.club.ClubFeatureToggles;
import velrato.android.common.structure.domain.model.club.ClubMapper;
import velrato.android.common.structure.domain.model.club.feature.ClubFeatureCursorMapper;
import velrato.android.common.structure.domain.model.club.homescreen.ClubSettingsCursorMapper;
import velrato.android.common.structure.domain.model.group.GroupMapper;
import velrato.android.common.structure.domain.model.session.PlanEditor;
import velrato.android.common.structure.domain.model.session.PlanMapper;
import velrato.android.common.structure.domain.model.activityfeed.SocialUpdateMapper;
import velrato.android.common.structure.domain.model.user.UserMapper;
import velrato.android.common.structure.domain.model.usercompact.CompactUserModelMapper;
import velrato.android.common.structure.domain.model.userprofile.UserProfileMapper;
import velrato.android.common.structure.domain.sync.SyncEvents;
import velrato.android.common.structure.domain.sync.SyncStarter;
import velrato.android.common.structure.di.component.AppComponent;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.common.structure.presentation.permission.PermissionRequester;
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.library.neohealth.domain.model.device.checker.NeoHealthChecker;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoDevice;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneDevice;
import velrato.android.library.neohealth.domain.model.pulse.NeoHealthPulseDevice;
import velrato.android.ui.activity.player.repository.ActivityPlayerRepository;
import velrato.android.ui.activity.presentation.screen.activity.player.page.ActivityPlayerEvents;
import velrato.android.ui.activity.presentation.screen.activity.player.page.model.ActivityPlayerModel;
import velrato.android.ui.activity.presentation.screen.activity.player.page.presenter.ActivityPlayerPresenter;
import velrato.android.ui.activity.presentation.widget.activity.cardio.CardioDataBus;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemInteractor;
import velrato.android.ui.activity.presentation.widget.activity.strength.StrengthSetEvents;
import velrato.android.virtuagym.club.ui.clubFinder.detail.ClubFinderClubDetail;
import velrato.android.virtuagym.club.ui.clubSchedule.ClubScheduleFragment;
import velrato.android.virtuagym.di.ActivityHolder;
import velrato.android.virtuagym.di.ContextFactory;
import velrato.android.virtuagym.structure.barcode.BarcodeBitmapGenerator;
import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientDbQuery;
import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientRepository;
import velrato.android.virtuagym.structure.domain.membernote.MemberNoteQuery;
import velrato.android.virtuagym.structure.domain.notification.NotificationQuery;
import velrato.android.virtuagym.structure.domain.notification.NotificationStorage;
import velrato.android.virtuagym.structure.domain.client.model.CoachClientMapper;
import velrato.android.virtuagym.structure.domain.note.MemberNoteTable;
import velrato.android.virtuagym.structure.domain.notification.NotificationMapper;
import velrato.android.virtuagym.structure.domain.wifi.WifiTileClickRelay;
import velrato.android.virtuagym.structure.presentation.navigation.DeepLinkHandler;
import velrato.android.virtuagym.structure.presentation.navigation.IntentHelper;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.navigation.NutritionAppLauncher;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.CalendarPageBus;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.model.CalendarCursorMapper;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.model.CalendarMonthLoader;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.presenter.CalendarPageHolder;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.view.ActivityCalendarPageFragment;
import velrato.android.virtuagym.structure.presentation.screen.activity.detail._page.model.DetailPageModel;
import velrato.android.virtuagym.structure.presentation.screen.activity.detail._page.presenter.DetailPagePresenter;
import velrato.android.virtuagym.structure.presentation.screen.activity.detail._page.view.ActivityDetailPageFragment;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.DiaryDayEvents;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.ActivityCursorFactory;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.DayActivityCursorMapper;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.model.DiaryDayDataLoader;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.model.DiaryDayItemMapper;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.DiaryDayListBuilder;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.DiaryDayState;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.DividerVisibilityUpdaterKt;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.model.ItemBuilder;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.ItemMoveChecker;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.PlanGrouper;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.presenter.DayPresenter;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.ActivityDiaryDayFragment;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.modify.ModifyModeCallback;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.modify.ModifyModePresenter;
import velrato.android.virtuagym.structure.presentation.screen.activity.planner._page.interactor.ActivityPlannerInteractor;
import velrato.android.virtuagym.structure.presentation.screen.activity.planner._page.presenter.ActivityPlannerPresenter;
import velrato.android.virtuagym.structure.presentation.screen.activity.planner._page.view.ActivityPlannerPageFragment;
import velrato.android.virtuagym.structure.presentation.screen.activity.player._page.view.ActivityPlayerPageFragment;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.page.presenter.BarcodeShowPresenter;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.view.CheckinBarcodeFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.account.unsubscribe.CoachClientUnsubscriber;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.account.presenter.ClientAccountPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.account.view.CoachClientAccountFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.basicinfo.BasicInfoFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.CoachClientInfoFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.basicinfo.BasicInfoPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.note.overview.data.NoteMapper;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.note.overview.data.NoteOverviewModel;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.note.overview.presenter.NoteOverviewPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.note.overview.view.NoteOverviewFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.note.overview.view.NoteOverviewView;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.performance.presenter.PerformancePresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.performance.view.PerformanceFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.plan.presenter.ClientPlanPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.plan.view.ClientPlanFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.home.clients.model.ClientListModel;
import velrato.android.virtuagym.structure.presentation.screen.coach.home.clients.presenter.CoachClientListPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.home.clients.view.CoachClientAdapter;
import velrato.android.virtuagym.structure.presentation.screen.coach.home.clients.view.CoachClientListFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.home.moreoptions.presenter.CoachHomeAccountPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.home.moreoptions.view.CoachHomeAccountFragment;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.HeartRateMeasureEvents;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.graph.presenter.HeartRateGraphPresenter;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.graph.view.HeartRateGraphPageFragment;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.pulse.presenter.HeartRatePulsePresenter;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.pulse.view.HeartRatePulsePageFragment;
import velrato.android.virtuagym.structure.presentation.screen.home.account.presenter.AccountPresenter;
import velrato.android.virtuagym.structure.presentation.screen.home.account.view.AccountFragment;
import velrato.android.virtuagym.structure.presentation.screen.home.community.ContentStream;
import velrato.android.virtuagym.structure.presentation.screen.home.community.loader.ContentLoader;
import velrato.android.virtuagym.structure.presentation.screen.home.community.presenter.SocialGroupsPresenter;
import velrato.android.virtuagym.structure.presentation.screen.home.community.CommunityFragment;
import velrato.android.virtuagym.structure.presentation.screen.home.events.HomeEventBus;
import velrato.android.virtuagym.structure.presentation.screen.home.events.shortcut.PrimaryClubCursorMapper;
import velrato.android.virtuagym.structure.presentation.screen.home.events.shortcut.PrimaryClubStorage;
import velrato.android.virtuagym.structure.presentation.screen.home.events.shortcut.ShortcutProvider;
import velrato.android.virtuagym.structure.presentation.screen.home.customscreen.presenter.CustomHomescreenPresenter;
import velrato.android.virtuagym.structure.presentation.screen.home.customscreen.view.CustomHomescreenAdapter;
import velrato.android.virtuagym.structure.presentation.screen.home.customscreen.view.DashboardFragment;
import velrato.android.virtuagym.structure.presentation.screen.home.performance.presenter.HomeProgressPresenter;
import velrato.android.virtuagym.structure.presentation.screen.home.performance.view.HomeProgressFragment;
import velrato.android.virtuagym.structure.presentation.screen.home.plan.presenter.PlanPresenter;
import velrato.android.virtuagym.structure.presentation.screen.home.plan.view.PlanFragment;
import velrato.android.virtuagym.structure.presentation.screen.notificationcenter.presenter.NotificationCenterPresenter;
import velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.NotificationAdapter;
import velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.NotificationCenterFragment;
import velrato.android.virtuagym.structure.presentation.screen.onboarding.view.page.UserDetailsPage;
import velrato.android.virtuagym.structure.presentation.screen.profile.ProfileHeaderRelay;
import velrato.android.virtuagym.structure.presentation.screen.profile.interactor.AvatarUploader;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.SocialSearchRelay;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.presenter.SearchGroupsPresenter;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.view.SearchGroupsFragment;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.user.presenter.SearchUsersPresenter;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.user.view.SearchUsersFragment;
import velrato.android.virtuagym.structure.presentation.screen.userlist.UserListEvents;
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListMapper;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity._page.model.WorkoutDetailInteractor;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity._page.presenter.WorkoutDetailPresenter;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity._page.view.WorkoutDetailActivityPageFragment;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.days.SelectionRules;
import velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.model.PersonalWorkoutListDataSource;
import velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.model.WorkoutItemMapper;
import velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.model.WorkoutListDataSource;
import velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.presenter.PersonalWorkoutListPresenter;
import velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.presenter.PublicWorkoutListPresenter;
import velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.presenter.WorkoutListPresenter;
import velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.view.WorkoutListAdapter;
import velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.view.WorkoutListClubFragment;
import velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.view.WorkoutListFragment;
import velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.view.WorkoutListFragmentMine;
import velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.view.WorkoutListPlatformFragment;
import velrato.android.virtuagym.structure.presentation.widget.card.group.item.GroupCursorMapper;
import velrato.android.virtuagym.structure.presentation.widget.card.group.item.GroupListQuery;
import velrato.android.virtuagym.structure.presentation.widget.clubbanner.presenter.ClubBannerContract;
import velrato.android.virtuagym.structure.presentation.widget.clubbanner.view.BannerFragment;
import velrato.android.virtuagym.structure.presentation.widget.fab.SearchViewHelper;
import velrato.android.virtuagym.structure.presentation.widget.imagepicker.ImagePicker;
import velrato.android.virtuagym.structure.presentation.widget.navigationmenu.model.MenuDataHolder;
import velrato.android.virtuagym.structure.presentation.widget.navigationmenu.view.NavigationMenuAdapter;
import velrato.android.virtuagym.ui.challenge.detail.ChallengeDetailFragment;
import velrato.android.virtuagym.ui.challenge.detail.ChallengeDetailPresenter;
import velrato.android.virtuagym.ui.challenge.detail.RetrieveInteractor;

/**
 * Dagger component that builds and injects the dependencies of the app's fragments, pages and views.
 */
public final class DaggerVirtuagymComponent implements FragmentInjector {
    /**
     * Source of application-wide objects. Every getter read through it is null-checked where it is
     * used, so a null return surfaces as a NullPointerException during an inject call, not during
     * build().
     */
    private AppComponent commonComponent;
    /**
     * Holds the activity. Its activity field is read afresh at every use, so injection sees the
     * value the field has at that moment, not the value it had when the component was built.
     */
    private ActivityHolder virtuagymModule;
    /**
     * The one memoized binding in this component. The first get() creates the Context through
     * ContextFactory, and every later get() on the same component returns that instance. Every
     * other object built here is created anew on each request, so two fields filled by the same
     * create method never share an object.
     */
    private Provider<Context> contextProvider;

    /**
     * Package-visible route into the private constructor, used by Builder.build(). The byte
     * argument is ignored.
     */
    DaggerVirtuagymComponent(Builder builder, byte b) {
        // All state comes from the private constructor this delegates to. This constructor adds
        // nothing of its own, so any change to what a component stores belongs in the private
        // constructor.
        this(builder);
    }

    /**
     * virtuagymModule must be assigned before ContextFactory is constructed, because the factory
     * receives the field's current value; swapping these two lines would hand it null. The
     * provider does not call get() here, so the Context is first created on its first request.
     */
    private DaggerVirtuagymComponent(Builder builder) {
        virtuagymModule = builder.virtuagymModule;
        // The ContextFactory object is created now, but DoubleCheck asks it for a Context at most
        // once per component, on the first get(). createDialogFactory is the only method in this
        // class that calls contextProvider.get(), so a component that never builds a DialogFactory
        // never builds this Context.
        contextProvider = DoubleCheck.provider(new ContextFactory(virtuagymModule));
        // Nothing in the constructor reads commonComponent, so its position after the provider
        // does not matter. None of its getters runs until a create or inject method is called.
        commonComponent = builder.commonComponent;
    }

    /**
     * Returns a Builder with neither dependency set. build() fails until both virtuagymModule and
     * commonComponent have been supplied.
     */
    public static Builder builder() {
        byte b = 0;
        // Each call returns an independent Builder. Two components built from two builder() calls
        // therefore share nothing, not even the memoized Context, because each component wraps its
        // own ContextFactory.
        return new Builder(b);
    }

    /**
     * Returns a new ImageLoader around the application context on every call.
     */
    private ImageLoader createPresenterFactory() {
        // getApplicationContext() is read again on every call, so each ImageLoader gets whatever
        // the getter returns at that moment. A null throws NullPointerException with the given
        // message before any ImageLoader is created. Callers assign the result to fields named
        // imageLoader, fragmentPresenter, subscriptions and analytics alike.
        return new ImageLoader(Preconditions.checkNotNull(commonComponent.getApplicationContext(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Returns a new AnalyticsTracker on every call. A presenter and its fragment that both take
     * one, as in HomeProgressFragment, hold two separate trackers.
     */
    private AnalyticsTracker createDataSyncManager() {
        // The result lands in fields named tracker, actionDispatcher, interactor,
        // notificationStore, cache, analytics and tagManagerBus. Every one of them gets this same
        // type, built the same way, and the only shared input is the application context.
        return new AnalyticsTracker(Preconditions.checkNotNull(commonComponent.getApplicationContext(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Returns a new SyncStarter around the application context on every call.
     */
    private SyncStarter createSyncHelper() {
        // The result is assigned to fields named syncManager, syncCommander and syncEvents, each
        // getting its own SyncStarter. Where a sync bus is wanted instead, the inject methods
        // create a SyncEvents with no arguments, which reads nothing from commonComponent.
        return new SyncStarter(Preconditions.checkNotNull(commonComponent.getApplicationContext(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Combines getUserSettings and getPresenterFactory, and both are required non-null. Used
     * throughout this class; every call returns a distinct UserProfile object.
     */
    private UserProfile createDomainAnalytics() {
        // Java evaluates arguments left to right, so getUserSettings is read and checked before
        // getPresenterFactory is called. A null from the first getter means the second never runs.
        // Nearly every graph in this class ends up calling this, so these two getters are read
        // many times per inject call.
        return new UserProfile(Preconditions.checkNotNull(commonComponent.getUserSettings(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(commonComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Static because it reads no component state. The ClubMapper is given a
     * ClubFeatureCursorMapper.
     */
    private static ClubRepository createClubDatabaseModule() {
        // Each call wires a fresh ClubMapper with its own ClubFeatureCursorMapper.
        // inject(ClubFinderClubDetail) also builds a separate ClubFeatureCursorMapper for its
        // ClubFeatureStore, so the loader's store and repository never share a cursor mapper.
        ClubRepository clubRepository = new ClubRepository();
        ClubMapper clubMapper = new ClubMapper();
        clubMapper.cursorMapper = new ClubFeatureCursorMapper();
        clubRepository.mapper = clubMapper;
        return clubRepository;
    }

    /**
     * Uses getContext(), a different getter from the getApplicationContext() used by the factories
     * above.
     */
    private IntentHelper createCoachDiaryPresenter() {
        IntentHelper intentHelper = new IntentHelper();
        // The helper is returned only after its context is set. A null from getContext() throws
        // here, and the partly built IntentHelper is dropped.
        intentHelper.context = Preconditions.checkNotNull(commonComponent.getContext(), "Cannot return null from a non-@Nullable component method");
        return intentHelper;
    }

    /**
     * Copies three unit values from commonComponent. A null from any of them throws before the
     * ActivityConfig is returned, so a returned config always has all three fields set.
     */
    private ActivityConfig createUserModelProvider() {
        ActivityConfig activityConfig = new ActivityConfig();
        // The units are read in the order speed, distance, weight. A null speed unit stops the
        // method before the distance and weight getters are called.
        activityConfig.speedUnit = Preconditions.checkNotNull(commonComponent.getSpeedUnit(),
                "Cannot return null from a non-@Nullable component method");
        activityConfig.distanceUnit = Preconditions.checkNotNull(commonComponent.getDistanceUnit(),
                "Cannot return null from a non-@Nullable component method");
        activityConfig.weightUnit = Preconditions.checkNotNull(commonComponent.getWeightUnit(), "Cannot return null from a non-@Nullable component method");
        return activityConfig;
    }

    /**
     * Each PlanMapper receives its own ActivityConfig.
     */
    private PlanMapper createPlanMapper() {
        PlanMapper planMapper = new PlanMapper();
        // Through createUserModelProvider, each PlanMapper costs one read of each of the three
        // unit getters. This component has no cached config to reuse.
        planMapper.activityConfig = createUserModelProvider();
        return planMapper;
    }

    /**
     * Static; needs no component state.
     */
    private static ActivityDefinitionRepository createActivityDefinitionRepository() {
        ActivityDefinitionRepository activityDefinitionRepository = new ActivityDefinitionRepository();
        // Needs no getter, so this factory cannot fail on a null from commonComponent.
        activityDefinitionRepository.mapper = new ActivityDefinitionMapper();
        return activityDefinitionRepository;
    }

    /**
     * The calculator receives its own UserProfile.
     */
    private ActivityCalorieCalculator createActivityCalorieCalculator() {
        ActivityCalorieCalculator activityCalorieCalculator = new ActivityCalorieCalculator();
        // The calculator's UserProfile is built at creation time, so each calculator costs one
        // getUserSettings read and one getPresenterFactory read.
        activityCalorieCalculator.settings = createDomainAnalytics();
        return activityCalorieCalculator;
    }

    /**
     * Each writer gets its own ActivityConfig, definition repository and calorie calculator. One
     * call creates one UserProfile, inside the calculator.
     */
    private ActivityInstanceWriter createActivityInstanceWriter() {
        ActivityInstanceWriter activityInstanceWriter = new ActivityInstanceWriter();
        // activityInstanceMapper receives an ActivityConfig, queryFactory the
        // ActivityDefinitionRepository and profileTable the ActivityCalorieCalculator. When
        // changing these, match the assignments by type, because the field names do not say which
        // object each one holds.
        activityInstanceWriter.activityInstanceMapper = createUserModelProvider();
        activityInstanceWriter.queryFactory = createActivityDefinitionRepository();
        activityInstanceWriter.profileTable = createActivityCalorieCalculator();
        return activityInstanceWriter;
    }

    /**
     * The reader receives its own ActivityConfig and UserProfile.
     */
    private ActivityInstanceReader createActivityInstanceReader() {
        ActivityInstanceReader activityInstanceReader = new ActivityInstanceReader();
        // Per reader this means three unit reads through the config, then one getUserSettings read
        // and one getPresenterFactory read through the profile, in that order.
        activityInstanceReader.activityInstanceMapper = createUserModelProvider();
        activityInstanceReader.settings = createDomainAnalytics();
        return activityInstanceReader;
    }

    /**
     * The mapper and the reader each carry a separate ActivityConfig, giving two per call.
     */
    private PlanRepository createPlanRepository() {
        PlanRepository planRepository = new PlanRepository();
        // Worked count: one call builds two ActivityConfig objects, one inside planMapper and one
        // inside the reader, so each unit getter is read twice. It also builds one UserProfile,
        // inside the reader.
        planRepository.planMapper = createPlanMapper();
        planRepository.planSource = createActivityInstanceReader();
        return planRepository;
    }

    /**
     * Builds a Navigator from the holder's current activity, a fresh UserProfile, an IntentHelper
     * and the settings store. Many inject methods call this, so while the holder's activity is
     * null, every one of those inject calls throws NullPointerException. The activity check comes
     * first, so it fails before this method reads any commonComponent getter.
     */
    private Navigator createNavigator() {
        Navigator navigator = new Navigator();
        navigator.activity = Preconditions.checkNotNull(virtuagymModule.activity,
                "Cannot return null from a non-@Nullable @Provides method");
        // The parts are filled in the order profile, helper, settings store. A null settings store
        // is reported only after a UserProfile and an IntentHelper have been created and then
        // thrown away.
        navigator.userSession = createDomainAnalytics();
        navigator.helper = createCoachDiaryPresenter();
        navigator.preferences = Preconditions.checkNotNull(commonComponent.getSettingsStore(), "Cannot return null from a non-@Nullable component method");
        return navigator;
    }

    /**
     * Builds a whole subtree per call. One call creates four UserProfile objects: one for the
     * reader, one directly, one inside the writer's calorie calculator and one for the standalone
     * calculator. It also creates two ActivityConfig objects, each reading the three unit getters.
     */
    private ActivityRepository createActivityRepository() {
        ActivityRepository activityRepository = new ActivityRepository();
        // Fields are filled in the order reader, definitions, settings, writer, calculator. A
        // getter failing partway through leaves a partly built repository that is never returned
        // or assigned.
        activityRepository.workoutDb = createActivityInstanceReader();
        activityRepository.activityDefinitionDb = createActivityDefinitionRepository();
        activityRepository.settings = createDomainAnalytics();
        activityRepository.workoutSetDb = createActivityInstanceWriter();
        activityRepository.calorieCalculator = createActivityCalorieCalculator();
        return activityRepository;
    }

    /**
     * Each call returns a distinct DialogFactory. All of them receive the same memoized Context
     * from contextProvider, unlike the other factories here, which read context getters directly.
     */
    private DialogFactory createDialogFactory() {
        DialogFactory dialogFactory = new DialogFactory();
        // get() runs before any getter in this method. The first DialogFactory a component builds
        // is therefore the point where ContextFactory is invoked, and the Context created then
        // stays memoized even if a later getter here throws.
        dialogFactory.context = contextProvider.get();
        dialogFactory.brandTextColors = Preconditions.checkNotNull(commonComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
        dialogFactory.resourceProvider = Preconditions.checkNotNull(commonComponent.getPresenterFactory(),
                "Cannot return null from a non-@Nullable component method");
        // Only the speed and distance units are copied onto the DialogFactory. It receives no
        // weight unit.
        dialogFactory.speedUnit = Preconditions.checkNotNull(commonComponent.getSpeedUnit(), "Cannot return null from a non-@Nullable component method");
        dialogFactory.distanceUnit = Preconditions.checkNotNull(commonComponent.getDistanceUnit(), "Cannot return null from a non-@Nullable component method");
        return dialogFactory;
    }

    /**
     * The table is a fresh PlanRepository, so two data sources never share one.
     */
    private WorkoutListDataSource createWorkoutListDataSource() {
        WorkoutListDataSource workoutListDataSource = new WorkoutListDataSource();
        // Worked count: one call reads the UserProfile getters twice, once for user and once
        // inside the table's ActivityInstanceReader. It also reads each unit getter twice through
        // the table's two ActivityConfig objects.
        workoutListDataSource.user = createDomainAnalytics();
        workoutListDataSource.table = createPlanRepository();
        workoutListDataSource.mapper = new WorkoutItemMapper();
        return workoutListDataSource;
    }

    /**
     * Static; the loader receives a new BodyMetricDefinitionConverter.
     */
    private static BodyMetricDefinitionLoader createBodyMetricDefinitionLoader() {
        BodyMetricDefinitionLoader bodyMetricDefinitionLoader = new BodyMetricDefinitionLoader();
        // Each loader owns its converter, so callers that combine several loaders get several
        // converters.
        bodyMetricDefinitionLoader.definitionProvider = new BodyMetricDefinitionConverter();
        return bodyMetricDefinitionLoader;
    }

    /**
     * The weight converter, the distance converter and the calculator each receive their own
     * UserProfile, giving three per call. VolumeConverter is built with no settings.
     */
    private BodyMetricCalculator createBodyMetricCalculator() {
        BodyMetricCalculator bodyMetricCalculator = new BodyMetricCalculator();
        WeightConverter weightConverter = new WeightConverter();
        // Worked count: the three UserProfiles mean one call reads getUserSettings three times and
        // getPresenterFactory three times.
        weightConverter.settings = createDomainAnalytics();
        bodyMetricCalculator.weightConverter = weightConverter;
        bodyMetricCalculator.volumeConverter = new VolumeConverter();
        DistanceConverter distanceConverter = new DistanceConverter();
        distanceConverter.settings = createDomainAnalytics();
        bodyMetricCalculator.distanceConverter = distanceConverter;
        // This definition loader belongs to the calculator alone. When a caller also assigns a
        // loader next to the calculator, as inject(UserDetailsPage) does, the two are separate
        // objects.
        bodyMetricCalculator.definitionLoader = createBodyMetricDefinitionLoader();
        bodyMetricCalculator.settings = createDomainAnalytics();
        return bodyMetricCalculator;
    }

    /**
     * Each loader gets a new ActivityCacheHolder around a new ActivityCache, so whatever one
     * loader caches is not visible to another loader.
     */
    private ActivityLoader createActivityLoader() {
        ActivityLoader activityLoader = new ActivityLoader();
        // Worked count per loader: the reader brings one ActivityConfig and one UserProfile, and
        // the calculator brings a second UserProfile.
        activityLoader.workoutDb = createActivityInstanceReader();
        activityLoader.activityDefinitionDb = createActivityDefinitionRepository();
        ActivityCacheHolder activityCacheHolder = new ActivityCacheHolder();
        // Every holder starts with an empty cache. Nothing in this class fills, clears or shares
        // it, so the cache lives as long as the loader that holds it.
        activityCacheHolder.cache = new ActivityCache();
        activityLoader.setDb = activityCacheHolder;
        activityLoader.calculator = createActivityCalorieCalculator();
        return activityLoader;
    }

    /**
     * Static; receives its own CoachClientMapper.
     */
    private static CoachClientDbQuery createCoachClientDbQuery() {
        CoachClientDbQuery coachClientDbQuery = new CoachClientDbQuery();
        // No getter is read, so this factory cannot fail on a null from commonComponent.
        coachClientDbQuery.mapper = new CoachClientMapper();
        return coachClientDbQuery;
    }

    /**
     * Static, and given a separate CoachClientMapper from the one in createCoachClientDbQuery.
     */
    private static CoachClientRepository createCoachClientRepository() {
        CoachClientRepository coachClientRepository = new CoachClientRepository();
        // The mapper goes into a field named dao. Going by the code, that field holds a
        // CoachClientMapper.
        coachClientRepository.dao = new CoachClientMapper();
        return coachClientRepository;
    }

    /**
     * Requires a non-null application context.
     */
    private ClubFeatureToggles createClubFeatureToggles() {
        ClubFeatureToggles clubFeatureToggles = new ClubFeatureToggles();
        // This reads getApplicationContext, while IntentHelper reads getContext. The two getters
        // are separate inputs and are checked separately.
        clubFeatureToggles.context = Preconditions.checkNotNull(commonComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method");
        return clubFeatureToggles;
    }

    /**
     * Static; the loader receives a new UserMapper.
     */
    private static ProfileLoader createProfileLoader() {
        ProfileLoader profileLoader = new ProfileLoader();
        // The UserMapper goes into the field named profileStore. No commonComponent getter is
        // read.
        profileLoader.profileStore = new UserMapper();
        return profileLoader;
    }

    /**
     * Needs the package manager and the presenter factory non-null, plus its own toggles and
     * UserProfile.
     */
    private NeoHealthGoDevice createNeoHealthGoDevice() {
        NeoHealthGoDevice neoHealthGoDevice = new NeoHealthGoDevice();
        // Fill order is toggles, package manager, UserProfile, presenter factory. The toggles
        // therefore read the application context before the package manager is checked.
        neoHealthGoDevice.clubSettings = createClubFeatureToggles();
        neoHealthGoDevice.packageManager = Preconditions.checkNotNull(commonComponent.getPackageManager(), "Cannot return null from a non-@Nullable component method");
        neoHealthGoDevice.accountManager = createDomainAnalytics();
        neoHealthGoDevice.navigator = Preconditions.checkNotNull(commonComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        return neoHealthGoDevice;
    }

    /**
     * Same inputs as the Go device, but assigned to this class's own field names.
     */
    private NeoHealthPulseDevice createNeoHealthPulseDevice() {
        NeoHealthPulseDevice neoHealthPulseDevice = new NeoHealthPulseDevice();
        // The fill order differs from the Go device: here the presenter factory is checked before
        // the UserProfile is built, so a null there throws before getUserSettings is read.
        neoHealthPulseDevice.clubFeatures = createClubFeatureToggles();
        neoHealthPulseDevice.packageManager = Preconditions.checkNotNull(commonComponent.getPackageManager(), "Cannot return null from a non-@Nullable component method");
        neoHealthPulseDevice.presenterFactory = Preconditions.checkNotNull(commonComponent.getPresenterFactory(),
                "Cannot return null from a non-@Nullable component method");
        neoHealthPulseDevice.settings = createDomainAnalytics();
        return neoHealthPulseDevice;
    }

    /**
     * Each ApiCall gets its own ErrorReporter.
     */
    private ApiCall createApiCall() {
        ApiCall apiCall = new ApiCall();
        // The presenter factory is read once per ApiCall. Each ApiCall also gets a new
        // ErrorReporter, so no two ApiCall objects built here share an ErrorReporter.
        apiCall.resources = Preconditions.checkNotNull(commonComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        apiCall.errorHandler = new ErrorReporter();
        return apiCall;
    }

    /**
     * Every call creates a new ApiCall together with new response types and mappers.
     */
    private SocialUpdateRepository createSocialUpdateRepository() {
        SocialUpdateRepository socialUpdateRepository = new SocialUpdateRepository();
        // Only this line reads commonComponent, through createApiCall. Every response type and
        // mapper below is built with no arguments.
        socialUpdateRepository.apiCall = createApiCall();
        socialUpdateRepository.responseClass = new SocialUpdateResponseType();
        socialUpdateRepository.responseMapper = new SocialUpdateDetailApiResponseTypeProvider();
        socialUpdateRepository.jsonModelMapper = new SocialUpdateMapper();
        socialUpdateRepository.userResponseClass = new UserCompactResponseType();
        socialUpdateRepository.userMapper = new CompactUserModelMapper();
        return socialUpdateRepository;
    }

    /**
     * Each inject method overwrites the target's fields. Calling it twice on one object replaces
     * every injected object with a new one.
     */
    @Override
    public final void inject(ClubFinderClubDetail clubFinderClubDetail) {
        // Fields are written one at a time, so a getter that throws partway through leaves the
        // earlier fields already replaced with new objects and the later ones untouched. The same
        // holds for every inject method below. In this method, a null club saver, say, still
        // leaves tracker, syncManager and syncTasks replaced.
        clubFinderClubDetail.tracker = createDataSyncManager();
        clubFinderClubDetail.syncManager = createSyncHelper();
        clubFinderClubDetail.syncTasks = new SyncEvents();
        // The loader is assembled from four parts built here: a feature store, the club
        // repository, a settings store and the club saver taken from commonComponent.
        ClubLoader clubLoader = new ClubLoader();
        ClubFeatureStore clubFeatureStore = new ClubFeatureStore();
        clubFeatureStore.cursorMapper = new ClubFeatureCursorMapper();
        clubLoader.clubFeatureStore = clubFeatureStore;
        // clubRepository is the static ClubRepository, built without component state.
        clubLoader.clubRepository = createClubDatabaseModule();
        ClubSettingsStore clubSettingsStore = new ClubSettingsStore();
        clubSettingsStore.cursorMapper = new ClubSettingsCursorMapper();
        clubLoader.homeScreenStore = clubSettingsStore;
        // clubSaver comes from getClubSaver and must be non-null.
        clubLoader.clubSaver = Preconditions.checkNotNull(commonComponent.getClubSaver(), "Cannot return null from a non-@Nullable component method");
        clubFinderClubDetail.clubApi = clubLoader;
        // fragmentPresenter receives an ImageLoader and contactInfoPresenter an IntentHelper.
        // Going by the code, neither field holds a presenter type.
        clubFinderClubDetail.fragmentPresenter = createPresenterFactory();
        clubFinderClubDetail.userSettings = createDomainAnalytics();
        clubFinderClubDetail.contactInfoPresenter = createCoachDiaryPresenter();
    }

    /**
     * Sets only actionDispatcher, and only the application context is read. This target can be
     * injected while the holder's activity is still null.
     */
    @Override
    public final void inject(ClubScheduleFragment clubScheduleFragment) {
        clubScheduleFragment.actionDispatcher = createDataSyncManager();
    }

    /**
     * Same data source wiring as the platform list, but with a WorkoutListPresenter.
     */
    @Override
    public final void inject(WorkoutListClubFragment workoutListClubFragment) {
        // The Navigator is built first, so a null activity throws before the adapter, the
        // presenter or its data source exist, and the fragment is left unchanged.
        workoutListClubFragment.router = createNavigator();
        workoutListClubFragment.adapter = new WorkoutListAdapter();
        WorkoutListPresenter workoutListPresenter = new WorkoutListPresenter();
        workoutListPresenter.dataSource = createWorkoutListDataSource();
        workoutListClubFragment.presenter = workoutListPresenter;
        workoutListClubFragment.tracker = createDataSyncManager();
    }

    /**
     * createPlanRepository is called twice, so the data source's table and the PlanEditor's
     * repository are separate PlanRepository objects, each with its own mapper and reader.
     */
    @Override
    public final void inject(WorkoutListFragmentMine workoutListFragmentMine) {
        // This method builds two Navigator objects, one for the fragment's router and one for the
        // presenter's router. Each reads and checks the activity.
        workoutListFragmentMine.router = createNavigator();
        PersonalWorkoutListPresenter personalWorkoutListPresenter = new PersonalWorkoutListPresenter();
        PersonalWorkoutListDataSource personalWorkoutListDataSource = new PersonalWorkoutListDataSource();
        personalWorkoutListDataSource.user = createDomainAnalytics();
        personalWorkoutListDataSource.table = createPlanRepository();
        personalWorkoutListDataSource.mapper = new WorkoutItemMapper();
        PlanEditor planEditor = new PlanEditor();
        // This is the second PlanRepository in this method. Worked count: with the data source's
        // table, the two repositories hold four ActivityConfig objects and two UserProfiles
        // between them.
        planEditor.planRepository = createPlanRepository();
        planEditor.presenterFactory = Preconditions.checkNotNull(commonComponent.getPresenterFactory(),
                "Cannot return null from a non-@Nullable component method");
        personalWorkoutListDataSource.repository = planEditor;
        // The session writer needs a non-null database plus its own mapper, config and instance
        // writer.
        SessionDatabaseWriter sessionDatabaseWriter = new SessionDatabaseWriter();
        // getDatabase is read only here in this method. A null throws after the data source's
        // user, table, mapper and PlanEditor are built but before any of them reach the presenter.
        sessionDatabaseWriter.database = Preconditions.checkNotNull(commonComponent.getDatabase(), "Cannot return null from a non-@Nullable component method");
        sessionDatabaseWriter.sessionFactory = createPlanMapper();
        // workoutSetCollection takes an ActivityConfig, and the instance writer on the next line
        // builds yet another config and a calorie calculator of its own.
        sessionDatabaseWriter.workoutSetCollection = createUserModelProvider();
        sessionDatabaseWriter.workoutSetWriter = createActivityInstanceWriter();
        personalWorkoutListDataSource.personalTable = sessionDatabaseWriter;
        personalWorkoutListPresenter.dataSource = personalWorkoutListDataSource;
        personalWorkoutListPresenter.router = createNavigator();
        workoutListFragmentMine.presenter = personalWorkoutListPresenter;
        workoutListFragmentMine.adapter = new WorkoutListAdapter();
        workoutListFragmentMine.colorScheme = Preconditions.checkNotNull(commonComponent.getColorScheme(),
                "Cannot return null from a non-@Nullable component method");
        // The DialogFactory is created last. If no DialogFactory has been built by this component
        // yet, this is where the memoized Context is first created.
        workoutListFragmentMine.dialogFactory = createDialogFactory();
    }

    /**
     * Same shape as the club list, but with a PublicWorkoutListPresenter.
     */
    @Override
    public final void inject(WorkoutListPlatformFragment workoutListPlatformFragment) {
        workoutListPlatformFragment.router = createNavigator();
        workoutListPlatformFragment.adapter = new WorkoutListAdapter();
        PublicWorkoutListPresenter publicWorkoutListPresenter = new PublicWorkoutListPresenter();
        publicWorkoutListPresenter.dataSource = createWorkoutListDataSource();
        workoutListPlatformFragment.presenter = publicWorkoutListPresenter;
        workoutListPlatformFragment.tracker = createDataSyncManager();
    }

    /**
     * Builds two BodyMetricCalculator objects, one for BodyMetricType and one for
     * BodyMetricHelper. It also reads getDatabase twice, once for the data mapper and once for the
     * definition query.
     */
    @Override
    public final void inject(UserDetailsPage userDetailsPage) {
        // Worked count: one call builds nine UserProfile objects. One each goes to userSettings,
        // the data mapper's settings and the helper's userProfile, and three sit inside each of
        // the two BodyMetricCalculator objects.
        userDetailsPage.userSettings = createDomainAnalytics();
        BodyMetricDataMapper bodyMetricDataMapper = new BodyMetricDataMapper();
        bodyMetricDataMapper.database = Preconditions.checkNotNull(commonComponent.getDatabase(), "Cannot return null from a non-@Nullable component method");
        BodyMetricType bodyMetricType = new BodyMetricType();
        // bodyMetricType's definitionLoader and the calculator's own definitionLoader are two
        // different loaders, each with its own converter.
        bodyMetricType.definitionLoader = createBodyMetricDefinitionLoader();
        bodyMetricType.calculator = createBodyMetricCalculator();
        bodyMetricDataMapper.bodyMetricType = bodyMetricType;
        // The data mapper's settings are assigned only after bodyMetricType is complete, so a
        // failure inside the calculator leaves userDataStore untouched on the page.
        bodyMetricDataMapper.settings = createDomainAnalytics();
        userDetailsPage.userDataStore = bodyMetricDataMapper;
        BodyMetricHelper bodyMetricHelper = new BodyMetricHelper();
        bodyMetricHelper.calculator = createBodyMetricCalculator();
        bodyMetricHelper.userProfile = createDomainAnalytics();
        bodyMetricHelper.definitionLoader = createBodyMetricDefinitionLoader();
        userDetailsPage.userModel = bodyMetricHelper;
        BodyMetricDefinitionQuery bodyMetricDefinitionQuery = new BodyMetricDefinitionQuery();
        bodyMetricDefinitionQuery.database = Preconditions.checkNotNull(commonComponent.getDatabase(), "Cannot return null from a non-@Nullable component method");
        // The definition query gets its own BodyMetricDefinitionConverter, separate from the
        // converter inside each BodyMetricDefinitionLoader built earlier in this call.
        bodyMetricDefinitionQuery.definitionProvider = new BodyMetricDefinitionConverter();
        userDetailsPage.userRepository = bodyMetricDefinitionQuery;
        userDetailsPage.tracker = createDataSyncManager();
    }

    /**
     * Sets imageLoader, then presenter. The presenter's Navigator needs a non-null activity. If it
     * is null, the ImageLoader is already on the fragment, while the tracker built for the
     * presenter is thrown away with it.
     */
    @Override
    public final void inject(BannerFragment bannerFragment) {
        bannerFragment.imageLoader = createPresenterFactory();
        ClubBannerContract clubBannerContract = new ClubBannerContract();
        clubBannerContract.interactor = createDataSyncManager();
        clubBannerContract.navigator = createNavigator();
        bannerFragment.presenter = clubBannerContract;
    }

    /**
     * Builds the whole diary-day presenter graph on each call. Needs a non-null activity and a
     * non-null presenter factory.
     */
    @Override
    public final void inject(ActivityDiaryDayFragment activityDiaryDayFragment) {
        DayPresenter dayPresenter = new DayPresenter();
        // DiaryDayEvents is created fresh here and handed only to this presenter. No other target
        // gets the same events object from this component.
        dayPresenter.diaryDayEvents = new DiaryDayEvents();
        // The activity is cast to AppCompatActivity before the null check. A non-null activity of
        // another type throws ClassCastException here. A null activity passes the cast and is then
        // reported by checkNotNull.
        dayPresenter.modifyModePresenter = new ModifyModePresenter(new ModifyModeCallback(Preconditions.checkNotNull((AppCompatActivity) virtuagymModule.activity,
                "Cannot return null from a non-@Nullable @Provides method")));
        // This runs after the activity cast and check above. When that check fails, this call
        // never reaches contextProvider.
        dayPresenter.dialogFactory = createDialogFactory();
        dayPresenter.tooltipManager = new TooltipManager();
        dayPresenter.syncManager = createSyncHelper();
        dayPresenter.syncEvents = new SyncEvents();
        // The state, the list builder and the data loader below each receive their own
        // DividerVisibilityUpdaterKt instance.
        DiaryDayState diaryDayState = new DiaryDayState();
        // Worked count: this ActivityRepository and the one on the data loader below make two,
        // each holding four UserProfiles and two ActivityConfig objects.
        diaryDayState.activityRepository = createActivityRepository();
        diaryDayState.itemMover = new ItemMoveChecker();
        diaryDayState.dividerUpdater = new DividerVisibilityUpdaterKt();
        dayPresenter.dayModel = diaryDayState;
        DiaryDayListBuilder diaryDayListBuilder = new DiaryDayListBuilder();
        ActivityCursorFactory activityCursorFactory = new ActivityCursorFactory();
        DayActivityCursorMapper dayActivityCursorMapper = new DayActivityCursorMapper();
        // Both fields are filled from the same getter, called twice. Each call is null-checked on
        // its own.
        dayActivityCursorMapper.resources = Preconditions.checkNotNull(commonComponent.getPresenterFactory(),
                "Cannot return null from a non-@Nullable component method");
        dayActivityCursorMapper.presenterFactory = Preconditions.checkNotNull(commonComponent.getPresenterFactory(),
                "Cannot return null from a non-@Nullable component method");
        activityCursorFactory.mapper = dayActivityCursorMapper;
        // The cursor factory's UserProfile is separate from every other profile in this graph,
        // even though all of them read the same two getters.
        activityCursorFactory.settings = createDomainAnalytics();
        diaryDayListBuilder.cursorFactory = activityCursorFactory;
        PlanGrouper planGrouper = new PlanGrouper();
        // PlanGrouper reads the presenter factory again rather than sharing the value the cursor
        // mapper already holds. A changed getter result between these reads would give them
        // different objects.
        planGrouper.resources = Preconditions.checkNotNull(commonComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        diaryDayListBuilder.planGrouper = planGrouper;
        diaryDayListBuilder.itemBuilder = new ItemBuilder();
        diaryDayListBuilder.dividerUpdater = new DividerVisibilityUpdaterKt();
        dayPresenter.repository = diaryDayListBuilder;
        // The loader receives its own repository, loader, reader and writer; none are shared with
        // diaryDayState.
        DiaryDayDataLoader diaryDayDataLoader = new DiaryDayDataLoader();
        diaryDayDataLoader.activityRepository = createActivityRepository();
        // createActivityLoader brings a new, empty ActivityCache, so this loader's cache starts
        // empty on every injection of the fragment.
        diaryDayDataLoader.activityLoader = createActivityLoader();
        diaryDayDataLoader.activityReader = createActivityInstanceReader();
        diaryDayDataLoader.activityWriter = createActivityInstanceWriter();
        diaryDayDataLoader.itemMapper = new DiaryDayItemMapper();
        diaryDayDataLoader.dividerUpdater = new DividerVisibilityUpdaterKt();
        diaryDayDataLoader.selectionRules = new SelectionRules();
        dayPresenter.selectionViewModel = diaryDayDataLoader;
        ActivityListItemInteractor activityListItemInteractor = new ActivityListItemInteractor();
        // The item interactor gets yet another reader and writer pair, distinct from those held by
        // diaryDayState and the data loader.
        activityListItemInteractor.activityRepository = createActivityInstanceReader();
        activityListItemInteractor.activityDataMapper = createActivityInstanceWriter();
        dayPresenter.itemInteractor = activityListItemInteractor;
        activityDiaryDayFragment.presenter = dayPresenter;
        // The activity is read a second time here, by createNavigator. By then the whole presenter
        // graph is already on the fragment, so a failure here leaves only navigator unchanged.
        activityDiaryDayFragment.navigator = createNavigator();
    }

    /**
     * WorkoutSetRepository reads the speed, distance and weight units straight from
     * commonComponent rather than through an ActivityConfig. A null from any of them throws before
     * the presenter is assigned.
     */
    @Override
    public final void inject(ActivityPlannerPageFragment activityPlannerPageFragment) {
        ActivityPlannerPresenter activityPlannerPresenter = new ActivityPlannerPresenter();
        ActivityPlannerInteractor activityPlannerInteractor = new ActivityPlannerInteractor();
        WorkoutSetRepository workoutSetRepository = new WorkoutSetRepository();
        // setProvider receives a definition repository and setListProvider a reader. The reader
        // carries its own ActivityConfig, even though the three units are also copied onto this
        // repository below.
        workoutSetRepository.setProvider = createActivityDefinitionRepository();
        workoutSetRepository.setListProvider = createActivityInstanceReader();
        workoutSetRepository.interval = Preconditions.checkNotNull(commonComponent.getSpeedUnit(), "Cannot return null from a non-@Nullable component method");
        workoutSetRepository.measure = Preconditions.checkNotNull(commonComponent.getDistanceUnit(), "Cannot return null from a non-@Nullable component method");
        workoutSetRepository.resistance = Preconditions.checkNotNull(commonComponent.getWeightUnit(), "Cannot return null from a non-@Nullable component method");
        workoutSetRepository.session = createDomainAnalytics();
        workoutSetRepository.calculator = createActivityCalorieCalculator();
        activityPlannerInteractor.repository = workoutSetRepository;
        // dataSource is a new ActivityInstanceWriter with its own config and calorie calculator,
        // separate from the calculator assigned to workoutSetRepository.
        activityPlannerInteractor.dataSource = createActivityInstanceWriter();
        activityPlannerPresenter.interactor = activityPlannerInteractor;
        activityPlannerPresenter.resources = Preconditions.checkNotNull(commonComponent.getPresenterFactory(),
                "Cannot return null from a non-@Nullable component method");
        activityPlannerPresenter.tracker = createDataSyncManager();
        activityPlannerPresenter.strengthProvider = new StrengthSetEvents();
        // The presenter is assigned before imageLoader and navigator, so a null activity still
        // leaves the new presenter in place on the fragment.
        activityPlannerPageFragment.presenter = activityPlannerPresenter;
        activityPlannerPageFragment.imageLoader = createPresenterFactory();
        activityPlannerPageFragment.navigator = createNavigator();
    }

    /**
     * The presenter's model and the fragment's playerPresenter come from separate factories. Needs
     * a non-null activity for the Navigator.
     */
    @Override
    public final void inject(ActivityDetailPageFragment activityDetailPageFragment) {
        DetailPagePresenter detailPagePresenter = new DetailPagePresenter();
        DetailPageModel detailPageModel = new DetailPageModel();
        // The model's activity field holds an ActivityLoader whose cache starts empty, and
        // activityDatabase holds a separate writer.
        detailPageModel.activity = createActivityLoader();
        detailPageModel.activityDatabase = createActivityInstanceWriter();
        detailPagePresenter.model = detailPageModel;
        detailPagePresenter.cardioWidget = new CardioDataBus();
        detailPagePresenter.strengthWidget = new StrengthSetEvents();
        activityDetailPageFragment.presenter = detailPagePresenter;
        activityDetailPageFragment.subscriptions = createPresenterFactory();
        // The Navigator is built last, so the activity is read only at this point. A null activity
        // here leaves presenter and subscriptions already replaced.
        activityDetailPageFragment.playerPresenter = createNavigator();
    }

    /**
     * Sets only router. A null activity throws inside createNavigator before the assignment, so
     * the fragment keeps its previous router.
     */
    @Override
    public final void inject(WorkoutListFragment workoutListFragment) {
        workoutListFragment.router = createNavigator();
    }

    /**
     * The model's ExerciseSetMerger has a reader separate from the loader's own reader.
     */
    @Override
    public final void inject(ActivityPlayerPageFragment activityPlayerPageFragment) {
        ActivityPlayerPresenter activityPlayerPresenter = new ActivityPlayerPresenter();
        ActivityPlayerModel activityPlayerModel = new ActivityPlayerModel();
        activityPlayerModel.dataBundle = createActivityLoader();
        activityPlayerModel.dbStore = createActivityInstanceWriter();
        ExerciseSetMerger exerciseSetMerger = new ExerciseSetMerger();
        exerciseSetMerger.workoutDb = createActivityInstanceReader();
        activityPlayerModel.setMerger = exerciseSetMerger;
        activityPlayerPresenter.state = activityPlayerModel;
        activityPlayerPresenter.cardioWidget = new CardioDataBus();
        activityPlayerPresenter.strengthWidget = new StrengthSetEvents();
        activityPlayerPresenter.screen = new ActivityPlayerEvents();
        // navigator receives a TooltipManager and repository an ActivityPlayerRepository, both
        // built with no arguments.
        activityPlayerPresenter.navigator = new TooltipManager();
        activityPlayerPresenter.repository = new ActivityPlayerRepository();
        activityPlayerPresenter.resources = Preconditions.checkNotNull(commonComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        // exerciseInfo holds the weight unit and interactor the color scheme, both read straight
        // from commonComponent without a wrapping object.
        activityPlayerPresenter.exerciseInfo = Preconditions.checkNotNull(commonComponent.getWeightUnit(), "Cannot return null from a non-@Nullable component method");
        // viewHelper's DialogFactory holds the same memoized Context as every other DialogFactory
        // from this component.
        activityPlayerPresenter.viewHelper = createDialogFactory();
        activityPlayerPresenter.interactor = Preconditions.checkNotNull(commonComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
        activityPlayerPageFragment.presenter = activityPlayerPresenter;
        activityPlayerPageFragment.subscriptions = createPresenterFactory();
        // The activity is read once, by this final Navigator, so any failure there comes after
        // presenter and subscriptions have been assigned.
        activityPlayerPageFragment.navigator = createNavigator();
    }

    /**
     * The presenter and the fragment each get their own Navigator.
     */
    @Override
    public final void inject(WorkoutDetailActivityPageFragment workoutDetailActivityPageFragment) {
        WorkoutDetailPresenter workoutDetailPresenter = new WorkoutDetailPresenter();
        WorkoutDetailInteractor workoutDetailInteractor = new WorkoutDetailInteractor();
        // The interactor holds a loader, a writer and a PlanRepository, each built fresh. Worked
        // count: between them they hold four ActivityInstanceReader-or-writer objects' worth of
        // configs, with one ActivityConfig in the loader's reader, one in the writer, and two in
        // the PlanRepository.
        workoutDetailInteractor.repository = createActivityLoader();
        workoutDetailInteractor.workoutStore = createActivityInstanceWriter();
        workoutDetailInteractor.planRepository = createPlanRepository();
        workoutDetailPresenter.interactor = workoutDetailInteractor;
        // The presenter's Navigator is built before the fragment's, so the activity is read twice
        // in this method, each read checked on its own.
        workoutDetailPresenter.navigator = createNavigator();
        workoutDetailPresenter.analytics = createDataSyncManager();
        workoutDetailActivityPageFragment.presenter = workoutDetailPresenter;
        // The fragment's analytics field receives an ImageLoader, while the presenter's analytics
        // receives an AnalyticsTracker.
        workoutDetailActivityPageFragment.analytics = createPresenterFactory();
        workoutDetailActivityPageFragment.navigator = createNavigator();
    }

    /**
     * createDialogFactory is called twice below, so the presenter's viewHelper and the fragment's
     * dialogFactory are different objects. Both still hold the same memoized Context.
     */
    @Override
    public final void inject(CoachClientListFragment coachClientListFragment) {
        coachClientListFragment.adapter = new CoachClientAdapter();
        CoachClientListPresenter coachClientListPresenter = new CoachClientListPresenter();
        ClientListModel clientListModel = new ClientListModel();
        // repository receives a CoachClientDbQuery and dataMapper a CoachClientRepository. Each
        // comes with its own CoachClientMapper.
        clientListModel.repository = createCoachClientDbQuery();
        clientListModel.dataMapper = createCoachClientRepository();
        coachClientListPresenter.model = clientListModel;
        coachClientListPresenter.navigator = createNavigator();
        coachClientListPresenter.resourceRetriever = Preconditions.checkNotNull(commonComponent.getPresenterFactory(),
                "Cannot return null from a non-@Nullable component method");
        coachClientListPresenter.syncBus = new SyncEvents();
        coachClientListPresenter.viewHelper = createDialogFactory();
        // MemberPermissionsRepository is built with no arguments here and again in
        // inject(CoachClientAccountFragment), so the two screens hold separate instances.
        coachClientListPresenter.memberPermissionsRepository = new MemberPermissionsRepository();
        coachClientListFragment.presenter = coachClientListPresenter;
        coachClientListFragment.searchViewHelper = new SearchViewHelper();
        // getSoftKeyboard is read only in this method. A null there is reported after the
        // presenter has already been assigned to the fragment.
        coachClientListFragment.keyboardHelper = Preconditions.checkNotNull(commonComponent.getSoftKeyboard(),
                "Cannot return null from a non-@Nullable component method");
        coachClientListFragment.dialogFactory = createDialogFactory();
    }

    /**
     * dimensionConverter comes from getPixelConverter and must be non-null.
     */
    @Override
    public final void inject(ClientPlanFragment clientPlanFragment) {
        // Neither the presenter nor the fragment reads the activity, so this target can be
        // injected while the holder's activity is null.
        ClientPlanPresenter clientPlanPresenter = new ClientPlanPresenter();
        clientPlanPresenter.syncBus = new SyncEvents();
        clientPlanPresenter.syncCommander = createSyncHelper();
        clientPlanFragment.presenter = clientPlanPresenter;
        clientPlanFragment.dimensionConverter = Preconditions.checkNotNull(commonComponent.getPixelConverter(),
                "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Fills three fields directly on the fragment, with no presenter. Only the pixel converter and
     * the application context, through SyncStarter, are read.
     */
    @Override
    public final void inject(CoachClientInfoFragment coachClientInfoFragment) {
        coachClientInfoFragment.syncBus = new SyncEvents();
        coachClientInfoFragment.dimensionConverter = Preconditions.checkNotNull(commonComponent.getPixelConverter(),
                "Cannot return null from a non-@Nullable component method");
        coachClientInfoFragment.syncCommander = createSyncHelper();
    }

    /**
     * The menu holder's NeoHealth checker and device each read the package manager and presenter
     * factory separately.
     */
    @Override
    public final void inject(CoachHomeAccountFragment coachHomeAccountFragment) {
        CoachHomeAccountPresenter coachHomeAccountPresenter = new CoachHomeAccountPresenter();
        // The Navigator comes first, so a null activity fails before anything else here is created
        // and the fragment is left unchanged.
        coachHomeAccountPresenter.navigation = createNavigator();
        coachHomeAccountPresenter.currentUser = createDomainAnalytics();
        // feedbackSender receives an IntentHelper, which reads getContext rather than the
        // application context.
        coachHomeAccountPresenter.feedbackSender = createCoachDiaryPresenter();
        coachHomeAccountFragment.presenter = coachHomeAccountPresenter;
        coachHomeAccountFragment.imageLoader = createPresenterFactory();
        coachHomeAccountFragment.menuAdapter = new NavigationMenuAdapter();
        // The holder's six fields are club, account, clubRepository, userRepository, neoHealthData
        // and deviceData. Worked count: with the checker and the One device, this method builds
        // three ClubFeatureToggles, each reading getApplicationContext.
        MenuDataHolder menuDataHolder = new MenuDataHolder();
        menuDataHolder.club = createClubFeatureToggles();
        menuDataHolder.account = createDomainAnalytics();
        menuDataHolder.clubRepository = createClubDatabaseModule();
        menuDataHolder.userRepository = createProfileLoader();
        NeoHealthChecker neoHealthChecker = new NeoHealthChecker();
        neoHealthChecker.clubFeatures = createClubFeatureToggles();
        neoHealthChecker.packageManager = Preconditions.checkNotNull(commonComponent.getPackageManager(), "Cannot return null from a non-@Nullable component method");
        neoHealthChecker.settings = createDomainAnalytics();
        neoHealthChecker.presenterFactory = Preconditions.checkNotNull(commonComponent.getPresenterFactory(),
                "Cannot return null from a non-@Nullable component method");
        menuDataHolder.neoHealthData = neoHealthChecker;
        NeoHealthOneDevice neoHealthOneDevice = new NeoHealthOneDevice();
        neoHealthOneDevice.club = createClubFeatureToggles();
        neoHealthOneDevice.packageManager = Preconditions.checkNotNull(commonComponent.getPackageManager(), "Cannot return null from a non-@Nullable component method");
        neoHealthOneDevice.settings = createDomainAnalytics();
        // The One device stores the presenter factory in its field named bluetoothContext. Match
        // this assignment by type, not by the field's name.
        neoHealthOneDevice.bluetoothContext = Preconditions.checkNotNull(commonComponent.getPresenterFactory(),
                "Cannot return null from a non-@Nullable component method");
        menuDataHolder.deviceData = neoHealthOneDevice;
        coachHomeAccountFragment.menuVisibility = menuDataHolder;
    }

    /**
     * The note query receives a new MemberNoteTable.
     */
    @Override
    public final void inject(NoteOverviewFragment noteOverviewFragment) {
        NoteOverviewPresenter noteOverviewPresenter = new NoteOverviewPresenter();
        NoteOverviewModel noteOverviewModel = new NoteOverviewModel();
        MemberNoteQuery memberNoteQuery = new MemberNoteQuery();
        memberNoteQuery.notes = new MemberNoteTable();
        noteOverviewModel.repository = memberNoteQuery;
        noteOverviewModel.categoryFilter = new NoteMapper();
        noteOverviewPresenter.model = noteOverviewModel;
        noteOverviewPresenter.syncBus = new SyncEvents();
        // navigator is created before userDetails and syncCommander, so a null activity stops the
        // method before those exist.
        noteOverviewPresenter.navigator = createNavigator();
        noteOverviewPresenter.userDetails = createDomainAnalytics();
        noteOverviewPresenter.syncCommander = createSyncHelper();
        noteOverviewFragment.presenter = noteOverviewPresenter;
        // The adapter field receives a NoteOverviewView built with no arguments.
        noteOverviewFragment.adapter = new NoteOverviewView();
        noteOverviewFragment.imageLoader = createPresenterFactory();
        // getPixelConverter is read last, so a null there surfaces only after presenter, adapter
        // and imageLoader are already on the fragment.
        noteOverviewFragment.pixelConverter = Preconditions.checkNotNull(commonComponent.getPixelConverter(),
                "Cannot return null from a non-@Nullable component method");
    }

    /**
     * The notification query receives a new NotificationMapper.
     */
    @Override
    public final void inject(NotificationCenterFragment notificationCenterFragment) {
        NotificationCenterPresenter notificationCenterPresenter = new NotificationCenterPresenter();
        NotificationQuery notificationQuery = new NotificationQuery();
        notificationQuery.notificationTable = new NotificationMapper();
        notificationCenterPresenter.notificationRepository = notificationQuery;
        // notificationDataMapper receives a NotificationStorage. This method reads no activity,
        // and its only commonComponent input is the application context, through SyncStarter and
        // AnalyticsTracker.
        notificationCenterPresenter.notificationDataMapper = new NotificationStorage();
        notificationCenterPresenter.syncCommander = createSyncHelper();
        notificationCenterPresenter.syncBus = new SyncEvents();
        notificationCenterPresenter.notificationStore = createDataSyncManager();
        notificationCenterFragment.presenter = notificationCenterPresenter;
        // The adapter is set last, so any failure earlier in this method leaves the fragment's
        // adapter unchanged.
        notificationCenterFragment.adapter = new NotificationAdapter();
    }

    /**
     * The calendar mapper receives its own UserProfile.
     */
    @Override
    public final void inject(ActivityCalendarPageFragment activityCalendarPageFragment) {
        CalendarPageHolder calendarPageHolder = new CalendarPageHolder();
        CalendarMonthLoader calendarMonthLoader = new CalendarMonthLoader();
        CalendarCursorMapper calendarCursorMapper = new CalendarCursorMapper();
        // The calendar's only UserProfile sits inside the cursor mapper. The month loader itself
        // reads no commonComponent getter.
        calendarCursorMapper.dayProvider = createDomainAnalytics();
        calendarMonthLoader.cursorMapper = calendarCursorMapper;
        calendarPageHolder.mapper = calendarMonthLoader;
        calendarPageHolder.bus = new CalendarPageBus();
        // dayNavigator's Navigator is the only point in this method that reads the activity.
        calendarPageHolder.dayNavigator = createNavigator();
        activityCalendarPageFragment.presenter = calendarPageHolder;
    }

    /**
     * The presenter gets its own HeartRateMeasureEvents. The graph page below creates another, so
     * this component never links the two pages through a shared events object. No activity is
     * read.
     */
    @Override
    public final void inject(HeartRatePulsePageFragment heartRatePulsePageFragment) {
        HeartRatePulsePresenter heartRatePulsePresenter = new HeartRatePulsePresenter();
        heartRatePulsePresenter.measureEvents = new HeartRateMeasureEvents();
        heartRatePulsePresenter.userProfile = createDomainAnalytics();
        heartRatePulsePresenter.resources = Preconditions.checkNotNull(commonComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        heartRatePulsePageFragment.presenter = heartRatePulsePresenter;
    }

    /**
     * Same as the pulse page minus the resources field. Its only commonComponent input is the two
     * getters behind the UserProfile.
     */
    @Override
    public final void inject(HeartRateGraphPageFragment heartRateGraphPageFragment) {
        HeartRateGraphPresenter heartRateGraphPresenter = new HeartRateGraphPresenter();
        heartRateGraphPresenter.measureEvents = new HeartRateMeasureEvents();
        heartRateGraphPresenter.userProfile = createDomainAnalytics();
        heartRateGraphPageFragment.presenter = heartRateGraphPresenter;
    }

    /**
     * navigator comes from getPixelConverter and must be non-null.
     */
    @Override
    public final void inject(CheckinBarcodeFragment checkinBarcodeFragment) {
        BarcodeShowPresenter barcodeShowPresenter = new BarcodeShowPresenter();
        // The barcode generator is built with no inputs, and this method reads only one
        // commonComponent getter.
        barcodeShowPresenter.barcodeGenerator = new BarcodeBitmapGenerator();
        barcodeShowPresenter.navigator = Preconditions.checkNotNull(commonComponent.getPixelConverter(),
                "Cannot return null from a non-@Nullable component method");
        checkinBarcodeFragment.presenter = barcodeShowPresenter;
    }

    /**
     * This method creates three separate Navigator objects, for the deep-link handler, the
     * nutrition launcher and the presenter. It also reads the activity twice, each read checked
     * separately.
     */
    @Override
    public final void inject(DashboardFragment dashboardFragment) {
        CustomHomescreenPresenter customHomescreenPresenter = new CustomHomescreenPresenter();
        PrimaryClubStorage primaryClubStorage = new PrimaryClubStorage();
        primaryClubStorage.cursorMapper = new PrimaryClubCursorMapper();
        // Worked count: one call builds six UserProfiles, three assigned directly in this method
        // and one inside each of the three Navigators.
        primaryClubStorage.userDetails = createDomainAnalytics();
        customHomescreenPresenter.repository = primaryClubStorage;
        customHomescreenPresenter.bus = new HomeEventBus();
        customHomescreenPresenter.tagManagerBus = createDataSyncManager();
        // The deep-link handler reads the activity, so a null activity throws here even before the
        // Navigator is built.
        DeepLinkHandler deepLinkHandler = new DeepLinkHandler();
        deepLinkHandler.activity = Preconditions.checkNotNull(virtuagymModule.activity,
                "Cannot return null from a non-@Nullable @Provides method");
        // The handler's Navigator is built after the handler's own activity check, so a null
        // activity fails at that check, not inside createNavigator.
        deepLinkHandler.navigator = createNavigator();
        NutritionAppLauncher nutritionAppLauncher = new NutritionAppLauncher();
        nutritionAppLauncher.intentHelper = createCoachDiaryPresenter();
        nutritionAppLauncher.stringResources = Preconditions.checkNotNull(commonComponent.getPresenterFactory(),
                "Cannot return null from a non-@Nullable component method");
        // If this is the component's first DialogFactory, the memoized Context is created here, in
        // the middle of building the deep-link handler.
        nutritionAppLauncher.dialogFactory = createDialogFactory();
        nutritionAppLauncher.navigator = createNavigator();
        nutritionAppLauncher.activity = Preconditions.checkNotNull(virtuagymModule.activity,
                "Cannot return null from a non-@Nullable @Provides method");
        deepLinkHandler.nutritionLauncher = nutritionAppLauncher;
        // This second IntentHelper is separate from the launcher's, and both read getContext.
        deepLinkHandler.intentHelper = createCoachDiaryPresenter();
        deepLinkHandler.context = Preconditions.checkNotNull(commonComponent.getContext(), "Cannot return null from a non-@Nullable component method");
        // picoPointSetup receives a WifiTileClickRelay built with no arguments.
        deepLinkHandler.picoPointSetup = new WifiTileClickRelay();
        customHomescreenPresenter.deeplinkHandler = deepLinkHandler;
        customHomescreenPresenter.navigator = createNavigator();
        customHomescreenPresenter.syncManager = new SyncEvents();
        customHomescreenPresenter.userDetails = createDomainAnalytics();
        // primaryColor and the shortcut provider's colorScheme both come from getSettingsStore,
        // read twice here, and each Navigator reads it once more.
        customHomescreenPresenter.primaryColor = Preconditions.checkNotNull(commonComponent.getSettingsStore(), "Cannot return null from a non-@Nullable component method");
        ShortcutProvider shortcutProvider = new ShortcutProvider();
        shortcutProvider.colorScheme = Preconditions.checkNotNull(commonComponent.getSettingsStore(), "Cannot return null from a non-@Nullable component method");
        shortcutProvider.clubFeatures = createClubFeatureToggles();
        shortcutProvider.userDetails = createDomainAnalytics();
        shortcutProvider.context = Preconditions.checkNotNull(commonComponent.getContext(), "Cannot return null from a non-@Nullable component method");
        customHomescreenPresenter.defaultCHSInteractor = shortcutProvider;
        // The presenter's ClubFeatureToggles is a different object from the shortcut provider's.
        // This method builds two in total.
        customHomescreenPresenter.clubFeatures = createClubFeatureToggles();
        customHomescreenPresenter.clubRepository = createClubDatabaseModule();
        dashboardFragment.presenter = customHomescreenPresenter;
        dashboardFragment.adapter = new CustomHomescreenAdapter();
        dashboardFragment.imageLoader = createPresenterFactory();
        // The fragment's tagManagerBus is a separate AnalyticsTracker from the presenter's
        // tagManagerBus built at the start of this method.
        dashboardFragment.tagManagerBus = createDataSyncManager();
    }

    /**
     * Same wiring as injectPlanFragment, applied to the progress fragment's fields.
     */
    @Override
    public final void inject(HomeProgressFragment homeProgressFragment) {
        HomeProgressPresenter homeProgressPresenter = new HomeProgressPresenter();
        homeProgressPresenter.syncManager = createSyncHelper();
        homeProgressPresenter.syncBus = new SyncEvents();
        homeProgressPresenter.analytics = createDataSyncManager();
        homeProgressFragment.presenter = homeProgressPresenter;
        homeProgressFragment.tagManagerBus = createDataSyncManager();
        homeProgressFragment.navigator = createNavigator();
        homeProgressFragment.appSettings = createDomainAnalytics();
        homeProgressFragment.clubFeatures = createClubFeatureToggles();
        // Worked count: the Go and Pulse devices each bring their own ClubFeatureToggles and
        // UserProfile. Together with the fragment's clubFeatures, appSettings and the Navigator's
        // profile, one call holds three toggles and four UserProfiles.
        homeProgressFragment.neoHealthGo = createNeoHealthGoDevice();
        homeProgressFragment.neoHealthPulse = createNeoHealthPulseDevice();
        // The color scheme is read last. A null there leaves every other field already replaced.
        homeProgressFragment.accentColor = Preconditions.checkNotNull(commonComponent.getColorScheme(),
                "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Creates two AnalyticsTrackers, one for the presenter and one for the fragment.
     */
    @Override
    public final void inject(PlanFragment planFragment) {
        PlanPresenter planPresenter = new PlanPresenter();
        planPresenter.syncManager = createSyncHelper();
        planPresenter.syncBus = new SyncEvents();
        planPresenter.analytics = createDataSyncManager();
        planFragment.presenter = planPresenter;
        planFragment.tagManagerBus = createDataSyncManager();
        // The Navigator is built after presenter and tagManagerBus are assigned. A null activity
        // leaves those two replaced, while navigator and the fields after it stay unchanged.
        planFragment.navigator = createNavigator();
        planFragment.appSettings = createDomainAnalytics();
        planFragment.clubFeatures = createClubFeatureToggles();
        planFragment.neoHealthGo = createNeoHealthGoDevice();
        planFragment.neoHealthPulse = createNeoHealthPulseDevice();
        planFragment.accentColor = Preconditions.checkNotNull(commonComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * The activity is read three times, for the image picker, the permission requester and the
     * presenter, and each read is null-checked separately.
     */
    @Override
    public final void inject(AccountFragment accountFragment) {
        AccountPresenter accountPresenter = new AccountPresenter();
        // The presenter's Navigator also reads the activity, so counting the three direct reads
        // the activity is read four times in this method.
        accountPresenter.navigator = createNavigator();
        accountPresenter.profilePresenter = new ProfileHeaderRelay();
        ImagePicker imagePicker = new ImagePicker();
        // The picker takes the application context as well as the activity. It reads
        // getApplicationContext before its activity check, so a null context is reported first.
        imagePicker.context = Preconditions.checkNotNull(commonComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method");
        imagePicker.activity = Preconditions.checkNotNull(virtuagymModule.activity,
                "Cannot return null from a non-@Nullable @Provides method");
        PermissionRequester permissionRequester = new PermissionRequester();
        permissionRequester.activity = Preconditions.checkNotNull(virtuagymModule.activity,
                "Cannot return null from a non-@Nullable @Provides method");
        imagePicker.permissionRequester = permissionRequester;
        accountPresenter.imagePicker = imagePicker;
        accountPresenter.activity = Preconditions.checkNotNull(virtuagymModule.activity,
                "Cannot return null from a non-@Nullable @Provides method");
        AvatarUploader avatarUploader = new AvatarUploader();
        // userDbWriter is a ProfileLoader and modelDbWriter a ProfileWriter, and uploadApi wraps
        // its own ApiCall.
        avatarUploader.userDbWriter = createProfileLoader();
        avatarUploader.modelDbWriter = new ProfileWriter();
        ImageUploadApi imageUploadApi = new ImageUploadApi();
        imageUploadApi.apiCall = createApiCall();
        avatarUploader.uploadApi = imageUploadApi;
        avatarUploader.syncManager = createSyncHelper();
        accountPresenter.userProfileImageInteractor = avatarUploader;
        // bitmapResizer is a BitmapScaler built with no arguments.
        accountPresenter.bitmapResizer = new BitmapScaler();
        accountFragment.presenter = accountPresenter;
        // dialogFactory and tagManagerBus are assigned after the presenter, so a failure here
        // leaves a new presenter on the fragment.
        accountFragment.dialogFactory = createDialogFactory();
        accountFragment.tagManagerBus = createDataSyncManager();
    }

    /**
     * The user profile repository and the social update repository each get their own ApiCall.
     */
    @Override
    public final void inject(CommunityFragment communityFragment) {
        SocialGroupsPresenter socialGroupsPresenter = new SocialGroupsPresenter();
        ContentLoader contentLoader = new ContentLoader();
        UserProfileRepository userProfileRepository = new UserProfileRepository();
        // This ApiCall is built before the social update repository's, and each gets its own
        // ErrorReporter.
        userProfileRepository.apiCall = createApiCall();
        userProfileRepository.profileResponseType = new UserProfileResponseType();
        userProfileRepository.profileJsonMapper = new UserProfileMapper();
        userProfileRepository.compactResponseType = new UserCompactResponseType();
        userProfileRepository.compactJsonMapper = new CompactUserModelMapper();
        contentLoader.userProfileRepository = userProfileRepository;
        contentLoader.socialUpdateRepository = createSocialUpdateRepository();
        contentLoader.session = createDomainAnalytics();
        socialGroupsPresenter.retrieveInteractor = contentLoader;
        socialGroupsPresenter.bus = new ContentStream();
        // dataStore receives a Navigator, the only reader of the activity in this method. A null
        // activity throws after the content loader and its two repositories are built.
        socialGroupsPresenter.dataStore = createNavigator();
        socialGroupsPresenter.syncBus = new SyncEvents();
        socialGroupsPresenter.cache = createDataSyncManager();
        GroupListQuery groupListQuery = new GroupListQuery();
        // groupCardItemRepository is a GroupListQuery with a new GroupCursorMapper and reads
        // nothing from commonComponent.
        groupListQuery.mapper = new GroupCursorMapper();
        socialGroupsPresenter.groupCardItemRepository = groupListQuery;
        socialGroupsPresenter.syncEvents = createSyncHelper();
        communityFragment.presenter = socialGroupsPresenter;
    }

    /**
     * The group service takes its own ApiCall and UserProfile.
     */
    @Override
    public final void inject(SearchGroupsFragment searchGroupsFragment) {
        SearchGroupsPresenter searchGroupsPresenter = new SearchGroupsPresenter();
        GroupService groupService = new GroupService();
        // No activity is read. The presenter factory is read once by the ApiCall and once more by
        // the UserProfile, after getUserSettings.
        groupService.apiCall = createApiCall();
        groupService.dataSource = createDomainAnalytics();
        groupService.groupResponseParser = new GroupResponseType();
        groupService.groupDetailResponseParser = new GroupDetailResponseType();
        groupService.groupMapper = new GroupMapper();
        searchGroupsPresenter.repository = groupService;
        searchGroupsPresenter.socialSearchRelay = new SocialSearchRelay();
        searchGroupsFragment.presenter = searchGroupsPresenter;
    }

    /**
     * The search service and the following API each get a separate ApiCall and UserProfile.
     */
    @Override
    public final void inject(SearchUsersFragment searchUsersFragment) {
        SearchUsersPresenter searchUsersPresenter = new SearchUsersPresenter();
        // The Navigator is created first, so a null activity stops the method before either
        // ApiCall is built.
        searchUsersPresenter.navigator = createNavigator();
        searchUsersPresenter.userListEvents = new UserListEvents();
        UserSearchService userSearchService = new UserSearchService();
        userSearchService.apiCall = createApiCall();
        userSearchService.profileResponseType = new UserCompactResponseType();
        userSearchService.jsonMapper = new CompactUserModelMapper();
        userSearchService.userStore = createDomainAnalytics();
        searchUsersPresenter.userApi = userSearchService;
        FollowingApi followingApi = new FollowingApi();
        followingApi.apiCall = createApiCall();
        followingApi.userCompactResponse = new UserCompactResponseType();
        followingApi.userMapper = new CompactUserModelMapper();
        followingApi.session = createDomainAnalytics();
        searchUsersPresenter.followingUserApi = followingApi;
        searchUsersPresenter.userMapper = new UserListMapper();
        // This SocialSearchRelay is separate from the one inject(SearchGroupsFragment) creates, so
        // this component does not link the two search pages through a shared relay.
        searchUsersPresenter.searchEvents = new SocialSearchRelay();
        searchUsersFragment.presenter = searchUsersPresenter;
    }

    /**
     * The interactor receives its own SocialUpdateRepository.
     */
    @Override
    public final void inject(ChallengeDetailFragment challengeDetailFragment) {
        ChallengeDetailPresenter challengeDetailPresenter = new ChallengeDetailPresenter();
        RetrieveInteractor retrieveInteractor = new RetrieveInteractor();
        // Reads no activity. The only commonComponent getter reached is getPresenterFactory,
        // through the repository's ApiCall.
        retrieveInteractor.socialUpdateRequester = createSocialUpdateRepository();
        challengeDetailPresenter.retrieveInteractor = retrieveInteractor;
        challengeDetailFragment.presenter = challengeDetailPresenter;
    }

    /**
     * Needs a non-null context, a non-null activity and a non-null sync repository.
     */
    @Override
    public final void inject(BasicInfoFragment basicInfoFragment) {
        BasicInfoPresenter basicInfoPresenter = new BasicInfoPresenter();
        // The presenter holds both a context from getContext and the holder's activity, each
        // checked separately in that order.
        basicInfoPresenter.context = Preconditions.checkNotNull(commonComponent.getContext(), "Cannot return null from a non-@Nullable component method");
        basicInfoPresenter.activity = Preconditions.checkNotNull(virtuagymModule.activity,
                "Cannot return null from a non-@Nullable @Provides method");
        basicInfoFragment.presenter = basicInfoPresenter;
        // The DialogFactory's Context comes from contextProvider, not from the getContext value
        // read above.
        basicInfoFragment.dialogFactory = createDialogFactory();
        basicInfoFragment.accentColor = Preconditions.checkNotNull(commonComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * dimensionConverter comes from getPixelConverter and must be non-null.
     */
    @Override
    public final void inject(PerformanceFragment performanceFragment) {
        PerformancePresenter performancePresenter = new PerformancePresenter();
        // No activity is read. The inputs are the application context, through the toggles and
        // SyncStarter, then the pixel converter.
        performancePresenter.clubFeatures = createClubFeatureToggles();
        performancePresenter.syncCommander = createSyncHelper();
        performancePresenter.syncBus = new SyncEvents();
        performanceFragment.presenter = performancePresenter;
        performanceFragment.dimensionConverter = Preconditions.checkNotNull(commonComponent.getPixelConverter(),
                "Cannot return null from a non-@Nullable component method");
    }

    /**
     * The unsubscriber pairs the client query and the client repository, each built with its own
     * mapper.
     */
    @Override
    public final void inject(CoachClientAccountFragment coachClientAccountFragment) {
        ClientAccountPresenter clientAccountPresenter = new ClientAccountPresenter();
        clientAccountPresenter.club = createClubFeatureToggles();
        clientAccountPresenter.syncManager = createSyncHelper();
        clientAccountPresenter.syncStatus = new SyncEvents();
        clientAccountPresenter.memberPermissionsRepository = new MemberPermissionsRepository();
        // The unsubscriber holds three collaborators: the client query, a ClubMemberApi with its
        // own ApiCall, and the client repository.
        CoachClientUnsubscriber coachClientUnsubscriber = new CoachClientUnsubscriber();
        coachClientUnsubscriber.coachClientRepo = createCoachClientDbQuery();
        ClubMemberApi clubMemberApi = new ClubMemberApi();
        clubMemberApi.apiCall = createApiCall();
        coachClientUnsubscriber.clubMemberRequester = clubMemberApi;
        coachClientUnsubscriber.coachClientDataMapper = createCoachClientRepository();
        clientAccountPresenter.clientAccountRepository = coachClientUnsubscriber;
        coachClientAccountFragment.presenter = clientAccountPresenter;
        // This is the only DialogFactory built in this method.
        coachClientAccountFragment.dialogFactory = createDialogFactory();
        coachClientAccountFragment.accent = Preconditions.checkNotNull(commonComponent.getColorScheme(),
                "Cannot return null from a non-@Nullable component method");
        // accent and dimensionConverter are read last. A null from either leaves the presenter and
        // dialogFactory already on the fragment.
        coachClientAccountFragment.dimensionConverter = Preconditions.checkNotNull(commonComponent.getPixelConverter(),
                "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Collects both dependencies. Fields stay null until their setters run.
     */
    public static final class Builder {
        /**
         * Package-visible, so the component's constructor can read it directly. It is set only
         * through the setters below.
         */
        ActivityHolder virtuagymModule;
        AppComponent commonComponent;

        /**
         * Only the byte overload calls this constructor, and builder() uses that overload.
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
         * Checks run in a fixed order. When neither dependency was set, only the ActivityHolder
         * message is reported. The exception text is the dependency's canonical class name
         * followed by "must be set".
         */
        public final FragmentInjector build() {
            if (virtuagymModule == null) {
                throw new IllegalStateException(ActivityHolder.class.getCanonicalName() + " must be set");
            } else if (commonComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            } else {
                // Reached only when both dependencies are non-null. The byte passed here selects
                // the package-visible constructor and carries no value.
                return new DaggerVirtuagymComponent(this, (byte) 0);
            }
        }

        /**
         * Returns this Builder so calls can be chained, as in
         * builder().activityHolder(h).appComponent(c).build().
         */
        public final Builder activityHolder(ActivityHolder activityHolder) {
            // The local variable is the same reference that was passed in. Nothing is copied.
            ActivityHolder activityModule = activityHolder;
            // A null argument throws NullPointerException at this call, so the null branches in
            // build() are reached only when this setter was never called. A second call replaces
            // the earlier value.
            virtuagymModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        /**
         * Returns this for chaining. Calling it before or after activityHolder makes no
         * difference, since build() checks both fields.
         */
        public final Builder appComponent(AppComponent commonComponent) {
            // Rejects null immediately, as the other setter does. The last value set before
            // build() is the one the component keeps.
            this.commonComponent = Preconditions.checkNotNull(commonComponent);
            return this;
        }
    }
}
