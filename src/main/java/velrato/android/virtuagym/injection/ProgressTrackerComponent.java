/*
 * Wires the progress tracker screens by hand. A Builder carries the app-level component and the
 * screen module. The constructor chains providers for the database, the user profile, the metric
 * definitions and the list data, and the four inject methods then assign each fragment's
 * presenter, views and helpers. The private create methods build new objects on every call, so two
 * consumers never share a calculator, user profile or data mapper. Only the DoubleCheck-wrapped
 * providers for the context, the definition provider and the list presenter return one instance
 * per component. Every value taken from the app component passes through
 * Preconditions.checkNotNull, so a null fails with NullPointerException during injection rather
 * than later inside a fragment.
 */
package velrato.android.virtuagym.injection;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.FragmentActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.UserProfileProvider;
import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.common.structure.domain.config.SettingsStore;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDataMapper;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDataMapperProvider;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDatabase;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDatabaseProvider;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionLoader;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionLoaderFactory;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionQuery;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionQueryFactory;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricCalculator;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricCalculatorFactory;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricCalculatorProvider;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricType;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricTypeProvider;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinitionConverter;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinitionConverterFactory;
import velrato.android.common.structure.domain.model.club.ClubFeatureToggles;
import velrato.android.common.structure.domain.sync.SyncEvents;
import velrato.android.common.structure.domain.units.DistanceConverter;
import velrato.android.common.structure.domain.units.DistanceConverterProvider;
import velrato.android.common.structure.domain.units.DurationConverter;
import velrato.android.common.structure.domain.units.SingletonProvider;
import velrato.android.common.structure.domain.units.TimeConverter;
import velrato.android.common.structure.domain.units.WeightConverter;
import velrato.android.common.structure.domain.units.WeightConverterProvider;
import velrato.android.common.structure.domain.tier.Tier;
import velrato.android.common.structure.di.component.AppComponent;
import velrato.android.common.structure.injection.module.ProgressTrackerContextProvider;
import velrato.android.common.structure.injection.module.ProgressTrackerModule;
import velrato.android.common.structure.presentation.progresstracker.model.BodyMetricDefinitionProvider;
import velrato.android.common.structure.presentation.progresstracker.model.BodyMetricDefinitionProviderFactory;
import velrato.android.common.structure.presentation.progresstracker.model.MetricEntryList;
import velrato.android.common.structure.presentation.progresstracker.model.MetricEntryListFactory;
import velrato.android.common.structure.presentation.progresstracker.model.MetricSelectionState;
import velrato.android.common.structure.presentation.progresstracker.model.selection.MetricSelection;
import velrato.android.common.structure.presentation.progresstracker.model.selection.ProgressTrackerParams;
import velrato.android.common.structure.presentation.progresstracker.state.ProgressTrackerData;
import velrato.android.common.structure.presentation.progresstracker.state.ProgressTrackerDataFactory;
import velrato.android.common.structure.presentation.progresstracker.presenter.BodyMetricLabelFormatter;
import velrato.android.common.structure.presentation.progresstracker.presenter.DateFormatter;
import velrato.android.common.structure.presentation.progresstracker.presenter.DurationFormatter;
import velrato.android.common.structure.presentation.progresstracker.presenter.graph.ChartValueFormatter;
import velrato.android.common.structure.presentation.progresstracker.presenter.graph.GraphPresenter;
import velrato.android.common.structure.presentation.progresstracker.presenter.graph.MetricLabelFormatter;
import velrato.android.common.structure.presentation.progresstracker.presenter.list.ListPresenter;
import velrato.android.common.structure.presentation.progresstracker.presenter.list.ListPresenterFactory;
import velrato.android.common.structure.presentation.progresstracker.view.BodyMetricDialogFactory;
import velrato.android.common.structure.presentation.progresstracker.view.MetricPresenter;
import velrato.android.common.structure.presentation.progresstracker.view.MetricView;
import velrato.android.common.structure.presentation.progresstracker.view.summary.ProgressSummaryView;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;
import velrato.android.library.neohealth.domain.model.device.ble.NeoHealthChecker;
import velrato.android.virtuagym.structure.presentation.navigation.IntentHelper;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.ProgressTrackerMetricChecker;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.entry.BaseMapper;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.entry.ProgressTrackerDataLoader;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.entry.ProgressTrackerEntryFactory;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.entry.ProgressTrackerEntryMapper;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.presenter.ProgressTrackerChartPresenter;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter.BodyCompositionPresenter;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter.BodyCompositionPresenterInjector;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter.BodyMetricChartMapper;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter.BodyMetricChartMapperInjector;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.NeoHealthOnyxUnitPickerDialogFactory;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.ProgressTrackerFragment;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition.BodyCompositionFragment;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.list.BodyCompositionDetailFragment;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.graph.BodyCompositionGraphFragment;
import javax.inject.Provider;

