/*
 * Builds the collaborators of the app-level sync, login, club and feature-toggle classes and
 * writes them straight into their fields. Each inject method calls private factories, and each
 * factory builds a fresh object with new and fills its fields through further factory calls, so
 * one inject call can expand into a deep tree. CoachSyncManager alone receives twenty-one sync
 * objects and a UserProfile, each sync object with its own API clients, mappers and database
 * helpers. Platform values (user settings, presenter factory, app config, database, context, club
 * saver and fetcher, user repository, clean stats) come from the wrapped AppComponent and are
 * null-checked on every read. The Builder's appComponent must be filled before the constructor
 * runs.
 */
package velrato.android.virtuagym.injection.component;

import dagger.internal.Preconditions;

import velrato.android.common.structure.di.component.AppComponent;
import velrato.android.virtuagym.injection.DomainInjector;

/**
 * Fills the app-level implementations that DataModule creates with new (the session handler, the
 * cleaner, the club and user APIs, the login service, the feature toggles and the sync runner) from
 * the app component. Nothing is scoped: every inject call builds its objects anew.
 */
public final class DaggerDomainInjector implements DomainInjector {
    /**
     * Assigned only in the constructor and read by every factory that needs a platform value. It
     * holds whatever the Builder held; if that was null, the first factory that calls a getter on
     * it throws NullPointerException.
     */
    private AppComponent appComponent;

    /**
     * The byte argument is ignored; it gives ComponentFactory a way into the private constructor.
     */
    public DaggerDomainInjector(Builder builder, byte unused) {
        // Delegating keeps one place where the builder's component is copied into this instance.
        this(builder);
    }

    private DaggerDomainInjector(Builder builder) {
        // The component is copied without a null check, so a missing component shows up only when
        // a factory first calls one of its getters.
        this.appComponent = builder.appComponent;
    }

    @Override
    public final void inject(velrato.android.common.structure.domain.db.grouping.PlanRepository target) {
        // Fills an existing PlanRepository the same way createPlanRepository fills a new one, so a
        // repository created with new elsewhere ends up wired like the ones built inside this
        // class. planMapper and planSource each get their own ActivityInstanceMapper, and
        // planSource's reader reads getUserSettings and getPresenterFactory once each.
        target.planMapper = createPlanMapper();
        target.planSource = createActivityInstanceReader();
    }

