/*
 * Assembles, by hand, the object graph for the sign-in screen and writes it into the public fields
 * of one AccessActivity. A builder carries two objects: the access module, which supplies the
 * activity, the callback manager and the view switcher's views, and the app component, which
 * supplies app-wide services. initialize stores both and wraps the activity and callback-manager
 * providers in DoubleCheck. inject then builds the login presenter, its auth and sync helper,
 * three definition preloaders, a navigator and an image loader. Every value taken from the app
 * component is passed through Preconditions.checkNotNull, so a null from any getter stops inject
 * with a NullPointerException at that point.
 */
package velrato.android.virtuagym.injection;

import android.app.Activity;
import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.facebook.CallbackManager;

import velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker;
import velrato.android.common.structure.data.api.ApiCall;
import velrato.android.common.structure.data.api.error.ErrorReporter;
import velrato.android.common.structure.data.network.NetworkDetector;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.api.bodymetric.load.BodyMetricRepository;
import velrato.android.common.structure.domain.api.bodymetric.response.mapping.BodyMetricResponseMapper;
import velrato.android.common.structure.domain.api.bodymetric.response.parser.BodyMetricApiResponseParser;
import velrato.android.common.structure.domain.api.user.repository.UserRepositoryImpl;
import velrato.android.common.structure.domain.api.user.response.UserCurrentResponseType;
import velrato.android.common.structure.domain.login.credentials.CredentialsSaver;
import velrato.android.common.structure.domain.facebook.FacebookLoginController;
import velrato.android.common.structure.domain.facebook.FacebookLoginLauncher;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionDao;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionRepository;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionDao;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionLoader;
import velrato.android.common.structure.domain.db.grouping.SessionDatabaseWriter;
import velrato.android.common.structure.domain.model.activity.ActivityInstanceMapper;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinitionMapper;
import velrato.android.common.structure.domain.model.activitysummary.ActivityCalorieCalculator;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricCalculator;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricType;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinitionConverter;
import velrato.android.common.structure.domain.model.session.PlanMapper;
import velrato.android.common.structure.domain.model.user.UserMapper;
import velrato.android.common.structure.domain.preload.ActivityDefinitionPreloader;
import velrato.android.common.structure.domain.preload.BodyMetricDefinitionPreloader;
import velrato.android.common.structure.domain.preload.PlanDefinitionPreloader;
import velrato.android.common.structure.domain.sync.SyncEvents;
import velrato.android.common.structure.domain.sync.SyncStarter;
import velrato.android.common.structure.domain.conversion.HeightConverter;
import velrato.android.common.structure.domain.units.DistanceConverter;
import velrato.android.common.structure.domain.units.WeightConverter;
import velrato.android.common.structure.di.component.AppComponent;
import velrato.android.common.structure.injection.module.ActivityProvider;
import velrato.android.common.structure.injection.module.CallbackManagerProvider;
import velrato.android.common.structure.presentation.credentials.CredentialsClient;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.virtuagym.di.AccessPresenter;
import velrato.android.virtuagym.structure.domain.devicereg.DeviceRegistrationHelper;
import velrato.android.virtuagym.structure.domain.preload.PreloadManager;
import velrato.android.virtuagym.structure.presentation.navigation.IntentHelper;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.access.model.AuthSyncHelper;
import velrato.android.virtuagym.structure.presentation.screen.access.presenter.LoginPresenter;
import velrato.android.virtuagym.structure.presentation.screen.access.view.AccessActivity;
import velrato.android.virtuagym.structure.presentation.screen.access.view.AccessViewSwitcher;

/**
 * Injector for AccessActivity. Only the activity and callback manager providers are set up once,
 * in initialize. Every other object is built anew on each call, so no two fields share an instance
 * unless it comes from one of those providers.
 */
public final class AccessComponentImpl implements AccessComponent {
  /**
   * Read in two places: at construction, to create both providers, and in inject, where its
   * container and form fields are read. Those two view fields therefore only need to be filled by
   * the time inject runs.
   */
  private AccessPresenter accessModule;
  /**
   * Source of app-wide services such as the auth API, contexts, database and settings store. The
   * same getter can be called several times in one inject, for example getApplicationContext five
   * times and getAuthApi twice.
   */
  private AppComponent appModule;
  /**
   * DoubleCheck memoizes the wrapped provider, so the first get creates the Activity and later
   * gets return that same instance. The Facebook launcher and the navigator therefore hold one
   * shared Activity.
   */
  private javax.inject.Provider<Activity> activityProvider;
  /**
   * Memoized the same way, so the Facebook launcher and the activity's facebookCallbackManager
   * field receive one and the same CallbackManager.
   */
  private javax.inject.Provider<CallbackManager> callbackManagerProvider;