public final class ProgressTrackerComponent implements ProgressTrackerInjectionPoints {

    /**
     * App-level source of the user settings, database, contexts, color scheme, settings store and
     * resource provider. It is queried again on every create call and is never cached in this
     * class.
     */
    private AppComponent component;
    /**
     * Kept so that inject(ProgressTrackerFragment) can read the module's activity and cast it to
     * FragmentActivity and Activity.
     */
    private ProgressTrackerModule activityModule;
    private Provider<WeightConverter> clubDataProvider;
    private Provider<BodyMetricCalculator> bodyMetricProvider;
    private Provider<Context> contextProvider;
    private Provider<Tier> tierProvider;
    private Provider<BodyMetricDefinitionQuery> bodyMetricDbProvider;
    private Provider<UserProfile> domainProvider;
    private Provider<ResourceProvider> resourceProvider;
    private Provider<SQLiteDatabase> databaseProvider;
    private Provider<ListPresenter> presenterProvider;
    private Provider<BodyMetricDefinitionLoader> bodyMetricDefinitionProvider;
    private Provider<BodyMetricType> bodyMetricRepositoryProvider;
    private Provider<BodyMetricDatabase> bodyMetricDatabaseProvider;
    private Provider<BodyMetricDataMapper> bodyMetricDataMapperProvider;
    /**
     * Built from the database, mapper, definition provider, entry list and tier providers. Only
     * presenterProvider consumes it.
     */
    private Provider<ProgressTrackerData> progressTrackerData;
    /**
     * Memoized through DoubleCheck, so its single instance is shared by every consumer that calls
     * get on it.
     */
    private Provider<BodyMetricDefinitionProvider> progressTrackerPresenterProvider;
    private Provider<DistanceConverter> distanceConverterProvider;

    // The extra parameter only distinguishes this accessor constructor.
    public ProgressTrackerComponent(Builder builder, byte unused) {
        this(builder);
    }

