/*
 * Implements AppComponent by wiring module values, cached providers and newly built objects
 * together. The builder's module fields feed the private constructor. There the context, asset,
 * bus, package, notification and input-method providers are wrapped in DoubleCheck so that each
 * value is made once. Most other getters read a module field, read BaseApplication.prefs, or build
 * a new object graph on every call. getClubSaver, getUserRepository, getClubFetcher and getAuthApi
 * always build a default but return the module's instance whenever it is non-null.
 */
package velrato.android.common.structure.di.component;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.view.inputmethod.InputMethodManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.AppConfig;
import velrato.android.common.structure.data.api.ApiCall;
import velrato.android.common.structure.data.api.error.ErrorReporter;
import velrato.android.common.structure.data.auth.AuthProvider;
import velrato.android.common.structure.data.units.DistanceUnit;
import velrato.android.common.structure.data.units.SpeedUnit;
import velrato.android.common.structure.data.units.WeightUnit;
import velrato.android.common.structure.injection.module.AppModule;
import velrato.android.common.structure.injection.module.AppModuleContextProvider;
import velrato.android.common.structure.injection.module.ApplicationContextProvider;
import velrato.android.common.structure.injection.module.AssetManagerProvider;
import velrato.android.common.structure.injection.module.BusProvider;
import velrato.android.common.structure.injection.module.DatabaseHolder;
import velrato.android.common.structure.injection.module.DomainDependencies;
import velrato.android.common.structure.injection.module.EmptyModule;
import velrato.android.common.structure.injection.module.InputMethodManagerProvider;
import velrato.android.common.structure.injection.module.NotificationManagerProvider;
import velrato.android.common.structure.injection.module.OkHttpClientHolder;
import velrato.android.common.structure.injection.module.PackageManagerProvider;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.tier.Tier;
import velrato.android.common.structure.domain.api.auth.AuthApiImpl;
import velrato.android.common.structure.domain.api.auth.contract.AuthApi;
import velrato.android.common.structure.domain.api.bodymetric.load.BodyMetricRepository;
import velrato.android.common.structure.domain.api.bodymetric.response.mapping.BodyMetricResponseMapper;
import velrato.android.common.structure.domain.api.bodymetric.response.parser.BodyMetricApiResponseParser;
import velrato.android.common.structure.domain.api.club.remote.ClubApiFetcher;
import velrato.android.common.structure.domain.api.club.remote.ClubFetcher;
import velrato.android.common.structure.domain.api.club.response.ClubResponseParser;
import velrato.android.common.structure.domain.api.user.repository.UserRepository;
import velrato.android.common.structure.domain.api.user.repository.UserRepositoryImpl;
import velrato.android.common.structure.domain.api.user.response.UserCurrentResponseType;
import velrato.android.common.structure.domain.clean.CleanStats;
import velrato.android.common.structure.domain.clubsaver.ClubPreferenceSaver;
import velrato.android.common.structure.domain.clubsaver.ClubSaver;
import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.common.structure.domain.config.SettingsStore;
import velrato.android.common.structure.domain.config.WorkoutRepository;
import velrato.android.common.structure.domain.units.DistanceConverter;
import velrato.android.common.structure.domain.conversion.HeightConverter;
import velrato.android.common.structure.domain.units.PixelConverter;
import velrato.android.common.structure.domain.units.WeightConverter;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionLoader;
import velrato.android.common.structure.domain.login.PublicIpLookup;
import velrato.android.common.structure.domain.login.PublicIpLookupFactory;
import velrato.android.common.structure.domain.login.PublicIpLookupInitializer;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricCalculator;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricType;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinitionConverter;
import velrato.android.common.structure.domain.model.club.ClubDataMapper;
import velrato.android.common.structure.domain.model.club.feature.ClubFeatureCursorMapper;
import velrato.android.common.structure.domain.model.user.UserMapper;
import velrato.android.common.structure.domain.sync.SyncStateProvider;
import velrato.android.common.structure.domain.units.MeasurementSystem;
import velrato.android.common.structure.domain.units.UnitSystem;
import velrato.android.common.structure.presentation.input.SoftKeyboard;
import velrato.android.common.structure.presentation.resource.AndroidResourceProvider;
import velrato.android.common.structure.presentation.resource.ResourceProvider;

