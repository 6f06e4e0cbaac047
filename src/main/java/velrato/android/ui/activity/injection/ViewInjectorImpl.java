/*
 * Wires presenters, helpers and shared values into the activity UI's views, view holders and
 * dialogs. App-wide values come from the AppComponent through Preconditions.checkNotNull, which
 * throws NullPointerException with its message on null. These are the colour scheme, units,
 * presenter factory, user settings and the contexts. The hosting Activity and its context come
 * from the ViewHelper module instead. Private create helpers build the small objects several
 * overloads need, and each call returns a new instance. Both fields are copied from
 * ViewInjectorBuilder at construction.
 */
package velrato.android.ui.activity.injection;

import dagger.internal.Preconditions;
import velrato.android.common.structure.di.component.AppComponent;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionRepository;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinitionMapper;
import velrato.android.common.structure.domain.model.activitysummary.ActivityCalorieCalculator;
import velrato.android.common.structure.domain.model.club.ClubFeatureToggles;
import velrato.android.common.structure.domain.video.VideoDownloadTask;
import velrato.android.common.structure.domain.video.store.VideoStore;
import velrato.android.common.structure.injection.module.ViewHelper;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.library.neohealth.domain.model.pulse.PulseScale;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoDevice;
import velrato.android.ui.activity.youtube.YoutubeUrlProvider;
import velrato.android.ui.activity.playback.PlaylistEvents;
import velrato.android.ui.activity.presentation.navigation.ActivityNavigator;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.EquipmentFilter;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.view.FilterEquipmentItemViewHolder;
import velrato.android.ui.activity.presentation.screen.activitystatistics.GraphItemViewHolder;
import velrato.android.ui.activity.presentation.screen.activitystatistics.ListItemViewHolder;
import velrato.android.ui.activity.presentation.widget.activity.cardio.ActivityCardioDataView;
import velrato.android.ui.activity.presentation.widget.activity.cardio.ActivityCardioPresenter;
import velrato.android.ui.activity.presentation.widget.activity.cardio.CardioDataBus;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolder;
import velrato.android.ui.activity.presentation.widget.activity.metadata.ActivityMetadataState;
import velrato.android.ui.activity.presentation.widget.activity.metadata.ActivityMetadataView;
import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthDataView;
import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthPresenter;
import velrato.android.ui.activity.presentation.widget.activity.strength.StrengthSetEvents;
import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.StrengthSetContainerView;
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.interactor.MuscleGroupsInteractor;
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.presenter.MuscleGroupsPresenter;
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.view.MuscleGroupsUsed;
import velrato.android.ui.activity.presentation.widget.dialog.CoachNoteDialogFactory;
import velrato.android.ui.activity.presentation.widget.dialog.activity.ActivityInstructionsAndNoteDialog;
import velrato.android.ui.activity.presentation.widget.dialog.activity.ActivityInstructionsDialog;
import velrato.android.ui.activity.presentation.widget.musclegroup.presenter.MuscleGroupPresenter;
import velrato.android.ui.activity.presentation.widget.musclegroup.view.RotatingSelectMuscleGroupView;
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.PlaybackEvents;
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.VideoPresenter;
import velrato.android.ui.activity.presentation.widget.video.activity.uri.DownloadedUriProvider;
import velrato.android.ui.activity.presentation.widget.video.activity.uri.LocalVideoDownloadInteractor;
import velrato.android.ui.activity.presentation.widget.video.activity.uri.YouTubeUriProvider;
import velrato.android.ui.activity.presentation.widget.video.activity.view.ActivityVideoView;

public final class ViewInjectorImpl implements ViewInjector {
    /**
     * Source of the Activity and its context. It is read only by the video, strength data,
     * muscle-groups-used and cardio overloads, the last through createViewDependencies. If it is
     * null, those overloads throw NullPointerException on the field access.
     */
    private ViewHelper activityModule;
    /**
     * Read by every overload except the equipment filter row and the metadata view, which only
     * construct new objects.
     */
    private AppComponent component;

    /**
     * The image loader is built on the component's application context, not on the activity
     * context.
     */
    @Override
    public final void inject(ActivityListItemViewHolder target) {
        target.imageLoader = createViewHelper();
    }

    @Override
    public final void inject(FilterEquipmentItemViewHolder target) {
        // A new filter for each row, so rows share no EquipmentFilter instance with each other or
        // with the FilterEquipmentPresenter.
        target.bus = new EquipmentFilter();
    }

    @Override
    public final void inject(GraphItemViewHolder target) {
        target.colorScheme = Preconditions.checkNotNull(component.getColorScheme(), "Cannot return null from a non-@Nullable component method");
        // unitsDomain receives a new UserProfile from createNetworkHelper, built from user
        // settings and the presenter factory.
        target.unitsDomain = createNetworkHelper();
    }