    /**
     * Builds the provider graph in dependency order. Each factory keeps the provider references it
     * receives when it is constructed, so a field must be assigned before any factory that takes
     * it, or that factory would hold null. No value is resolved here; the DoubleCheck wrappers
     * resolve lazily on their first get.
     */
    private ProgressTrackerComponent(Builder builder) {
        component = builder.activityComponent;
        ProgressTrackerModule module = builder.module;
        // DoubleCheck memoizes the result, so every contextProvider.get returns the first context
        // the module supplied, shared by all fragments injected through this component.
        contextProvider = DoubleCheck.provider(new ProgressTrackerContextProvider(module));
        databaseProvider = new DatabaseProvider(builder.activityComponent);
        Factory<BodyMetricDefinitionConverter> queryConverterFactory = BodyMetricDefinitionConverterFactory.create();
        bodyMetricDbProvider = new BodyMetricDefinitionQueryFactory(databaseProvider, queryConverterFactory);
        Factory<BodyMetricDefinitionConverter> loaderConverterFactory = BodyMetricDefinitionConverterFactory.create();
        bodyMetricDefinitionProvider = new BodyMetricDefinitionLoaderFactory(loaderConverterFactory);
        // The two providers are kept as locals so that the same instances feed both the fields and
        // UserProfileProvider.
        DomainProvider tierProvider1 = new DomainProvider(builder.activityComponent);
        tierProvider = tierProvider1;
        ContextProvider resourceProvider1 = new ContextProvider(builder.activityComponent);
        resourceProvider = resourceProvider1;
        domainProvider = new UserProfileProvider(tierProvider1, resourceProvider1);
        // Wrapped in DoubleCheck, so the metric checker in inject(ProgressTrackerFragment) and the
        // metric selection in inject(BodyCompositionGraphFragment) receive the same
        // BodyMetricDefinitionProvider.
        progressTrackerPresenterProvider = DoubleCheck
                .provider(new BodyMetricDefinitionProviderFactory(bodyMetricDbProvider, bodyMetricDefinitionProvider,
                        domainProvider));
        activityModule = builder.module;
        clubDataProvider = new WeightConverterProvider(domainProvider);
        distanceConverterProvider = new DistanceConverterProvider(domainProvider);
        Factory<TimeConverter> timeConverterFactory = SingletonProvider.create();
        bodyMetricProvider = new BodyMetricCalculatorProvider(clubDataProvider, timeConverterFactory,
                distanceConverterProvider, bodyMetricDefinitionProvider, domainProvider);
        bodyMetricRepositoryProvider = new BodyMetricTypeProvider(bodyMetricDefinitionProvider, bodyMetricProvider);
        bodyMetricDatabaseProvider = new BodyMetricDatabaseProvider(databaseProvider,
                bodyMetricRepositoryProvider, domainProvider);
        bodyMetricDataMapperProvider = new BodyMetricDataMapperProvider(databaseProvider,
                bodyMetricRepositoryProvider, domainProvider);
        Factory<MetricEntryList> metricEntryListFactory = MetricEntryListFactory.create();
        // Must follow every provider it takes, because each argument is captured by reference as
        // it stands at this point.
        progressTrackerData = new ProgressTrackerDataFactory(bodyMetricDatabaseProvider, bodyMetricDataMapperProvider,
                progressTrackerPresenterProvider, metricEntryListFactory, tierProvider);
        // Memoized, so every BodyCompositionDetailFragment injected by one component instance gets
        // the same ListPresenter object.
        presenterProvider = DoubleCheck.provider(new ListPresenterFactory(progressTrackerData));
    }

    //region Providers

    private UserProfile createDomainModule() {
        // Builds a new UserProfile on each call from the component's user settings and
        // getPresenterFactory result. A class that receives a profile in several places therefore
        // holds several distinct instances.
        return new UserProfile(Preconditions.checkNotNull(component.getUserSettings(),
                "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        component.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"
                ));
    }

    /**
     * Static because it needs nothing from the component. The converter is set on the field
     * directly, so each call returns a fresh loader with its own converter.
     */
    private static BodyMetricDefinitionLoader createBodyMetricDefinitionLoader() {
        BodyMetricDefinitionLoader loader = new BodyMetricDefinitionLoader();
        loader.converter = new BodyMetricDefinitionConverter();
        return loader;
    }

    /**
     * Gives the calculator its own weight and distance converters, each with a separate
     * UserProfile. That makes three createDomainModule calls per calculator, and so three
     * UserProfile objects.
     */
    private BodyMetricCalculator createBodyMetricModule() {
        BodyMetricCalculator calculator = new BodyMetricCalculator();
        WeightConverter weightConverter = new WeightConverter();
        weightConverter.userProfile = createDomainModule();
        calculator.weightConverter = weightConverter;
        calculator.timeConverter = new TimeConverter();
        DistanceConverter distanceConverter = new DistanceConverter();
        distanceConverter.userProfile = createDomainModule();
        calculator.distanceConverter = distanceConverter;
        calculator.bodyMetricDefinitionLoader = createBodyMetricDefinitionLoader();
        calculator.userProfile = createDomainModule();
        return calculator;
    }

    /**
     * The type gets its own loader and calculator, so it shares neither with a calculator handed
     * separately to the same consumer.
     */
    private BodyMetricType createBodyMetricRepositoryModule() {
        BodyMetricType bodyMetricType = new BodyMetricType();
        bodyMetricType.bodyMetricDefinitionLoader = createBodyMetricDefinitionLoader();
        bodyMetricType.bodyMetricCalculator = createBodyMetricModule();
        return bodyMetricType;
    }