import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerAppComponent implements AppComponent {
    /**
     * Every Provider field below holds a DoubleCheck wrapper: the first get() creates the value
     * and later calls return that same value.
     */
    private Provider<Context> applicationContextProvider;
    private Provider<Context> contextProvider;
    /**
     * Module instances are kept for getters that ask them for a value on each call rather than
     * caching it.
     */
    private AppModule applicationModuleInstance;
    private DomainDependencies dataModuleInstance;
    private OkHttpClientHolder syncModuleInstance;
    private EmptyModule apiModuleInstance;
    private Provider<PackageManager> packageManagerProvider;
    private Provider<NotificationManager> notificationManagerProvider;
    private Provider<com.squareup.otto.Bus> busProvider;
    private Provider<AssetManager> assetManagerProvider;
    private Provider<InputMethodManager> inputMethodManagerProvider;
    private DatabaseHolder databaseModuleInstance;

    // The byte parameter only tells this constructor apart from the private one.
    public DaggerAppComponent(AppComponentBuilder appComponentBuilder, byte accessMarker) {
        this(appComponentBuilder);
    }

    private DaggerAppComponent(AppComponentBuilder appComponentBuilder) {
        // Each provider is built from applicationModule, but none runs until its getter is first
        // called.
        this.applicationContextProvider = DoubleCheck.provider(new AppModuleContextProvider(appComponentBuilder.applicationModule));
        this.contextProvider = DoubleCheck.provider(new ApplicationContextProvider(appComponentBuilder.applicationModule));
        this.assetManagerProvider = DoubleCheck.provider(new AssetManagerProvider(appComponentBuilder.applicationModule));
        this.busProvider = DoubleCheck.provider(new BusProvider(appComponentBuilder.applicationModule));
        // Module fields are copied without null checks; a getter that dereferences a missing
        // module throws NullPointerException only when it is called.
        this.applicationModuleInstance = appComponentBuilder.applicationModule;
        this.dataModuleInstance = appComponentBuilder.dataModule;
        this.apiModuleInstance = appComponentBuilder.apiModule;
        this.databaseModuleInstance = appComponentBuilder.databaseModule;
        this.syncModuleInstance = appComponentBuilder.syncModule;
        this.packageManagerProvider = DoubleCheck.provider(new PackageManagerProvider(appComponentBuilder.applicationModule));
        this.notificationManagerProvider = DoubleCheck.provider(new NotificationManagerProvider(appComponentBuilder.applicationModule));
        this.inputMethodManagerProvider = DoubleCheck.provider(new InputMethodManagerProvider(appComponentBuilder.applicationModule));
    }

    /**
     * Returns an empty builder; the caller sets its public module fields and then passes it to the
     * public constructor.
     */
    public static AppComponentBuilder builder() {
        return new AppComponentBuilder((byte) 0);
    }

    /**
     * A new UserProfile on every call; createBodyMetricType alone makes three.
     */
    private UserProfile createUserProfile() {
        // getPresenterFactory also creates a new AndroidResourceProvider, so no two profiles share
        // one.
        return new UserProfile(getUserSettings(), getPresenterFactory());
    }

    @Override
    public final Context getApplicationContext() {
        return this.applicationContextProvider.get();
    }

    @Override
    public final Context getContext() {
        return this.contextProvider.get();
    }

    @Override
    public final AssetManager getAssetManager() {
        return this.assetManagerProvider.get();
    }

    @Override
    public final com.squareup.otto.Bus getBus() {
        return this.busProvider.get();
    }

    @Override
    public final Tier getUserSettings() {
        // AppModule.getAccountType is static, so this result does not depend on which
        // applicationModule was supplied.
        return Preconditions.checkNotNull(AppModule.getAccountType(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final AppConfig getAppConfig() {
        return Preconditions.checkNotNull(this.applicationModuleInstance.getAppConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final ColorScheme getColorScheme() {
        return Preconditions.checkNotNull(this.dataModuleInstance.colorScheme, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final SettingsStore getSettingsStore() {
        return Preconditions.checkNotNull(this.dataModuleInstance.settingsStore, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final WorkoutRepository getWorkoutRepository() {
        return Preconditions.checkNotNull(this.dataModuleInstance.workoutRepository, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final UnitSystem getUnitSystem() {
        // prefs is read on every call, so a preference change shows on the next call.
        // Both branches are constants, so the check never fails.
        return Preconditions.checkNotNull(BaseApplication.prefs.usesMetricLength() ? UnitSystem.METRIC : UnitSystem.IMPERIAL, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final MeasurementSystem getWeightUnitSystem() {
        // Like getUnitSystem, this reads the preference on every call and cannot return null.
        return Preconditions.checkNotNull(BaseApplication.prefs.usesMetricWeight() ? MeasurementSystem.METRIC : MeasurementSystem.IMPERIAL, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final SpeedUnit getSpeedUnit() {
        // Speed follows the length setting: usesMetricLength false gives IMPERIAL and so MPH,
        // whatever the weight setting says.
        return Preconditions.checkNotNull(getUnitSystem().isImperial() ? SpeedUnit.MPH : SpeedUnit.KPH, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final DistanceUnit getDistanceUnit() {
        return Preconditions.checkNotNull(getUnitSystem().isImperial() ? DistanceUnit.MILES : DistanceUnit.KM, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final WeightUnit getWeightUnit() {
        // Weight ignores getUnitSystem. Example: usesMetricLength true and usesMetricWeight false
        // give KPH, KM and LBS.
        return Preconditions.checkNotNull(getWeightUnitSystem().isImperial() ? WeightUnit.LBS : WeightUnit.KG, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final SQLiteDatabase getDatabase() {
        // A database field left unset in the module fails here with NullPointerException on every
        // call.
        return Preconditions.checkNotNull(this.databaseModuleInstance.database, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final OkHttpClient getHttpClient() {
        OkHttpClientHolder okHttpClientHolder = this.syncModuleInstance;

        // The client is built once and kept in the holder module.
        if(okHttpClientHolder.client == null) {
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            // Both timeouts are 30 seconds; the write timeout keeps the OkHttp default.
            clientBuilder.connectTimeout(30, TimeUnit.SECONDS);
            clientBuilder.readTimeout(30, TimeUnit.SECONDS);
            okHttpClientHolder.client = clientBuilder.build();
        }

        return Preconditions.checkNotNull(okHttpClientHolder.client, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final AuthProvider getAuthProvider() {
        return Preconditions.checkNotNull(this.applicationModuleInstance.getAuthProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final CleanStats getCleanStats() {
        return Preconditions.checkNotNull(this.applicationModuleInstance.getCleanStats(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final SyncStateProvider getSyncStateProvider() {
        return Preconditions.checkNotNull(this.applicationModuleInstance.getSyncStateProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final ResourceProvider getPresenterFactory() {
        // A new AndroidResourceProvider is created on each call from the module's context, so this
        // check never fails.
        return Preconditions.checkNotNull(new AndroidResourceProvider(this.applicationModuleInstance.context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final PackageManager getPackageManager() {
        return this.packageManagerProvider.get();
    }

    @Override
    public final NotificationManager getNotificationManager() {
        return this.notificationManagerProvider.get();
    }

    @Override
    public final ClubSaver getClubSaver() {
        AppModule appModule = this.applicationModuleInstance;

        // The ClubPreferenceSaver is built on every call and returned only when the module's
        // getClubSaver gives null.
        ClubPreferenceSaver clubPreferenceSaver = new ClubPreferenceSaver();
        ClubSaver clubSaver = appModule.getClubSaver();

        return Preconditions.checkNotNull(clubSaver == null ? clubPreferenceSaver : clubSaver, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final UserRepository getUserRepository() {
        AppModule appModule = this.applicationModuleInstance;

        // Even when the module supplies its own repository, this default is fully built first. One
        // call creates two ApiCall objects and three BodyMetricType graphs, and so nine
        // UserProfile and six definition loaders.
        UserRepositoryImpl userRepositoryImpl = new UserRepositoryImpl();
        userRepositoryImpl.service = createApiCall();
        userRepositoryImpl.userResponse = new UserCurrentResponseType();
        userRepositoryImpl.userModelFactory = new UserMapper();
        // Each of these three createBodyMetricType calls makes a separate graph, so the
        // repository, the body metric repository and the response mapper never share a calculator.
        userRepositoryImpl.bodyMetricType = createBodyMetricType();

        BodyMetricRepository bodyMetricRepository = new BodyMetricRepository();
        bodyMetricRepository.service = createApiCall();
        bodyMetricRepository.bodyMetrics = createBodyMetricType();

        BodyMetricResponseMapper bodyMetricResponseMapper = new BodyMetricResponseMapper();
        bodyMetricResponseMapper.parser = new BodyMetricApiResponseParser();
        bodyMetricResponseMapper.bodyMetric = createBodyMetricType();
        bodyMetricRepository.responseMapper = bodyMetricResponseMapper;

        userRepositoryImpl.bodyMetricRepository = bodyMetricRepository;
        // The AppConfig comes from the module on each call, so it reflects whatever the module
        // returns at this moment.
        userRepositoryImpl.appConfig = getAppConfig();

        UserRepository userRepository = appModule.getUserRepository();

        return Preconditions.checkNotNull(userRepository == null ? userRepositoryImpl : userRepository,"Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final ClubFetcher getClubFetcher() {
        AppModule appModule = this.applicationModuleInstance;

        // The fetcher gets its own ApiCall and a new ClubDataMapper with a new feature mapper; all
        // are dropped if the module's getClubFetcher is non-null.
        ClubApiFetcher clubApiFetcher = new ClubApiFetcher();
        clubApiFetcher.service = createApiCall();
        clubApiFetcher.responseParser = new ClubResponseParser();

        ClubDataMapper clubDataMapper = new ClubDataMapper();
        clubDataMapper.features = new ClubFeatureCursorMapper();
        clubApiFetcher.clubConverter = clubDataMapper;

        ClubFetcher clubFetcher = appModule.getClubFetcher();

        return Preconditions.checkNotNull(clubFetcher == null ? clubApiFetcher : clubFetcher,"Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final AuthApi getAuthApi() {
        AppModule appModule = this.applicationModuleInstance;

        AuthApiImpl authApiImpl = new AuthApiImpl();
        // service and apiClient receive two separate ApiCall objects, each with its own resource
        // provider and error reporter.
        authApiImpl.service = createApiCall();
        authApiImpl.apiClient = createApiCall();
        authApiImpl.loginResponseMapper = new UserCurrentResponseType();
        authApiImpl.userMapper = new UserMapper();
        authApiImpl.userStore = getAppConfig();
        PublicIpLookup publicIpLookup = PublicIpLookupFactory.create();
        // The lookup is initialised before it is stored, and this runs on every call, even when
        // the module's AuthApi is returned instead.
        PublicIpLookupInitializer.initialize(publicIpLookup);
        authApiImpl.facebookSession = publicIpLookup;

        AuthApi authenticator = appModule.getAuthApi();

        return Preconditions.checkNotNull(authenticator == null ? authApiImpl : authenticator, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final SoftKeyboard getSoftKeyboard() {
        // A new SoftKeyboard on each call, but every instance shares the one cached
        // InputMethodManager.
        SoftKeyboard softKeyboard = new SoftKeyboard();
        softKeyboard.inputMethodManager = this.inputMethodManagerProvider.get();

        return softKeyboard;
    }

    /**
     * Builds a new ApiCall with a new ResourceProvider and ErrorReporter, so nothing is shared
     * between callers.
     */
    private ApiCall createApiCall() {
        ApiCall apiCall = new ApiCall();
        apiCall.resources = getPresenterFactory();
        apiCall.errorHandler = new ErrorReporter();
        return apiCall;
    }

    /**
     * Static because it reads no component state; every call yields a separate loader holding its
     * own converter.
     */
    private static BodyMetricDefinitionLoader createBodyMetricDefinitionLoader() {
        BodyMetricDefinitionLoader definitionLoader = new BodyMetricDefinitionLoader();
        definitionLoader.definitionProvider = new BodyMetricDefinitionConverter();
        return definitionLoader;
    }

    /**
     * Builds a BodyMetricType and its calculator. The weight converter, the distance converter and
     * the calculator each get a separate UserProfile (three per call). The type and the calculator
     * each get a separate definition loader (two per call).
     */
    private BodyMetricType createBodyMetricType() {
        BodyMetricType bodyMetricType = new BodyMetricType();
        bodyMetricType.definitionLoader = createBodyMetricDefinitionLoader();
        BodyMetricCalculator calculator = new BodyMetricCalculator();

        WeightConverter weightUnitConverter = new WeightConverter();
        weightUnitConverter.settings = createUserProfile();
        calculator.weightConverter = weightUnitConverter;

        calculator.heightConverter = new HeightConverter();

        DistanceConverter distanceUnitConverter = new DistanceConverter();
        distanceUnitConverter.settings = createUserProfile();
        calculator.distanceConverter = distanceUnitConverter;

        calculator.definitionLoader = createBodyMetricDefinitionLoader();
        calculator.userProfile = createUserProfile();
        bodyMetricType.calculator = calculator;

        return bodyMetricType;
    }

    @Override
    public final PixelConverter getPixelConverter() {
        // The converter takes a ResourceProvider as its contextProvider, so each PixelConverter
        // holds a new AndroidResourceProvider.
        PixelConverter pixelConverter = new PixelConverter();
        pixelConverter.contextProvider = getPresenterFactory();
        return pixelConverter;
    }

    /**
     * Holds the modules read by the private DaggerAppComponent constructor; fields left null fail
     * only when a getter dereferences them.
     */
    public final static class AppComponentBuilder {
        public AppModule applicationModule;
        public DomainDependencies dataModule;
        public EmptyModule apiModule;
        public DatabaseHolder databaseModule;
        public OkHttpClientHolder syncModule;

        // The byte parameter only tells this constructor apart from the private one.
        AppComponentBuilder(byte accessMarker) {
            this();
        }

        private AppComponentBuilder() {}
    }
}