    @Override
    public final void inject(ListItemViewHolder target) {
        // Unlike GraphItemViewHolder, this holder takes only the colour scheme.
        target.colorScheme = Preconditions.checkNotNull(component.getColorScheme(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * The presenter is assigned before the coach note dialog factory and image loader are built. A
     * null from those later checks therefore leaves the view with a presenter but without
     * dialogFactory or imageLoader.
     */
    @Override
    public final void inject(ActivityVideoView target) {
        VideoPresenter videoPresenter = new VideoPresenter();
        // The presenter and the downloaded-file provider each call getContext() separately. The
        // video store uses getApplicationContext(), and the YouTube URL provider and coach note
        // factory use the module's context field.
        videoPresenter.context = Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method");
        videoPresenter.userDetails = createNetworkHelper();
        videoPresenter.bus = new PlaybackEvents();
        videoPresenter.playlistEvents = new PlaylistEvents();
        videoPresenter.cardioDelegate = new CardioDataBus();
        videoPresenter.strengthDelegate = new StrengthSetEvents();
        // The presenter gets three video sources: a provider for files already downloaded, a
        // download interactor backed by a VideoStore, and a YouTube URI provider. Each source is a
        // new object chain.
        DownloadedUriProvider downloadedUriProvider = new DownloadedUriProvider();
        downloadedUriProvider.context = Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method");
        videoPresenter.localUriRetrieveInteractor = downloadedUriProvider;
        LocalVideoDownloadInteractor localVideoDownloadInteractor = new LocalVideoDownloadInteractor();
        VideoStore videoStore = new VideoStore();
        VideoDownloadTask videoDownloadTask = new VideoDownloadTask();
        // The download task's resource provider is the presenter factory. The VideoStore holds
        // this task as its downloader.
        videoDownloadTask.resourceProvider = Preconditions.checkNotNull(component.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        videoStore.downloader = videoDownloadTask;
        videoStore.context = Preconditions.checkNotNull(component.getApplicationContext(), "Cannot return null from a non-@Nullable component method");
        localVideoDownloadInteractor.videoStore = videoStore;
        videoPresenter.localVideoDownloadInteractor = localVideoDownloadInteractor;
        YouTubeUriProvider youTubeUriProvider = new YouTubeUriProvider();
        YoutubeUrlProvider youtubeUrlProvider = new YoutubeUrlProvider();
        // The module's context is read from a field, not a getter. It is null-checked here like a
        // provider method result.
        youtubeUrlProvider.context = Preconditions.checkNotNull(this.activityModule.context, "Cannot return null from a non-@Nullable @Provides method");
        youTubeUriProvider.youTubeUriRetriever = youtubeUrlProvider;
        videoPresenter.youTubeUriRetrieveInteractor = youTubeUriProvider;
        target.presenter = videoPresenter;
        CoachNoteDialogFactory coachNoteDialogFactory = new CoachNoteDialogFactory();
        coachNoteDialogFactory.context = Preconditions.checkNotNull(this.activityModule.context, "Cannot return null from a non-@Nullable @Provides method");
        coachNoteDialogFactory.resourceRetriever = Preconditions.checkNotNull(component.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        // The inner DialogFactory also reads the colour scheme and the speed and distance units.
        // All of them must be non-null even for this video view.
        coachNoteDialogFactory.dialogFactory = createViewDependencies();
        target.dialogFactory = coachNoteDialogFactory;
        target.imageLoader = createViewHelper();
    }

    /**
     * Everything is wired into the presenter first, and the view receives only the finished
     * presenter on the last line. A failing null check therefore leaves target.presenter as it
     * was.
     */
    @Override
    public final void inject(ActivityStrengthDataView target) {
        ActivityStrengthPresenter activityStrengthPresenter = new ActivityStrengthPresenter();
        activityStrengthPresenter.setEvents = new StrengthSetEvents();
        activityStrengthPresenter.resourceProvider = Preconditions.checkNotNull(component.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        activityStrengthPresenter.dialogFactory = createViewDependencies();
        // createModelWrapper supplies a calorie calculator on its own fresh UserProfile. It is not
        // the one the cardio presenter gets.
        activityStrengthPresenter.calorieCalculator = createModelWrapper();
        activityStrengthPresenter.tooltipManager = new TooltipManager();
        activityStrengthPresenter.playlistEvents = new PlaylistEvents();
        ActivityNavigator activityNavigator = new ActivityNavigator();
        // The navigator holds the Activity from the module's getActivity(), not its context field.
        activityNavigator.activity = Preconditions.checkNotNull(this.activityModule.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
        activityStrengthPresenter.navigator = activityNavigator;
        target.presenter = activityStrengthPresenter;
    }

    @Override
    public final void inject(ActivityInstructionsAndNoteDialog target) {
        // Colour scheme, pixel converter and settings store are filled here as in the
        // ActivityInstructionsDialog overload.
        target.colors = Preconditions.checkNotNull(component.getColorScheme(), "Cannot return null from a non-@Nullable component method");
        target.dimens = Preconditions.checkNotNull(component.getPixelConverter(), "Cannot return null from a non-@Nullable component method");
        target.colorProvider = Preconditions.checkNotNull(component.getSettingsStore(), "Cannot return null from a non-@Nullable component method");
        // The parent dialog's colorProvider is filled by its own inject call; this one is the
        // note's, through a second getSettingsStore() call.
        target.colorProvider = Preconditions.checkNotNull(component.getSettingsStore(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final void inject(ActivityInstructionsDialog target) {
        target.colors = Preconditions.checkNotNull(component.getColorScheme(), "Cannot return null from a non-@Nullable component method");
        target.dimens = Preconditions.checkNotNull(component.getPixelConverter(), "Cannot return null from a non-@Nullable component method");
        // colorProvider receives the component's settings store, and colors receives its colour
        // scheme.
        target.colorProvider = Preconditions.checkNotNull(component.getSettingsStore(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final void inject(StrengthSetContainerView target) {
        // The weight unit is read from the component on each inject call. The view holds whatever
        // object the component returned at that moment.
        target.weightUnit = Preconditions.checkNotNull(component.getWeightUnit(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * The presenter reaches createNetworkHelper four times, once through createModelWrapper and
     * three times directly. This yields four separate UserProfile objects. It also gets two
     * ClubFeatureToggles, one for each device model.
     */
    @Override
    public final void inject(ActivityCardioDataView target) {
        ActivityCardioPresenter activityCardioPresenter = new ActivityCardioPresenter();
        activityCardioPresenter.dialogHelper = createViewDependencies();
        activityCardioPresenter.colorScheme = Preconditions.checkNotNull(component.getColorScheme(), "Cannot return null from a non-@Nullable component method");
        activityCardioPresenter.tooltipManager = new TooltipManager();
        activityCardioPresenter.speedUnit = Preconditions.checkNotNull(component.getSpeedUnit(), "Cannot return null from a non-@Nullable component method");
        activityCardioPresenter.distanceUnit = Preconditions.checkNotNull(component.getDistanceUnit(), "Cannot return null from a non-@Nullable component method");
        activityCardioPresenter.statsCalculator = createModelWrapper();
        activityCardioPresenter.resources = Preconditions.checkNotNull(component.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        // The presenter's bus and the view's bus, assigned at the end, are two different new
        // CardioDataBus instances.
        activityCardioPresenter.cardioDataBus = new CardioDataBus();
        activityCardioPresenter.playlistEvents = new PlaylistEvents();
        // Both device models take the package manager and the presenter factory from the
        // component. The Go device is stored as device and the PulseScale as deviceModel.
        NeoHealthGoDevice neoHealthGoDevice = new NeoHealthGoDevice();
        neoHealthGoDevice.clubSettings = createClubModel();
        neoHealthGoDevice.packageManager = Preconditions.checkNotNull(component.getPackageManager(), "Cannot return null from a non-@Nullable component method");
        neoHealthGoDevice.accountManager = createNetworkHelper();
        neoHealthGoDevice.navigator = Preconditions.checkNotNull(component.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        activityCardioPresenter.device = neoHealthGoDevice;
        PulseScale neoHealthSimpleDevice = new PulseScale();
        neoHealthSimpleDevice.clubSettings = createClubModel();
        neoHealthSimpleDevice.packageManager = Preconditions.checkNotNull(component.getPackageManager(), "Cannot return null from a non-@Nullable component method");
        neoHealthSimpleDevice.navigator = Preconditions.checkNotNull(component.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        neoHealthSimpleDevice.userSession = createNetworkHelper();
        activityCardioPresenter.deviceModel = neoHealthSimpleDevice;
        activityCardioPresenter.session = createNetworkHelper();
        // Assigned only after every component and module check in this method has passed. The
        // view's own bus follows.
        target.presenter = activityCardioPresenter;
        target.cardioDataBus = new CardioDataBus();
    }

    @Override
    public final void inject(ActivityMetadataView target) {
        // Touches neither the component nor the module, so this works on a builder with no fields
        // set.
        target.state = new ActivityMetadataState();
    }

    @Override
    public final void inject(MuscleGroupsUsed target) {
        target.imageLoader = createViewHelper();
        // The view and its presenter each call getActivity() separately. The presenter reaches
        // activity definitions through a new interactor, repository and mapper chain.
        target.activity = Preconditions.checkNotNull(this.activityModule.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
        MuscleGroupsPresenter muscleGroupsPresenter = new MuscleGroupsPresenter();
        MuscleGroupsInteractor muscleGroupsInteractor = new MuscleGroupsInteractor();
        ActivityDefinitionRepository activityDefinitionRepository = new ActivityDefinitionRepository();
        activityDefinitionRepository.mapper = new ActivityDefinitionMapper();
        muscleGroupsInteractor.repository = activityDefinitionRepository;
        muscleGroupsPresenter.interactor = muscleGroupsInteractor;
        muscleGroupsPresenter.activity = Preconditions.checkNotNull(this.activityModule.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
        target.presenter = muscleGroupsPresenter;
    }

    @Override
    public final void inject(RotatingSelectMuscleGroupView target) {
        MuscleGroupPresenter muscleGroupPresenter = new MuscleGroupPresenter();
        // Only the presenter factory is needed, and it becomes the presenter's resource retriever.
        muscleGroupPresenter.resourceRetriever = Preconditions.checkNotNull(component.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        target.presenter = muscleGroupPresenter;
    }

    // The byte argument only distinguishes this accessor from the private constructor.
    public ViewInjectorImpl(ViewInjectorBuilder builder, byte ignored) {
        this(builder);
    }

    private ViewInjectorImpl(ViewInjectorBuilder builder) {
        // Both references are copied once, so later writes to the builder do not reach this
        // injector.
        this.component = builder.component;
        this.activityModule = builder.activityModule;
    }

    /**
     * Each call makes a new ImageLoader on the application context. Callers are the list item,
     * video and muscle-groups-used overloads.
     */
    private ImageLoader createViewHelper() {
        return new ImageLoader(Preconditions.checkNotNull(this.component.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Returns a new UserProfile from user settings and the presenter factory. Arguments are
     * evaluated left to right, so with both null the settings message is the one thrown.
     */
    private UserProfile createNetworkHelper() {
        return new UserProfile(Preconditions.checkNotNull(this.component.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.component.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Builds a DialogFactory from the module's context plus the colour scheme, presenter factory,
     * and speed and distance units. A null in any of these five throws, so every caller needs all
     * of them. Callers are the video overload (inside the coach note factory), the strength
     * overload and the cardio overload.
     */
    private DialogFactory createViewDependencies() {
        DialogFactory dialogFactory = new DialogFactory();
        dialogFactory.context = Preconditions.checkNotNull(this.activityModule.context, "Cannot return null from a non-@Nullable @Provides method");
        dialogFactory.brandTextColors = Preconditions.checkNotNull(this.component.getColorScheme(), "Cannot return null from a non-@Nullable component method");
        dialogFactory.resourceProvider = Preconditions.checkNotNull(this.component.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        dialogFactory.speedUnit = Preconditions.checkNotNull(this.component.getSpeedUnit(), "Cannot return null from a non-@Nullable component method");
        dialogFactory.distanceUnit = Preconditions.checkNotNull(this.component.getDistanceUnit(), "Cannot return null from a non-@Nullable component method");
        return dialogFactory;
    }

    /**
     * Wraps a fresh UserProfile in a new calculator. The strength and cardio presenters therefore
     * never share a calculator.
     */
    private ActivityCalorieCalculator createModelWrapper() {
        ActivityCalorieCalculator activityCalorieCalculator = new ActivityCalorieCalculator();
        activityCalorieCalculator.settings = createNetworkHelper();
        return activityCalorieCalculator;
    }

    /**
     * Each call returns new toggles bound to the application context. The cardio overload calls it
     * once per device model.
     */
    private ClubFeatureToggles createClubModel() {
        ClubFeatureToggles clubFeatureToggles = new ClubFeatureToggles();
        clubFeatureToggles.context = Preconditions.checkNotNull(this.component.getApplicationContext(), "Cannot return null from a non-@Nullable component method");
        return clubFeatureToggles;
    }

    /**
     * Public fields filled by the caller. Nothing here validates them, so a missing value surfaces
     * only as a NullPointerException inside the overloads that read it.
     */
    public static final class ViewInjectorBuilder {
        public ViewHelper activityModule;
        public AppComponent component;

        /**
         * Takes a byte it ignores and forwards to the private no-argument constructor.
         */
        public ViewInjectorBuilder(byte ignored) {
            this();
        }

        private ViewInjectorBuilder() {
        }
    }
}