    /**
     * The database is fetched from the component and null-checked on each call. The mapper also
     * gets a fresh BodyMetricType, which in turn builds its own calculator.
     */
    private BodyMetricDataMapper createDatabaseModule() {
        BodyMetricDataMapper dataMapper = new BodyMetricDataMapper();
        dataMapper.database = Preconditions.checkNotNull(component.getDatabase(),
                "Cannot return null from a non-@Nullable component method");
        dataMapper.bodyMetricType = createBodyMetricRepositoryModule();
        dataMapper.userProfile = createDomainModule();
        return dataMapper;
    }

    /**
     * Only the application context is set here, so each call yields a separate toggles object.
     */
    private ClubFeatureToggles createClubModule() {
        ClubFeatureToggles clubFeatureToggles = new ClubFeatureToggles();
        clubFeatureToggles.context = Preconditions.checkNotNull(component.getApplicationContext(),
                "Cannot return null from a non-@Nullable component method");
        return clubFeatureToggles;
    }

    /**
     * The checker gets the same kind of ResourceProvider that UserProfile receives, both taken
     * from getPresenterFactory, plus a new ClubFeatureToggles and profile on each call.
     */
    private NeoHealthChecker createNeoHealthModule() {
        NeoHealthChecker neoHealthChecker = new NeoHealthChecker();
        neoHealthChecker.clubFeatureToggles = createClubModule();
        neoHealthChecker.packageManager = Preconditions.checkNotNull(component.getPackageManager(),
                "Cannot return null from a non-@Nullable component method");
        neoHealthChecker.userProfile = createDomainModule();
        neoHealthChecker.resourceProvider = Preconditions.checkNotNull(component.getPresenterFactory(),
                "Cannot return null from a non-@Nullable component method");
        return neoHealthChecker;
    }

    /**
     * Filled like createDatabaseModule: the component database, a fresh BodyMetricType and a fresh
     * profile, but it returns a BodyMetricDatabase.
     */
    private BodyMetricDatabase createDbModule() {
        BodyMetricDatabase bodyMetricDatabase = new BodyMetricDatabase();
        bodyMetricDatabase.database = Preconditions.checkNotNull(component.getDatabase(),
                "Cannot return null from a non-@Nullable component method");
        bodyMetricDatabase.bodyMetricType = createBodyMetricRepositoryModule();
        bodyMetricDatabase.userProfile = createDomainModule();
        return bodyMetricDatabase;
    }

    /**
     * Pairs a new DurationConverter with the component's resource provider. Callers that format
     * durations in two places each get their own formatter.
     */
    private DurationFormatter createPresenterModule() {
        DurationFormatter durationFormatter = new DurationFormatter();
        durationFormatter.durationConverter = new DurationConverter();
        durationFormatter.resourceProvider = Preconditions.checkNotNull(component.getPresenterFactory(),
                "Cannot return null from a non-@Nullable component method");
        return durationFormatter;
    }

    /**
     * The label formatter receives its own duration formatter and calculator, so it shares neither
     * with the presenter or mapper that holds it.
     */
    private BodyMetricLabelFormatter createPresenterStateModule() {
        BodyMetricLabelFormatter labelFormatter = new BodyMetricLabelFormatter();
        labelFormatter.durationFormatter = createPresenterModule();
        labelFormatter.bodyMetricCalculator = createBodyMetricModule();
        return labelFormatter;
    }

    //endregion