  /**
   * The byte argument is ignored; it only gives the builder a public way into the private
   * constructor.
   */
  public AccessComponentImpl(AccessComponentBuilder builder, byte unused) {
    // Delegating keeps every step of setup in initialize, reached through the private constructor.
    this(builder);
  }

  private AccessComponentImpl(AccessComponentBuilder builder) {
    // Must run before any other method, because all of them read the fields it assigns.
    this.initialize(builder);
  }

  /**
   * Each call creates a separate UserProfile from the component's user settings and presenter
   * factory.
   */
  private UserProfile createDomainModule() {
    // checkNotNull returns its argument when it is non-null and otherwise throws
    // NullPointerException with the given message. A null user settings or presenter factory
    // therefore fails here, not later inside UserProfile.
    return new UserProfile(Preconditions.checkNotNull(appModule.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appModule.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Every ApiCall gets its own ErrorReporter.
   */
  private ApiCall getApiCall() {
    // Dependencies go into fields after construction rather than through the constructor; the same
    // pattern is used throughout this class.
    ApiCall result = new ApiCall();
    result.resources = Preconditions.checkNotNull(appModule.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
    result.errorHandler = new ErrorReporter();
    return result;
  }

  /**
   * Static because it needs nothing from the component.
   */
  private static BodyMetricDefinitionLoader createBodyMetricDbModule() {
    BodyMetricDefinitionLoader result = new BodyMetricDefinitionLoader();
    result.definitionProvider = new BodyMetricDefinitionConverter();
    return result;
  }

  /**
   * Each converter gets its own UserProfile, built when the converter is created.
   */
  private WeightConverter createWeightConverter() {
    WeightConverter result = new WeightConverter();
    // createDomainModule builds a new UserProfile on every call, so no two converters share one.
    UserProfile settings = createDomainModule();
    result.settings = settings;
    return result;
  }

  private DistanceConverter createDistanceConverter() {
    DistanceConverter result = new DistanceConverter();
    UserProfile settings = createDomainModule();
    result.settings = settings;
    return result;
  }

  /**
   * The converters and profile are built fresh here. One calculator therefore holds three separate
   * UserProfile instances: one in each converter and one of its own.
   */
  private BodyMetricCalculator createBodyMetricCalculator() {
    BodyMetricCalculator result = new BodyMetricCalculator();
    WeightConverter weightConverter = createWeightConverter();
    result.weightConverter = weightConverter;
    // Unlike the weight and distance converters, this converter gets no dependencies assigned
    // here.
    HeightConverter heightConverter = new HeightConverter();
    result.heightConverter = heightConverter;
    DistanceConverter distanceConverter = createDistanceConverter();
    result.distanceConverter = distanceConverter;
    // This loader belongs to the calculator. createModelModule builds a second, separate loader
    // for the BodyMetricType that holds this calculator.
    BodyMetricDefinitionLoader definitionLoader = createBodyMetricDbModule();
    result.definitionLoader = definitionLoader;
    // Worked count: each calculator holds three UserProfiles, one per converter plus this one.
    // Each BodyMetricType from createModelModule holds one calculator, so it carries three as
    // well.
    UserProfile userProfile = createDomainModule();
    result.userProfile = userProfile;
    return result;
  }

  private BodyMetricType createModelModule() {
    BodyMetricType result = new BodyMetricType();
    // Worked count: each call creates two BodyMetricDefinitionLoaders and two
    // BodyMetricDefinitionConverters, one of each here and one of each inside the calculator.
    BodyMetricDefinitionLoader definitionLoader = createBodyMetricDbModule();
    result.definitionLoader = definitionLoader;
    BodyMetricCalculator calculator = createBodyMetricCalculator();
    result.calculator = calculator;
    return result;
  }

  /**
   * Builds three independent BodyMetricType graphs: one for this repository, one for the body
   * metric repository and one for its response mapper.
   */
  private UserRepositoryImpl createUserRepository() {
    UserRepositoryImpl result = new UserRepositoryImpl();
    // The user repository and the body metric repository get separate ApiCalls, so one repository
    // build creates two ApiCalls and two ErrorReporters.
    result.service = getApiCall();
    result.userResponse = new UserCurrentResponseType();
    result.userModelFactory = new UserMapper();
    // Worked count: createModelModule runs three times per repository, giving 3 × 3 = 9
    // UserProfiles. inject builds two repositories, which makes 18 from this method alone.
    result.bodyMetricType = createModelModule();
    BodyMetricRepository bodyMetricRepository = new BodyMetricRepository();
    bodyMetricRepository.service = getApiCall();
    bodyMetricRepository.bodyMetrics = createModelModule();
    BodyMetricResponseMapper responseMapper = new BodyMetricResponseMapper();
    responseMapper.parser = new BodyMetricApiResponseParser();
    // The response mapper's BodyMetricType is not the repository's bodyMetrics one. Each of the
    // three fields holds its own graph.
    responseMapper.bodyMetric = createModelModule();
    bodyMetricRepository.responseMapper = responseMapper;
    result.bodyMetricRepository = bodyMetricRepository;
    // A null app config throws here, after the whole body metric graph has already been built.
    result.appConfig = Preconditions.checkNotNull(appModule.getAppConfig(), "Cannot return null from a non-@Nullable component method");
    return result;
  }

  /**
   * The mapper reads the user's units from the profile when it maps, so it needs nothing here.
   */
  private ActivityInstanceMapper createProfileModule() {
    ActivityInstanceMapper result = new ActivityInstanceMapper();
    return result;
  }

  private PlanMapper createRepositoryModule() {
    PlanMapper result = new PlanMapper();
    ActivityInstanceMapper activityConfig = createProfileModule();
    // Each PlanMapper gets its own ActivityInstanceMapper, created by a fresh call.
    result.activityConfig = activityConfig;
    return result;
  }

  /**
   * Builds the whole login graph for one AccessActivity. accessModule must already hold the
   * logo container and the form, because the view switcher is created from them here.
   */
  @Override
  public final void inject(AccessActivity accessActivity) {
    // The presenter and helper are created empty and filled in step by step. The presenter is
    // assigned to the activity only at the end, once every collaborator is wired.
    LoginPresenter loginPresenter = new LoginPresenter();
    AuthSyncHelper authSyncHelper = new AuthSyncHelper();
    FacebookLoginController facebookLoginController = new FacebookLoginController();
    FacebookLoginLauncher facebookLoginLauncher = new FacebookLoginLauncher();
    // The first get creates the Activity through ActivityProvider from the access module. The
    // navigator's later get returns this same instance.
    Activity launcherActivity = activityProvider.get();
    facebookLoginLauncher.activity = launcherActivity;
    // Same memoized instance the activity later receives as facebookCallbackManager.
    facebookLoginLauncher.callbackManager = callbackManagerProvider.get();
    facebookLoginController.loginLauncher = facebookLoginLauncher;
    // The Facebook controller and the credentials saver each get their own user repository.
    facebookLoginController.profileRepository = createUserRepository();
    // getAuthApi is called separately here and for the credentials saver. Each field holds
    // whatever the app component returns for its own call.
    facebookLoginController.authService = Preconditions.checkNotNull(appModule.getAuthApi(), "Cannot return null from a non-@Nullable component method");
    authSyncHelper.facebookLoginController = facebookLoginController;
    CredentialsSaver credentialsSaver = new CredentialsSaver();
    credentialsSaver.authApi = Preconditions.checkNotNull(appModule.getAuthApi(), "Cannot return null from a non-@Nullable component method");
    credentialsSaver.userRepository = createUserRepository();
    authSyncHelper.credentialsSaver = credentialsSaver;
    // PreloadManager gets three preloaders, for activity definitions, body metric definitions and
    // plan definitions, each built on the application context.
    PreloadManager preloadManager = new PreloadManager();
    // Each preloader takes the application context through its own getApplicationContext call.
    Context activityDefinitionContext = Preconditions.checkNotNull(appModule.getApplicationContext(), "Cannot return null from a non-@Nullable component method");
    ActivityDefinitionPreloader activityDefinitionPreloader = new ActivityDefinitionPreloader(activityDefinitionContext);
    ActivityDefinitionDao activityDefinitionDao = new ActivityDefinitionDao();
    activityDefinitionPreloader.activityDefinitionStore = activityDefinitionDao;
    ActivityDefinitionMapper preloaderDefinitionMapper = new ActivityDefinitionMapper();
    activityDefinitionPreloader.activityDefinitionMapper = preloaderDefinitionMapper;
    preloadManager.activityDefinitions = activityDefinitionPreloader;
    Context bodyMetricContext = Preconditions.checkNotNull(appModule.getApplicationContext(), "Cannot return null from a non-@Nullable component method");
    BodyMetricDefinitionPreloader bodyMetricDefinitionPreloader = new BodyMetricDefinitionPreloader(bodyMetricContext);
    // A BodyMetricDefinitionDao, stored under a variable named as a loader, acts as the body
    // metric preloader's store.
    BodyMetricDefinitionDao bodyMetricDefinitionLoader = new BodyMetricDefinitionDao();
    bodyMetricDefinitionPreloader.bodyMetricDefinitionStore = bodyMetricDefinitionLoader;
    BodyMetricDefinitionConverter bodyMetricDefinitionConverter = new BodyMetricDefinitionConverter();
    bodyMetricDefinitionPreloader.bodyMetricDefinitionMapper = bodyMetricDefinitionConverter;
    preloadManager.bodymetricDefinitions = bodyMetricDefinitionPreloader;
    Context planContext = Preconditions.checkNotNull(appModule.getApplicationContext(), "Cannot return null from a non-@Nullable component method");
    PlanDefinitionPreloader planDefinitionPreloader = new PlanDefinitionPreloader(planContext);
    SessionDatabaseWriter sessionDatabaseWriter = new SessionDatabaseWriter();
    // Plan preloading writes through the component's database.
    sessionDatabaseWriter.database = Preconditions.checkNotNull(appModule.getDatabase(), "Cannot return null from a non-@Nullable component method");
    // This PlanMapper belongs to the session writer. The plan preloader gets a second one, built
    // separately further on.
    PlanMapper sessionFactory = createRepositoryModule();
    sessionDatabaseWriter.sessionFactory = sessionFactory;
    // The session writer and the activity instance writer each get a separate ActivityConfig.
    ActivityInstanceMapper workoutSetCollection = createProfileModule();
    sessionDatabaseWriter.workoutSetCollection = workoutSetCollection;
    ActivityInstanceWriter activityInstanceWriter = new ActivityInstanceWriter();
    ActivityInstanceMapper activityInstanceMapper = createProfileModule();
    activityInstanceWriter.activityInstanceMapper = activityInstanceMapper;
    ActivityDefinitionRepository activityDefinitionRepository = new ActivityDefinitionRepository();
    ActivityDefinitionMapper repositoryDefinitionMapper = new ActivityDefinitionMapper();
    activityDefinitionRepository.mapper = repositoryDefinitionMapper;
    activityInstanceWriter.activityDefinitionRepository = activityDefinitionRepository;
    // The calorie calculator gets its own UserProfile and serves as the instance writer's
    // calorie calculator.
    ActivityCalorieCalculator activityCalorieCalculator = new ActivityCalorieCalculator();
    // Worked count of UserProfiles per inject: 18 from the two user repositories, plus this one
    // and those for the presenter, navigator and activity, which makes 22.
    UserProfile calculatorSettings = createDomainModule();
    activityCalorieCalculator.settings = calculatorSettings;
    activityInstanceWriter.activityCalorieCalculator = activityCalorieCalculator;
    // Completes the plan preloading chain. The plan preloader stores through the session writer,
    // which writes instances through this writer, which in turn uses the definition repository and
    // the calorie calculator.
    sessionDatabaseWriter.workoutSetWriter = activityInstanceWriter;
    planDefinitionPreloader.planDefinitionStore = sessionDatabaseWriter;
    // A second PlanMapper, independent of the one given to the session writer, with its own
    // ActivityInstanceMapper.
    PlanMapper planDefinitionMapper = createRepositoryModule();
    planDefinitionPreloader.planDefinitionMapper = planDefinitionMapper;
    preloadManager.planDefinitions = planDefinitionPreloader;
    authSyncHelper.preloadManager = preloadManager;
    Context syncContext = Preconditions.checkNotNull(appModule.getApplicationContext(), "Cannot return null from a non-@Nullable component method");
    SyncStarter syncStarter = new SyncStarter(syncContext);
    authSyncHelper.syncManager = syncStarter;
    NetworkDetector networkDetector = new NetworkDetector();
    // The network detector uses getContext, not getApplicationContext. The intent helper does the
    // same further on.
    networkDetector.context = Preconditions.checkNotNull(appModule.getContext(), "Cannot return null from a non-@Nullable component method");
    authSyncHelper.networkDetector = networkDetector;
    // By this point the helper carries the Facebook controller, the credentials saver, the preload
    // manager, the sync starter and the network detector.
    loginPresenter.authSync = authSyncHelper;
    AccessPresenter viewSwitcherModule = accessModule;
    // A null container or form on the module is not checked here; only the result of new is passed
    // to checkNotNull.
    AccessViewSwitcher accessViewSwitcher = Preconditions.checkNotNull(new AccessViewSwitcher(viewSwitcherModule.container, viewSwitcherModule.form), "Cannot return null from a non-@Nullable @Provides method");
    loginPresenter.transitionView = accessViewSwitcher;
    loginPresenter.colorScheme = Preconditions.checkNotNull(appModule.getColorScheme(), "Cannot return null from a non-@Nullable component method");
    loginPresenter.resourceProvider = Preconditions.checkNotNull(appModule.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
    // A new SyncEvents is created on each inject, so presenters from separate injections do not
    // share one.
    SyncEvents syncEvents = new SyncEvents();
    loginPresenter.syncEvents = syncEvents;
    // The analytics tracker also takes the application context from its own getter call.
    AnalyticsTracker analyticsInteractor = new AnalyticsTracker(Preconditions.checkNotNull(appModule.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
    loginPresenter.analyticsTracker = analyticsInteractor;
    // The presenter's UserProfile is separate from the navigator's and the activity's, built fresh
    // on each call.
    UserProfile userProfile = createDomainModule();
    loginPresenter.userProfile = userProfile;
    loginPresenter.authProvider = Preconditions.checkNotNull(appModule.getAuthProvider(), "Cannot return null from a non-@Nullable component method");
    CredentialsClient credentialsClient = new CredentialsClient();
    loginPresenter.credentialsClient = credentialsClient;
    DeviceRegistrationHelper deviceRegistrationHelper = new DeviceRegistrationHelper();
    loginPresenter.deviceRegistrationHelper = deviceRegistrationHelper;
    // Activity fields are assigned from here on. A null from any later getter leaves the activity
    // with some fields already set and others not. A failure before this line leaves the activity
    // untouched.
    accessActivity.presenter = loginPresenter;
    // The activity's callback manager comes from the same provider as the Facebook launcher's.
    accessActivity.facebookCallbackManager = callbackManagerProvider.get();
    Context imageLoaderContext = Preconditions.checkNotNull(appModule.getApplicationContext(), "Cannot return null from a non-@Nullable component method");
    ImageLoader imageLoader = new ImageLoader(imageLoaderContext);
    accessActivity.imageLoader = imageLoader;
    Navigator navigator = new Navigator();
    // Navigator and the Facebook launcher both take their activity from activityProvider.
    Activity navigatorActivity = activityProvider.get();
    navigator.activity = navigatorActivity;
    // The navigator's profile is another fresh instance, distinct from the presenter's.
    UserProfile navigatorUserSession = createDomainModule();
    navigator.userSession = navigatorUserSession;
    IntentHelper intentHelper = new IntentHelper();
    intentHelper.context = Preconditions.checkNotNull(appModule.getContext(), "Cannot return null from a non-@Nullable component method");
    navigator.helper = intentHelper;
    // The settings store is checked last among the navigator's dependencies. The navigator is
    // assigned to the activity only after this check passes.
    navigator.preferences = Preconditions.checkNotNull(appModule.getSettingsStore(), "Cannot return null from a non-@Nullable component method");
    accessActivity.navigator = navigator;
    UserProfile domainHelper = createDomainModule();
    // The activity's own profile is a separate instance from the presenter's and the navigator's.
    accessActivity.userProfile = domainHelper;
    // This is the last assignment, so a null soft keyboard throws after every other activity field
    // has been set.
    accessActivity.keyboard = Preconditions.checkNotNull(appModule.getSoftKeyboard(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Nothing here checks the builder fields. Both must be set beforehand, or injectAccessActivity
   * fails when it dereferences them.
   */
  private void initialize(final AccessComponentBuilder builder) {
    // DoubleCheck.provider wraps the factory so that creation is deferred to the first get and
    // cached after it.
    this.activityProvider = DoubleCheck.provider(ActivityProvider.create(builder.accessModule));
    AccessPresenter callbackModule = builder.accessModule;
    // Built directly from the same module that supplies the activity provider, then memoized the
    // same way.
    this.callbackManagerProvider = DoubleCheck.provider(new CallbackManagerProvider(callbackModule));
    this.appModule = builder.appComponent;
    // Only the reference is kept, so inject reads the module's container and form as they are at
    // that later call.
    this.accessModule = builder.accessModule;
  }

  /**
   * The caller fills both public fields before passing the builder to AccessComponentImpl.
   */
  public static final class AccessComponentBuilder {
    /**
     * Supplies the activity, the callback manager and the view switcher's container and form.
     */
    public AccessPresenter accessModule;
    /**
     * Source of every app-wide service that the component reads through checkNotNull.
     */
    public AppComponent appComponent;

    /**
     * The byte is ignored. This public constructor just delegates to the private no-argument one.
     */
    public AccessComponentBuilder(byte unused) {
      this();
    }

    private AccessComponentBuilder() {
    }
  }
}