    @Override
    public final void inject(velrato.android.virtuagym.structure.domain.session.SyncDataProvider target) {
        // syncManager gets a new SyncEvents that no other object here shares. ActivitySync,
        // BodyMetricSync and GroupsSyncTask each build separate ones, so any state kept in a
        // SyncEvents is not visible across them through this wiring. syncService is whatever
        // getCleanStats returns.
        target.syncManager = createSyncEvents();
        target.syncService = Preconditions.checkNotNull(appComponent.getCleanStats(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final void inject(velrato.android.virtuagym.structure.domain.api.login.LoginRestrictedService target) {
        // service and apiClient are two distinct ApiCall objects, each with its own ErrorReporter.
        // userStore and dataStore come from two separate getAppConfig calls; whether they refer to
        // one object depends on the app component. Fields are set top to bottom, so a null from
        // getAppConfig leaves service already assigned.
        target.service = createApiCall();
        target.userStore = Preconditions.checkNotNull(appComponent.getAppConfig(), "Cannot return null from a non-@Nullable component method");
        // The PublicIpLookup comes back from its factory only after
        // PublicIpLookupInitializer.initialize has run on it, so whatever that call sets up is in
        // place before this field is assigned.
        target.facebookSession = createPublicIpLookup();
        target.userMapper = createUserMapper();
        target.apiClient = createApiCall();
        // UserCurrentResponseType has no dependencies; ClubLoginApi receives a separate instance
        // of it from the same factory.
        target.loginResponseMapper = createUserCurrentResponseType();
        target.featureFlags = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        target.dataStore = Preconditions.checkNotNull(appComponent.getAppConfig(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final void inject(velrato.android.virtuagym.structure.domain.api.clubs.ClubListUseCase target) {
        // clubConverter is a ClubDataMapper that carries its own ClubFeatureCursorMapper.
        // featureFlags is the presenter factory, read after the ApiCall has already read it once.
        target.service = createApiCall();
        target.clubConverter = createClubDataMapper();
        target.responseParser = createClubResponseParser();
        target.featureFlags = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final void inject(velrato.android.virtuagym.structure.domain.api.club.login.ClubLoginApi target) {
        // Worked count for one call: the ApiCall here reads getPresenterFactory once; the
        // BodyMetricType builds three UserProfiles; the BodyMetricRepository builds an ApiCall and
        // two more BodyMetricTypes (six UserProfiles). With featureToggles that makes nine
        // getUserSettings reads, twelve getPresenterFactory reads and two getAppConfig reads.
        target.service = createApiCall();
        target.appConfig = Preconditions.checkNotNull(appComponent.getAppConfig(), "Cannot return null from a non-@Nullable component method");
        target.userResponse = createUserCurrentResponseType();
        target.userModelFactory = createUserMapper();
        // bodyMetricType and the BodyMetricType inside bodyMetricRepository are different objects,
        // each with its own definition loaders and calculator.
        target.bodyMetricType = createBodyMetricType();
        target.bodyMetricRepository = createBodyMetricRepository();
        target.preferences = Preconditions.checkNotNull(appComponent.getAppConfig(), "Cannot return null from a non-@Nullable component method");
        target.featureToggles = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final void inject(velrato.android.virtuagym.structure.domain.sync.FullSync target) {
        // premiumCheck is built first, so a null from either getter throws before any FullSync
        // field is set. The 32 fields after it each get a freshly built cleaner; where one factory
        // feeds several fields, for example createCleanBanners on four lines and
        // createClearPlanDefinitionsSync on two, each field still holds its own object.
        target.premiumCheck = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        target.checkinBarcodes = createCleanCheckinBarcodes();
        target.calendarSync = createCleanCalendarSync();
        target.bodyMetricDefinitions = createCleanBodyMetricDefinitions();
        target.activityDefinitions = createCleanActivityDefinitions();
        // Each ClearPlanDefinitionsSync builds a SessionDatabaseWriter, which reads getDatabase.
        // Counting every database read in this method (the two plan-definition clears, the club
        // plan clean, the user plan clear and the coach-clients clear), one FullSync injection
        // calls getDatabase five times.
        target.planDefinitions = createClearPlanDefinitionsSync();
        target.bannersSync = createCleanBanners();
        target.bannersSyncAll = createCleanBanners();
        target.challengesSync = createCleanBanners();
        target.challengesSyncPremium = createCleanClubMembers();
        target.clubMembersSync = createCleanNavigationItems();
        target.navigationItemsSync = createCleanClubPlanDefinitions();
        target.activityDefinitionsMine = createClearHeartRateValuesSync();
        target.planDefinitionsClub = createClearDeviceSettingsSync();
        target.activityDefinitionsClub = createClearUserPlanDefinitionsSync();
        target.clubAppSettings = createClearGoogleFitSync();
        target.socialUpdatesSync = createCleanCustomHomeScreenSettings();
        target.syncTimestamps = createCleanSyncTimestamps();
        target.syncSettings = createCleanSyncSettings();
        target.legacyGroupsSync = createClearNotificationsSync();
        target.customHomeScreenSync = createCleanClubActivityDefinitions();
        // CleanGroups wraps a FitGroupStorage, a type that GroupsDownloader also uses; the two
        // hold separate instances.
        target.syncQueue = createCleanGroups();
        target.syncRecords = createCleanSyncRecords();
        target.socialSyncQueue = createCleanSocialUpdates();
        target.syncStatus = createCleanChallenges();
        target.clubSyncA = createCleanActivityDefinitions();
        target.clubSyncB = createCleanClubSyncB();
        target.clubSyncC = createClearPlanDefinitionsSync();
        target.groupsSync = createClearUserActivityDefinitionsSync();
        // ClearCoachClientsSync builds a BodyMetricDataMapper, which reads getDatabase and builds
        // a UserProfile, so this line can also fail on a null from the component.
        target.premiumClubDefinitions = createClearCoachClientsSync();
        target.premiumClubPlans = createClearMedicalInfoSync();
        target.premiumClubSettings = createClearMemberNotesSync();
        target.premiumClubBanners = createCleanBanners();
    }

    @Override
    public final void inject(velrato.android.virtuagym.structure.domain.features.FeatureToggleManager target) {
        // preferences is the presenter factory itself. clubRepository's ClubFeatureToggles reads
        // getApplicationContext, and featureRepository's ClearCoachClientsSync reads getDatabase,
        // getUserSettings and getPresenterFactory, so any of those returning null stops the
        // injection partway.
        target.preferences = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        target.clubRepository = createClubFeatureToggles();
        target.featureRepository = createClearCoachClientsSync();
    }

    @Override
    public final void inject(velrato.android.virtuagym.structure.domain.coachsync.CoachSyncManager target) {
        // Fields are filled top to bottom. A NullPointerException from any component getter stops
        // the remaining assignments and leaves the earlier fields set on target.
        target.coachClientSync = createCoachClientSyncTask();
        target.scheduleSync = createMemberPermissionsSyncTask();
        target.accountStatus = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        target.accountSync = createAchievementSync();
        target.coachNotesSync = createNotificationSyncTask();
        target.iabPaymentSync = createPaymentSyncTask();
        target.userSync = createUserSyncTask();
        target.clubSync = createClubSyncTask();
        target.coachClubSync = createDeviceRegistrationSync();
        target.bookingSync = createBodymetricDefinitionSyncTask();
        // activitySync gets an ActivitySync that is distinct from the one nested in settingsSync's
        // PlanAndActivitiesSyncTask. Likewise exerciseSync and workoutSync are separate from the
        // plan-definition and plan-instance tasks nested there.
        target.activitySync = createActivitySync();
        target.exerciseSync = createPlanDefinitionSyncTask();
        target.settingsSync = createPlanAndActivitiesSyncTask();
        target.workoutSync = createPlanInstanceSyncTask();
        target.coachSync = createBodyMetricSync();
        // Each sync field here gets its own SyncEvents where the task needs one (ActivitySync,
        // BodyMetricSync, GroupsSyncTask), so the three tasks do not share one.
        target.syncRunner = createFoodPlanSyncTask();
        target.coachNoteSync = createActivityActivitySync();
        target.coachProgramSync = createCoachClientPlanSync();
        target.coachBookingSync = createBodymetricBodyMetricSync();
        target.coachMemberNoteSync = createCoachClientMemberNoteSync();
        target.coachRecordSync = createMedicalInfoSync();
        target.clubsSync = createGroupsSyncTask();
    }

    /**
     * Leaf with no dependencies and the most widely used factory in this class; every caller gets
     * a new mapper, so no two readers, writers or API classes share one.
     */
    private velrato.android.common.structure.domain.model.activity.ActivityInstanceMapper createActivityInstanceMapper() {
        velrato.android.common.structure.domain.model.activity.ActivityInstanceMapper instance = new velrato.android.common.structure.domain.model.activity.ActivityInstanceMapper();
        return instance;
    }

    /**
     * PlanMapper always carries its own ActivityInstanceMapper in activityConfig.
     */
    private velrato.android.common.structure.domain.model.session.PlanMapper createPlanMapper() {
        velrato.android.common.structure.domain.model.session.PlanMapper instance = new velrato.android.common.structure.domain.model.session.PlanMapper();
        instance.activityConfig = createActivityInstanceMapper();
        return instance;
    }

    /**
     * UserProfile arguments are evaluated left to right: getUserSettings is read and null-checked
     * before getPresenterFactory. Each reader costs one read of each getter.
     */
    private velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceReader createActivityInstanceReader() {
        velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceReader instance = new velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceReader();
        instance.settings = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        instance.activityInstanceMapper = createActivityInstanceMapper();
        return instance;
    }

    /**
     * No dependencies. Each call returns a separate SyncEvents, so callers that need a shared one
     * cannot get it from this factory.
     */
    private velrato.android.common.structure.domain.sync.SyncEvents createSyncEvents() {
        velrato.android.common.structure.domain.sync.SyncEvents instance = new velrato.android.common.structure.domain.sync.SyncEvents();
        return instance;
    }

    private velrato.android.common.structure.data.api.error.ErrorReporter createErrorReporter() {
        velrato.android.common.structure.data.api.error.ErrorReporter instance = new velrato.android.common.structure.data.api.error.ErrorReporter();
        return instance;
    }

    /**
     * Nearly every remote class built here calls this factory. Each ApiCall reads
     * getPresenterFactory once into resources and gets a private ErrorReporter, so error reporting
     * state is never shared between two API clients built here.
     */
    private velrato.android.common.structure.data.api.ApiCall createApiCall() {
        velrato.android.common.structure.data.api.ApiCall instance = new velrato.android.common.structure.data.api.ApiCall();
        instance.resources = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        instance.errorHandler = createErrorReporter();
        return instance;
    }

    private velrato.android.common.structure.domain.login.PublicIpLookup createPublicIpLookup() {
        velrato.android.common.structure.domain.login.PublicIpLookup instance = new velrato.android.common.structure.domain.login.PublicIpLookup();
        // The static initializer runs on the new instance before it is returned; callers never see
        // it un-initialized.
        velrato.android.common.structure.domain.login.PublicIpLookupInitializer.initialize(instance);
        return instance;
    }

    private velrato.android.common.structure.domain.model.user.UserMapper createUserMapper() {
        velrato.android.common.structure.domain.model.user.UserMapper instance = new velrato.android.common.structure.domain.model.user.UserMapper();
        return instance;
    }

    private velrato.android.common.structure.domain.api.user.response.UserCurrentResponseType createUserCurrentResponseType() {
        velrato.android.common.structure.domain.api.user.response.UserCurrentResponseType instance = new velrato.android.common.structure.domain.api.user.response.UserCurrentResponseType();
        return instance;
    }

    private velrato.android.common.structure.domain.model.club.feature.ClubFeatureCursorMapper createClubFeatureCursorMapper() {
        velrato.android.common.structure.domain.model.club.feature.ClubFeatureCursorMapper instance = new velrato.android.common.structure.domain.model.club.feature.ClubFeatureCursorMapper();
        return instance;
    }

    private velrato.android.common.structure.domain.model.club.ClubDataMapper createClubDataMapper() {
        velrato.android.common.structure.domain.model.club.ClubDataMapper instance = new velrato.android.common.structure.domain.model.club.ClubDataMapper();
        // ClubDataMapper always carries its own ClubFeatureCursorMapper in features.
        instance.features = createClubFeatureCursorMapper();
        return instance;
    }

    private velrato.android.common.structure.domain.api.club.response.ClubResponseParser createClubResponseParser() {
        velrato.android.common.structure.domain.api.club.response.ClubResponseParser instance = new velrato.android.common.structure.domain.api.club.response.ClubResponseParser();
        return instance;
    }

    private velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinitionConverter createBodyMetricDefinitionConverter() {
        velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinitionConverter instance = new velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinitionConverter();
        return instance;
    }

    private velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionLoader createBodyMetricDefinitionLoader() {
        velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionLoader instance = new velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionLoader();
        // Each loader wraps its own BodyMetricDefinitionConverter; BodymetricDefinitionSyncAction
        // and BodyMetricDefinitionFetcher build separate ones.
        instance.definitionProvider = createBodyMetricDefinitionConverter();
        return instance;
    }

    private velrato.android.common.structure.domain.units.WeightConverter createWeightConverter() {
        velrato.android.common.structure.domain.units.WeightConverter instance = new velrato.android.common.structure.domain.units.WeightConverter();
        // Weight and distance conversion both depend on a UserProfile; HeightConverter below takes
        // none.
        instance.settings = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private velrato.android.common.structure.domain.conversion.HeightConverter createHeightConverter() {
        velrato.android.common.structure.domain.conversion.HeightConverter instance = new velrato.android.common.structure.domain.conversion.HeightConverter();
        return instance;
    }

    private velrato.android.common.structure.domain.units.DistanceConverter createDistanceConverter() {
        velrato.android.common.structure.domain.units.DistanceConverter instance = new velrato.android.common.structure.domain.units.DistanceConverter();
        instance.settings = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Builds three UserProfiles: one inside the weight converter, one inside the distance
     * converter and one for userProfile. Its definitionLoader is separate from the one in the
     * enclosing BodyMetricType.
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
     * definitionLoader and calculator.definitionLoader are two distinct BodyMetricDefinitionLoader
     * objects, each with its own converter. One BodyMetricType costs three getUserSettings and
     * three getPresenterFactory reads.
     */
    private velrato.android.common.structure.domain.model.bodymetric.BodyMetricType createBodyMetricType() {
        velrato.android.common.structure.domain.model.bodymetric.BodyMetricType instance = new velrato.android.common.structure.domain.model.bodymetric.BodyMetricType();
        instance.definitionLoader = createBodyMetricDefinitionLoader();
        instance.calculator = createBodyMetricCalculator();
        return instance;
    }

    private velrato.android.common.structure.domain.api.bodymetric.response.parser.BodyMetricApiResponseParser createBodyMetricApiResponseParser() {
        velrato.android.common.structure.domain.api.bodymetric.response.parser.BodyMetricApiResponseParser instance = new velrato.android.common.structure.domain.api.bodymetric.response.parser.BodyMetricApiResponseParser();
        return instance;
    }

    /**
     * The mapper carries its own BodyMetricType, distinct from any BodyMetricType held by the
     * repository or source that owns the mapper.
     */
    private velrato.android.common.structure.domain.api.bodymetric.response.mapping.BodyMetricResponseMapper createBodyMetricResponseMapper() {
        velrato.android.common.structure.domain.api.bodymetric.response.mapping.BodyMetricResponseMapper instance = new velrato.android.common.structure.domain.api.bodymetric.response.mapping.BodyMetricResponseMapper();
        instance.parser = createBodyMetricApiResponseParser();
        instance.bodyMetric = createBodyMetricType();
        return instance;
    }

    /**
     * Worked count: ApiCall reads getPresenterFactory once; bodyMetrics and
     * responseMapper.bodyMetric are two BodyMetricTypes at three UserProfiles each. One repository
     * therefore reads getUserSettings six times and getPresenterFactory seven times.
     * BodyMetricDownloader, both body-metric uploaders, BodyMetricDownload and ClubLoginApi each
     * build one.
     */
    private velrato.android.common.structure.domain.api.bodymetric.load.BodyMetricRepository createBodyMetricRepository() {
        velrato.android.common.structure.domain.api.bodymetric.load.BodyMetricRepository instance = new velrato.android.common.structure.domain.api.bodymetric.load.BodyMetricRepository();
        instance.service = createApiCall();
        instance.bodyMetrics = createBodyMetricType();
        instance.responseMapper = createBodyMetricResponseMapper();
        return instance;
    }

    private velrato.android.common.structure.domain.db.checkinbarcode.CheckInBarcodeDataMapper createCheckInBarcodeDataMapper() {
        velrato.android.common.structure.domain.db.checkinbarcode.CheckInBarcodeDataMapper instance = new velrato.android.common.structure.domain.db.checkinbarcode.CheckInBarcodeDataMapper();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.sync.clean.CleanCheckinBarcodes createCleanCheckinBarcodes() {
        velrato.android.virtuagym.structure.domain.sync.clean.CleanCheckinBarcodes instance = new velrato.android.virtuagym.structure.domain.sync.clean.CleanCheckinBarcodes();
        // CleanCheckinBarcodes is wired to a CheckInBarcodeDataMapper in a field named for a use
        // case; the assigned type is what it receives.
        instance.checkinBarcodesUseCase = createCheckInBarcodeDataMapper();
        return instance;
    }

    private velrato.android.common.structure.domain.clean.activity.general.CleanCalendarSync createCleanCalendarSync() {
        velrato.android.common.structure.domain.clean.activity.general.CleanCalendarSync instance = new velrato.android.common.structure.domain.clean.activity.general.CleanCalendarSync();
        return instance;
    }

    private velrato.android.common.structure.domain.clean.activity.general.CleanBodyMetricDefinitions createCleanBodyMetricDefinitions() {
        velrato.android.common.structure.domain.clean.activity.general.CleanBodyMetricDefinitions instance = new velrato.android.common.structure.domain.clean.activity.general.CleanBodyMetricDefinitions();
        return instance;
    }

    private velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionDao createActivityDefinitionDao() {
        velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionDao instance = new velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionDao();
        return instance;
    }

    private velrato.android.common.structure.domain.clean.activity.CleanActivityDefinitions createCleanActivityDefinitions() {
        velrato.android.common.structure.domain.clean.activity.CleanActivityDefinitions instance = new velrato.android.common.structure.domain.clean.activity.CleanActivityDefinitions();
        // The cleaner gets a fresh ActivityDefinitionDao; CleanClubActivityDefinitions receives
        // another one from the same factory.
        instance.database = createActivityDefinitionDao();
        return instance;
    }

    /**
     * No fields set. Used by ActivityInstanceWriter and CleanClubActivityDefinitions, each getting
     * its own copy.
     */
    private velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionRepository createActivityDefinitionRepository() {
        velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionRepository instance = new velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionRepository();
        return instance;
    }

    private velrato.android.common.structure.domain.model.activitysummary.ActivityCalorieCalculator createActivityCalorieCalculator() {
        velrato.android.common.structure.domain.model.activitysummary.ActivityCalorieCalculator instance = new velrato.android.common.structure.domain.model.activitysummary.ActivityCalorieCalculator();
        instance.settings = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * One writer builds an ActivityInstanceMapper, an ActivityDefinitionRepository and an
     * ActivityCalorieCalculator; the calculator's UserProfile makes it cost one read each of
     * getUserSettings and getPresenterFactory.
     */
    private velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter createActivityInstanceWriter() {
        velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter instance = new velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter();
        instance.activityInstanceMapper = createActivityInstanceMapper();
        instance.activityDefinitionRepository = createActivityDefinitionRepository();
        instance.activityCalorieCalculator = createActivityCalorieCalculator();
        return instance;
    }

    /**
     * Reads getDatabase, which throws NullPointerException on null. The writer holds three
     * separate ActivityInstanceMapper objects: one inside sessionFactory's PlanMapper, one inside
     * workoutSetWriter and one in workoutSetCollection.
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
     * Same wiring as inject(PlanRepository), but for a repository this class creates itself.
     */
    private velrato.android.common.structure.domain.db.grouping.PlanRepository createPlanRepository() {
        velrato.android.common.structure.domain.db.grouping.PlanRepository instance = new velrato.android.common.structure.domain.db.grouping.PlanRepository();
        instance.planMapper = createPlanMapper();
        instance.planSource = createActivityInstanceReader();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.data.clean.plan.ClearPlanDefinitionsSync createClearPlanDefinitionsSync() {
        velrato.android.virtuagym.structure.domain.data.clean.plan.ClearPlanDefinitionsSync instance = new velrato.android.virtuagym.structure.domain.data.clean.plan.ClearPlanDefinitionsSync();
        // The SessionDatabaseWriter and the PlanRepository assigned here are built independently;
        // nothing in this factory connects them.
        instance.planDefinitionRepository = createSessionDatabaseWriter();
        instance.planDefinitionDao = createPlanRepository();
        return instance;
    }

    private velrato.android.common.structure.domain.db.banner.BannerTable createBannerTable() {
        velrato.android.common.structure.domain.db.banner.BannerTable instance = new velrato.android.common.structure.domain.db.banner.BannerTable();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.sync.clean.db.CleanBanners createCleanBanners() {
        velrato.android.virtuagym.structure.domain.sync.clean.db.CleanBanners instance = new velrato.android.virtuagym.structure.domain.sync.clean.db.CleanBanners();
        // Every CleanBanners gets a new BannerTable, so the four CleanBanners in FullSync hold
        // four tables objects.
        instance.bannerTable = createBannerTable();
        return instance;
    }

    private velrato.android.common.structure.domain.model.club.member.ClubMemberLinkCursorMapper createClubMemberLinkCursorMapper() {
        velrato.android.common.structure.domain.model.club.member.ClubMemberLinkCursorMapper instance = new velrato.android.common.structure.domain.model.club.member.ClubMemberLinkCursorMapper();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.sync.clean.db.CleanClubMembers createCleanClubMembers() {
        velrato.android.virtuagym.structure.domain.sync.clean.db.CleanClubMembers instance = new velrato.android.virtuagym.structure.domain.sync.clean.db.CleanClubMembers();
        instance.dataMapper = createClubMemberLinkCursorMapper();
        return instance;
    }

    private velrato.android.common.structure.domain.db.navigation.ClubColumns createClubColumns() {
        velrato.android.common.structure.domain.db.navigation.ClubColumns instance = new velrato.android.common.structure.domain.db.navigation.ClubColumns();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.sync.clean.db.CleanNavigationItems createCleanNavigationItems() {
        velrato.android.virtuagym.structure.domain.sync.clean.db.CleanNavigationItems instance = new velrato.android.virtuagym.structure.domain.sync.clean.db.CleanNavigationItems();
        instance.navigationTable = createClubColumns();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.sync.clean.db.CleanClubPlanDefinitions createCleanClubPlanDefinitions() {
        velrato.android.virtuagym.structure.domain.sync.clean.db.CleanClubPlanDefinitions instance = new velrato.android.virtuagym.structure.domain.sync.clean.db.CleanClubPlanDefinitions();
        // Builds a PlanRepository and a SessionDatabaseWriter, so this cleaner reads getDatabase
        // once and two UserProfiles' worth of getters (one through the repository's reader, one
        // through the writer's calorie calculator).
        instance.planTable = createPlanRepository();
        instance.planMapper = createSessionDatabaseWriter();
        return instance;
    }

    private velrato.android.common.structure.domain.db.heartrate.HeartRateActivityTable createHeartRateActivityTable() {
        velrato.android.common.structure.domain.db.heartrate.HeartRateActivityTable instance = new velrato.android.common.structure.domain.db.heartrate.HeartRateActivityTable();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.data.clean.user.ClearHeartRateValuesSync createClearHeartRateValuesSync() {
        velrato.android.virtuagym.structure.domain.data.clean.user.ClearHeartRateValuesSync instance = new velrato.android.virtuagym.structure.domain.data.clean.user.ClearHeartRateValuesSync();
        // HeartRateActivityTable is also used by UnsyncedHeartRateUploader, which builds its own.
        instance.heartRateRepository = createHeartRateActivityTable();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.data.clean.user.ClearDeviceSettingsSync createClearDeviceSettingsSync() {
        velrato.android.virtuagym.structure.domain.data.clean.user.ClearDeviceSettingsSync instance = new velrato.android.virtuagym.structure.domain.data.clean.user.ClearDeviceSettingsSync();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.data.clean.user.ClearUserPlanDefinitionsSync createClearUserPlanDefinitionsSync() {
        velrato.android.virtuagym.structure.domain.data.clean.user.ClearUserPlanDefinitionsSync instance = new velrato.android.virtuagym.structure.domain.data.clean.user.ClearUserPlanDefinitionsSync();
        // Wired exactly like ClearPlanDefinitionsSync: a fresh SessionDatabaseWriter, which reads
        // getDatabase, and a fresh PlanRepository.
        instance.planDefinitionRepository = createSessionDatabaseWriter();
        instance.planDefinitionDao = createPlanRepository();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.data.clean.user.ClearGoogleFitSync createClearGoogleFitSync() {
        velrato.android.virtuagym.structure.domain.data.clean.user.ClearGoogleFitSync instance = new velrato.android.virtuagym.structure.domain.data.clean.user.ClearGoogleFitSync();
        return instance;
    }

    private velrato.android.common.structure.domain.db.homescreen.HomeScreenTable createHomeScreenTable() {
        velrato.android.common.structure.domain.db.homescreen.HomeScreenTable instance = new velrato.android.common.structure.domain.db.homescreen.HomeScreenTable();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.sync.clean.db.CleanCustomHomeScreenSettings createCleanCustomHomeScreenSettings() {
        velrato.android.virtuagym.structure.domain.sync.clean.db.CleanCustomHomeScreenSettings instance = new velrato.android.virtuagym.structure.domain.sync.clean.db.CleanCustomHomeScreenSettings();
        // Each cleaner gets its own HomeScreenTable; no other factory here builds that type.
        instance.customSettingsTable = createHomeScreenTable();
        return instance;
    }

    private velrato.android.common.structure.domain.clean.activity.general.CleanSyncTimestamps createCleanSyncTimestamps() {
        velrato.android.common.structure.domain.clean.activity.general.CleanSyncTimestamps instance = new velrato.android.common.structure.domain.clean.activity.general.CleanSyncTimestamps();
        return instance;
    }

    private velrato.android.common.structure.domain.clean.activity.general.CleanSyncSettings createCleanSyncSettings() {
        velrato.android.common.structure.domain.clean.activity.general.CleanSyncSettings instance = new velrato.android.common.structure.domain.clean.activity.general.CleanSyncSettings();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.notification.NotificationStorage createNotificationStorage() {
        velrato.android.virtuagym.structure.domain.notification.NotificationStorage instance = new velrato.android.virtuagym.structure.domain.notification.NotificationStorage();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.devicereg.DeviceRegistrationHelper createDeviceRegistrationHelper() {
        velrato.android.virtuagym.structure.domain.devicereg.DeviceRegistrationHelper instance = new velrato.android.virtuagym.structure.domain.devicereg.DeviceRegistrationHelper();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.data.clean.user.ClearNotificationsSync createClearNotificationsSync() {
        velrato.android.virtuagym.structure.domain.data.clean.user.ClearNotificationsSync instance = new velrato.android.virtuagym.structure.domain.data.clean.user.ClearNotificationsSync();
        // notificationRepository gets a NotificationStorage and notificationDao a
        // DeviceRegistrationHelper; both types are reused by the notification and
        // device-registration sync factories, each with separate instances.
        instance.notificationRepository = createNotificationStorage();
        instance.notificationDao = createDeviceRegistrationHelper();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.sync.clean.db.CleanClubActivityDefinitions createCleanClubActivityDefinitions() {
        velrato.android.virtuagym.structure.domain.sync.clean.db.CleanClubActivityDefinitions instance = new velrato.android.virtuagym.structure.domain.sync.clean.db.CleanClubActivityDefinitions();
        // definitionTable and definitionMapper receive an ActivityDefinitionRepository and an
        // ActivityDefinitionDao, both dependency-free leaves.
        instance.definitionTable = createActivityDefinitionRepository();
        instance.definitionMapper = createActivityDefinitionDao();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.fitgroup.FitGroupStorage createFitGroupStorage() {
        velrato.android.virtuagym.structure.domain.fitgroup.FitGroupStorage instance = new velrato.android.virtuagym.structure.domain.fitgroup.FitGroupStorage();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.sync.clean.CleanGroups createCleanGroups() {
        velrato.android.virtuagym.structure.domain.sync.clean.CleanGroups instance = new velrato.android.virtuagym.structure.domain.sync.clean.CleanGroups();
        // FitGroupStorage also backs GroupsDownloader; each gets its own instance.
        instance.groupsUseCase = createFitGroupStorage();
        return instance;
    }

    private velrato.android.common.structure.domain.clean.activity.general.CleanSyncRecords createCleanSyncRecords() {
        velrato.android.common.structure.domain.clean.activity.general.CleanSyncRecords instance = new velrato.android.common.structure.domain.clean.activity.general.CleanSyncRecords();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.sync.TableDataSource createTableDataSource() {
        velrato.android.virtuagym.structure.domain.sync.TableDataSource instance = new velrato.android.virtuagym.structure.domain.sync.TableDataSource();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.sync.clean.CleanSocialUpdates createCleanSocialUpdates() {
        velrato.android.virtuagym.structure.domain.sync.clean.CleanSocialUpdates instance = new velrato.android.virtuagym.structure.domain.sync.clean.CleanSocialUpdates();
        // The social-updates cleaner is backed by a TableDataSource, the only place this class
        // builds one.
        instance.socialUpdatesUseCase = createTableDataSource();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.storage.challenge.ChallengeRepository createChallengeRepository() {
        velrato.android.virtuagym.structure.domain.storage.challenge.ChallengeRepository instance = new velrato.android.virtuagym.structure.domain.storage.challenge.ChallengeRepository();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.sync.clean.CleanChallenges createCleanChallenges() {
        velrato.android.virtuagym.structure.domain.sync.clean.CleanChallenges instance = new velrato.android.virtuagym.structure.domain.sync.clean.CleanChallenges();
        // ChallengeRepository has no dependencies and is built only here.
        instance.challengesUseCase = createChallengeRepository();
        return instance;
    }

    private velrato.android.common.structure.domain.clean.activity.clubsync.CleanClubSyncB createCleanClubSyncB() {
        velrato.android.common.structure.domain.clean.activity.clubsync.CleanClubSyncB instance = new velrato.android.common.structure.domain.clean.activity.clubsync.CleanClubSyncB();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.data.clean.user.ClearUserActivityDefinitionsSync createClearUserActivityDefinitionsSync() {
        velrato.android.virtuagym.structure.domain.data.clean.user.ClearUserActivityDefinitionsSync instance = new velrato.android.virtuagym.structure.domain.data.clean.user.ClearUserActivityDefinitionsSync();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.client.model.CoachClientMapper createCoachClientMapper() {
        velrato.android.virtuagym.structure.domain.client.model.CoachClientMapper instance = new velrato.android.virtuagym.structure.domain.client.model.CoachClientMapper();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientRepository createCoachClientRepository() {
        velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientRepository instance = new velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientRepository();
        // Each repository wraps its own CoachClientMapper; CoachClientDbQuery is wired the same
        // way but is a different type.
        instance.coachClientDao = createCoachClientMapper();
        return instance;
    }

    private velrato.android.common.structure.domain.db.plan.PlanInstanceWriter createPlanInstanceWriter() {
        velrato.android.common.structure.domain.db.plan.PlanInstanceWriter instance = new velrato.android.common.structure.domain.db.plan.PlanInstanceWriter();
        return instance;
    }

    private velrato.android.common.structure.domain.db.bodymetric.BodyMetricDataMapper createBodyMetricDataMapper() {
        velrato.android.common.structure.domain.db.bodymetric.BodyMetricDataMapper instance = new velrato.android.common.structure.domain.db.bodymetric.BodyMetricDataMapper();
        // Reads getDatabase and builds a UserProfile, so one mapper costs one getDatabase, one
        // getUserSettings and one getPresenterFactory read; BodyMetricDatabase below is wired
        // identically.
        instance.database = Preconditions.checkNotNull(appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method");
        instance.userProfile = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.data.clean.coach.ClearCoachClientsSync createClearCoachClientsSync() {
        velrato.android.virtuagym.structure.domain.data.clean.coach.ClearCoachClientsSync instance = new velrato.android.virtuagym.structure.domain.data.clean.coach.ClearCoachClientsSync();
        // Three independent collaborators: a CoachClientRepository, a PlanInstanceWriter and a
        // BodyMetricDataMapper; only the last touches the app component.
        instance.coachClientRepository = createCoachClientRepository();
        instance.userRepository = createPlanInstanceWriter();
        instance.memberRepository = createBodyMetricDataMapper();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoWriter createMedicalInfoWriter() {
        velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoWriter instance = new velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoWriter();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.data.clean.coach.medicalinfo.ClearMedicalInfoSync createClearMedicalInfoSync() {
        velrato.android.virtuagym.structure.domain.data.clean.coach.medicalinfo.ClearMedicalInfoSync instance = new velrato.android.virtuagym.structure.domain.data.clean.coach.medicalinfo.ClearMedicalInfoSync();
        // MedicalInfoWriter has no dependencies; the four medical senders under MedicalInfoSync
        // each build another.
        instance.medicalInfoRepository = createMedicalInfoWriter();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.membernote.MemberNoteStorage createMemberNoteStorage() {
        velrato.android.virtuagym.structure.domain.membernote.MemberNoteStorage instance = new velrato.android.virtuagym.structure.domain.membernote.MemberNoteStorage();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.data.clean.coach.membernote.ClearMemberNotesSync createClearMemberNotesSync() {
        velrato.android.virtuagym.structure.domain.data.clean.coach.membernote.ClearMemberNotesSync instance = new velrato.android.virtuagym.structure.domain.data.clean.coach.membernote.ClearMemberNotesSync();
        // MemberNoteStorage is shared by type, not by instance, with UnsyncedMemberNoteSync and
        // CoachClientNotesDownloader.
        instance.memberNoteRepository = createMemberNoteStorage();
        return instance;
    }

    private velrato.android.common.structure.domain.model.club.ClubFeatureToggles createClubFeatureToggles() {
        velrato.android.common.structure.domain.model.club.ClubFeatureToggles instance = new velrato.android.common.structure.domain.model.club.ClubFeatureToggles();
        // The only factory here that reads getApplicationContext; a null context throws
        // NullPointerException with the message shown.
        instance.context = Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method");
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.api.coach.client.response.CoachClientResponseConverter createCoachClientResponseConverter() {
        velrato.android.virtuagym.structure.domain.api.coach.client.response.CoachClientResponseConverter instance = new velrato.android.virtuagym.structure.domain.api.coach.client.response.CoachClientResponseConverter();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.api.coach.client.remote.CoachClientListSource createCoachClientListSource() {
        velrato.android.virtuagym.structure.domain.api.coach.client.remote.CoachClientListSource instance = new velrato.android.virtuagym.structure.domain.api.coach.client.remote.CoachClientListSource();
        // Combines an ApiCall, a CoachClientMapper and a CoachClientResponseConverter; used by
        // both the download and the unsynced coach-client tasks.
        instance.service = createApiCall();
        instance.storeProvider = createCoachClientMapper();
        instance.responseConverter = createCoachClientResponseConverter();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientDbQuery createCoachClientDbQuery() {
        velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientDbQuery instance = new velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientDbQuery();
        // Used by most coach-client sync factories below (notes, plans, body metrics, activities,
        // medical info), each getting a separate query object with its own mapper.
        instance.coachClientDao = createCoachClientMapper();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.coachsync.clientsync.CoachClientsDownloadTask createCoachClientsDownloadTask() {
        velrato.android.virtuagym.structure.domain.coachsync.clientsync.CoachClientsDownloadTask instance = new velrato.android.virtuagym.structure.domain.coachsync.clientsync.CoachClientsDownloadTask();
        // Download task: a remote list source, a local query and a CoachClientRepository, all
        // separate objects.
        instance.requester = createCoachClientListSource();
        instance.repository = createCoachClientDbQuery();
        instance.dataMapper = createCoachClientRepository();
        return instance;
    }

    private velrato.android.common.structure.domain.api.clubmember.ClubMemberApi createClubMemberApi() {
        // ClubMemberApi only needs an ApiCall; both AddCoachClientRemoteInteractor and
        // UpdatedCoachClientsTask build their own.
        velrato.android.common.structure.domain.api.clubmember.ClubMemberApi instance = new velrato.android.common.structure.domain.api.clubmember.ClubMemberApi();
        instance.service = createApiCall();
        return instance;
    }

    private velrato.android.virtuagym.structure.presentation.screen.coach.client.add.interactor.AddCoachClientRemoteInteractor createAddCoachClientRemoteInteractor() {
        velrato.android.virtuagym.structure.presentation.screen.coach.client.add.interactor.AddCoachClientRemoteInteractor instance = new velrato.android.virtuagym.structure.presentation.screen.coach.client.add.interactor.AddCoachClientRemoteInteractor();
        // A presentation-layer interactor is built here because UnsyncedCoachClientsTask holds one
        // in addClientInteractor.
        instance.requester = createClubMemberApi();
        instance.dataMapper = createCoachClientRepository();
        instance.mapper = createCoachClientMapper();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.coachsync.clientsync.UnsyncedCoachClientsTask createUnsyncedCoachClientsTask() {
        velrato.android.virtuagym.structure.domain.coachsync.clientsync.UnsyncedCoachClientsTask instance = new velrato.android.virtuagym.structure.domain.coachsync.clientsync.UnsyncedCoachClientsTask();
        instance.requester = createCoachClientListSource();
        // Holds two ApiCalls in total: one in requester's CoachClientListSource and one in
        // addClientInteractor's ClubMemberApi.
        instance.addClientInteractor = createAddCoachClientRemoteInteractor();
        instance.repository = createCoachClientDbQuery();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.coachsync.clientsync.UpdatedCoachClientsTask createUpdatedCoachClientsTask() {
        velrato.android.virtuagym.structure.domain.coachsync.clientsync.UpdatedCoachClientsTask instance = new velrato.android.virtuagym.structure.domain.coachsync.clientsync.UpdatedCoachClientsTask();
        instance.requester = createClubMemberApi();
        instance.repository = createCoachClientDbQuery();
        instance.mapper = createCoachClientMapper();
        instance.dataMapper = createCoachClientRepository();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.coachsync.clientsync.CoachClientSyncTask createCoachClientSyncTask() {
        velrato.android.virtuagym.structure.domain.coachsync.clientsync.CoachClientSyncTask instance = new velrato.android.virtuagym.structure.domain.coachsync.clientsync.CoachClientSyncTask();
        // The UserProfile is built before the three sub-tasks, so a null user-settings or
        // presenter-factory value fails before any network client is constructed.
        instance.accountStatus = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        instance.downloadTask = createCoachClientsDownloadTask();
        instance.bookingSync = createUnsyncedCoachClientsTask();
        instance.unsyncedTask = createUpdatedCoachClientsTask();
        return instance;
    }

    private velrato.android.common.structure.domain.db.memberpermissions.mapper.MemberPermissionsMapper createMemberPermissionsMapper() {
        velrato.android.common.structure.domain.db.memberpermissions.mapper.MemberPermissionsMapper instance = new velrato.android.common.structure.domain.db.memberpermissions.mapper.MemberPermissionsMapper();
        return instance;
    }

    private velrato.android.common.structure.domain.api.memberpermissions.response.MemberPermissionsResponseType createMemberPermissionsResponseType() {
        velrato.android.common.structure.domain.api.memberpermissions.response.MemberPermissionsResponseType instance = new velrato.android.common.structure.domain.api.memberpermissions.response.MemberPermissionsResponseType();
        return instance;
    }

    private velrato.android.common.structure.domain.api.memberpermissions.service.MemberPermissionsService createMemberPermissionsService() {
        // The service bundles an ApiCall, a MemberPermissionsMapper and a
        // MemberPermissionsResponseType.
        velrato.android.common.structure.domain.api.memberpermissions.service.MemberPermissionsService instance = new velrato.android.common.structure.domain.api.memberpermissions.service.MemberPermissionsService();
        instance.service = createApiCall();
        instance.mapper = createMemberPermissionsMapper();
        instance.responseParser = createMemberPermissionsResponseType();
        return instance;
    }

    private velrato.android.common.structure.domain.db.clubsettings.ClubSettingsStore createClubSettingsStore() {
        velrato.android.common.structure.domain.db.clubsettings.ClubSettingsStore instance = new velrato.android.common.structure.domain.db.clubsettings.ClubSettingsStore();
        return instance;
    }

    private velrato.android.common.structure.domain.clubsaver.settings.ClubSettingsHolder createClubSettingsHolder() {
        velrato.android.common.structure.domain.clubsaver.settings.ClubSettingsHolder instance = new velrato.android.common.structure.domain.clubsaver.settings.ClubSettingsHolder();
        // ClubSettingsHolder always wraps a new ClubSettingsStore.
        instance.dataStore = createClubSettingsStore();
        return instance;
    }

    private velrato.android.common.structure.domain.sync.memberpermissions.MemberPermissionsDownloader createMemberPermissionsDownloader() {
        velrato.android.common.structure.domain.sync.memberpermissions.MemberPermissionsDownloader instance = new velrato.android.common.structure.domain.sync.memberpermissions.MemberPermissionsDownloader();
        // The downloader pairs the permissions service with a ClubSettingsHolder in a field named
        // permissionsMapper; the assigned type is what it holds.
        instance.memberPermissionsApi = createMemberPermissionsService();
        instance.permissionsMapper = createClubSettingsHolder();
        return instance;
    }

    private velrato.android.common.structure.domain.sync.memberpermissions.MemberPermissionsSyncTask createMemberPermissionsSyncTask() {
        velrato.android.common.structure.domain.sync.memberpermissions.MemberPermissionsSyncTask instance = new velrato.android.common.structure.domain.sync.memberpermissions.MemberPermissionsSyncTask();
        // MemberPermissionsSyncTask depends only on the downloader.
        instance.downloadMemberPermissions = createMemberPermissionsDownloader();
        return instance;
    }

    private velrato.android.common.structure.domain.db.achievementtable.AchievementSchema createAchievementSchema() {
        velrato.android.common.structure.domain.db.achievementtable.AchievementSchema instance = new velrato.android.common.structure.domain.db.achievementtable.AchievementSchema();
        return instance;
    }

    private velrato.android.common.structure.domain.model.achievementdefinition.AchievementDefinitionMapper createAchievementDefinitionMapper() {
        velrato.android.common.structure.domain.model.achievementdefinition.AchievementDefinitionMapper instance = new velrato.android.common.structure.domain.model.achievementdefinition.AchievementDefinitionMapper();
        return instance;
    }

    private velrato.android.common.structure.domain.api.achievementdefinition.response.AchievementDefinitionResponseType createAchievementDefinitionResponseType() {
        velrato.android.common.structure.domain.api.achievementdefinition.response.AchievementDefinitionResponseType instance = new velrato.android.common.structure.domain.api.achievementdefinition.response.AchievementDefinitionResponseType();
        return instance;
    }

    private velrato.android.common.structure.domain.api.achievementdefinition.list.AchievementDefinitionListRequest createAchievementDefinitionListRequest() {
        velrato.android.common.structure.domain.api.achievementdefinition.list.AchievementDefinitionListRequest instance = new velrato.android.common.structure.domain.api.achievementdefinition.list.AchievementDefinitionListRequest();
        // Request object combines an ApiCall, the achievement-definition model mapper and the
        // response type.
        instance.service = createApiCall();
        instance.mapper = createAchievementDefinitionMapper();
        instance.response = createAchievementDefinitionResponseType();
        return instance;
    }

    private velrato.android.common.structure.domain.sync.task.achievement.AchievementDefinitionSync createAchievementDefinitionSync() {
        velrato.android.common.structure.domain.sync.task.achievement.AchievementDefinitionSync instance = new velrato.android.common.structure.domain.sync.task.achievement.AchievementDefinitionSync();
        // Definition sync pairs a local AchievementSchema with the remote list request.
        instance.achievementDefinitionDb = createAchievementSchema();
        instance.achievementDefinitionApi = createAchievementDefinitionListRequest();
        return instance;
    }

    private velrato.android.common.structure.domain.db.achievement.AchievementInstanceTable createAchievementInstanceTable() {
        velrato.android.common.structure.domain.db.achievement.AchievementInstanceTable instance = new velrato.android.common.structure.domain.db.achievement.AchievementInstanceTable();
        return instance;
    }

    private velrato.android.common.structure.domain.api.achievementinstance.response.AchievementInstanceResponseType createAchievementInstanceResponseType() {
        velrato.android.common.structure.domain.api.achievementinstance.response.AchievementInstanceResponseType instance = new velrato.android.common.structure.domain.api.achievementinstance.response.AchievementInstanceResponseType();
        return instance;
    }

    private velrato.android.common.structure.domain.model.achievement.AchievementDefinitionMapper createAchievementAchievementDefinitionMapper() {
        // Builds the AchievementDefinitionMapper from the model.achievement package, a different
        // type from the one in model.achievementdefinition built above; the factory names keep the
        // two apart.
        velrato.android.common.structure.domain.model.achievement.AchievementDefinitionMapper instance = new velrato.android.common.structure.domain.model.achievement.AchievementDefinitionMapper();
        return instance;
    }

    private velrato.android.common.structure.domain.api.achievementinstance.request.AchievementInstanceRequest createAchievementInstanceRequest() {
        velrato.android.common.structure.domain.api.achievementinstance.request.AchievementInstanceRequest instance = new velrato.android.common.structure.domain.api.achievementinstance.request.AchievementInstanceRequest();
        instance.service = createApiCall();
        instance.response = createAchievementInstanceResponseType();
        instance.query = createAchievementAchievementDefinitionMapper();
        return instance;
    }

    private velrato.android.common.structure.domain.sync.task.achievement.AchievementInstanceSync createAchievementInstanceSync() {
        velrato.android.common.structure.domain.sync.task.achievement.AchievementInstanceSync instance = new velrato.android.common.structure.domain.sync.task.achievement.AchievementInstanceSync();
        instance.achievementInstanceDb = createAchievementInstanceTable();
        instance.achievementInstanceApi = createAchievementInstanceRequest();
        return instance;
    }

    private velrato.android.common.structure.domain.sync.task.achievement.AchievementSync createAchievementSync() {
        velrato.android.common.structure.domain.sync.task.achievement.AchievementSync instance = new velrato.android.common.structure.domain.sync.task.achievement.AchievementSync();
        // AchievementSync holds the definition sync and the instance sync; each has its own
        // ApiCall.
        instance.achievementDefinitionSync = createAchievementDefinitionSync();
        instance.achievementInstanceSync = createAchievementInstanceSync();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.api.notification.response.NotificationResponseMapper createNotificationResponseMapper() {
        velrato.android.virtuagym.structure.domain.api.notification.response.NotificationResponseMapper instance = new velrato.android.virtuagym.structure.domain.api.notification.response.NotificationResponseMapper();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.notification.NotificationMapper createNotificationMapper() {
        velrato.android.virtuagym.structure.domain.notification.NotificationMapper instance = new velrato.android.virtuagym.structure.domain.notification.NotificationMapper();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.api.notification.api.NotificationApi createNotificationApi() {
        velrato.android.virtuagym.structure.domain.api.notification.api.NotificationApi instance = new velrato.android.virtuagym.structure.domain.api.notification.api.NotificationApi();
        // The API bundles an ApiCall, a NotificationResponseMapper and a NotificationMapper used
        // as jsonParser.
        instance.service = createApiCall();
        instance.responseMapper = createNotificationResponseMapper();
        instance.jsonParser = createNotificationMapper();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.notification.sync.NotificationDownloader createNotificationDownloader() {
        velrato.android.virtuagym.structure.domain.notification.sync.NotificationDownloader instance = new velrato.android.virtuagym.structure.domain.notification.sync.NotificationDownloader();
        // Downloader holds its own NotificationApi and NotificationStorage, separate from the
        // uploader's.
        instance.notificationApi = createNotificationApi();
        instance.notificationStore = createNotificationStorage();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.notification.NotificationQuery createNotificationQuery() {
        velrato.android.virtuagym.structure.domain.notification.NotificationQuery instance = new velrato.android.virtuagym.structure.domain.notification.NotificationQuery();
        instance.notificationTable = createNotificationMapper();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.notification.sync.DirtyNotificationsUploader createDirtyNotificationsUploader() {
        velrato.android.virtuagym.structure.domain.notification.sync.DirtyNotificationsUploader instance = new velrato.android.virtuagym.structure.domain.notification.sync.DirtyNotificationsUploader();
        // The uploader has its own NotificationStorage and NotificationApi and a NotificationQuery
        // wrapping yet another NotificationMapper, so one NotificationSyncTask holds two
        // NotificationApi objects.
        instance.notificationStore = createNotificationStorage();
        instance.notificationApi = createNotificationApi();
        instance.notificationDatabase = createNotificationQuery();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.notification.sync.NotificationSyncTask createNotificationSyncTask() {
        velrato.android.virtuagym.structure.domain.notification.sync.NotificationSyncTask instance = new velrato.android.virtuagym.structure.domain.notification.sync.NotificationSyncTask();
        instance.notificationDownloader = createNotificationDownloader();
        // Download and upload halves share no objects with each other.
        instance.dirtyUploader = createDirtyNotificationsUploader();
        return instance;
    }

    private velrato.android.common.structure.domain.db.placeholder.empty.EmptyPlaceholder createEmptyPlaceholder() {
        velrato.android.common.structure.domain.db.placeholder.empty.EmptyPlaceholder instance = new velrato.android.common.structure.domain.db.placeholder.empty.EmptyPlaceholder();
        return instance;
    }

    private velrato.android.common.structure.domain.model.purchase.PurchaseRepository createPurchaseRepository() {
        velrato.android.common.structure.domain.model.purchase.PurchaseRepository instance = new velrato.android.common.structure.domain.model.purchase.PurchaseRepository();
        return instance;
    }

    private velrato.android.common.structure.domain.api.profile.ProfileApi createProfileApi() {
        velrato.android.common.structure.domain.api.profile.ProfileApi instance = new velrato.android.common.structure.domain.api.profile.ProfileApi();
        instance.service = createApiCall();
        instance.mapper = createPurchaseRepository();
        return instance;
    }

    private velrato.android.common.structure.domain.sync.payment.PaymentSyncTask createPaymentSyncTask() {
        velrato.android.common.structure.domain.sync.payment.PaymentSyncTask instance = new velrato.android.common.structure.domain.sync.payment.PaymentSyncTask();
        // paymentDb receives an EmptyPlaceholder, and paymentApi a ProfileApi whose mapper is a
        // PurchaseRepository.
        instance.paymentDb = createEmptyPlaceholder();
        instance.paymentApi = createProfileApi();
        return instance;
    }

    private velrato.android.common.structure.domain.db.club.ClubRepository createClubRepository() {
        velrato.android.common.structure.domain.db.club.ClubRepository instance = new velrato.android.common.structure.domain.db.club.ClubRepository();
        return instance;
    }

    private velrato.android.common.structure.domain.db.clubfeature.ClubFeatureStore createClubFeatureStore() {
        velrato.android.common.structure.domain.db.clubfeature.ClubFeatureStore instance = new velrato.android.common.structure.domain.db.clubfeature.ClubFeatureStore();
        return instance;
    }

    private velrato.android.common.structure.domain.db.homescreen.HomeScreenStore createHomeScreenStore() {
        velrato.android.common.structure.domain.db.homescreen.HomeScreenStore instance = new velrato.android.common.structure.domain.db.homescreen.HomeScreenStore();
        return instance;
    }

    private velrato.android.common.structure.domain.clubloader.ClubLoader createClubLoader() {
        velrato.android.common.structure.domain.clubloader.ClubLoader instance = new velrato.android.common.structure.domain.clubloader.ClubLoader();
        instance.clubRepository = createClubRepository();
        instance.clubFeatureStore = createClubFeatureStore();
        // The club saver comes from the component; a null from getClubSaver throws
        // NullPointerException before homeScreenStore is assigned.
        instance.clubSaver = Preconditions.checkNotNull(appComponent.getClubSaver(), "Cannot return null from a non-@Nullable component method");
        instance.homeScreenStore = createHomeScreenStore();
        return instance;
    }

    private velrato.android.common.structure.domain.db.profile.ProfileLoader createProfileLoader() {
        velrato.android.common.structure.domain.db.profile.ProfileLoader instance = new velrato.android.common.structure.domain.db.profile.ProfileLoader();
        // ProfileLoader's profileStore is a UserMapper, a fresh one each call.
        instance.profileStore = createUserMapper();
        return instance;
    }

    private velrato.android.common.structure.domain.db.profile.ProfileWriter createProfileWriter() {
        velrato.android.common.structure.domain.db.profile.ProfileWriter instance = new velrato.android.common.structure.domain.db.profile.ProfileWriter();
        return instance;
    }

    private velrato.android.common.structure.domain.db.club.ClubDatabase createClubDatabase() {
        velrato.android.common.structure.domain.db.club.ClubDatabase instance = new velrato.android.common.structure.domain.db.club.ClubDatabase();
        // Also reads getClubSaver; ClubLoader and ClubDatabase each call the getter separately.
        instance.clubRepository = Preconditions.checkNotNull(appComponent.getClubSaver(), "Cannot return null from a non-@Nullable component method");
        return instance;
    }

    private velrato.android.common.structure.domain.sync.user.UserSyncTask createUserSyncTask() {
        velrato.android.common.structure.domain.sync.user.UserSyncTask instance = new velrato.android.common.structure.domain.sync.user.UserSyncTask();
        // Worked count: this task reads getClubSaver twice (ClubLoader, ClubDatabase),
        // getUserRepository once and getCleanStats once. clubLocalStore is a ClubRepository
        // separate from the one inside clubApi's ClubLoader.
        instance.clubApi = createClubLoader();
        instance.userApi = Preconditions.checkNotNull(appComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
        instance.userLocalStore = createProfileLoader();
        instance.userDb = createProfileWriter();
        instance.clubLocalStore = createClubRepository();
        instance.clubDb = createClubDatabase();
        instance.userSyncRepository = Preconditions.checkNotNull(appComponent.getCleanStats(), "Cannot return null from a non-@Nullable component method");
        return instance;
    }

    private velrato.android.common.structure.domain.model.club.navigationitem.NavigationItemMapper createNavigationItemMapper() {
        velrato.android.common.structure.domain.model.club.navigationitem.NavigationItemMapper instance = new velrato.android.common.structure.domain.model.club.navigationitem.NavigationItemMapper();
        return instance;
    }

    private velrato.android.common.structure.domain.model.club.homescreen.ClubSettingsCursorMapper createClubSettingsCursorMapper() {
        velrato.android.common.structure.domain.model.club.homescreen.ClubSettingsCursorMapper instance = new velrato.android.common.structure.domain.model.club.homescreen.ClubSettingsCursorMapper();
        return instance;
    }

    private velrato.android.common.structure.domain.model.club.appsettings.ClubAppSettingsMapper createClubAppSettingsMapper() {
        velrato.android.common.structure.domain.model.club.appsettings.ClubAppSettingsMapper instance = new velrato.android.common.structure.domain.model.club.appsettings.ClubAppSettingsMapper();
        // The mapper combines a NavigationItemMapper and a ClubSettingsCursorMapper.
        instance.navigationItemMapper = createNavigationItemMapper();
        instance.settingsCursorMapper = createClubSettingsCursorMapper();
        return instance;
    }

    private velrato.android.common.structure.domain.api.clubsettings.response.ClubAppSettingsResponseType createClubAppSettingsResponseType() {
        velrato.android.common.structure.domain.api.clubsettings.response.ClubAppSettingsResponseType instance = new velrato.android.common.structure.domain.api.clubsettings.response.ClubAppSettingsResponseType();
        return instance;
    }

    private velrato.android.common.structure.domain.api.clubsettings.service.ClubSettingsService createClubSettingsService() {
        velrato.android.common.structure.domain.api.clubsettings.service.ClubSettingsService instance = new velrato.android.common.structure.domain.api.clubsettings.service.ClubSettingsService();
        // Service bundles an ApiCall, a ClubAppSettingsMapper and its response type.
        instance.service = createApiCall();
        instance.clubSettingsRepository = createClubAppSettingsMapper();
        instance.clubSettingsResponseType = createClubAppSettingsResponseType();
        return instance;
    }

    private velrato.android.common.structure.domain.db.navigation.NavigationItemStore createNavigationItemStore() {
        velrato.android.common.structure.domain.db.navigation.NavigationItemStore instance = new velrato.android.common.structure.domain.db.navigation.NavigationItemStore();
        return instance;
    }

    private velrato.android.common.structure.domain.sync.club.ClubSettingsSyncMapper createClubSettingsSyncMapper() {
        velrato.android.common.structure.domain.sync.club.ClubSettingsSyncMapper instance = new velrato.android.common.structure.domain.sync.club.ClubSettingsSyncMapper();
        // The mapper holds its own ClubSettingsService plus navigation and home-screen stores.
        instance.api = createClubSettingsService();
        instance.navigationDb = createNavigationItemStore();
        instance.dbStore = createHomeScreenStore();
        return instance;
    }

    private velrato.android.common.structure.domain.sync.club.ClubAppSettingsSyncAction createClubAppSettingsSyncAction() {
        velrato.android.common.structure.domain.sync.club.ClubAppSettingsSyncAction instance = new velrato.android.common.structure.domain.sync.club.ClubAppSettingsSyncAction();
        // api and settingsMapper.api are two separate ClubSettingsService objects, so one action
        // holds two ApiCalls for club settings.
        instance.api = createClubSettingsService();
        instance.settingsMapper = createClubSettingsSyncMapper();
        instance.settingsDb = createClubRepository();
        return instance;
    }

    private velrato.android.common.structure.domain.api.banner.response.BannerResponseParser createBannerResponseParser() {
        velrato.android.common.structure.domain.api.banner.response.BannerResponseParser instance = new velrato.android.common.structure.domain.api.banner.response.BannerResponseParser();
        return instance;
    }

    private velrato.android.common.structure.domain.model.banner.BannerStore createBannerStore() {
        velrato.android.common.structure.domain.model.banner.BannerStore instance = new velrato.android.common.structure.domain.model.banner.BannerStore();
        return instance;
    }

    private velrato.android.common.structure.domain.api.banner.load.BannerLoader createBannerLoader() {
        velrato.android.common.structure.domain.api.banner.load.BannerLoader instance = new velrato.android.common.structure.domain.api.banner.load.BannerLoader();
        instance.service = createApiCall();
        instance.bannerResponse = createBannerResponseParser();
        instance.bannerStore = createBannerStore();
        return instance;
    }

    private velrato.android.common.structure.domain.db.banner.impl.BannerStore createImplBannerStore() {
        // This BannerStore comes from the db.banner.impl package and differs from the model.banner
        // BannerStore inside BannerLoader.
        velrato.android.common.structure.domain.db.banner.impl.BannerStore instance = new velrato.android.common.structure.domain.db.banner.impl.BannerStore();
        return instance;
    }

    private velrato.android.common.structure.domain.sync.club.ClubBannersSyncAction createClubBannersSyncAction() {
        velrato.android.common.structure.domain.sync.club.ClubBannersSyncAction instance = new velrato.android.common.structure.domain.sync.club.ClubBannersSyncAction();
        // Banner sync pairs a BannerLoader (ApiCall, parser, model store) with the impl
        // BannerStore.
        instance.api = createBannerLoader();
        instance.dbStore = createImplBannerStore();
        return instance;
    }

    private velrato.android.common.structure.domain.api.plandefinition.response.PlanDefinitionApiResponseType createPlanDefinitionApiResponseType() {
        velrato.android.common.structure.domain.api.plandefinition.response.PlanDefinitionApiResponseType instance = new velrato.android.common.structure.domain.api.plandefinition.response.PlanDefinitionApiResponseType();
        return instance;
    }

    private velrato.android.common.structure.domain.api.plandefinition.service.PlanDefinitionService createPlanDefinitionService() {
        velrato.android.common.structure.domain.api.plandefinition.service.PlanDefinitionService instance = new velrato.android.common.structure.domain.api.plandefinition.service.PlanDefinitionService();
        instance.service = createApiCall();
        // planDefinitionSource is a PlanMapper, which carries its own ActivityInstanceMapper.
        instance.planDefinitionSource = createPlanMapper();
        instance.planDefinitionResponse = createPlanDefinitionApiResponseType();
        return instance;
    }

    private velrato.android.common.structure.domain.sync.tasks.plandefinition.PlanDefinitionSplitter createPlanDefinitionSplitter() {
        velrato.android.common.structure.domain.sync.tasks.plandefinition.PlanDefinitionSplitter instance = new velrato.android.common.structure.domain.sync.tasks.plandefinition.PlanDefinitionSplitter();
        // The splitter holds a PlanRepository and a SessionDatabaseWriter, so building one reads
        // getDatabase once.
        instance.planDefinitionUsedDb = createPlanRepository();
        instance.planDefinitionDb = createSessionDatabaseWriter();
        return instance;
    }

    private velrato.android.common.structure.domain.sync.club.ClubPlanDefinitionsSyncAction createClubPlanDefinitionsSyncAction() {
        velrato.android.common.structure.domain.sync.club.ClubPlanDefinitionsSyncAction instance = new velrato.android.common.structure.domain.sync.club.ClubPlanDefinitionsSyncAction();
        // Club plan sync pairs a PlanDefinitionService with a PlanDefinitionSplitter.
        instance.api = createPlanDefinitionService();
        instance.planDefinitionDb = createPlanDefinitionSplitter();
        return instance;
    }

    private velrato.android.common.structure.domain.db.activitydefinition.impl.ActivityDefinitionStore createActivityDefinitionStore() {
        velrato.android.common.structure.domain.db.activitydefinition.impl.ActivityDefinitionStore instance = new velrato.android.common.structure.domain.db.activitydefinition.impl.ActivityDefinitionStore();
        return instance;
    }

    private velrato.android.common.structure.domain.api.activitydefinition.response.ActivityDefinitionApiResponseType createActivityDefinitionApiResponseType() {
        velrato.android.common.structure.domain.api.activitydefinition.response.ActivityDefinitionApiResponseType instance = new velrato.android.common.structure.domain.api.activitydefinition.response.ActivityDefinitionApiResponseType();
        return instance;
    }

    private velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinitionMapper createActivityDefinitionMapper() {
        velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinitionMapper instance = new velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinitionMapper();
        return instance;
    }

    private velrato.android.common.structure.domain.api.activitydefinition.service.ActivityDefinitionService createActivityDefinitionService() {
        velrato.android.common.structure.domain.api.activitydefinition.service.ActivityDefinitionService instance = new velrato.android.common.structure.domain.api.activitydefinition.service.ActivityDefinitionService();
        // Service bundles an ApiCall, a response type and an ActivityDefinitionMapper.
        instance.service = createApiCall();
        instance.responseType = createActivityDefinitionApiResponseType();
        instance.definitionModel = createActivityDefinitionMapper();
        return instance;
    }

    private velrato.android.common.structure.domain.sync.club.ActivityDefinitionClubSyncAction createActivityDefinitionClubSyncAction() {
        velrato.android.common.structure.domain.sync.club.ActivityDefinitionClubSyncAction instance = new velrato.android.common.structure.domain.sync.club.ActivityDefinitionClubSyncAction();
        // Activity-definition club sync pairs a local impl ActivityDefinitionStore with the remote
        // service.
        instance.dbStore = createActivityDefinitionStore();
        instance.api = createActivityDefinitionService();
        return instance;
    }

    private velrato.android.common.structure.domain.sync.club.ClubSyncCombiner createClubSyncCombiner() {
        velrato.android.common.structure.domain.sync.club.ClubSyncCombiner instance = new velrato.android.common.structure.domain.sync.club.ClubSyncCombiner();
        // Worked count: the settings action holds two ApiCalls, the banner action one, the plan
        // action one and the activity action one, so one combiner builds five ApiCalls and five
        // ErrorReporters.
        instance.settingsSync = createClubAppSettingsSyncAction();
        instance.bannerSync = createClubBannersSyncAction();
        instance.planSync = createClubPlanDefinitionsSyncAction();
        instance.activitySync = createActivityDefinitionClubSyncAction();
        return instance;
    }

    private velrato.android.common.structure.domain.sync.club.ClubsSyncAction createClubsSyncAction() {
        velrato.android.common.structure.domain.sync.club.ClubsSyncAction instance = new velrato.android.common.structure.domain.sync.club.ClubsSyncAction();
        // The only factory that reads getClubFetcher; a null from it throws before clubDb is
        // assigned.
        instance.api = Preconditions.checkNotNull(appComponent.getClubFetcher(), "Cannot return null from a non-@Nullable component method");
        instance.clubDb = createClubDatabase();
        instance.clubSubDb = createClubFeatureStore();
        return instance;
    }

    private velrato.android.common.structure.domain.sync.club.ClubSyncTask createClubSyncTask() {
        velrato.android.common.structure.domain.sync.club.ClubSyncTask instance = new velrato.android.common.structure.domain.sync.club.ClubSyncTask();
        // settingsDb is a ClubRepository separate from any built inside the combiner or clubs
        // action.
        instance.combiner = createClubSyncCombiner();
        instance.settingsDb = createClubRepository();
        instance.clubs = createClubsSyncAction();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.sync.task.device.registration.DeviceRegistrationSync createDeviceRegistrationSync() {
        velrato.android.virtuagym.structure.domain.sync.task.device.registration.DeviceRegistrationSync instance = new velrato.android.virtuagym.structure.domain.sync.task.device.registration.DeviceRegistrationSync();
        // Field order does not matter for creation: createDeviceRegistrationApi is defined below
        // and is called here like any other method.
        instance.registrationStore = createDeviceRegistrationHelper();
        instance.registrationApi = createDeviceRegistrationApi();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.api.device.registration.api.DeviceRegistrationApi createDeviceRegistrationApi() {
        velrato.android.virtuagym.structure.domain.api.device.registration.api.DeviceRegistrationApi instance = new velrato.android.virtuagym.structure.domain.api.device.registration.api.DeviceRegistrationApi();
        instance.service = createApiCall();
        return instance;
    }

    private velrato.android.common.structure.domain.api.bodymetricdefinition.response.BodyMetricDefinitionResponseParser createBodyMetricDefinitionResponseParser() {
        velrato.android.common.structure.domain.api.bodymetricdefinition.response.BodyMetricDefinitionResponseParser instance = new velrato.android.common.structure.domain.api.bodymetricdefinition.response.BodyMetricDefinitionResponseParser();
        return instance;
    }

    private velrato.android.common.structure.domain.api.bodymetricdefinition.fetch.BodyMetricDefinitionFetcher createBodyMetricDefinitionFetcher() {
        velrato.android.common.structure.domain.api.bodymetricdefinition.fetch.BodyMetricDefinitionFetcher instance = new velrato.android.common.structure.domain.api.bodymetricdefinition.fetch.BodyMetricDefinitionFetcher();
        instance.service = createApiCall();
        instance.responseParser = createBodyMetricDefinitionResponseParser();
        instance.definitionConverter = createBodyMetricDefinitionConverter();
        return instance;
    }

    private velrato.android.common.structure.domain.sync.bodymetric.BodymetricDefinitionSyncAction createBodymetricDefinitionSyncAction() {
        velrato.android.common.structure.domain.sync.bodymetric.BodymetricDefinitionSyncAction instance = new velrato.android.common.structure.domain.sync.bodymetric.BodymetricDefinitionSyncAction();
        // dbStore is a BodyMetricDefinitionLoader and api a fetcher; each wraps its own
        // BodyMetricDefinitionConverter.
        instance.dbStore = createBodyMetricDefinitionLoader();
        instance.api = createBodyMetricDefinitionFetcher();
        return instance;
    }

    private velrato.android.common.structure.domain.sync.bodymetric.BodymetricDefinitionSyncTask createBodymetricDefinitionSyncTask() {
        velrato.android.common.structure.domain.sync.bodymetric.BodymetricDefinitionSyncTask instance = new velrato.android.common.structure.domain.sync.bodymetric.BodymetricDefinitionSyncTask();
        // The task depends only on this action.
        instance.action = createBodymetricDefinitionSyncAction();
        return instance;
    }

    private velrato.android.common.structure.domain.api.activity.response.ActivityApiResponseType createActivityApiResponseType() {
        velrato.android.common.structure.domain.api.activity.response.ActivityApiResponseType instance = new velrato.android.common.structure.domain.api.activity.response.ActivityApiResponseType();
        return instance;
    }

    private velrato.android.common.structure.domain.api.activity.api.ActivityRepository createActivityRepository() {
        velrato.android.common.structure.domain.api.activity.api.ActivityRepository instance = new velrato.android.common.structure.domain.api.activity.api.ActivityRepository();
        // Used by all five activity sub-syncs and by ActivityDownload, ActivityForceInsert in the
        // coach-client package; each gets its own ApiCall and mapper.
        instance.service = createApiCall();
        instance.modelMapper = createActivityInstanceMapper();
        instance.response = createActivityApiResponseType();
        return instance;
    }

    private velrato.android.common.structure.domain.sync.task.activity.DeletedActivitiesSync createDeletedActivitiesSync() {
        velrato.android.common.structure.domain.sync.task.activity.DeletedActivitiesSync instance = new velrato.android.common.structure.domain.sync.task.activity.DeletedActivitiesSync();
        // Deleted, unsynced, download and pending syncs are each wired with a reader, a repository
        // and a writer; force-insert has no reader.
        instance.activityTable = createActivityInstanceReader();
        instance.activityApi = createActivityRepository();
        instance.activityDb = createActivityInstanceWriter();
        return instance;
    }

    private velrato.android.common.structure.domain.sync.task.activity.UnsyncedActivitiesSync createUnsyncedActivitiesSync() {
        velrato.android.common.structure.domain.sync.task.activity.UnsyncedActivitiesSync instance = new velrato.android.common.structure.domain.sync.task.activity.UnsyncedActivitiesSync();
        instance.activityTable = createActivityInstanceReader();
        instance.activityApi = createActivityRepository();
        instance.activityDb = createActivityInstanceWriter();
        return instance;
    }

    private velrato.android.common.structure.domain.sync.task.activity.ActivityDownloadSync createActivityDownloadSync() {
        velrato.android.common.structure.domain.sync.task.activity.ActivityDownloadSync instance = new velrato.android.common.structure.domain.sync.task.activity.ActivityDownloadSync();
        instance.activityTable = createActivityInstanceReader();
        instance.activityDb = createActivityInstanceWriter();
        instance.activityApi = createActivityRepository();
        return instance;
    }

    private velrato.android.common.structure.domain.sync.task.activity.ActivityForceInsertSync createActivityForceInsertSync() {
        velrato.android.common.structure.domain.sync.task.activity.ActivityForceInsertSync instance = new velrato.android.common.structure.domain.sync.task.activity.ActivityForceInsertSync();
        instance.activityDb = createActivityInstanceWriter();
        instance.activityApi = createActivityRepository();
        return instance;
    }

    private velrato.android.common.structure.domain.sync.task.activity.PendingSyncState createPendingSyncState() {
        velrato.android.common.structure.domain.sync.task.activity.PendingSyncState instance = new velrato.android.common.structure.domain.sync.task.activity.PendingSyncState();
        instance.activityTable = createActivityInstanceReader();
        instance.activityApi = createActivityRepository();
        instance.activityDb = createActivityInstanceWriter();
        return instance;
    }

    private velrato.android.common.structure.domain.sync.task.activity.ActivitySync createActivitySync() {
        velrato.android.common.structure.domain.sync.task.activity.ActivitySync instance = new velrato.android.common.structure.domain.sync.task.activity.ActivitySync();
        instance.syncStatus = createSyncEvents();
        // Worked count: the six ActivityInstanceWriters (one per sub-sync except force-insert has
        // one too, plus activityDb) each hold a calorie calculator with a UserProfile, the four
        // readers hold one each, and user is one more, so one ActivitySync builds eleven
        // UserProfiles and reads each of the two getters eleven times.
        instance.user = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        instance.deletedActivitiesSync = createDeletedActivitiesSync();
        instance.unsyncedActivitiesSync = createUnsyncedActivitiesSync();
        instance.downloadActivitiesSync = createActivityDownloadSync();
        instance.forceInsertActivitiesSync = createActivityForceInsertSync();
        instance.activityDb = createActivityInstanceWriter();
        instance.pendingSyncState = createPendingSyncState();
        return instance;
    }

    private velrato.android.common.structure.domain.sync.tasks.plandefinition.PlatformPlanDefinitionDownloader createPlatformPlanDefinitionDownloader() {
        velrato.android.common.structure.domain.sync.tasks.plandefinition.PlatformPlanDefinitionDownloader instance = new velrato.android.common.structure.domain.sync.tasks.plandefinition.PlatformPlanDefinitionDownloader();
        // Platform and user plan-definition downloaders are wired identically: a
        // PlanDefinitionService and a PlanDefinitionSplitter, which reads getDatabase.
        instance.planDefinitionApi = createPlanDefinitionService();
        instance.planDefinitionSubscriber = createPlanDefinitionSplitter();
        return instance;
    }

    private velrato.android.common.structure.domain.sync.tasks.plandefinition.UserDeletedPlanDefinitionSync createUserDeletedPlanDefinitionSync() {
        velrato.android.common.structure.domain.sync.tasks.plandefinition.UserDeletedPlanDefinitionSync instance = new velrato.android.common.structure.domain.sync.tasks.plandefinition.UserDeletedPlanDefinitionSync();
        // Deleted plan-definition sync holds a PlanRepository, a service and a
        // SessionDatabaseWriter; unsynced and updated syncs below hold only a PlanRepository.
        instance.planDefinitionDb = createPlanRepository();
        instance.planDefinitionApi = createPlanDefinitionService();
        instance.planDefinitionUsedDb = createSessionDatabaseWriter();
        return instance;
    }

    private velrato.android.common.structure.domain.sync.tasks.plandefinition.UnsyncedPlanDefinitionSync createUnsyncedPlanDefinitionSync() {
        velrato.android.common.structure.domain.sync.tasks.plandefinition.UnsyncedPlanDefinitionSync instance = new velrato.android.common.structure.domain.sync.tasks.plandefinition.UnsyncedPlanDefinitionSync();
        instance.planDefinitionDb = createPlanRepository();
        return instance;
    }

    private velrato.android.common.structure.domain.sync.tasks.plandefinition.UpdatedPlanDefinitionSync createUpdatedPlanDefinitionSync() {
        velrato.android.common.structure.domain.sync.tasks.plandefinition.UpdatedPlanDefinitionSync instance = new velrato.android.common.structure.domain.sync.tasks.plandefinition.UpdatedPlanDefinitionSync();
        instance.planDefinitionDb = createPlanRepository();
        return instance;
    }

    private velrato.android.common.structure.domain.sync.tasks.plandefinition.UserPlanDefinitionDownloader createUserPlanDefinitionDownloader() {
        velrato.android.common.structure.domain.sync.tasks.plandefinition.UserPlanDefinitionDownloader instance = new velrato.android.common.structure.domain.sync.tasks.plandefinition.UserPlanDefinitionDownloader();
        instance.planDefinitionApi = createPlanDefinitionService();
        instance.planDefinitionSubscriber = createPlanDefinitionSplitter();
        return instance;
    }

    private velrato.android.common.structure.domain.sync.tasks.plandefinition.UsedPlanDefinitionDownloader createUsedPlanDefinitionDownloader() {
        velrato.android.common.structure.domain.sync.tasks.plandefinition.UsedPlanDefinitionDownloader instance = new velrato.android.common.structure.domain.sync.tasks.plandefinition.UsedPlanDefinitionDownloader();
        instance.planDefinitionApi = createPlanDefinitionService();
        instance.planDefinitionDb = createPlanRepository();
        instance.planDefinitionUsedDb = createSessionDatabaseWriter();
        return instance;
    }

    private velrato.android.common.structure.domain.sync.tasks.plandefinition.PlanDefinitionSyncAll createPlanDefinitionSyncAll() {
        velrato.android.common.structure.domain.sync.tasks.plandefinition.PlanDefinitionSyncAll instance = new velrato.android.common.structure.domain.sync.tasks.plandefinition.PlanDefinitionSyncAll();
        // Five sub-syncs, each with separately built repositories; building one
        // PlanDefinitionSyncAll reads getDatabase three times (deleted sync, user downloader's
        // splitter, used downloader).
        instance.deletedSync = createUserDeletedPlanDefinitionSync();
        instance.unsyncedSync = createUnsyncedPlanDefinitionSync();
        instance.updatedSync = createUpdatedPlanDefinitionSync();
        instance.userSync = createUserPlanDefinitionDownloader();
        instance.usedSync = createUsedPlanDefinitionDownloader();
        return instance;
    }

    private velrato.android.common.structure.domain.sync.tasks.plandefinition.PlanDefinitionSyncTask createPlanDefinitionSyncTask() {
        velrato.android.common.structure.domain.sync.tasks.plandefinition.PlanDefinitionSyncTask instance = new velrato.android.common.structure.domain.sync.tasks.plandefinition.PlanDefinitionSyncTask();
        // Together with the platform downloader's splitter, one PlanDefinitionSyncTask reads
        // getDatabase four times.
        instance.planDefinitionDownloader = createPlatformPlanDefinitionDownloader();
        instance.planDefinitionUploader = createPlanDefinitionSyncAll();
        return instance;
    }

    private velrato.android.common.structure.domain.model.planinstance.PlanInstanceMapper createPlanInstanceMapper() {
        velrato.android.common.structure.domain.model.planinstance.PlanInstanceMapper instance = new velrato.android.common.structure.domain.model.planinstance.PlanInstanceMapper();
        return instance;
    }

    private velrato.android.common.structure.domain.db.plan.PlanInstanceLoader createPlanInstanceLoader() {
        velrato.android.common.structure.domain.db.plan.PlanInstanceLoader instance = new velrato.android.common.structure.domain.db.plan.PlanInstanceLoader();
        // PlanInstanceLoader wraps a fresh PlanInstanceMapper.
        instance.repository = createPlanInstanceMapper();
        return instance;
    }

    private velrato.android.common.structure.domain.api.planinstance.response.PlanInstanceApiResponseType createPlanInstanceApiResponseType() {
        velrato.android.common.structure.domain.api.planinstance.response.PlanInstanceApiResponseType instance = new velrato.android.common.structure.domain.api.planinstance.response.PlanInstanceApiResponseType();
        return instance;
    }

    private velrato.android.common.structure.domain.api.planinstance.repository.PlanInstanceRepository createPlanInstanceRepository() {
        velrato.android.common.structure.domain.api.planinstance.repository.PlanInstanceRepository instance = new velrato.android.common.structure.domain.api.planinstance.repository.PlanInstanceRepository();
        // Repository bundles an ApiCall, a response type and a PlanInstanceMapper;
        // CoachClientPlanInstanceSource is wired the same way.
        instance.service = createApiCall();
        instance.responseClass = createPlanInstanceApiResponseType();
        instance.jsonModelMapper = createPlanInstanceMapper();
        return instance;
    }

    private velrato.android.common.structure.domain.sync.planinstance.DeletedPlanInstanceSync createDeletedPlanInstanceSync() {
        velrato.android.common.structure.domain.sync.planinstance.DeletedPlanInstanceSync instance = new velrato.android.common.structure.domain.sync.planinstance.DeletedPlanInstanceSync();
        // Deleted sync holds a PlanInstanceLoader, the repository and a PlanInstanceWriter.
        instance.planInstanceDeleter = createPlanInstanceLoader();
        instance.planInstanceApi = createPlanInstanceRepository();
        instance.planInstanceDb = createPlanInstanceWriter();
        return instance;
    }

    private velrato.android.common.structure.domain.sync.planinstance.UnsyncedPlanInstanceSync createUnsyncedPlanInstanceSync() {
        velrato.android.common.structure.domain.sync.planinstance.UnsyncedPlanInstanceSync instance = new velrato.android.common.structure.domain.sync.planinstance.UnsyncedPlanInstanceSync();
        instance.planInstanceDb = createPlanInstanceWriter();
        instance.planInstanceApi = createPlanInstanceRepository();
        // planInstanceRepository receives an ActivityInstanceWriter, which builds a calorie
        // calculator with its own UserProfile.
        instance.planInstanceRepository = createActivityInstanceWriter();
        instance.planInstanceDeleter = createPlanInstanceLoader();
        return instance;
    }

    private velrato.android.common.structure.domain.sync.planinstance.PlanInstanceDownloader createPlanInstanceDownloader() {
        velrato.android.common.structure.domain.sync.planinstance.PlanInstanceDownloader instance = new velrato.android.common.structure.domain.sync.planinstance.PlanInstanceDownloader();
        instance.planInstanceDb = createPlanInstanceWriter();
        instance.planInstanceApi = createPlanInstanceRepository();
        return instance;
    }

    private velrato.android.common.structure.domain.sync.planinstance.PlanInstanceSyncTask createPlanInstanceSyncTask() {
        velrato.android.common.structure.domain.sync.planinstance.PlanInstanceSyncTask instance = new velrato.android.common.structure.domain.sync.planinstance.PlanInstanceSyncTask();
        instance.deletedSync = createDeletedPlanInstanceSync();
        instance.unsyncedSync = createUnsyncedPlanInstanceSync();
        instance.downloadSync = createPlanInstanceDownloader();
        // The UserProfile is built last, so a null from the getters is detected only after all
        // three sub-syncs have been constructed; they are then discarded with the task.
        instance.userSettings = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private velrato.android.common.structure.domain.api.activityheartratesession.response.ActivityHeartRateApiResponseSource createActivityHeartRateApiResponseSource() {
        velrato.android.common.structure.domain.api.activityheartratesession.response.ActivityHeartRateApiResponseSource instance = new velrato.android.common.structure.domain.api.activityheartratesession.response.ActivityHeartRateApiResponseSource();
        return instance;
    }

    private velrato.android.common.structure.domain.model.heartrate.HeartRateJsonConverter createHeartRateJsonConverter() {
        velrato.android.common.structure.domain.model.heartrate.HeartRateJsonConverter instance = new velrato.android.common.structure.domain.model.heartrate.HeartRateJsonConverter();
        return instance;
    }

    private velrato.android.common.structure.domain.api.activityheartratesession.service.ActivityHeartRateSessionService createActivityHeartRateSessionService() {
        velrato.android.common.structure.domain.api.activityheartratesession.service.ActivityHeartRateSessionService instance = new velrato.android.common.structure.domain.api.activityheartratesession.service.ActivityHeartRateSessionService();
        // Service bundles an ApiCall, a response source and a HeartRateJsonConverter.
        instance.service = createApiCall();
        instance.responseParser = createActivityHeartRateApiResponseSource();
        instance.sessionMapper = createHeartRateJsonConverter();
        return instance;
    }

    private velrato.android.common.structure.domain.db.heartrate.HeartRateSessionStore createHeartRateSessionStore() {
        velrato.android.common.structure.domain.db.heartrate.HeartRateSessionStore instance = new velrato.android.common.structure.domain.db.heartrate.HeartRateSessionStore();
        // The store holds its own UserProfile.
        instance.settings = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private velrato.android.common.structure.domain.sync.tasks.heartrate.UnsyncedHeartRateUploader createUnsyncedHeartRateUploader() {
        velrato.android.common.structure.domain.sync.tasks.heartrate.UnsyncedHeartRateUploader instance = new velrato.android.common.structure.domain.sync.tasks.heartrate.UnsyncedHeartRateUploader();
        // Uploader combines the session service, the session store and a HeartRateActivityTable.
        instance.sessionApi = createActivityHeartRateSessionService();
        instance.sessionStore = createHeartRateSessionStore();
        instance.sessionTable = createHeartRateActivityTable();
        return instance;
    }

    private velrato.android.common.structure.domain.sync.tasks.heartrate.ActivityHeartRateSync createActivityHeartRateSync() {
        velrato.android.common.structure.domain.sync.tasks.heartrate.ActivityHeartRateSync instance = new velrato.android.common.structure.domain.sync.tasks.heartrate.ActivityHeartRateSync();
        // ActivityHeartRateSync depends only on the uploader.
        instance.uploader = createUnsyncedHeartRateUploader();
        return instance;
    }

    private velrato.android.common.structure.domain.sync.tasks.planandactivities.PlanAndActivitiesSyncTask createPlanAndActivitiesSyncTask() {
        velrato.android.common.structure.domain.sync.tasks.planandactivities.PlanAndActivitiesSyncTask instance = new velrato.android.common.structure.domain.sync.tasks.planandactivities.PlanAndActivitiesSyncTask();
        // The four parts here are built anew and are separate from the plan-definition, activity
        // and plan-instance tasks assigned directly on CoachSyncManager.
        instance.planDefinitionSync = createPlanDefinitionSyncTask();
        instance.activitySync = createActivitySync();
        instance.planInstanceSync = createPlanInstanceSyncTask();
        instance.heartRateSync = createActivityHeartRateSync();
        return instance;
    }

    private velrato.android.common.structure.domain.sync.tasks.bodymetric.BodyMetricDownloader createBodyMetricDownloader() {
        velrato.android.common.structure.domain.sync.tasks.bodymetric.BodyMetricDownloader instance = new velrato.android.common.structure.domain.sync.tasks.bodymetric.BodyMetricDownloader();
        // Downloader pairs a BodyMetricRepository (two BodyMetricTypes) with a
        // BodyMetricDataMapper.
        instance.api = createBodyMetricRepository();
        instance.store = createBodyMetricDataMapper();
        return instance;
    }

    private velrato.android.common.structure.domain.db.bodymetric.BodyMetricDatabase createBodyMetricDatabase() {
        velrato.android.common.structure.domain.db.bodymetric.BodyMetricDatabase instance = new velrato.android.common.structure.domain.db.bodymetric.BodyMetricDatabase();
        // Wired like BodyMetricDataMapper: database from getDatabase and its own UserProfile.
        instance.database = Preconditions.checkNotNull(appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method");
        instance.userProfile = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private velrato.android.common.structure.domain.sync.tasks.bodymetric.UnsyncedBodyMetricUploader createUnsyncedBodyMetricUploader() {
        velrato.android.common.structure.domain.sync.tasks.bodymetric.UnsyncedBodyMetricUploader instance = new velrato.android.common.structure.domain.sync.tasks.bodymetric.UnsyncedBodyMetricUploader();
        // Each uploader holds a repository, a BodyMetricDatabase and a BodyMetricDataMapper, so it
        // reads getDatabase twice.
        instance.api = createBodyMetricRepository();
        instance.database = createBodyMetricDatabase();
        instance.store = createBodyMetricDataMapper();
        return instance;
    }

    private velrato.android.common.structure.domain.sync.tasks.bodymetric.DeletedBodyMetricUploader createDeletedBodyMetricUploader() {
        velrato.android.common.structure.domain.sync.tasks.bodymetric.DeletedBodyMetricUploader instance = new velrato.android.common.structure.domain.sync.tasks.bodymetric.DeletedBodyMetricUploader();
        instance.api = createBodyMetricRepository();
        instance.database = createBodyMetricDatabase();
        instance.store = createBodyMetricDataMapper();
        return instance;
    }

    private velrato.android.common.structure.domain.sync.tasks.bodymetric.BodyMetricSync createBodyMetricSync() {
        velrato.android.common.structure.domain.sync.tasks.bodymetric.BodyMetricSync instance = new velrato.android.common.structure.domain.sync.tasks.bodymetric.BodyMetricSync();
        // Worked count: settings is one UserProfile, the downloader's repository six and its
        // mapper one, each uploader six plus two more, so one BodyMetricSync builds 23
        // UserProfiles and reads getDatabase five times.
        instance.settings = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        instance.downloader = createBodyMetricDownloader();
        instance.unsyncedUploader = createUnsyncedBodyMetricUploader();
        instance.deletedUploader = createDeletedBodyMetricUploader();
        instance.syncTracker = createSyncEvents();
        return instance;
    }

    private velrato.android.common.structure.domain.db.foodplan.FoodPlanStore createFoodPlanStore() {
        velrato.android.common.structure.domain.db.foodplan.FoodPlanStore instance = new velrato.android.common.structure.domain.db.foodplan.FoodPlanStore();
        return instance;
    }

    private velrato.android.common.structure.domain.api.foodplan.response.FoodPlanResponseType createFoodPlanResponseType() {
        velrato.android.common.structure.domain.api.foodplan.response.FoodPlanResponseType instance = new velrato.android.common.structure.domain.api.foodplan.response.FoodPlanResponseType();
        return instance;
    }

    private velrato.android.common.structure.domain.model.foodplan.FoodPlanList createFoodPlanList() {
        velrato.android.common.structure.domain.model.foodplan.FoodPlanList instance = new velrato.android.common.structure.domain.model.foodplan.FoodPlanList();
        return instance;
    }

    private velrato.android.common.structure.domain.api.foodplan.repository.FoodPlanApi createFoodPlanApi() {
        velrato.android.common.structure.domain.api.foodplan.repository.FoodPlanApi instance = new velrato.android.common.structure.domain.api.foodplan.repository.FoodPlanApi();
        instance.service = createApiCall();
        // API bundles an ApiCall, a response type and a FoodPlanList used as mapper.
        instance.foodPlanResponse = createFoodPlanResponseType();
        instance.foodPlanMapper = createFoodPlanList();
        return instance;
    }

    private velrato.android.common.structure.domain.db.foodplan.FoodPlanQueryStore createFoodPlanQueryStore() {
        velrato.android.common.structure.domain.db.foodplan.FoodPlanQueryStore instance = new velrato.android.common.structure.domain.db.foodplan.FoodPlanQueryStore();
        // FoodPlanQueryStore wraps its own FoodPlanList.
        instance.foodPlans = createFoodPlanList();
        return instance;
    }

    private velrato.android.common.structure.domain.sync.foodplan.UnsyncedFoodPlanUploader createUnsyncedFoodPlanUploader() {
        velrato.android.common.structure.domain.sync.foodplan.UnsyncedFoodPlanUploader instance = new velrato.android.common.structure.domain.sync.foodplan.UnsyncedFoodPlanUploader();
        // Uploader holds a FoodPlanStore, a FoodPlanApi and a query store.
        instance.foodPlanWriter = createFoodPlanStore();
        instance.foodPlanApi = createFoodPlanApi();
        instance.foodPlanQueries = createFoodPlanQueryStore();
        return instance;
    }

    private velrato.android.common.structure.domain.sync.foodplan.FoodPlanDownloader createFoodPlanDownloader() {
        velrato.android.common.structure.domain.sync.foodplan.FoodPlanDownloader instance = new velrato.android.common.structure.domain.sync.foodplan.FoodPlanDownloader();
        instance.foodPlanApi = createFoodPlanApi();
        instance.foodPlanDb = createFoodPlanStore();
        return instance;
    }

    private velrato.android.common.structure.domain.sync.foodplan.FoodPlanSyncTask createFoodPlanSyncTask() {
        velrato.android.common.structure.domain.sync.foodplan.FoodPlanSyncTask instance = new velrato.android.common.structure.domain.sync.foodplan.FoodPlanSyncTask();
        // Upload and download halves each build their own FoodPlanApi and FoodPlanStore.
        instance.unsyncedUploader = createUnsyncedFoodPlanUploader();
        instance.downloader = createFoodPlanDownloader();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.api.coach.client.remote.CoachClientActivitySource createCoachClientActivitySource() {
        velrato.android.virtuagym.structure.domain.api.coach.client.remote.CoachClientActivitySource instance = new velrato.android.virtuagym.structure.domain.api.coach.client.remote.CoachClientActivitySource();
        // Wired like ActivityRepository: an ApiCall, an ActivityInstanceMapper and an
        // ActivityApiResponseType.
        instance.service = createApiCall();
        instance.modelMapper = createActivityInstanceMapper();
        instance.response = createActivityApiResponseType();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.coachclient.sync.activity.ActivityDownload createActivityDownload() {
        velrato.android.virtuagym.structure.domain.coachclient.sync.activity.ActivityDownload instance = new velrato.android.virtuagym.structure.domain.coachclient.sync.activity.ActivityDownload();
        // The coach-client download holds both an ActivityRepository and a
        // CoachClientActivitySource, each with its own ApiCall.
        instance.activityTable = createActivityInstanceReader();
        instance.activityDb = createActivityInstanceWriter();
        instance.activityApi = createActivityRepository();
        instance.source = createCoachClientActivitySource();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.coachclient.sync.activity.ActivityForceInsert createActivityForceInsert() {
        velrato.android.virtuagym.structure.domain.coachclient.sync.activity.ActivityForceInsert instance = new velrato.android.virtuagym.structure.domain.coachclient.sync.activity.ActivityForceInsert();
        // Force insert has no reader, only a writer, a repository and the coach-client source.
        instance.activityDb = createActivityInstanceWriter();
        instance.activityApi = createActivityRepository();
        instance.source = createCoachClientActivitySource();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.coachclient.sync.activity.ActivitySync createActivityActivitySync() {
        // Builds the ActivitySync from the coachclient package, a different type from the common
        // ActivitySync; it also gets a CoachClientDbQuery.
        velrato.android.virtuagym.structure.domain.coachclient.sync.activity.ActivitySync instance = new velrato.android.virtuagym.structure.domain.coachclient.sync.activity.ActivitySync();
        instance.download = createActivityDownload();
        instance.forceInsert = createActivityForceInsert();
        instance.coachClientDbQuery = createCoachClientDbQuery();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.sync.task.coach.plan.CoachClientPlanInstanceSync createCoachClientPlanInstanceSync() {
        velrato.android.virtuagym.structure.domain.sync.task.coach.plan.CoachClientPlanInstanceSync instance = new velrato.android.virtuagym.structure.domain.sync.task.coach.plan.CoachClientPlanInstanceSync();
        // planInstanceSync receives the CoachClientPlanInstanceSource built by the factory below.
        instance.planInstanceDb = createPlanInstanceWriter();
        instance.planInstanceApi = createPlanInstanceRepository();
        instance.planInstanceSync = createCoachClientPlanInstanceSource();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.api.coach.client.remote.CoachClientPlanInstanceSource createCoachClientPlanInstanceSource() {
        velrato.android.virtuagym.structure.domain.api.coach.client.remote.CoachClientPlanInstanceSource instance = new velrato.android.virtuagym.structure.domain.api.coach.client.remote.CoachClientPlanInstanceSource();
        instance.service = createApiCall();
        instance.responseClass = createPlanInstanceApiResponseType();
        instance.jsonModelMapper = createPlanInstanceMapper();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.sync.task.coach.plan.CoachClientPlanSync createCoachClientPlanSync() {
        velrato.android.virtuagym.structure.domain.sync.task.coach.plan.CoachClientPlanSync instance = new velrato.android.virtuagym.structure.domain.sync.task.coach.plan.CoachClientPlanSync();
        // Coach plan sync combines a CoachClientDbQuery with the coach-client plan-instance sync.
        instance.planStore = createCoachClientDbQuery();
        instance.planInstanceSync = createCoachClientPlanInstanceSync();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.api.coach.client.remote.CoachClientBodyMetricSource createCoachClientBodyMetricSource() {
        velrato.android.virtuagym.structure.domain.api.coach.client.remote.CoachClientBodyMetricSource instance = new velrato.android.virtuagym.structure.domain.api.coach.client.remote.CoachClientBodyMetricSource();
        // Source bundles an ApiCall, a BodyMetricType and a BodyMetricResponseMapper, holding two
        // BodyMetricTypes in all.
        instance.service = createApiCall();
        instance.bodyMetrics = createBodyMetricType();
        instance.responseMapper = createBodyMetricResponseMapper();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.coachclient.sync.bodymetric.BodyMetricDownload createBodyMetricDownload() {
        velrato.android.virtuagym.structure.domain.coachclient.sync.bodymetric.BodyMetricDownload instance = new velrato.android.virtuagym.structure.domain.coachclient.sync.bodymetric.BodyMetricDownload();
        // The coach-client download holds both a BodyMetricRepository and a
        // CoachClientBodyMetricSource, so it builds four BodyMetricTypes.
        instance.api = createBodyMetricRepository();
        instance.store = createBodyMetricDataMapper();
        instance.source = createCoachClientBodyMetricSource();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.coachclient.sync.bodymetric.BodyMetricSync createBodymetricBodyMetricSync() {
        // Builds the BodyMetricSync from the coachclient package, separate from the common
        // BodyMetricSync.
        velrato.android.virtuagym.structure.domain.coachclient.sync.bodymetric.BodyMetricSync instance = new velrato.android.virtuagym.structure.domain.coachclient.sync.bodymetric.BodyMetricSync();
        instance.coachClientDbQuery = createCoachClientDbQuery();
        instance.download = createBodyMetricDownload();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.api.coach.note.response.MemberNoteResponseMapper createMemberNoteResponseMapper() {
        velrato.android.virtuagym.structure.domain.api.coach.note.response.MemberNoteResponseMapper instance = new velrato.android.virtuagym.structure.domain.api.coach.note.response.MemberNoteResponseMapper();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.note.MemberNoteTable createMemberNoteTable() {
        velrato.android.virtuagym.structure.domain.note.MemberNoteTable instance = new velrato.android.virtuagym.structure.domain.note.MemberNoteTable();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.api.coach.note.api.MemberNoteApi createMemberNoteApi() {
        velrato.android.virtuagym.structure.domain.api.coach.note.api.MemberNoteApi instance = new velrato.android.virtuagym.structure.domain.api.coach.note.api.MemberNoteApi();
        // API bundles an ApiCall, a MemberNoteResponseMapper and a MemberNoteTable used as
        // jsonParser.
        instance.service = createApiCall();
        instance.noteResponseMapper = createMemberNoteResponseMapper();
        instance.jsonParser = createMemberNoteTable();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.coach.client.note.sync.UnsyncedMemberNoteSync createUnsyncedMemberNoteSync() {
        velrato.android.virtuagym.structure.domain.coach.client.note.sync.UnsyncedMemberNoteSync instance = new velrato.android.virtuagym.structure.domain.coach.client.note.sync.UnsyncedMemberNoteSync();
        // Unsynced note sync pairs a MemberNoteQuery, the note API and a MemberNoteStorage.
        instance.noteSyncTask = createMemberNoteQuery();
        instance.noteApi = createMemberNoteApi();
        instance.noteMapper = createMemberNoteStorage();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.membernote.MemberNoteQuery createMemberNoteQuery() {
        velrato.android.virtuagym.structure.domain.membernote.MemberNoteQuery instance = new velrato.android.virtuagym.structure.domain.membernote.MemberNoteQuery();
        instance.notes = createMemberNoteTable();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.coach.client.note.sync.CoachClientMemberNoteSync createCoachClientMemberNoteSync() {
        velrato.android.virtuagym.structure.domain.coach.client.note.sync.CoachClientMemberNoteSync instance = new velrato.android.virtuagym.structure.domain.coach.client.note.sync.CoachClientMemberNoteSync();
        // Member-note sync pairs a notes downloader and the unsynced uploader; each builds its own
        // MemberNoteApi.
        instance.coachClientNotes = createCoachClientNotesDownloader();
        instance.memberNoteSync = createUnsyncedMemberNoteSync();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.coach.client.note.sync.CoachClientNotesDownloader createCoachClientNotesDownloader() {
        velrato.android.virtuagym.structure.domain.coach.client.note.sync.CoachClientNotesDownloader instance = new velrato.android.virtuagym.structure.domain.coach.client.note.sync.CoachClientNotesDownloader();
        // Downloader combines a CoachClientDbQuery, a MemberNoteApi and a MemberNoteStorage.
        instance.noteStore = createCoachClientDbQuery();
        instance.noteApi = createMemberNoteApi();
        instance.noteSyncer = createMemberNoteStorage();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.api.coach.medical.response.MedicalInfoResponseType createMedicalInfoResponseType() {
        velrato.android.virtuagym.structure.domain.api.coach.medical.response.MedicalInfoResponseType instance = new velrato.android.virtuagym.structure.domain.api.coach.medical.response.MedicalInfoResponseType();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.medical.MedicalInfoTable createMedicalInfoTable() {
        velrato.android.virtuagym.structure.domain.medical.MedicalInfoTable instance = new velrato.android.virtuagym.structure.domain.medical.MedicalInfoTable();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.api.coach.medical.service.MedicalInfoService createMedicalInfoService() {
        velrato.android.virtuagym.structure.domain.api.coach.medical.service.MedicalInfoService instance = new velrato.android.virtuagym.structure.domain.api.coach.medical.service.MedicalInfoService();
        // Service bundles an ApiCall, a response type and a MedicalInfoTable used as
        // modelConverter.
        instance.service = createApiCall();
        instance.responseType = createMedicalInfoResponseType();
        instance.modelConverter = createMedicalInfoTable();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoRepository createMedicalInfoRepository() {
        velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoRepository instance = new velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoRepository();
        // MedicalInfoRepository wraps its own MedicalInfoTable.
        instance.medicalInfoMapper = createMedicalInfoTable();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.coachclient.sync.medical.MedicalInfoDeleteSend createMedicalInfoDeleteSend() {
        velrato.android.virtuagym.structure.domain.coachclient.sync.medical.MedicalInfoDeleteSend instance = new velrato.android.virtuagym.structure.domain.coachclient.sync.medical.MedicalInfoDeleteSend();
        // Delete, post and put senders are wired identically: a MedicalInfoService, a
        // MedicalInfoWriter and a MedicalInfoRepository.
        instance.medicalInfoService = createMedicalInfoService();
        instance.medicalInfoWriter = createMedicalInfoWriter();
        instance.medicalInfoRepository = createMedicalInfoRepository();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.coachclient.sync.medical.MedicalInfoPost createMedicalInfoPost() {
        velrato.android.virtuagym.structure.domain.coachclient.sync.medical.MedicalInfoPost instance = new velrato.android.virtuagym.structure.domain.coachclient.sync.medical.MedicalInfoPost();
        instance.medicalInfoService = createMedicalInfoService();
        instance.medicalInfoWriter = createMedicalInfoWriter();
        instance.medicalInfoRepository = createMedicalInfoRepository();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.coachclient.sync.medical.MedicalInfoPut createMedicalInfoPut() {
        velrato.android.virtuagym.structure.domain.coachclient.sync.medical.MedicalInfoPut instance = new velrato.android.virtuagym.structure.domain.coachclient.sync.medical.MedicalInfoPut();
        instance.medicalInfoService = createMedicalInfoService();
        instance.medicalInfoWriter = createMedicalInfoWriter();
        instance.medicalInfoRepository = createMedicalInfoRepository();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.coachclient.sync.medical.MedicalInfoUpload createMedicalInfoUpload() {
        velrato.android.virtuagym.structure.domain.coachclient.sync.medical.MedicalInfoUpload instance = new velrato.android.virtuagym.structure.domain.coachclient.sync.medical.MedicalInfoUpload();
        // The upload sender also gets a CoachClientDbQuery, unlike the other three.
        instance.medicalInfoService = createMedicalInfoService();
        instance.medicalInfoWriter = createMedicalInfoWriter();
        instance.coachClientDbQuery = createCoachClientDbQuery();
        instance.medicalInfoRepository = createMedicalInfoRepository();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.coachclient.sync.medical.MedicalInfoSync createMedicalInfoSync() {
        velrato.android.virtuagym.structure.domain.coachclient.sync.medical.MedicalInfoSync instance = new velrato.android.virtuagym.structure.domain.coachclient.sync.medical.MedicalInfoSync();
        instance.deleteSend = createMedicalInfoDeleteSend();
        instance.post = createMedicalInfoPost();
        instance.put = createMedicalInfoPut();
        instance.upload = createMedicalInfoUpload();
        // resourceProvider is read last; a null presenter factory throws only after all four
        // senders are built.
        instance.resourceProvider = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        return instance;
    }

    private velrato.android.common.structure.domain.api.group.response.GroupResponseType createGroupResponseType() {
        velrato.android.common.structure.domain.api.group.response.GroupResponseType instance = new velrato.android.common.structure.domain.api.group.response.GroupResponseType();
        return instance;
    }

    private velrato.android.common.structure.domain.api.group.response.GroupDetailResponseType createGroupDetailResponseType() {
        velrato.android.common.structure.domain.api.group.response.GroupDetailResponseType instance = new velrato.android.common.structure.domain.api.group.response.GroupDetailResponseType();
        return instance;
    }

    private velrato.android.common.structure.domain.model.group.GroupMapper createGroupMapper() {
        velrato.android.common.structure.domain.model.group.GroupMapper instance = new velrato.android.common.structure.domain.model.group.GroupMapper();
        return instance;
    }

    private velrato.android.common.structure.domain.api.group.service.GroupService createGroupService() {
        velrato.android.common.structure.domain.api.group.service.GroupService instance = new velrato.android.common.structure.domain.api.group.service.GroupService();
        instance.service = createApiCall();
        // dataSource is a UserProfile, so each GroupService reads both getters once.
        instance.dataSource = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        instance.groupResponseParser = createGroupResponseType();
        instance.groupDetailResponseParser = createGroupDetailResponseType();
        instance.groupMapper = createGroupMapper();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.group.sync.GroupsDownloader createGroupsDownloader() {
        velrato.android.virtuagym.structure.domain.group.sync.GroupsDownloader instance = new velrato.android.virtuagym.structure.domain.group.sync.GroupsDownloader();
        // Downloader pairs a GroupService with a FitGroupStorage.
        instance.groupApi = createGroupService();
        instance.groupStore = createFitGroupStorage();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.group.sync.GroupsSyncTask createGroupsSyncTask() {
        velrato.android.virtuagym.structure.domain.group.sync.GroupsSyncTask instance = new velrato.android.virtuagym.structure.domain.group.sync.GroupsSyncTask();
        // GroupsSyncTask holds its own SyncEvents, separate from every other one built here.
        instance.downloader = createGroupsDownloader();
        instance.sync = createSyncEvents();
        return instance;
    }

    /**
     * ComponentFactory fills appComponent before handing the builder to the constructor.
     */
    public static final class Builder {
        /**
         * Public and unchecked, so ComponentFactory can assign it directly; a null left here is
         * passed on to the injector unchanged.
         */
        public AppComponent appComponent;

        /**
         * The byte argument is ignored; it only opens a public path to the private constructor.
         */
        public Builder(byte unused) {
            this();
        }

        private Builder() {
        }
    }
}