    @Override
    public final void inject(ProgressTrackerFragment fragment) {
        fragment.syncManager = new SyncEvents();
        // The tier comes from getUserSettings, the same source DomainProvider and
        // createDomainModule read.
        MetricPresenter metricPresenter = new MetricPresenter();
        metricPresenter.tier = Preconditions.checkNotNull(component.getUserSettings(),
                "Cannot return null from a non-@Nullable component method");
        metricPresenter.colorScheme = Preconditions.checkNotNull(component.getColorScheme(),
                "Cannot return null from a non-@Nullable component method");
        fragment.metricPresenter = metricPresenter;
        fragment.metricView = new MetricView();

        // The dialog factory holds its own data mapper and calculator, built separately from the
        // ones the metric checker and presenter receive.
        BodyMetricDialogFactory dialogFactory = new BodyMetricDialogFactory();
        dialogFactory.context = contextProvider.get();
        dialogFactory.colorScheme = Preconditions.checkNotNull(component.getColorScheme(),
                "Cannot return null from a non-@Nullable component method");
        dialogFactory.bodyMetricDataMapper = createDatabaseModule();
        dialogFactory.bodyMetricCalculator = createBodyMetricModule();
        // A separate calculator from the dialog factory's. This is the one passed to the
        // presenter's constructor.
        BodyMetricCalculator calculator = createBodyMetricModule();

        // The checker pulls together the data mapper, a calculator factory, a definition query,
        // the shared definition provider, a fresh selection state, a profile and a NeoHealth
        // checker.
        ProgressTrackerMetricChecker metricChecker = new ProgressTrackerMetricChecker();
        metricChecker.bodyMetricDataMapper = createDatabaseModule();
        BodyMetricCalculatorFactory calculatorFactory = new BodyMetricCalculatorFactory();
        calculatorFactory.bodyMetricCalculator = createBodyMetricModule();
        calculatorFactory.userProfile = createDomainModule();
        calculatorFactory.bodyMetricDefinitionLoader = createBodyMetricDefinitionLoader();
        metricChecker.bodyMetricCalculatorFactory = calculatorFactory;
        // Built inline rather than through bodyMetricDbProvider, so it holds a new converter and
        // the database read at this moment.
        BodyMetricDefinitionQuery definitionQuery = new BodyMetricDefinitionQuery();
        definitionQuery.database = Preconditions.checkNotNull(component.getDatabase(),
                "Cannot return null from a non-@Nullable component method");
        definitionQuery.converter = new BodyMetricDefinitionConverter();
        metricChecker.bodyMetricDefinitionQuery = definitionQuery;
        // The memoized provider, so this is the same instance the graph fragment's MetricSelection
        // receives.
        metricChecker.bodyMetricDefinitionProvider = progressTrackerPresenterProvider.get();
        metricChecker.metricSelectionState = new MetricSelectionState();
        metricChecker.userProfile = createDomainModule();
        metricChecker.neoHealthChecker = createNeoHealthModule();

        SettingsStore settingsStore = Preconditions.checkNotNull(component.getSettingsStore(),
                "Cannot return null from a non-@Nullable component method");
        ColorScheme colorScheme = Preconditions.checkNotNull(component.getColorScheme(),
                "Cannot return null from a non-@Nullable component method");
        // Only five collaborators go through the constructor. The onyx dialog factory, analytics
        // tracker, club toggles, router and profile are assigned as fields below, so they are
        // unset until this method returns.
        ProgressTrackerChartPresenter presenter = new ProgressTrackerChartPresenter(dialogFactory,
                calculator, metricChecker, settingsStore, colorScheme);

        // Receives the same context instance as the dialog factory above, because contextProvider
        // is memoized.
        NeoHealthOnyxUnitPickerDialogFactory viewController = new NeoHealthOnyxUnitPickerDialogFactory();
        viewController.context = contextProvider.get();
        viewController.colorScheme = Preconditions.checkNotNull(component.getColorScheme(),
                "Cannot return null from a non-@Nullable component method");
        viewController.bodyMetricDataMapper = createDatabaseModule();
        viewController.bodyMetricCalculator = createBodyMetricModule();
        // If the module's activity is not a FragmentActivity, the cast throws ClassCastException.
        // A null activity passes the cast and is then rejected by checkNotNull with
        // NullPointerException.
        viewController.fragmentActivity = Preconditions.checkNotNull((FragmentActivity) activityModule.activity,
                "Cannot return null from a non-@Nullable @Provides method");
        presenter.onyxDialogFactory = viewController;

        // The tracker is built from the application context, not from the context supplied by the
        // module.
        presenter.analyticsTracker = new AnalyticsTracker(
                Preconditions.checkNotNull(component.getApplicationContext(),
                "Cannot return null from a non-@Nullable component method"));

        presenter.club = createClubModule();

        Navigator navigator = new Navigator();
        // Same activity as above, cast to Activity this time, so the navigator and the onyx dialog
        // factory work from one activity object.
        navigator.activity = Preconditions.checkNotNull((Activity) activityModule.activity,
                "Cannot return null from a non-@Nullable @Provides method");
        navigator.userProfile = createDomainModule();
        IntentHelper intentHelper = new IntentHelper();
        // Uses component.getContext rather than getApplicationContext, which the club toggles and
        // the analytics tracker use.
        intentHelper.context = Preconditions.checkNotNull(component.getContext(),
                "Cannot return null from a non-@Nullable component method");
        navigator.intentHelper = intentHelper;
        navigator.settingsStore = Preconditions.checkNotNull(component.getSettingsStore(),
                "Cannot return null from a non-@Nullable component method");
        presenter.router = navigator;

        presenter.userProfile = createDomainModule();
        fragment.presenter = presenter;

        // A fresh TooltipManager on each injection, so a recreated fragment does not inherit
        // tooltip state.
        fragment.tooltipManager = new TooltipManager();
    }

