/*
 * Hand-wires the object graphs for four progress-tracker fragments: each public inject method
 * assigns the target's fields from private create methods, and each create method constructs one
 * object and fills its fields by calling further create methods. Two sources feed every graph: the
 * app component, which supplies the database, user settings, presenter factory, color scheme,
 * settings store and application context, and the module, whose activity field supplies every
 * context-bound dependency. A component exists only through the Builder, whose two public fields
 * must be assigned before the accessor constructor runs. No create method keeps what it builds, so
 * the same dependency type can appear many times inside one fragment's graph.
 */
package velrato.android.virtuagym.injection.component;

import velrato.android.virtuagym.injection.ProgressTrackerInjectionPoints;

import dagger.internal.Preconditions;

import velrato.android.common.structure.di.component.AppComponent;
import velrato.android.common.structure.injection.module.ProgressTrackerModule;

/**
 * Fills the progress tracker fragments' injected fields from the app component and the showing
 * activity (through ProgressTrackerModule). Nothing is scoped: every inject call builds its objects
 * anew.
 */
public final class DaggerProgressTrackerComponent implements ProgressTrackerInjectionPoints {

    /**
     * Source of the app-wide objects; every getter result passes through
     * Preconditions.checkNotNull, so a null return throws NullPointerException with the given
     * message inside the inject call that needed it, not at construction.
     */
    private AppComponent appComponent;
    /**
     * Only the module's activity field is ever read, and it is read again on every create call
     * that needs it, never cached here.
     */
    private ProgressTrackerModule module;

    // The extra parameter only distinguishes this accessor constructor.
    public DaggerProgressTrackerComponent(Builder builder, byte unused) {
        // The byte argument is ignored; all work is in the private constructor.
        this(builder);
    }

    /**
     * Copies both references without checking them, so a builder left with a null field yields a
     * component that throws NullPointerException on the first create method that touches that
     * field.
     */
    private DaggerProgressTrackerComponent(Builder builder) {
        appComponent = builder.appComponent;
        module = builder.module;
    }

    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.ProgressTrackerFragment target) {
        // Each of these five assignments builds its own independent subgraph, so no object is
        // shared between the fragment's fields; for example, the SyncEvents here is a different
        // instance from any SyncEvents built elsewhere in this component.
        target.syncManager = createSyncEvents();
        target.listAdapter = createMetricListAdapter();
        target.metricAdapter = createBodyMetricAdapter();
        target.tooltipManager = createTooltipManager();
        // The largest graph in this class: it builds five separate BodyMetricCalculator instances
        // (dialog factory, constructor argument, metric checker, interactor, Onyx dialog factory),
        // each with its own converters and definition loader.
        target.presenter = createProgressTrackerChartPresenter();
        // target.fabMenu (com.github.clans.fab.FloatingActionMenu) is not provided here
    }

    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.graph.BodyCompositionGraphFragment target) {
        target.syncManager = createSyncEvents();
        target.presenter = createGraphPresenter();
        // Taken straight from the app component rather than built, so a null color scheme throws
        // here after syncManager and presenter have already been assigned to the target.
        target.colors = Preconditions.checkNotNull(appComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.list.BodyCompositionDetailFragment target) {
        // As with the other fragments, syncManager, presenter and summaryView receive unrelated
        // instances; the presenter's ProgressTrackerData is not visible to summaryView through
        // this component.
        target.syncManager = createSyncEvents();
        target.presenter = createListPresenter();
        target.summaryView = createProgressSummaryView();
    }

    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition.BodyCompositionFragment target) {
        // The only injected field of this fragment; its whole dependency tree hangs off the
        // presenter.
        target.mPresenter = createBodyCompositionPresenter();
    }

    /**
     * A new Navigator over this screen's activity on every call.
     */
    private velrato.android.virtuagym.structure.presentation.navigation.Navigator createNavigator() {
        velrato.android.virtuagym.structure.presentation.navigation.Navigator navigator = new velrato.android.virtuagym.structure.presentation.navigation.Navigator();
        // The cast throws ClassCastException if the module's activity is not an Activity at
        // runtime, and that would surface inside inject of ProgressTrackerFragment.
        navigator.activity = ((android.app.Activity) module.activity);
        // A fresh UserProfile wrapper is built from the user settings and presenter factory; the
        // same two-argument construction is repeated wherever a UserProfile field is filled, so
        // each such field gets its own wrapper.
        navigator.userSession = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        // The helper receives the same module.activity object as navigator.activity, read again
        // through the module.
        navigator.helper = createIntentHelper();
        navigator.preferences = Preconditions.checkNotNull(appComponent.getSettingsStore(), "Cannot return null from a non-@Nullable component method");
        return navigator;
    }

    /**
     * Holds the module's activity as its context with no cast, unlike createNavigator.
     */
    private velrato.android.virtuagym.structure.presentation.navigation.IntentHelper createIntentHelper() {
        velrato.android.virtuagym.structure.presentation.navigation.IntentHelper instance = new velrato.android.virtuagym.structure.presentation.navigation.IntentHelper();
        instance.context = module.activity;
        return instance;
    }

    /**
     * Has no dependencies; separate calls give separate instances, so the presenter in
     * createBodyCompositionPresenter and each fragment get distinct SyncEvents objects.
     */
    private velrato.android.common.structure.domain.sync.SyncEvents createSyncEvents() {
        velrato.android.common.structure.domain.sync.SyncEvents instance = new velrato.android.common.structure.domain.sync.SyncEvents();
        return instance;
    }

    /**
     * Plain no-dependency constructions; these adapters and the tooltip manager receive nothing
     * from the app component or module.
     */
    private velrato.android.common.structure.presentation.progresstracker.view.MetricListAdapter createMetricListAdapter() {
        velrato.android.common.structure.presentation.progresstracker.view.MetricListAdapter instance = new velrato.android.common.structure.presentation.progresstracker.view.MetricListAdapter();
        return instance;
    }

    private velrato.android.common.structure.presentation.progresstracker.view.BodyMetricAdapter createBodyMetricAdapter() {
        velrato.android.common.structure.presentation.progresstracker.view.BodyMetricAdapter instance = new velrato.android.common.structure.presentation.progresstracker.view.BodyMetricAdapter();
        return instance;
    }

    private velrato.android.common.structure.presentation.widget.tooltip.TooltipManager createTooltipManager() {
        velrato.android.common.structure.presentation.widget.tooltip.TooltipManager instance = new velrato.android.common.structure.presentation.widget.tooltip.TooltipManager();
        return instance;
    }

    /**
     * Fills the mapper with the app database plus a new UserProfile; a null database throws
     * NullPointerException before the profile is built.
     */
    private velrato.android.common.structure.domain.db.bodymetric.BodyMetricDataMapper createBodyMetricDataMapper() {
        velrato.android.common.structure.domain.db.bodymetric.BodyMetricDataMapper instance = new velrato.android.common.structure.domain.db.bodymetric.BodyMetricDataMapper();
        instance.database = Preconditions.checkNotNull(appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method");
        instance.userProfile = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Weight and distance converters receive a UserProfile as settings, while the height converter
     * below gets nothing.
     */
    private velrato.android.common.structure.domain.units.WeightConverter createWeightConverter() {
        velrato.android.common.structure.domain.units.WeightConverter instance = new velrato.android.common.structure.domain.units.WeightConverter();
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
     * No dependencies; each loader and each query gets its own converter as definitionProvider.
     */
    private velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinitionConverter createBodyMetricDefinitionConverter() {
        velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinitionConverter instance = new velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinitionConverter();
        return instance;
    }

    /**
     * Every call also builds a fresh BodyMetricDefinitionConverter, so one loader costs two
     * objects.
     */
    private velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionLoader createBodyMetricDefinitionLoader() {
        velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionLoader instance = new velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionLoader();
        instance.definitionProvider = createBodyMetricDefinitionConverter();
        return instance;
    }

    /**
     * Each call builds a full subtree of nine objects: the calculator, WeightConverter plus its
     * UserProfile, HeightConverter, DistanceConverter plus its UserProfile,
     * BodyMetricDefinitionLoader plus its converter, and the calculator's own UserProfile.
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
     * Shared shape with createNeoHealthOnyxUnitPickerDialogFactory: activity as context, the color
     * scheme, and its own data mapper and calculator; only the Onyx variant also sets an activity
     * field.
     */
    private velrato.android.common.structure.presentation.progresstracker.view.BodyMetricDialogFactory createBodyMetricDialogFactory() {
        velrato.android.common.structure.presentation.progresstracker.view.BodyMetricDialogFactory instance = new velrato.android.common.structure.presentation.progresstracker.view.BodyMetricDialogFactory();
        instance.context = module.activity;
        instance.colorScheme = Preconditions.checkNotNull(appComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
        instance.bodyMetricDataMapper = createBodyMetricDataMapper();
        instance.bodyMetricCalculator = createBodyMetricCalculator();
        return instance;
    }

    /**
     * Pairs the app database with its own definition converter; both
     * createBodyMetricDefinitionProvider and several checkers build separate queries through here.
     */
    private velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionQuery createBodyMetricDefinitionQuery() {
        velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionQuery instance = new velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionQuery();
        instance.database = Preconditions.checkNotNull(appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method");
        instance.definitionProvider = createBodyMetricDefinitionConverter();
        return instance;
    }

    /**
     * The provider's only dependency is a new query, so each provider adds a query, and that
     * query's converter, to the graph.
     */
    private velrato.android.common.structure.presentation.progresstracker.interactor.BodyMetricDefinitionProvider createBodyMetricDefinitionProvider() {
        velrato.android.common.structure.presentation.progresstracker.interactor.BodyMetricDefinitionProvider instance = new velrato.android.common.structure.presentation.progresstracker.interactor.BodyMetricDefinitionProvider();
        instance.definitions = createBodyMetricDefinitionQuery();
        return instance;
    }

    /**
     * Reads the module's activity as a plain context, with no cast.
     */
    private velrato.android.common.structure.domain.model.club.ClubFeatureToggles createClubFeatureToggles() {
        velrato.android.common.structure.domain.model.club.ClubFeatureToggles instance = new velrato.android.common.structure.domain.model.club.ClubFeatureToggles();
        instance.context = module.activity;
        return instance;
    }

    private velrato.android.library.neohealth.domain.model.onyx.NeoHealthChecker createNeoHealthChecker() {
        velrato.android.library.neohealth.domain.model.onyx.NeoHealthChecker instance = new velrato.android.library.neohealth.domain.model.onyx.NeoHealthChecker();
        // The navigator field receives the app component's presenter factory value, not the
        // Navigator built by createNavigator.
        instance.navigator = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        instance.userSettings = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        // Each checker gets its own ClubFeatureToggles, separate from the one assigned to
        // ProgressTrackerChartPresenter.club.
        instance.clubSettings = createClubFeatureToggles();
        return instance;
    }

    /**
     * Same first five fields as createProgressTrackerInteractor, plus onyxDevice; tier is the raw
     * user settings object, not a UserProfile wrapper.
     */
    private velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.ProgressTrackerMetricChecker createProgressTrackerMetricChecker() {
        velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.ProgressTrackerMetricChecker instance = new velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.ProgressTrackerMetricChecker();
        instance.definitionProvider = createBodyMetricDefinitionProvider();
        // The mapper, query and calculator assigned here are separate from those inside the
        // provider built one line above.
        instance.metricRepository = createBodyMetricDataMapper();
        instance.definitionRepository = createBodyMetricDefinitionQuery();
        instance.calculator = createBodyMetricCalculator();
        instance.tier = Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method");
        instance.onyxDevice = createNeoHealthChecker();
        return instance;
    }

    /**
     * Same construction as the metric checker minus the NeoHealthChecker, so any change to one of
     * these field lists likely belongs in the other too.
     */
    private velrato.android.common.structure.presentation.progresstracker.interactor.ProgressTrackerInteractor createProgressTrackerInteractor() {
        velrato.android.common.structure.presentation.progresstracker.interactor.ProgressTrackerInteractor instance = new velrato.android.common.structure.presentation.progresstracker.interactor.ProgressTrackerInteractor();
        instance.definitionProvider = createBodyMetricDefinitionProvider();
        instance.metricRepository = createBodyMetricDataMapper();
        instance.definitionRepository = createBodyMetricDefinitionQuery();
        instance.calculator = createBodyMetricCalculator();
        instance.tier = Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method");
        return instance;
    }

    private velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.NeoHealthOnyxUnitPickerDialogFactory createNeoHealthOnyxUnitPickerDialogFactory() {
        velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.NeoHealthOnyxUnitPickerDialogFactory instance = new velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.NeoHealthOnyxUnitPickerDialogFactory();
        instance.context = module.activity;
        instance.colorScheme = Preconditions.checkNotNull(appComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
        instance.bodyMetricDataMapper = createBodyMetricDataMapper();
        instance.bodyMetricCalculator = createBodyMetricCalculator();
        // Cast twice, first to Activity and then to the support FragmentActivity, so the module's
        // activity must be a FragmentActivity at runtime or ClassCastException is thrown while
        // building ProgressTrackerChartPresenter.
        instance.activity = (android.support.v4.app.FragmentActivity) ((android.app.Activity) module.activity);
        return instance;
    }

    private velrato.android.virtuagym.structure.presentation.screen.progressTracker.presenter.ProgressTrackerChartPresenter createProgressTrackerChartPresenter() {
        // Constructor arguments are evaluated left to right, so if the settings store or color
        // scheme is null the dialog factory, calculator and checker are built first and then
        // discarded when NullPointerException is thrown.
        velrato.android.virtuagym.structure.presentation.screen.progressTracker.presenter.ProgressTrackerChartPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.progressTracker.presenter.ProgressTrackerChartPresenter(createBodyMetricDialogFactory(), createBodyMetricCalculator(), createProgressTrackerMetricChecker(), Preconditions.checkNotNull(appComponent.getSettingsStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method"));
        // Remaining dependencies go in as field writes after construction, so the constructor
        // itself cannot rely on them being set.
        instance.interactor = createProgressTrackerInteractor();
        instance.onyxDialogFactory = createNeoHealthOnyxUnitPickerDialogFactory();
        instance.router = createNavigator();
        instance.userProfile = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        // The analytics tracker is built on the application context, not the module's activity,
        // unlike the navigator and club toggles here.
        instance.analyticsTracker = new velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        instance.club = createClubFeatureToggles();
        return instance;
    }

    private velrato.android.common.structure.presentation.progresstracker.interactor.MetricEntryList createMetricEntryList() {
        velrato.android.common.structure.presentation.progresstracker.interactor.MetricEntryList instance = new velrato.android.common.structure.presentation.progresstracker.interactor.MetricEntryList();
        return instance;
    }

    /**
     * Fed with the same two inputs as BodyMetricDataMapper but a different type; the data loader
     * and ProgressTrackerData use this one.
     */
    private velrato.android.common.structure.domain.db.bodymetric.BodyMetricDatabase createBodyMetricDatabase() {
        velrato.android.common.structure.domain.db.bodymetric.BodyMetricDatabase instance = new velrato.android.common.structure.domain.db.bodymetric.BodyMetricDatabase();
        instance.database = Preconditions.checkNotNull(appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method");
        instance.userProfile = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Graph and list presenters each call this separately, so they hold distinct
     * ProgressTrackerData instances and see no shared state through this component.
     */
    private velrato.android.common.structure.presentation.progresstracker.state.ProgressTrackerData createProgressTrackerData() {
        velrato.android.common.structure.presentation.progresstracker.state.ProgressTrackerData instance = new velrato.android.common.structure.presentation.progresstracker.state.ProgressTrackerData();
        instance.definitionProvider = createBodyMetricDefinitionProvider();
        instance.entryList = createMetricEntryList();
        instance.metricStore = createBodyMetricDatabase();
        // Receives the raw user settings object directly rather than a UserProfile wrapper.
        instance.preferences = Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method");
        return instance;
    }

    private velrato.android.common.structure.presentation.progresstracker.model.graph.TimeFrameSelector createTimeFrameSelector() {
        // The only dependency here passed through a constructor instead of a field write; it
        // receives the module's activity.
        velrato.android.common.structure.presentation.progresstracker.model.graph.TimeFrameSelector instance = new velrato.android.common.structure.presentation.progresstracker.model.graph.TimeFrameSelector(module.activity);
        return instance;
    }

    /**
     * Combines its own ProgressTrackerData, a data mapper, raw user settings as tier, and a time
     * frame selector.
     */
    private velrato.android.common.structure.presentation.progresstracker.state.graph.MetricSelection createMetricSelection() {
        velrato.android.common.structure.presentation.progresstracker.state.graph.MetricSelection instance = new velrato.android.common.structure.presentation.progresstracker.state.graph.MetricSelection();
        instance.data = createProgressTrackerData();
        instance.bodyMetricRepository = createBodyMetricDataMapper();
        instance.tier = Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method");
        instance.timeFrame = createTimeFrameSelector();
        return instance;
    }

    private velrato.android.common.structure.domain.units.DurationConverter createDurationConverter() {
        velrato.android.common.structure.domain.units.DurationConverter instance = new velrato.android.common.structure.domain.units.DurationConverter();
        return instance;
    }

    /**
     * The presenter factory value doubles as the string provider here; each call also creates its
     * own DurationConverter.
     */
    private velrato.android.common.structure.presentation.progresstracker.presenter.DurationFormatter createDurationFormatter() {
        velrato.android.common.structure.presentation.progresstracker.presenter.DurationFormatter instance = new velrato.android.common.structure.presentation.progresstracker.presenter.DurationFormatter();
        instance.converter = createDurationConverter();
        instance.stringProvider = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        return instance;
    }

    /**
     * Within one GraphPresenter, three DurationFormatter instances exist: one inside this label
     * formatter, one in the chart value formatter and one in the metric label formatter.
     */
    private velrato.android.common.structure.presentation.progresstracker.presenter.BodyMetricLabelFormatter createBodyMetricLabelFormatter() {
        velrato.android.common.structure.presentation.progresstracker.presenter.BodyMetricLabelFormatter instance = new velrato.android.common.structure.presentation.progresstracker.presenter.BodyMetricLabelFormatter();
        instance.bodyMetricCalculator = createBodyMetricCalculator();
        instance.durationFormatter = createDurationFormatter();
        return instance;
    }

    private velrato.android.common.structure.presentation.progresstracker.presenter.graph.ChartValueFormatter createChartValueFormatter() {
        velrato.android.common.structure.presentation.progresstracker.presenter.graph.ChartValueFormatter instance = new velrato.android.common.structure.presentation.progresstracker.presenter.graph.ChartValueFormatter();
        instance.durationFormatter = createDurationFormatter();
        return instance;
    }

    private velrato.android.common.structure.presentation.progresstracker.presenter.graph.MetricLabelFormatter createMetricLabelFormatter() {
        velrato.android.common.structure.presentation.progresstracker.presenter.graph.MetricLabelFormatter instance = new velrato.android.common.structure.presentation.progresstracker.presenter.graph.MetricLabelFormatter();
        instance.durationFormatter = createDurationFormatter();
        return instance;
    }

    private velrato.android.common.structure.presentation.progresstracker.presenter.DateFormatter createDateFormatter() {
        velrato.android.common.structure.presentation.progresstracker.presenter.DateFormatter instance = new velrato.android.common.structure.presentation.progresstracker.presenter.DateFormatter();
        return instance;
    }

    /**
     * Five independent subgraphs; the metric selection and the formatters share no calculator or
     * formatter instance.
     */
    private velrato.android.common.structure.presentation.progresstracker.presenter.graph.GraphPresenter createGraphPresenter() {
        velrato.android.common.structure.presentation.progresstracker.presenter.graph.GraphPresenter instance = new velrato.android.common.structure.presentation.progresstracker.presenter.graph.GraphPresenter();
        instance.metricSelection = createMetricSelection();
        instance.labelFormatter = createBodyMetricLabelFormatter();
        instance.chartValueFormatter = createChartValueFormatter();
        instance.metricLabelFormatter = createMetricLabelFormatter();
        instance.dateFormatter = createDateFormatter();
        return instance;
    }

    /**
     * Only the state field is filled, with a new ProgressTrackerData whose provider, entry list
     * and store are all fresh.
     */
    private velrato.android.common.structure.presentation.progresstracker.presenter.list.ListPresenter createListPresenter() {
        velrato.android.common.structure.presentation.progresstracker.presenter.list.ListPresenter instance = new velrato.android.common.structure.presentation.progresstracker.presenter.list.ListPresenter();
        instance.state = createProgressTrackerData();
        return instance;
    }

    /**
     * Built with a no-argument constructor and given its formatters by field write, the same way
     * as the other objects here.
     */
    private velrato.android.common.structure.presentation.progresstracker.view.list.ProgressSummaryView createProgressSummaryView() {
        velrato.android.common.structure.presentation.progresstracker.view.list.ProgressSummaryView instance = new velrato.android.common.structure.presentation.progresstracker.view.list.ProgressSummaryView();
        instance.labelFormatter = createBodyMetricLabelFormatter();
        instance.dateFormatter = createDateFormatter();
        return instance;
    }

    /**
     * Uses BodyMetricDatabase rather than BodyMetricDataMapper as its data source, together with
     * its own definition loader and calculator.
     */
    private velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.entry.ProgressTrackerDataLoader createProgressTrackerDataLoader() {
        velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.entry.ProgressTrackerDataLoader instance = new velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.entry.ProgressTrackerDataLoader();
        instance.database = createBodyMetricDatabase();
        instance.definitionRepository = createBodyMetricDefinitionLoader();
        instance.calculator = createBodyMetricCalculator();
        return instance;
    }

    private velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.entry.ProgressTrackerEntryFactory createProgressTrackerEntryFactory() {
        velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.entry.ProgressTrackerEntryFactory instance = new velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.entry.ProgressTrackerEntryFactory();
        return instance;
    }

    /**
     * The context is the module's activity; the label formatter brings its own calculator, so this
     * mapper holds two calculators.
     */
    private velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.entry.ProgressTrackerEntryMapper createProgressTrackerEntryMapper() {
        velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.entry.ProgressTrackerEntryMapper instance = new velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.entry.ProgressTrackerEntryMapper();
        instance.context = module.activity;
        instance.definitionRepository = createBodyMetricDefinitionLoader();
        instance.calculator = createBodyMetricCalculator();
        instance.labelFormatter = createBodyMetricLabelFormatter();
        return instance;
    }

    private velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter.BodyMetricChartMapper createBodyMetricChartMapper() {
        velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter.BodyMetricChartMapper instance = new velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter.BodyMetricChartMapper();
        // Only the context is written directly; repository and calculator go through static
        // BodyMetricChartMapperInjector methods that take the target first and the value second.
        instance.context = module.activity;
        velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter.BodyMetricChartMapperInjector.setRepository(instance, createBodyMetricDefinitionLoader());
        velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter.BodyMetricChartMapperInjector.setCalculator(instance, createBodyMetricCalculator());
        return instance;
    }

    private velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter.BodyCompositionPresenter createBodyCompositionPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter.BodyCompositionPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter.BodyCompositionPresenter();
        instance.model = createProgressTrackerDataLoader();
        // The chart mapper is passed through BodyCompositionPresenterInjector.setChartMapper
        // instead of a field write; every other dependency of this presenter is assigned directly.
        velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter.BodyCompositionPresenterInjector.setChartMapper(instance, createBodyMetricChartMapper());
        instance.itemFactory = createProgressTrackerEntryFactory();
        instance.progressFormatter = createBodyMetricLabelFormatter();
        instance.syncManager = createSyncEvents();
        // The presenter factory value is used as resourceProvider, and the same getter feeds the
        // UserProfile built further down.
        instance.resourceProvider = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        instance.valueMapper = createProgressTrackerEntryMapper();
        instance.neoHealthChecker = createNeoHealthChecker();
        instance.unitSettings = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * The only way to supply the component's inputs; its constructor is reachable only through the
     * accessor constructor below.
     */
    public static final class Builder {

        /**
         * Set both fields before constructing the component. The constructor copies the
         * references, so later changes to the builder do not reach an existing component.
         */
        public AppComponent appComponent;
        /**
         * The component copies this reference, not the module's contents, so changing
         * module.activity on the same module object later does reach an existing component, since
         * create methods read it on each call.
         */
        public ProgressTrackerModule module;

        // The extra parameter only distinguishes this accessor constructor.
        public Builder(byte unused) {
            // The byte argument is ignored; both fields start null until assigned.
            this();
        }

        /**
         * Assigns nothing, so appComponent and module must be set by the caller before the
         * component is created.
         */
        private Builder() {}
    }
}