    @Override
    public final void inject(BodyCompositionGraphFragment fragment) {
        // Each fragment gets its own SyncEvents object rather than one shared per component.
        fragment.syncManager = new SyncEvents();

        GraphPresenter graphPresenter = new GraphPresenter();
        // The selection holds a separate database, type, mapper and calculator, each built with
        // its own inner calculator and profiles, while the definition provider is the shared
        // memoized one.
        MetricSelection metricSelection = new MetricSelection();
        metricSelection.bodyMetricDatabase = createDbModule();
        metricSelection.bodyMetricType = createBodyMetricRepositoryModule();
        metricSelection.bodyMetricDataMapper = createDatabaseModule();
        metricSelection.bodyMetricCalculator = createBodyMetricModule();
        metricSelection.bodyMetricDefinitionProvider = progressTrackerPresenterProvider.get();
        ProgressTrackerParams params = new ProgressTrackerParams();
        params.context = contextProvider.get();
        params.resourceProvider = Preconditions.checkNotNull(component.getPresenterFactory(),
                "Cannot return null from a non-@Nullable component method");
        // The static module method builds the tracker from params holding the shared context and
        // the component's resource provider. A null result throws NullPointerException.
        metricSelection.progressTracker = Preconditions.checkNotNull(ProgressTrackerModule.createProgressTracker(params),
                "Cannot return null from a non-@Nullable @Provides method");
        metricSelection.tier = Preconditions.checkNotNull(component.getUserSettings(),
                "Cannot return null from a non-@Nullable component method");
        graphPresenter.metricSelection = metricSelection;
        graphPresenter.labelFormatter = createPresenterStateModule();
        // The chart value formatter and the metric label formatter each get their own
        // DurationFormatter.
        ChartValueFormatter chartValueFormatter = new ChartValueFormatter();
        chartValueFormatter.durationFormatter = createPresenterModule();
        graphPresenter.chartValueFormatter = chartValueFormatter;
        MetricLabelFormatter metricLabelFormatter = new MetricLabelFormatter();
        metricLabelFormatter.durationFormatter = createPresenterModule();
        graphPresenter.metricLabelFormatter = metricLabelFormatter;
        graphPresenter.dateFormatter = new DateFormatter();
        fragment.presenter = graphPresenter;

        // The color scheme is fetched again here, so the fragment and the presenters may hold
        // separate references if the component returns new objects.
        fragment.colors = Preconditions.checkNotNull(component.getColorScheme(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final void inject(BodyCompositionDetailFragment fragment) {
        fragment.syncManager = new SyncEvents();
        // Memoized: repeated injections through this component reuse the one ListPresenter built
        // from progressTrackerData.
        fragment.presenter = presenterProvider.get();
        // The summary view's label formatter and date formatter are new and not shared with the
        // list presenter.
        ProgressSummaryView summaryView = new ProgressSummaryView();
        summaryView.labelFormatter = createPresenterStateModule();
        summaryView.dateFormatter = new DateFormatter();
        fragment.summaryView = summaryView;
    }

    @Override
    public final void inject(BodyCompositionFragment fragment) {
        BodyCompositionPresenter presenter = new BodyCompositionPresenter();
        // The loader combines the metric database, a definition loader and a calculator, each
        // built on its own.
        ProgressTrackerDataLoader dataLoader = new ProgressTrackerDataLoader();
        dataLoader.bodyMetricDatabase = createDbModule();
        dataLoader.bodyMetricDefinitionLoader = createBodyMetricDefinitionLoader();
        dataLoader.bodyMetricCalculator = createBodyMetricModule();
        presenter.dataLoader = dataLoader;

        // The context field is reached through a cast to BaseMapper. The calculator and loader are
        // set through BodyMetricChartMapperInjector, and the mapper is attached to the presenter
        // through BodyCompositionPresenterInjector rather than by a direct field write.
        BodyMetricChartMapper chartMapper = new BodyMetricChartMapper();
        ((BaseMapper) chartMapper).context = contextProvider.get();
        BodyMetricChartMapperInjector.injectBodyMetricCalculator(chartMapper, createBodyMetricModule());
        BodyMetricChartMapperInjector.injectBodyMetricDefinitionLoader(chartMapper, createBodyMetricDefinitionLoader());
        BodyCompositionPresenterInjector.setChartMapper(presenter, chartMapper);

        // The entry mapper gets its own loader, label formatter and calculator, separate from the
        // chart mapper's.
        ProgressTrackerEntryMapper entryMapper = new ProgressTrackerEntryMapper();
        entryMapper.context = contextProvider.get();
        entryMapper.bodyMetricDefinitionLoader = createBodyMetricDefinitionLoader();
        entryMapper.labelFormatter = createPresenterStateModule();
        entryMapper.bodyMetricCalculator = createBodyMetricModule();
        presenter.entryMapper = entryMapper;
        // A second label formatter, distinct from the one inside entryMapper.
        presenter.labelFormatter = createPresenterStateModule();
        presenter.entryFactory = new ProgressTrackerEntryFactory();
        presenter.neoHealthChecker = createNeoHealthModule();
        presenter.resourceProvider = Preconditions.checkNotNull(component.getPresenterFactory(),
                "Cannot return null from a non-@Nullable component method");
        presenter.userProfile = createDomainModule();
        presenter.syncEvents = new SyncEvents();
        fragment.presenter = presenter;
    }

    //region Providers

    private static final class DomainProvider implements Provider<Tier> {
        private final AppComponent component;

        DomainProvider(AppComponent component) {
            this.component = component;
        }

        /**
         * Asks the component on every call, so the Tier is never cached here. A null from
         * getUserSettings throws NullPointerException.
         */
        @Override
        public final Tier get() {
            return Preconditions.checkNotNull(component.getUserSettings(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static final class ContextProvider implements Provider<ResourceProvider> {
        private final AppComponent component;

        ContextProvider(AppComponent component) {
            this.component = component;
        }

        /**
         * Reads getPresenterFactory on every call and returns its value as the ResourceProvider
         * that UserProfileProvider and resourceProvider rely on.
         */
        @Override
        public final ResourceProvider get() {
            return Preconditions.checkNotNull(component.getPresenterFactory(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static final class DatabaseProvider implements Provider<SQLiteDatabase> {
        private final AppComponent component;

        DatabaseProvider(AppComponent component) {
            this.component = component;
        }

        /**
         * Returns the component's database on each get. It is the database that the query, metric
         * database and data mapper factories receive.
         */
        @Override
        public final SQLiteDatabase get() {
            return Preconditions.checkNotNull(component.getDatabase(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    //endregion

    public static final class Builder {

        /**
         * Must be assigned before the component is constructed. The constructor copies it without
         * a null check, so a missing value fails only at the first provider get or inject call.
         */
        public AppComponent activityComponent;
        /**
         * Read twice by the constructor, once for ProgressTrackerContextProvider and once for
         * activityModule, so both see the same module.
         */
        public ProgressTrackerModule module;

        // The extra parameter only distinguishes this accessor constructor.
        public Builder(byte unused) {
            // Delegates to the private constructor, which leaves both public fields null until the
            // caller sets them.
            this();
        }

        private Builder() {}
    }
}
