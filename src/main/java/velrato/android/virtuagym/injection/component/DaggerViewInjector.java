/*
 * Fills the dependency fields of views, view holders, cards and dialogs by direct field
 * assignment. Each inject overload writes into its target either values read from the app
 * component, each passed through Dagger's Preconditions.checkNotNull, or objects made by the
 * private create methods. Those create methods call one another to assemble whole graphs of
 * presenters, repositories, mappers and helpers. Two references are shared by every call: the app
 * component, and the view helper, which supplies the screen context and activity. Both are copied
 * once from the Builder at construction. No create method caches its result, so two targets never
 * receive the same object built here, and one inject call can build several copies of one type.
 */
package velrato.android.virtuagym.injection.component;

import dagger.internal.Preconditions;

import velrato.android.common.structure.di.component.AppComponent;
import velrato.android.common.structure.injection.module.ViewHelper;
import velrato.android.virtuagym.injection.ViewVisitor;

/**
 * Fills the injected fields of views, view holders and dialogs from the app component and the
 * view's context (through ViewHelper). Nothing is scoped: every inject call builds its objects anew.
 */
public final class DaggerViewInjector implements ViewVisitor {
    /**
     * Source of app-level values such as the application context, color scheme, pixel converter,
     * user settings, package manager, database and units. It is assigned once in the constructor
     * and never reassigned. A null here is not caught at construction; it surfaces as a
     * NullPointerException at the first getter call made by whichever inject or create method
     * needs the component.
     */
    private AppComponent appComponent;
    /**
     * Source of per-screen values: the public context field and getActivity(). IntentHelper,
     * DialogFactory, ClubFeatureToggles, NetworkDetector, TimeFrameSelector and Navigator read it
     * when they are built. A target therefore gets the context and activity of the screen this
     * injector was built for, not of the screen that later shows the target.
     */
    private ViewHelper viewHelper;

    /**
     * The byte argument is ignored; it gives ComponentFactory a way into the private constructor.
     */
    public DaggerViewInjector(Builder builder, byte unused) {
        // All state comes from builder. A null builder throws a NullPointerException when the
        // private constructor reads its first field, so no injector is returned in that case.
        this(builder);
    }

    /**
     * Copies the two references once, without checking either. Later writes to the Builder's
     * public fields do not reach this injector. A missing value shows up only in the inject or
     * create methods that dereference it.
     */
    private DaggerViewInjector(Builder builder) {
        this.appComponent = builder.appComponent;
        this.viewHelper = builder.viewHelper;
    }

    /**
     * ClubDetailServiceItemViewHolder. The ImageLoader is built on the application context from
     * the component, not on viewHelper.context, so the loader does not depend on which screen this
     * injector serves. colorProvider receives the component's color scheme as returned.
     */
    @Override
    public final void inject(velrato.android.virtuagym.club.ui.clubDetail.ClubDetailServiceItemViewHolder target) {
        // checkNotNull returns its argument unchanged when it is non-null. When it is null, it
        // throws a NullPointerException carrying the given message, so a null application context
        // stops the injection here and the ImageLoader constructor never runs. The same guard
        // wraps every component read in this class, so none of these fields is ever assigned null
        // from the component.
        target.imageLoader = new velrato.android.common.structure.presentation.image.ImageLoader(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        // Written after imageLoader. If the color scheme read throws, the holder keeps the freshly
        // built imageLoader and colorProvider stays as it was. The assignment order decides which
        // fields are filled when a component read fails, and that holds for every multi-field
        // inject method below.
        target.colorProvider = Preconditions.checkNotNull(appComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * ClubFinderSearchServiceItemViewHolder: only the image loader is filled. Each call constructs
     * a new ImageLoader, so holders injected one after another each own a separate loader object.
     */
    @Override
    public final void inject(velrato.android.virtuagym.club.ui.clubFinder.searchDialog.ClubFinderSearchServiceItemViewHolder target) {
        target.imageLoader = new velrato.android.common.structure.presentation.image.ImageLoader(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * ActivityCalendarDayViewHolder. pageBus is a brand-new CalendarPageBus for each holder, so
     * two day holders injected here hold different bus objects. context is the screen context read
     * straight from the view helper, unlike the application context used for image loaders.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.view.ActivityCalendarDayViewHolder target) {
        target.pageBus = createCalendarPageBus();
        target.context = viewHelper.context;
    }

    /**
     * ClubContactCard: three independent objects. The presenter carries its own Navigator and its
     * own IntentHelper. The dialog factory carries the screen context and four component values.
     * The image loader uses the application context. Nothing built for one field is reused by
     * another.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.club.detail.view.contact.ClubContactCard target) {
        target.imageLoader = new velrato.android.common.structure.presentation.image.ImageLoader(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        target.dialogFactory = createDialogFactory();
        target.presenter = createClubContactCardPresenter();
    }

    /**
     * ClubLocationCard. The presenter comes from a bare no-argument construction, so this inject
     * call reads nothing from the component or the view helper and cannot fail on a null component
     * value.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.club.detail.view.location.ClubLocationCard target) {
        target.presenter = createClubLocationPresenter();
    }

    /**
     * ClubViewHolder: image loader first, then a fresh ClubSwitcher in bus. Separately injected
     * holders therefore hold different ClubSwitcher objects in this field.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.club.switcher.view.ClubViewHolder target) {
        target.imageLoader = new velrato.android.common.structure.presentation.image.ImageLoader(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        target.bus = createClubSwitcher();
    }

    /**
     * ClientInfoCard: the only field is filled by createClientInfoPresenter. That call builds a
     * CoachClientDbQuery, a Navigator, a UserProfile and a MemberPermissionsRepository, and reads
     * the presenter factory several times.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.coach.client.account.view.ClientInfoCard target) {
        target.presenter = createClientInfoPresenter();
    }

    /**
     * CoachClientAddressForm: the presenter field takes a CountryPicker that carries only the
     * component's presenter factory as its resource retriever.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.advancedinfo.address.CoachClientAddressForm target) {
        target.presenter = createCountryPicker();
    }

    /**
     * CoachClientBankForm: the presenter is a BankDetailPresenter with its own new IbanValidator.
     * No component value is read for this form.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.advancedinfo.bank.CoachClientBankForm target) {
        target.presenter = createBankDetailPresenter();
    }

    /**
     * IntakeCard: the accent color is read first, then the presenter graph is built. That graph
     * reaches the component for user settings, the presenter factory and the settings store. A
     * null from any of them leaves mAccentColor set and presenter unassigned.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.view.IntakeCard target) {
        target.mAccentColor = Preconditions.checkNotNull(appComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
        target.presenter = createIntakePresenter();
    }

    /**
     * MedicalCard has the same two-step shape as IntakeCard. Its MedicalInfoPresenter gets an
     * interactor that owns a fresh MedicalInfoRepository and MedicalInfoWriter, so an IntakeCard
     * and a MedicalCard on one screen hold separate repository objects.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.view.MedicalCard target) {
        target.mAccentColor = Preconditions.checkNotNull(appComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
        target.presenter = createMedicalInfoPresenter();
    }

    /**
     * NoteOverviewNoteItemViewHolder: a single image loader on the application context.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.coach.client.note.overview.view.NoteOverviewNoteItemViewHolder target) {
        target.imageLoader = new velrato.android.common.structure.presentation.image.ImageLoader(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * CoachClientViewHolder: one ImageLoader on the application context goes into itemFormatter.
     * No other field is touched.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.coach.home.clients.view.CoachClientViewHolder target) {
        target.itemFormatter = new velrato.android.common.structure.presentation.image.ImageLoader(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * ConnectionListItemViewHolder: settings gets a UserSettings made by its no-argument
     * constructor. This is a separately constructed object, not the value the component returns
     * from getUserSettings().
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view.ConnectionListItemViewHolder target) {
        target.settings = createUserSettings();
    }

    /**
     * GroupDetailHeaderItemViewHolder: image loader only, built on the application context.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.group.detail.view.GroupDetailHeaderItemViewHolder target) {
        target.imageLoader = new velrato.android.common.structure.presentation.image.ImageLoader(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * GroupOverviewItemViewHolder. The Navigator stores the activity that viewHelper.getActivity()
     * returns at injection time. This field is not refreshed later, so the holder keeps that
     * reference for as long as it holds this navigator.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.group.overview.view.GroupOverviewItemViewHolder target) {
        target.imageLoader = new velrato.android.common.structure.presentation.image.ImageLoader(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        target.navigator = createNavigator();
    }

    /**
     * HeartRateZoneInfoView: settings is a new UserProfile built from the component's user
     * settings and presenter factory. UserProfile is never cached here, so each injected view owns
     * its own wrapper around whatever the component returns on that call.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.heartrate.info.HeartRateZoneInfoView target) {
        target.settings = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.HeartRateGraphView target) {
    }

    /**
     * HeartRateZoneBar: dimensions holds the component's pixel converter exactly as returned, with
     * no wrapping.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.HeartRateZoneBar target) {
        target.dimensions = Preconditions.checkNotNull(appComponent.getPixelConverter(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * PostViewHolder: the presenter is built before the image loader. A null application context
     * from the component therefore leaves the presenter assigned and imageLoader unassigned.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.home.community.adapter.PostViewHolder target) {
        target.presenter = createComposePresenter();
        target.imageLoader = new velrato.android.common.structure.presentation.image.ImageLoader(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * StreamFilterViewHolder: the ContentTypeDelegate carries a new ContentStream, so separately
     * injected filter holders hold separate ContentStream objects.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.home.stream.filter.StreamFilterViewHolder target) {
        target.presenter = createContentTypeDelegate();
    }

    /**
     * AccountClubView: the presenter goes first, with its Navigator, ClubRepository, UserProfile
     * and settings store; the image loader goes second. Failures in the presenter graph leave
     * imageLoader unset.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.home.account.view.club.AccountClubView target) {
        target.presenter = createAccountClubPresenter();
        target.imageLoader = new velrato.android.common.structure.presentation.image.ImageLoader(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * DevicesConnectionsView: accent color, then presenter, then adapter. The presenter's
     * ConnectionsModel holds a NeoHealthDeviceManager that registers four device objects. The
     * adapter is a separately constructed ConnectionsAdapter, and this method does not link it to
     * the presenter.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.home.account.view.devices.DevicesConnectionsView target) {
        target.mAccentColor = Preconditions.checkNotNull(appComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
        target.presenter = createDevicesConnectionsPresenter();
        target.adapter = createConnectionsAdapter();
    }

    /**
     * AccountNotificationView: the presenter is built over a NotificationQuery that owns its own
     * NotificationMapper, plus a Navigator.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.home.account.view.notification.AccountNotificationView target) {
        target.presenter = createAccountNotificationPresenter();
    }

    /**
     * ProPromotionView: the navigator is built before userDetails. Both reach getUserSettings and
     * getPresenterFactory, because createNavigator builds its own UserProfile as well, so the view
     * ends up holding two UserProfile objects.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.home.account.view.pro.ProPromotionView target) {
        target.navigator = createNavigator();
        target.userDetails = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * ItemViewHolder: bus is a fresh HomeEventBus per holder, assigned before the image loader.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.home.customscreen.view.ItemViewHolder target) {
        target.bus = createHomeEventBus();
        target.imageLoader = new velrato.android.common.structure.presentation.image.ImageLoader(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * NeoHealthPromotionView: three independent objects. The navigator is tied to the current
     * activity, the club feature toggles to viewHelper.context, and the UserProfile wraps two
     * component values.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.home.performance.view.neohealth.NeoHealthPromotionView target) {
        target.navigator = createNavigator();
        target.clubFeatures = createClubFeatureToggles();
        target.userDetails = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * UpcomingActivitiesCard: six fields in the written order. mAccentColor and accentColor each
     * come from their own getColorScheme() call, so whether they point to one object depends only
     * on what the component returns. The presenter's graph holds another Navigator and UserProfile
     * of its own.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.home.plan.view.activities.UpcomingActivitiesCard target) {
        target.mAccentColor = Preconditions.checkNotNull(appComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
        target.presenter = createPlanActivitiesPresenter();
        target.imageLoader = new velrato.android.common.structure.presentation.image.ImageLoader(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        target.accentColor = Preconditions.checkNotNull(appComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
        target.userDetails = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        target.clubFeatures = createClubFeatureToggles();
    }

    /**
     * NotificationViewHolder: viewInjector takes an ImageLoader on the application context. The
     * presenter's DeepLinkHandler builds its own Navigator, and its NutritionAppLauncher builds
     * another, so one holder ends up referencing two Navigators and three IntentHelpers.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.holder.NotificationViewHolder target) {
        target.viewInjector = new velrato.android.common.structure.presentation.image.ImageLoader(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        target.presenter = createNotificationCenterPresenter();
    }

    /**
     * UserProfileHeaderView: image loader first, then the presenter. The presenter builds two
     * UserProfileRepository objects, one per interactor, each with its own ApiCall.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.profile.view.header.view.UserProfileHeaderView target) {
        target.imageLoader = new velrato.android.common.structure.presentation.image.ImageLoader(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        target.presenter = createUserProfilePresenter();
    }

    /**
     * UserProfileHeaderViewHolder: image loader only.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.profile.view.header.view.UserProfileHeaderViewHolder target) {
        target.imageLoader = new velrato.android.common.structure.presentation.image.ImageLoader(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * NeoHealthOnyxUnitPickerDialog: colors and dimens are read straight from the component, in
     * that order, before the presenter field is filled with a newly built Navigator.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.NeoHealthOnyxUnitPickerDialog target) {
        target.colors = Preconditions.checkNotNull(appComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
        target.dimens = Preconditions.checkNotNull(appComponent.getPixelConverter(), "Cannot return null from a non-@Nullable component method");
        // target.picker (velrato.android.common.ui.picker.IncrementPicker) is not provided here
        // target.value (float) is not provided here
        // target.maxValue (int) is not provided here
        // target.label (String) is not provided here
        target.presenter = createNavigator();
    }

    /**
     * SearchGroupsItemViewHolder: groupRelay is a new GroupSearchRelay for each holder, set after
     * the image loader.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.view.SearchGroupsItemViewHolder target) {
        target.imageLoader = new velrato.android.common.structure.presentation.image.ImageLoader(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        target.groupRelay = createGroupSearchRelay();
    }

    /**
     * CommentViewHolder: events is a new DetailEvents for each holder, set after the image loader.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.view.CommentViewHolder target) {
        target.imageLoader = new velrato.android.common.structure.presentation.image.ImageLoader(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        target.events = createDetailEvents();
    }

    /**
     * UserListItemViewHolder: events is set first, so a null application context leaves events
     * assigned and imageLoader unset.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.userlist.view.UserListItemViewHolder target) {
        target.events = createUserListEvents();
        target.imageLoader = new velrato.android.common.structure.presentation.image.ImageLoader(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * AddDayViewHolder: a new WorkoutEditorBus, distinct from the WorkoutEditorBus given to each
     * WorkoutEditorDayViewHolder by the next method.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.AddDayViewHolder target) {
        target.bus = createWorkoutEditorBus();
    }

    /**
     * WorkoutEditorDayViewHolder: accent color and pixel converter come from the component, then a
     * WorkoutEditorBus of its own. Both component reads happen before the bus is built.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.WorkoutEditorDayViewHolder target) {
        target.accentColor = Preconditions.checkNotNull(appComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
        target.pixelConverter = Preconditions.checkNotNull(appComponent.getPixelConverter(), "Cannot return null from a non-@Nullable component method");
        target.bus = createWorkoutEditorBus();
    }

    /**
     * WorkoutHistoryItemViewHolder has three fields. mColorMatrixProvider gets a fresh
     * GrayscaleFilter from its no-argument constructor.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.workout.history.view.WorkoutHistoryItemViewHolder target) {
        target.mImageLoader = new velrato.android.common.structure.presentation.image.ImageLoader(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        target.mResources = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        target.mColorMatrixProvider = createGrayscaleFilter();
    }

    /**
     * WorkoutListAdapterViewHolder has five fields. durationFormatter carries its own
     * DurationConverter, and userSession is a UserProfile wrapper built here. The presenter
     * factory is read three times in total: once for resources and twice inside the formatter and
     * the profile.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.view.WorkoutListAdapterViewHolder target) {
        target.grayscaleFilterFactory = createGrayscaleFilter();
        target.thumbnailLoader = new velrato.android.common.structure.presentation.image.ImageLoader(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        target.durationFormatter = createDurationFormatter();
        target.resources = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        target.userSession = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * ChipView: dimensionConverter is the component's pixel converter as returned.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.widget.chip.ChipView target) {
        target.dimensionConverter = Preconditions.checkNotNull(appComponent.getPixelConverter(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * ActivityStatisticsTotalView: the presenter carries the component's distance unit and a
     * DistanceConverter that holds its own UserProfile.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.widget.activitystatisticstotal.ActivityStatisticsTotalView target) {
        target.presenter = createActivityStatisticsTotalPresenter();
    }

    /**
     * BaseCard: only mAccentColor is written.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.widget.card.base.BaseCard target) {
        target.mAccentColor = Preconditions.checkNotNull(appComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * AchievementCard: mPresenter holds an AchievementBus created inside
     * createAchievementCardPresenter. Each AchievementCardItemView gets another AchievementBus
     * from its own inject call, so this class does not hand the card and its items one shared bus
     * object.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.widget.card.achievement.view.AchievementCard target) {
        target.mPresenter = createAchievementCardPresenter();
    }

    /**
     * AchievementCardItemView: only bus is written, with a new AchievementBus.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.widget.card.achievement.view.AchievementCardItemView target) {
        target.bus = createAchievementBus();
        // target.achievement (velrato.android.common.structure.domain.model.achievement.Achievement) is not provided here
    }

    /**
     * BodyCompositionCard: the presenter is built first and is one of the deepest graphs here. A
     * failing component read anywhere inside it leaves navigator, clubFeatures and userDetails
     * unassigned.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.widget.card.bodycomposition.view.BodyCompositionCard target) {
        target.presenter = createBodyCompositionPresenter();
        target.navigator = createNavigator();
        target.clubFeatures = createClubFeatureToggles();
        target.userDetails = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * ChallengeCard: accent color, presenter, user details and club features. The presenter brings
     * its own NetworkDetector and ClubFeatureToggles, separate from the card's clubFeatures
     * object.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.widget.card.challenge.view.ChallengeCard target) {
        target.mAccentColor = Preconditions.checkNotNull(appComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
        target.presenter = createChallengeCardPresenter();
        target.userDetails = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        target.clubFeatures = createClubFeatureToggles();
    }

    /**
     * ActivateCoachClientCard. The presenter is built before the dialog factory, and the dialog
     * factory reads the speed and distance units from the component. A null unit therefore fails
     * after presenter is already assigned, and before accentColor is set.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient.ActivateCoachClientCard target) {
        target.presenter = createActivateClientPresenter();
        target.dialogFactory = createDialogFactory();
        target.accentColor = Preconditions.checkNotNull(appComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * ClubMemberProductCard: accent color, then a CoachProductCardPresenter that reaches the API
     * through its own ApiCall inside a ClubMemberCreditRepository.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.widget.card.coach.product.ClubMemberProductCard target) {
        target.mAccentColor = Preconditions.checkNotNull(appComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
        target.presenter = createCoachProductCardPresenter();
    }

    /**
     * CurrentWorkoutPlanCard has five fields. The presenter's repository chain is
     * WorkoutPlanRepository, then WorkoutHistoryRepository, then WorkoutPlanCursorMapper, each
     * built fresh here.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.widget.card.currentworkoutplan.view.CurrentWorkoutPlanCard target) {
        target.mAccentColor = Preconditions.checkNotNull(appComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
        target.presenter = createCurrentWorkoutPlanCardPresenter();
        target.userDetails = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        target.clubFeatures = createClubFeatureToggles();
        target.imageLoader = new velrato.android.common.structure.presentation.image.ImageLoader(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * GroupCard. The GroupCardPresenter is built with no dependencies of its own, so only
     * mAccentColor and userDetails touch the component. clubFeatures reads the view helper's
     * context.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.widget.card.group.view.GroupCard target) {
        target.mAccentColor = Preconditions.checkNotNull(appComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
        target.clubFeatures = createClubFeatureToggles();
        target.presenter = createGroupCardPresenter();
        target.userDetails = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * GroupItemViewHolder: image loader on the application context and a navigator on the current
     * activity.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.widget.card.group.view.GroupItemViewHolder target) {
        target.imageLoader = new velrato.android.common.structure.presentation.image.ImageLoader(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        target.navigator = createNavigator();
    }

    /**
     * MoreItemViewHolder: accent color from the component, then a navigator.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.widget.card.group.view.MoreItemViewHolder target) {
        target.accentColor = Preconditions.checkNotNull(appComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
        target.navigator = createNavigator();
    }

    /**
     * HistoryCard: the presenter holds a HistoryOptions, HistoryQuery and HistoryEntryMapper
     * chain, plus its own HistoryCardBus.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.widget.card.history.view.HistoryCard target) {
        target.mAccentColor = Preconditions.checkNotNull(appComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
        target.presenter = createHistoryCardPresenter();
        target.userDetails = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        target.clubFeatures = createClubFeatureToggles();
    }

    /**
     * HistoryCardItemView: historyActions is a new HistoryCardBus, separate from the one inside
     * any HistoryCard presenter built by the previous method.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.widget.card.history.view.HistoryCardItemView target) {
        target.historyActions = createHistoryCardBus();
        target.colorPalette = Preconditions.checkNotNull(appComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * NutritionPlanCard: the presenter carries a NutritionAppLauncher bound to the current
     * activity and a FoodPlanQueryStore that wraps a new FoodPlanList.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.widget.card.nutrition.view.NutritionPlanCard target) {
        target.mAccentColor = Preconditions.checkNotNull(appComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
        target.presenter = createNutritionCardPresenter();
        target.userDetails = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        target.clubFeatures = createClubFeatureToggles();
    }

    /**
     * ProgressCard: the presenter comes from createProgressCardPresenter, which builds its own
     * ProgressCardModel and a second TimeFrameSelector.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.widget.card.progress.view.ProgressCard target) {
        target.mAccentColor = Preconditions.checkNotNull(appComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
        target.presenter = createProgressCardPresenter();
        target.userDetails = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        target.clubFeatures = createClubFeatureToggles();
    }

    /**
     * StatisticsCard: the presenter fetches profile data through a
     * StatisticsCardRetrieveInteractor that owns its own UserProfileRepository.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.widget.card.statistics.view.StatisticsCard target) {
        target.mAccentColor = Preconditions.checkNotNull(appComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
        target.presenter = createStatisticsCardPresenter();
        target.userDetails = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        target.clubFeatures = createClubFeatureToggles();
    }

    /**
     * ClubBannerWidget. The activity is cast to AppCompatActivity, so an injector whose view
     * helper returns any other activity type throws ClassCastException here, before the presenter
     * is built. A null activity passes the cast and is stored as null.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.widget.clubbanner.view.ClubBannerWidget target) {
        target.activity = (android.support.v7.app.AppCompatActivity) viewHelper.getActivity();
        target.presenter = createClubBannerPresenter();
    }

    /**
     * CoachSelectedClientBottomBar: a single dependencies object bundles the pixel converter, the
     * resource provider, an image loader, a navigator and a session UserProfile.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.widget.coach.bottombar.CoachSelectedClientBottomBar target) {
        target.dependencies = createBottomBarDependencies();
    }

    /**
     * CoachSelectedClientImage receives a SelectedClientDependencies that already holds an image
     * loader, and also a second, separate ImageLoader in imageLoader.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.widget.coach.bottombar.CoachSelectedClientImage target) {
        target.dependencies = createSelectedClientDependencies();
        target.imageLoader = new velrato.android.common.structure.presentation.image.ImageLoader(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * SocialUpdateViewHolder: presenter, deep link handler and image loader. The presenter builds
     * one Navigator and the deep link handler builds two (its own and the nutrition launcher's),
     * so the holder references three Navigator objects.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.widget.stream.socialupdate.viewholder.SocialUpdateViewHolder target) {
        target.presenter = createActivityStreamItemPresenter();
        target.deeplinkHandler = createDeepLinkHandler();
        target.imageLoader = new velrato.android.common.structure.presentation.image.ImageLoader(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * ImageViewHolder: the same three fields as SocialUpdateViewHolder, plus a fourth Navigator in
     * navigator, set last.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.widget.streamitem.ImageViewHolder target) {
        target.presenter = createActivityStreamItemPresenter();
        target.deeplinkHandler = createDeepLinkHandler();
        target.imageLoader = new velrato.android.common.structure.presentation.image.ImageLoader(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        target.navigator = createNavigator();
    }

    /**
     * MaxHeartRateDialog: colors and dimens from the component, then a UserProfile in settings
     * built from two more component reads.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.widget.dialog.MaxHeartRateDialog target) {
        target.colors = Preconditions.checkNotNull(appComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
        target.dimens = Preconditions.checkNotNull(appComponent.getPixelConverter(), "Cannot return null from a non-@Nullable component method");
        // target.picker (velrato.android.common.ui.picker.IncrementPicker) is not provided here
        // target.value (float) is not provided here
        // target.maxValue (int) is not provided here
        // target.label (String) is not provided here
        target.settings = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * BLEDeviceScannerDialog: colors and dimens first, then scanner. The scanner is a
     * BluetoothHelper that has already gone through BluetoothAdapterInitializer.initAdapter before
     * it is assigned.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.widget.dialog.bleScanner.BLEDeviceScannerDialog target) {
        target.colors = Preconditions.checkNotNull(appComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
        target.dimens = Preconditions.checkNotNull(appComponent.getPixelConverter(), "Cannot return null from a non-@Nullable component method");
        // target.listener (CancelClickListener) is not provided here
        target.scanner = createBluetoothHelper();
    }

    /**
     * BrandAwareFab: brandProvider receives the component's color scheme.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.widget.fab.BrandAwareFab target) {
        target.brandProvider = Preconditions.checkNotNull(appComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * ChallengeRankedUserViewHolder: image loader first, then a newly built Navigator in the
     * presenter field.
     */
    @Override
    public final void inject(velrato.android.virtuagym.ui.challenge.detail.ChallengeRankedUserViewHolder target) {
        target.imageLoader = new velrato.android.common.structure.presentation.image.ImageLoader(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        target.presenter = createNavigator();
    }

    /**
     * A new Navigator over this screen's activity on every call.
     */
    private velrato.android.virtuagym.structure.presentation.navigation.Navigator createNavigator() {
        velrato.android.virtuagym.structure.presentation.navigation.Navigator navigator = new velrato.android.virtuagym.structure.presentation.navigation.Navigator();
        // getActivity() is called at each build, so every Navigator stores the activity returned
        // at that moment. This field is not updated afterwards.
        navigator.activity = viewHelper.getActivity();
        // Each Navigator gets its own UserProfile wrapper rather than sharing one with the target
        // it is injected into.
        navigator.userSession = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        // A fresh IntentHelper on viewHelper.context. It is not shared with other IntentHelpers
        // built in the same inject call.
        navigator.helper = createIntentHelper();
        // Last of the component reads for a Navigator. A null settings store throws after
        // activity, userSession and helper are already set on an instance that is then discarded.
        navigator.preferences = Preconditions.checkNotNull(appComponent.getSettingsStore(), "Cannot return null from a non-@Nullable component method");
        return navigator;
    }

    /**
     * The only field is the screen context. It is called from createNavigator,
     * createClubContactCardPresenter, createMedicalInfoPresenter, createNutritionAppLauncher and
     * createDeepLinkHandler, and each caller gets its own instance.
     */
    private velrato.android.virtuagym.structure.presentation.navigation.IntentHelper createIntentHelper() {
        velrato.android.virtuagym.structure.presentation.navigation.IntentHelper instance = new velrato.android.virtuagym.structure.presentation.navigation.IntentHelper();
        instance.context = viewHelper.context;
        return instance;
    }

    /**
     * Bare construction with no fields set. Every ActivityCalendarDayViewHolder gets a different
     * CalendarPageBus.
     */
    private velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.CalendarPageBus createCalendarPageBus() {
        velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.CalendarPageBus instance = new velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.CalendarPageBus();
        return instance;
    }

    /**
     * Combines the screen context with four component values. It is called for ClubContactCard,
     * ActivateCoachClientCard and every NutritionAppLauncher, each time as a new instance.
     */
    private velrato.android.common.ui.dialog.DialogFactory createDialogFactory() {
        velrato.android.common.ui.dialog.DialogFactory instance = new velrato.android.common.ui.dialog.DialogFactory();
        instance.context = viewHelper.context;
        instance.brandTextColors = Preconditions.checkNotNull(appComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
        instance.resourceProvider = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        // The speed and distance units are read last, so a null unit fails after the factory
        // already holds context, colors and resources. That partly filled instance is never
        // returned.
        instance.speedUnit = Preconditions.checkNotNull(appComponent.getSpeedUnit(), "Cannot return null from a non-@Nullable component method");
        instance.distanceUnit = Preconditions.checkNotNull(appComponent.getDistanceUnit(), "Cannot return null from a non-@Nullable component method");
        return instance;
    }

    /**
     * The presenter's navigator also carries an IntentHelper, so with externalActionHandler the
     * presenter ends up referencing two separate IntentHelpers and two UserProfiles.
     */
    private velrato.android.virtuagym.structure.presentation.screen.club.detail.view.contact.ClubContactCardPresenter createClubContactCardPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.club.detail.view.contact.ClubContactCardPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.club.detail.view.contact.ClubContactCardPresenter();
        instance.navigator = createNavigator();
        instance.userProfile = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        instance.externalActionHandler = createIntentHelper();
        // instance.item and instance.view are set when the screen binds the club
        return instance;
    }

    /**
     * No fields are set, so this presenter is independent of both the component and the view
     * helper.
     */
    private velrato.android.virtuagym.structure.presentation.screen.club.detail.view.location.ClubLocationPresenter createClubLocationPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.club.detail.view.location.ClubLocationPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.club.detail.view.location.ClubLocationPresenter();
        return instance;
    }

    /**
     * Bare construction; each ClubViewHolder gets its own ClubSwitcher.
     */
    private velrato.android.virtuagym.structure.presentation.screen.club.switcher.ClubSwitcher createClubSwitcher() {
        velrato.android.virtuagym.structure.presentation.screen.club.switcher.ClubSwitcher instance = new velrato.android.virtuagym.structure.presentation.screen.club.switcher.ClubSwitcher();
        return instance;
    }

    /**
     * Bare construction. It is used as the coachClientDao of both CoachClientDbQuery and
     * CoachClientRepository, each time as a new mapper.
     */
    private velrato.android.virtuagym.structure.domain.client.model.CoachClientMapper createCoachClientMapper() {
        velrato.android.virtuagym.structure.domain.client.model.CoachClientMapper instance = new velrato.android.virtuagym.structure.domain.client.model.CoachClientMapper();
        return instance;
    }

    /**
     * Wraps a fresh mapper. It is built for ClientInfoPresenter, ActivateClientPresenter and
     * CoachProductCardPresenter, with one new query object per presenter.
     */
    private velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientDbQuery createCoachClientDbQuery() {
        velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientDbQuery instance = new velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientDbQuery();
        instance.coachClientDao = createCoachClientMapper();
        return instance;
    }

    /**
     * Bare construction, used by ClientInfoPresenter and CoachProductCardPresenter.
     */
    private velrato.android.common.structure.domain.clubsaver.settings.MemberPermissionsRepository createMemberPermissionsRepository() {
        velrato.android.common.structure.domain.clubsaver.settings.MemberPermissionsRepository instance = new velrato.android.common.structure.domain.clubsaver.settings.MemberPermissionsRepository();
        return instance;
    }

    /**
     * Five fields. The CoachClientDbQuery, Navigator and MemberPermissionsRepository are all new,
     * and the presenter factory is read three times: directly, inside the Navigator's profile, and
     * inside clientRepository.
     */
    private velrato.android.virtuagym.structure.presentation.screen.coach.client.account.presenter.ClientInfoPresenter createClientInfoPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.coach.client.account.presenter.ClientInfoPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.coach.client.account.presenter.ClientInfoPresenter();
        instance.clientInfoRepository = createCoachClientDbQuery();
        instance.resourceRetriever = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        instance.navigator = createNavigator();
        instance.clientRepository = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        instance.memberPermissionsRepository = createMemberPermissionsRepository();
        return instance;
    }

    /**
     * Only the resource retriever is filled, from the component's presenter factory.
     */
    private velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.country.CountryPicker createCountryPicker() {
        velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.country.CountryPicker instance = new velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.country.CountryPicker();
        // instance.view (CountryPickerView) is not provided here
        instance.resourceRetriever = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        return instance;
    }

    /**
     * Bare construction with no fields set.
     */
    private velrato.android.common.structure.domain.iban.IbanValidator createIbanValidator() {
        velrato.android.common.structure.domain.iban.IbanValidator instance = new velrato.android.common.structure.domain.iban.IbanValidator();
        return instance;
    }

    /**
     * Holds a fresh validator; the view field is left untouched.
     */
    private velrato.android.virtuagym.structure.presentation.screen.coach.client.add.presenter.bank.BankDetailPresenter createBankDetailPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.coach.client.add.presenter.bank.BankDetailPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.coach.client.add.presenter.bank.BankDetailPresenter();
        instance.ibanValidator = createIbanValidator();
        // instance.view (BankDetailView) is not provided here
        return instance;
    }

    /**
     * Bare construction, used only as the medicalInfoMapper of a MedicalInfoRepository.
     */
    private velrato.android.virtuagym.structure.domain.medical.MedicalInfoTable createMedicalInfoTable() {
        velrato.android.virtuagym.structure.domain.medical.MedicalInfoTable instance = new velrato.android.virtuagym.structure.domain.medical.MedicalInfoTable();
        return instance;
    }

    /**
     * Each repository owns its own MedicalInfoTable.
     */
    private velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoRepository createMedicalInfoRepository() {
        velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoRepository instance = new velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoRepository();
        instance.medicalInfoMapper = createMedicalInfoTable();
        return instance;
    }

    /**
     * Bare construction, used by IntakeDataStore and MedicalInfoInteractor.
     */
    private velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoWriter createMedicalInfoWriter() {
        velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoWriter instance = new velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoWriter();
        return instance;
    }

    /**
     * Three fields: a UserProfile, a repository with its own table, and a writer. Every
     * IntakePresenter gets a separate store.
     */
    private velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.data.IntakeDataStore createIntakeDataStore() {
        velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.data.IntakeDataStore instance = new velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.data.IntakeDataStore();
        instance.userSession = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        instance.medicalInfoRepository = createMedicalInfoRepository();
        instance.medicalInfoWriter = createMedicalInfoWriter();
        return instance;
    }

    /**
     * Bare construction. It is used as the IntakePresenter's converter and as the
     * MedicalInfoPresenter's medicalInfoSaver.
     */
    private velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoConverter createMedicalInfoConverter() {
        velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoConverter instance = new velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoConverter();
        return instance;
    }

    /**
     * The navigator is built before the data store, so a failing component read inside the store's
     * UserProfile leaves an already-built Navigator on an instance that is then discarded.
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
     * Mirrors IntakeDataStore: its own repository and writer, plus a UserProfile held in
     * settingsStore.
     */
    private velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.model.MedicalInfoInteractor createMedicalInfoInteractor() {
        velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.model.MedicalInfoInteractor instance = new velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.model.MedicalInfoInteractor();
        instance.medicalInfoRepository = createMedicalInfoRepository();
        instance.medicalInfoWriter = createMedicalInfoWriter();
        instance.settingsStore = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Builds the interactor first, then converter, resources, navigator and an IntentHelper in
     * sessionStore. The view field is left untouched.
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
     * Plain construction, not taken from the component. Only ConnectionListItemViewHolder receives
     * it.
     */
    private velrato.android.common.structure.domain.UserSettings createUserSettings() {
        velrato.android.common.structure.domain.UserSettings instance = new velrato.android.common.structure.domain.UserSettings();
        return instance;
    }

    /**
     * userDetails is a new UserProfile, and the settings field receives a newly built Navigator.
     */
    private velrato.android.virtuagym.structure.presentation.screen.home.community.adapter.compose.presenter.ComposePresenter createComposePresenter() {
        velrato.android.virtuagym.structure.presentation.screen.home.community.adapter.compose.presenter.ComposePresenter instance = new velrato.android.virtuagym.structure.presentation.screen.home.community.adapter.compose.presenter.ComposePresenter();
        instance.userDetails = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        instance.settings = createNavigator();
        return instance;
    }

    /**
     * Bare construction; used only inside ContentTypeDelegate.
     */
    private velrato.android.virtuagym.structure.presentation.screen.home.community.ContentStream createContentStream() {
        velrato.android.virtuagym.structure.presentation.screen.home.community.ContentStream instance = new velrato.android.virtuagym.structure.presentation.screen.home.community.ContentStream();
        return instance;
    }

    /**
     * Each delegate owns a fresh ContentStream.
     */
    private velrato.android.virtuagym.structure.presentation.screen.home.community.adapter.contenttype.presenter.ContentTypeDelegate createContentTypeDelegate() {
        velrato.android.virtuagym.structure.presentation.screen.home.community.adapter.contenttype.presenter.ContentTypeDelegate instance = new velrato.android.virtuagym.structure.presentation.screen.home.community.adapter.contenttype.presenter.ContentTypeDelegate();
        instance.contentStream = createContentStream();
        return instance;
    }

    /**
     * Bare construction; used only by AccountClubPresenter.
     */
    private velrato.android.common.structure.domain.db.club.ClubRepository createClubRepository() {
        velrato.android.common.structure.domain.db.club.ClubRepository instance = new velrato.android.common.structure.domain.db.club.ClubRepository();
        return instance;
    }

    /**
     * Four fields. The clubInteractor is a UserProfile and primaryColor is the component's
     * settings store, both read at build time.
     */
    private velrato.android.virtuagym.structure.presentation.screen.home.account.view.club.AccountClubPresenter createAccountClubPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.home.account.view.club.AccountClubPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.home.account.view.club.AccountClubPresenter();
        instance.navigator = createNavigator();
        instance.clubStore = createClubRepository();
        instance.clubInteractor = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        instance.primaryColor = Preconditions.checkNotNull(appComponent.getSettingsStore(), "Cannot return null from a non-@Nullable component method");
        return instance;
    }

    /**
     * Holds the screen context. It is wrapped by NeoHealthOneIntentDelegate and used by nothing
     * else here.
     */
    private velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneIntentFactory createNeoHealthOneIntentFactory() {
        velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneIntentFactory instance = new velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneIntentFactory();
        instance.context = viewHelper.context;
        return instance;
    }

    /**
     * The delegate's factory is created on every call, so each device manager has its own factory.
     */
    private velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneIntentDelegate createNeoHealthOneIntentDelegate() {
        velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneIntentDelegate instance = new velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneIntentDelegate();
        instance.factory = createNeoHealthOneIntentFactory();
        return instance;
    }

    /**
     * Holds the screen context for the Go service intents.
     */
    private velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoServiceIntentProvider createNeoHealthGoServiceIntentProvider() {
        velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoServiceIntentProvider instance = new velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoServiceIntentProvider();
        instance.context = viewHelper.context;
        return instance;
    }

    /**
     * Wraps a fresh intent provider in its service field.
     */
    private velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoServiceCommands createNeoHealthGoServiceCommands() {
        velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoServiceCommands instance = new velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoServiceCommands();
        instance.service = createNeoHealthGoServiceIntentProvider();
        return instance;
    }

    /**
     * Builds the intent helpers for the One and Go devices, then fills the devices collection. The
     * collection must already exist after the no-argument constructor, because add is called on it
     * directly.
     */
    private velrato.android.virtuagym.structure.presentation.screen.connectionoverview.neohealth.model.NeoHealthDeviceManager createNeoHealthDeviceManager() {
        velrato.android.virtuagym.structure.presentation.screen.connectionoverview.neohealth.model.NeoHealthDeviceManager instance = new velrato.android.virtuagym.structure.presentation.screen.connectionoverview.neohealth.model.NeoHealthDeviceManager();
        instance.neoHealthOne = createNeoHealthOneIntentDelegate();
        instance.neoHealthGo = createNeoHealthGoServiceCommands();
        // Devices are added in this order: One, Go, Checker, PulseScale. If devices is an ordered
        // collection, that is their iteration order.
        instance.devices.add(createNeoHealthOneDevice());
        // The Go device gets its own ClubFeatureToggles and UserProfile, separate from the One
        // device's.
        instance.devices.add(createNeoHealthGoDevice());
        // NeoHealthChecker is the same type the body composition presenter uses, but this is a
        // separate instance.
        instance.devices.add(createNeoHealthChecker());
        // The pulse scale is added last, so with an ordered collection it is at position 3
        // (zero-based) of four.
        instance.devices.add(createPulseScale());
        return instance;
    }

    /**
     * Four fields. Its club toggles use viewHelper.context, while the package manager and the
     * other values come from the component.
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
     * Package manager, account UserProfile, navigator value and its own club toggles. It shares no
     * built object with the One device.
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
     * Same inputs as NeoHealthGoDevice, written in a different order, with the profile stored in
     * userSession.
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
     * The single most reused helper here. Cards, devices, presenters and GoogleFitManager each get
     * a new instance on the screen context, so no toggles object is shared between them.
     */
    private velrato.android.common.structure.domain.model.club.ClubFeatureToggles createClubFeatureToggles() {
        velrato.android.common.structure.domain.model.club.ClubFeatureToggles instance = new velrato.android.common.structure.domain.model.club.ClubFeatureToggles();
        instance.context = viewHelper.context;
        return instance;
    }

    /**
     * Club toggles and a UserProfile, both new; used only inside ConnectionsModel.
     */
    private velrato.android.virtuagym.structure.domain.googlefit.GoogleFitManager createGoogleFitManager() {
        velrato.android.virtuagym.structure.domain.googlefit.GoogleFitManager instance = new velrato.android.virtuagym.structure.domain.googlefit.GoogleFitManager();
        instance.club = createClubFeatureToggles();
        instance.user = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Combines a device manager holding four devices with a GoogleFitManager. One call builds five
     * ClubFeatureToggles: one per device and one for Google Fit.
     */
    private velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.model.ConnectionsModel createConnectionsModel() {
        velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.model.ConnectionsModel instance = new velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.model.ConnectionsModel();
        instance.deviceManager = createNeoHealthDeviceManager();
        instance.googleFitManager = createGoogleFitManager();
        return instance;
    }

    /**
     * Model first, then navigator. A failure while building the model's devices means no Navigator
     * is built.
     */
    private velrato.android.virtuagym.structure.presentation.screen.home.account.view.devices.DevicesConnectionsPresenter createDevicesConnectionsPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.home.account.view.devices.DevicesConnectionsPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.home.account.view.devices.DevicesConnectionsPresenter();
        instance.model = createConnectionsModel();
        instance.navigator = createNavigator();
        return instance;
    }

    /**
     * Bare construction, with no link to the presenter.
     */
    private velrato.android.virtuagym.structure.presentation.screen.home.account.view.devices.adapter.ConnectionsAdapter createConnectionsAdapter() {
        velrato.android.virtuagym.structure.presentation.screen.home.account.view.devices.adapter.ConnectionsAdapter instance = new velrato.android.virtuagym.structure.presentation.screen.home.account.view.devices.adapter.ConnectionsAdapter();
        return instance;
    }

    /**
     * Bare construction; used only as the notificationTable of a NotificationQuery.
     */
    private velrato.android.virtuagym.structure.domain.notification.NotificationMapper createNotificationMapper() {
        velrato.android.virtuagym.structure.domain.notification.NotificationMapper instance = new velrato.android.virtuagym.structure.domain.notification.NotificationMapper();
        return instance;
    }

    /**
     * Wraps a fresh mapper.
     */
    private velrato.android.virtuagym.structure.domain.notification.NotificationQuery createNotificationQuery() {
        velrato.android.virtuagym.structure.domain.notification.NotificationQuery instance = new velrato.android.virtuagym.structure.domain.notification.NotificationQuery();
        instance.notificationTable = createNotificationMapper();
        return instance;
    }

    /**
     * The query is built before the navigator.
     */
    private velrato.android.virtuagym.structure.presentation.screen.home.account.view.notification.AccountNotificationPresenter createAccountNotificationPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.home.account.view.notification.AccountNotificationPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.home.account.view.notification.AccountNotificationPresenter();
        instance.notificationQuery = createNotificationQuery();
        instance.navigator = createNavigator();
        return instance;
    }

    /**
     * Bare construction; every ItemViewHolder gets its own bus.
     */
    private velrato.android.virtuagym.structure.presentation.screen.home.events.HomeEventBus createHomeEventBus() {
        velrato.android.virtuagym.structure.presentation.screen.home.events.HomeEventBus instance = new velrato.android.virtuagym.structure.presentation.screen.home.events.HomeEventBus();
        return instance;
    }

    /**
     * Bare construction; used only by ActivityInstanceReader.
     */
    private velrato.android.common.structure.domain.model.activity.ActivityInstanceMapper createActivityInstanceMapper() {
        velrato.android.common.structure.domain.model.activity.ActivityInstanceMapper instance = new velrato.android.common.structure.domain.model.activity.ActivityInstanceMapper();
        return instance;
    }

    /**
     * A UserProfile and its own mapper.
     */
    private velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceReader createActivityInstanceReader() {
        velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceReader instance = new velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceReader();
        instance.settings = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        instance.activityInstanceMapper = createActivityInstanceMapper();
        return instance;
    }

    /**
     * Bare construction.
     */
    private velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionRepository createActivityDefinitionRepository() {
        velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionRepository instance = new velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionRepository();
        return instance;
    }

    /**
     * Five fields: a reader with its own UserProfile, resources, another UserProfile, a navigator
     * with a third, and a definition repository. getUserSettings is called three times per
     * presenter.
     */
    private velrato.android.virtuagym.structure.presentation.screen.home.plan.view.activities.PlanActivitiesPresenter createPlanActivitiesPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.home.plan.view.activities.PlanActivitiesPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.home.plan.view.activities.PlanActivitiesPresenter();
        instance.activityRepository = createActivityInstanceReader();
        instance.resourceRetriever = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        instance.settings = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        instance.navigator = createNavigator();
        instance.activityDefinitionRepository = createActivityDefinitionRepository();
        return instance;
    }

    /**
     * Bare construction; stored as the deep link handler's picoPointSetup.
     */
    private velrato.android.virtuagym.structure.domain.wifi.WifiTileClickRelay createWifiTileClickRelay() {
        velrato.android.virtuagym.structure.domain.wifi.WifiTileClickRelay instance = new velrato.android.virtuagym.structure.domain.wifi.WifiTileClickRelay();
        return instance;
    }

    /**
     * Builds an IntentHelper, a DialogFactory and a Navigator, and stores the current activity.
     * With the Navigator's own IntentHelper, each launcher references two IntentHelpers.
     */
    private velrato.android.virtuagym.structure.presentation.navigation.NutritionAppLauncher createNutritionAppLauncher() {
        velrato.android.virtuagym.structure.presentation.navigation.NutritionAppLauncher instance = new velrato.android.virtuagym.structure.presentation.navigation.NutritionAppLauncher();
        instance.intentHelper = createIntentHelper();
        instance.stringResources = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        instance.dialogFactory = createDialogFactory();
        instance.navigator = createNavigator();
        // Read after the navigator, so the launcher and its navigator each store the activity
        // returned by their own getActivity() call.
        instance.activity = viewHelper.getActivity();
        return instance;
    }

    /**
     * Six fields. Through its launcher it builds a second Navigator and a DialogFactory, so the
     * speed and distance units are also required to build a deep link handler.
     */
    private velrato.android.virtuagym.structure.presentation.navigation.DeepLinkHandler createDeepLinkHandler() {
        velrato.android.virtuagym.structure.presentation.navigation.DeepLinkHandler instance = new velrato.android.virtuagym.structure.presentation.navigation.DeepLinkHandler();
        instance.navigator = createNavigator();
        instance.intentHelper = createIntentHelper();
        instance.picoPointSetup = createWifiTileClickRelay();
        // The handler stores the screen context and the activity directly, in addition to the
        // copies held by its helpers.
        instance.context = viewHelper.context;
        instance.activity = viewHelper.getActivity();
        instance.nutritionLauncher = createNutritionAppLauncher();
        return instance;
    }

    /**
     * Bare construction; stored as notificationDataMapper.
     */
    private velrato.android.virtuagym.structure.domain.notification.NotificationStorage createNotificationStorage() {
        velrato.android.virtuagym.structure.domain.notification.NotificationStorage instance = new velrato.android.virtuagym.structure.domain.notification.NotificationStorage();
        return instance;
    }

    /**
     * Three fields. The deep link handler is built first and is the part that reads the component
     * most.
     */
    private velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.presenter.NotificationCenterPresenter createNotificationCenterPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.presenter.NotificationCenterPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.presenter.NotificationCenterPresenter();
        instance.deeplinkHandler = createDeepLinkHandler();
        instance.notificationDataMapper = createNotificationStorage();
        // AnalyticsTracker is constructed on the application context, not the screen context.
        instance.tagManagerBus = new velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Bare construction; each SearchGroupsItemViewHolder has its own relay.
     */
    private velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.GroupSearchRelay createGroupSearchRelay() {
        velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.GroupSearchRelay instance = new velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.GroupSearchRelay();
        return instance;
    }

    /**
     * Bare construction; each CommentViewHolder has its own instance.
     */
    private velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.DetailEvents createDetailEvents() {
        velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.DetailEvents instance = new velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.DetailEvents();
        return instance;
    }

    /**
     * Bare construction; each UserListItemViewHolder has its own instance.
     */
    private velrato.android.virtuagym.structure.presentation.screen.userlist.UserListEvents createUserListEvents() {
        velrato.android.virtuagym.structure.presentation.screen.userlist.UserListEvents instance = new velrato.android.virtuagym.structure.presentation.screen.userlist.UserListEvents();
        return instance;
    }

    /**
     * Bare construction. AddDayViewHolder and each WorkoutEditorDayViewHolder get distinct buses
     * from this method.
     */
    private velrato.android.virtuagym.structure.presentation.screen.workout.editor.WorkoutEditorBus createWorkoutEditorBus() {
        velrato.android.virtuagym.structure.presentation.screen.workout.editor.WorkoutEditorBus instance = new velrato.android.virtuagym.structure.presentation.screen.workout.editor.WorkoutEditorBus();
        return instance;
    }

    /**
     * Bare construction. It is used by both workout holders, each with its own filter.
     */
    private velrato.android.common.structure.presentation.color.GrayscaleFilter createGrayscaleFilter() {
        velrato.android.common.structure.presentation.color.GrayscaleFilter instance = new velrato.android.common.structure.presentation.color.GrayscaleFilter();
        return instance;
    }

    /**
     * Bare construction; used only inside DurationFormatter.
     */
    private velrato.android.common.structure.domain.units.DurationConverter createDurationConverter() {
        velrato.android.common.structure.domain.units.DurationConverter instance = new velrato.android.common.structure.domain.units.DurationConverter();
        return instance;
    }

    /**
     * A fresh converter plus the presenter factory as string provider. It is reused by label
     * formatters and the workout list holder, always as a new instance.
     */
    private velrato.android.common.structure.presentation.progresstracker.presenter.DurationFormatter createDurationFormatter() {
        velrato.android.common.structure.presentation.progresstracker.presenter.DurationFormatter instance = new velrato.android.common.structure.presentation.progresstracker.presenter.DurationFormatter();
        instance.converter = createDurationConverter();
        instance.stringProvider = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        return instance;
    }

    /**
     * Holds its own UserProfile. It is built for the statistics presenters and for each
     * BodyMetricCalculator.
     */
    private velrato.android.common.structure.domain.units.DistanceConverter createDistanceConverter() {
        velrato.android.common.structure.domain.units.DistanceConverter instance = new velrato.android.common.structure.domain.units.DistanceConverter();
        instance.settings = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * The distance unit is read before the converter. The view field is left untouched.
     */
    private velrato.android.virtuagym.structure.presentation.widget.activitystatisticstotal.ActivityStatisticsTotalPresenter createActivityStatisticsTotalPresenter() {
        velrato.android.virtuagym.structure.presentation.widget.activitystatisticstotal.ActivityStatisticsTotalPresenter instance = new velrato.android.virtuagym.structure.presentation.widget.activitystatisticstotal.ActivityStatisticsTotalPresenter();
        instance.distanceUnit = Preconditions.checkNotNull(appComponent.getDistanceUnit(), "Cannot return null from a non-@Nullable component method");
        instance.distanceConverter = createDistanceConverter();
        // instance.view (ActivityStatisticsTotalPresenterView) is not provided here
        return instance;
    }

    /**
     * Bare construction; the progress half of AchievementCursorMapper.
     */
    private velrato.android.common.structure.domain.model.userachievement.UserAchievementMapper createUserAchievementMapper() {
        velrato.android.common.structure.domain.model.userachievement.UserAchievementMapper instance = new velrato.android.common.structure.domain.model.userachievement.UserAchievementMapper();
        return instance;
    }

    /**
     * Bare construction; the definition half of AchievementCursorMapper.
     */
    private velrato.android.common.structure.domain.model.achievementdefinition.AchievementDefinitionMapper createAchievementDefinitionMapper() {
        velrato.android.common.structure.domain.model.achievementdefinition.AchievementDefinitionMapper instance = new velrato.android.common.structure.domain.model.achievementdefinition.AchievementDefinitionMapper();
        return instance;
    }

    /**
     * Two fresh mappers, one for progress and one for definitions.
     */
    private velrato.android.common.structure.domain.model.achievement.AchievementCursorMapper createAchievementCursorMapper() {
        velrato.android.common.structure.domain.model.achievement.AchievementCursorMapper instance = new velrato.android.common.structure.domain.model.achievement.AchievementCursorMapper();
        instance.progressMapper = createUserAchievementMapper();
        instance.definitionMapper = createAchievementDefinitionMapper();
        return instance;
    }

    /**
     * Wraps a fresh cursor mapper as its store.
     */
    private velrato.android.common.structure.domain.db.achievementquery.AchievementQuery createAchievementQuery() {
        velrato.android.common.structure.domain.db.achievementquery.AchievementQuery instance = new velrato.android.common.structure.domain.db.achievementquery.AchievementQuery();
        instance.store = createAchievementCursorMapper();
        return instance;
    }

    /**
     * Top of the achievement chain: repository, then query, then cursor mapper, then two mappers,
     * all new per presenter.
     */
    private velrato.android.common.structure.presentation.screen.achievement.model.AchievementRepository createAchievementRepository() {
        velrato.android.common.structure.presentation.screen.achievement.model.AchievementRepository instance = new velrato.android.common.structure.presentation.screen.achievement.model.AchievementRepository();
        instance.query = createAchievementQuery();
        return instance;
    }

    /**
     * Bare construction. AchievementCardPresenter, BodyCompositionPresenter and
     * ActivateClientPresenter each get their own instance.
     */
    private velrato.android.common.structure.domain.sync.SyncEvents createSyncEvents() {
        velrato.android.common.structure.domain.sync.SyncEvents instance = new velrato.android.common.structure.domain.sync.SyncEvents();
        return instance;
    }

    /**
     * Bare construction; used for the achievement card presenter and for every item view, always
     * as a new object.
     */
    private velrato.android.virtuagym.structure.presentation.widget.card.achievement.AchievementBus createAchievementBus() {
        velrato.android.virtuagym.structure.presentation.widget.card.achievement.AchievementBus instance = new velrato.android.virtuagym.structure.presentation.widget.card.achievement.AchievementBus();
        return instance;
    }

    /**
     * Seven fields. The router is a new Navigator, currentClub is a new ClubFeatureToggles, and
     * bus is the AchievementBus held by this presenter.
     */
    private velrato.android.virtuagym.structure.presentation.widget.card.achievement.presenter.AchievementCardPresenter createAchievementCardPresenter() {
        velrato.android.virtuagym.structure.presentation.widget.card.achievement.presenter.AchievementCardPresenter instance = new velrato.android.virtuagym.structure.presentation.widget.card.achievement.presenter.AchievementCardPresenter();
        instance.retrieveInteractor = createAchievementRepository();
        instance.repository = new velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        instance.syncer = createSyncEvents();
        instance.resourceRetriever = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        instance.router = createNavigator();
        instance.currentClub = createClubFeatureToggles();
        instance.bus = createAchievementBus();
        return instance;
    }

    /**
     * Database and UserProfile from the component. It is built for the progress tracker loader and
     * for ProgressCardModel.
     */
    private velrato.android.common.structure.domain.db.bodymetric.BodyMetricDatabase createBodyMetricDatabase() {
        velrato.android.common.structure.domain.db.bodymetric.BodyMetricDatabase instance = new velrato.android.common.structure.domain.db.bodymetric.BodyMetricDatabase();
        instance.database = Preconditions.checkNotNull(appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method");
        instance.userProfile = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Bare construction; the definition provider for both loader and query.
     */
    private velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinitionConverter createBodyMetricDefinitionConverter() {
        velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinitionConverter instance = new velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinitionConverter();
        return instance;
    }

    /**
     * Wraps a fresh converter. It is built many times inside one body-metric graph; every
     * calculator holds one.
     */
    private velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionLoader createBodyMetricDefinitionLoader() {
        velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionLoader instance = new velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionLoader();
        instance.definitionProvider = createBodyMetricDefinitionConverter();
        return instance;
    }

    /**
     * Holds its own UserProfile.
     */
    private velrato.android.common.structure.domain.units.WeightConverter createWeightConverter() {
        velrato.android.common.structure.domain.units.WeightConverter instance = new velrato.android.common.structure.domain.units.WeightConverter();
        instance.settings = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Bare construction with no fields.
     */
    private velrato.android.common.structure.domain.conversion.HeightConverter createHeightConverter() {
        velrato.android.common.structure.domain.conversion.HeightConverter instance = new velrato.android.common.structure.domain.conversion.HeightConverter();
        return instance;
    }

    /**
     * Builds weight, height and distance converters plus a definition loader and a UserProfile.
     * That is three UserProfiles per calculator: its own, the weight converter's and the distance
     * converter's.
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
     * Database, definition loader and calculator, each new.
     */
    private velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.entry.ProgressTrackerDataLoader createProgressTrackerDataLoader() {
        velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.entry.ProgressTrackerDataLoader instance = new velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.entry.ProgressTrackerDataLoader();
        instance.database = createBodyMetricDatabase();
        instance.definitionRepository = createBodyMetricDefinitionLoader();
        instance.calculator = createBodyMetricCalculator();
        return instance;
    }

    /**
     * Bare construction.
     */
    private velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.entry.ProgressTrackerEntryFactory createProgressTrackerEntryFactory() {
        velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.entry.ProgressTrackerEntryFactory instance = new velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.entry.ProgressTrackerEntryFactory();
        return instance;
    }

    /**
     * Its own calculator plus a duration formatter, so each label formatter brings one more full
     * calculator graph.
     */
    private velrato.android.common.structure.presentation.progresstracker.presenter.BodyMetricLabelFormatter createBodyMetricLabelFormatter() {
        velrato.android.common.structure.presentation.progresstracker.presenter.BodyMetricLabelFormatter instance = new velrato.android.common.structure.presentation.progresstracker.presenter.BodyMetricLabelFormatter();
        instance.bodyMetricCalculator = createBodyMetricCalculator();
        instance.durationFormatter = createDurationFormatter();
        return instance;
    }

    /**
     * Context, loader, calculator and a label formatter that holds another calculator, so one
     * entry mapper owns two BodyMetricCalculators.
     */
    private velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.entry.ProgressTrackerEntryMapper createProgressTrackerEntryMapper() {
        velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.entry.ProgressTrackerEntryMapper instance = new velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.entry.ProgressTrackerEntryMapper();
        instance.context = viewHelper.context;
        instance.definitionRepository = createBodyMetricDefinitionLoader();
        instance.calculator = createBodyMetricCalculator();
        instance.labelFormatter = createBodyMetricLabelFormatter();
        return instance;
    }

    /**
     * Package manager, navigator value, UserProfile and its own club toggles.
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
     * The repository and calculator are handed over through BodyMetricChartMapperInjector rather
     * than by direct assignment like the other fields here. The context field is set before both
     * calls.
     */
    private velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter.BodyMetricChartMapper createBodyMetricChartMapper() {
        velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter.BodyMetricChartMapper instance = new velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter.BodyMetricChartMapper();
        instance.context = viewHelper.context;
        velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter.BodyMetricChartMapperInjector.setRepository(instance, createBodyMetricDefinitionLoader());
        velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter.BodyMetricChartMapperInjector.setCalculator(instance, createBodyMetricCalculator());
        return instance;
    }

    /**
     * Deepest graph here. It builds five BodyMetricCalculators: one each in the data loader, chart
     * mapper and progress formatter, plus two in the value mapper. That means five weight, height
     * and distance converter sets, and more than fifteen UserProfiles, for a single
     * BodyCompositionCard.
     */
    private velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter.BodyCompositionPresenter createBodyCompositionPresenter() {
        velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter.BodyCompositionPresenter instance = new velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter.BodyCompositionPresenter();
        instance.model = createProgressTrackerDataLoader();
        // Uses the injector helper for the chart mapper, as createBodyMetricChartMapper does for
        // its own fields.
        velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter.BodyCompositionPresenterInjector.setChartMapper(instance, createBodyMetricChartMapper());
        instance.itemFactory = createProgressTrackerEntryFactory();
        instance.progressFormatter = createBodyMetricLabelFormatter();
        instance.syncManager = createSyncEvents();
        instance.resourceProvider = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        instance.valueMapper = createProgressTrackerEntryMapper();
        instance.neoHealthChecker = createNeoHealthChecker();
        instance.unitSettings = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * The dataSource is a UserProfile built from two component values.
     */
    private velrato.android.virtuagym.structure.presentation.widget.card.challenge.loader.ChallengeCardLoader createChallengeCardLoader() {
        velrato.android.virtuagym.structure.presentation.widget.card.challenge.loader.ChallengeCardLoader instance = new velrato.android.virtuagym.structure.presentation.widget.card.challenge.loader.ChallengeCardLoader();
        instance.dataSource = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Holds the screen context. It is used by ChallengeCardPresenter as connectivity and by
     * ActivateClientPresenter as sessionStore.
     */
    private velrato.android.common.structure.data.network.NetworkDetector createNetworkDetector() {
        velrato.android.common.structure.data.network.NetworkDetector instance = new velrato.android.common.structure.data.network.NetworkDetector();
        instance.context = viewHelper.context;
        return instance;
    }

    /**
     * Six fields. The loader, navigator, network detector and club toggles are all new.
     */
    private velrato.android.virtuagym.structure.presentation.widget.card.challenge.presenter.ChallengeCardPresenter createChallengeCardPresenter() {
        velrato.android.virtuagym.structure.presentation.widget.card.challenge.presenter.ChallengeCardPresenter instance = new velrato.android.virtuagym.structure.presentation.widget.card.challenge.presenter.ChallengeCardPresenter();
        instance.challengeInteractor = createChallengeCardLoader();
        instance.navigator = createNavigator();
        instance.stringProvider = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        instance.userDetails = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        instance.connectivity = createNetworkDetector();
        instance.clubFeatures = createClubFeatureToggles();
        return instance;
    }

    /**
     * Bare construction; each ApiCall gets its own.
     */
    private velrato.android.common.structure.data.api.error.ErrorReporter createErrorReporter() {
        velrato.android.common.structure.data.api.error.ErrorReporter instance = new velrato.android.common.structure.data.api.error.ErrorReporter();
        return instance;
    }

    /**
     * The presenter factory plus a fresh error reporter. Every API-facing repository here owns a
     * separate ApiCall.
     */
    private velrato.android.common.structure.data.api.ApiCall createApiCall() {
        velrato.android.common.structure.data.api.ApiCall instance = new velrato.android.common.structure.data.api.ApiCall();
        instance.resources = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        instance.errorHandler = createErrorReporter();
        return instance;
    }

    /**
     * Wraps a fresh ApiCall.
     */
    private velrato.android.common.structure.domain.api.clubmember.ClubMemberApi createClubMemberApi() {
        velrato.android.common.structure.domain.api.clubmember.ClubMemberApi instance = new velrato.android.common.structure.domain.api.clubmember.ClubMemberApi();
        instance.service = createApiCall();
        return instance;
    }

    /**
     * Its own CoachClientMapper, separate from the one inside CoachClientDbQuery.
     */
    private velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientRepository createCoachClientRepository() {
        velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientRepository instance = new velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientRepository();
        instance.coachClientDao = createCoachClientMapper();
        return instance;
    }

    /**
     * An API requester, a UserProfile and a CoachClientRepository, each new.
     */
    private velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient.CoachClientActivationInteractor createCoachClientActivationInteractor() {
        velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient.CoachClientActivationInteractor instance = new velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient.CoachClientActivationInteractor();
        instance.clubMemberRequester = createClubMemberApi();
        instance.userDetails = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        instance.coachClientDataMapper = createCoachClientRepository();
        return instance;
    }

    /**
     * Bare construction; held only by ActivateClientPresenter.
     */
    private velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient.ItemClickBus createItemClickBus() {
        velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient.ItemClickBus instance = new velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient.ItemClickBus();
        return instance;
    }

    /**
     * Ten fields. The interactor is built first, so a failing component read inside it stops the
     * build before any other field is touched.
     */
    private velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient.ActivateClientPresenter createActivateClientPresenter() {
        velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient.ActivateClientPresenter instance = new velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient.ActivateClientPresenter();
        instance.coachClientActivationInteractor = createCoachClientActivationInteractor();
        instance.coachClientRepository = createCoachClientDbQuery();
        instance.preferences = Preconditions.checkNotNull(appComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
        instance.userDetails = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        instance.syncBus = createSyncEvents();
        // SyncStarter is constructed on the application context, not the screen context.
        instance.syncCommander = new velrato.android.common.structure.domain.sync.SyncStarter(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        instance.resourceRetriever = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        instance.sessionStore = createNetworkDetector();
        instance.navigator = createNavigator();
        instance.activateCardBus = createItemClickBus();
        return instance;
    }

    /**
     * Bare construction.
     */
    private velrato.android.common.structure.domain.api.clubmembercredit.response.ClubMemberCreditResponseParser createClubMemberCreditResponseParser() {
        velrato.android.common.structure.domain.api.clubmembercredit.response.ClubMemberCreditResponseParser instance = new velrato.android.common.structure.domain.api.clubmembercredit.response.ClubMemberCreditResponseParser();
        return instance;
    }

    /**
     * Bare construction.
     */
    private velrato.android.common.structure.domain.model.club.membercredit.ClubMemberCreditMapper createClubMemberCreditMapper() {
        velrato.android.common.structure.domain.model.club.membercredit.ClubMemberCreditMapper instance = new velrato.android.common.structure.domain.model.club.membercredit.ClubMemberCreditMapper();
        return instance;
    }

    /**
     * Owns an ApiCall, a response parser and a mapper, all new.
     */
    private velrato.android.common.structure.domain.api.clubmembercredit.repository.ClubMemberCreditRepository createClubMemberCreditRepository() {
        velrato.android.common.structure.domain.api.clubmembercredit.repository.ClubMemberCreditRepository instance = new velrato.android.common.structure.domain.api.clubmembercredit.repository.ClubMemberCreditRepository();
        instance.service = createApiCall();
        instance.apiResponseParser = createClubMemberCreditResponseParser();
        instance.mapper = createClubMemberCreditMapper();
        return instance;
    }

    /**
     * Four fields. The credit repository is the only part that reaches the API.
     */
    private velrato.android.virtuagym.structure.presentation.widget.card.coach.product.CoachProductCardPresenter createCoachProductCardPresenter() {
        velrato.android.virtuagym.structure.presentation.widget.card.coach.product.CoachProductCardPresenter instance = new velrato.android.virtuagym.structure.presentation.widget.card.coach.product.CoachProductCardPresenter();
        instance.apiRequester = createClubMemberCreditRepository();
        instance.userDetails = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        instance.memberPermissionsRepository = createMemberPermissionsRepository();
        instance.coachClientRepository = createCoachClientDbQuery();
        return instance;
    }

    /**
     * Bare construction.
     */
    private velrato.android.virtuagym.structure.presentation.widget.card.currentworkoutplan.mapper.WorkoutPlanCursorMapper createWorkoutPlanCursorMapper() {
        velrato.android.virtuagym.structure.presentation.widget.card.currentworkoutplan.mapper.WorkoutPlanCursorMapper instance = new velrato.android.virtuagym.structure.presentation.widget.card.currentworkoutplan.mapper.WorkoutPlanCursorMapper();
        return instance;
    }

    /**
     * Cursor mapper plus a UserProfile stored as interactor.
     */
    private velrato.android.virtuagym.structure.presentation.screen.workout.history.data.WorkoutHistoryRepository createWorkoutHistoryRepository() {
        velrato.android.virtuagym.structure.presentation.screen.workout.history.data.WorkoutHistoryRepository instance = new velrato.android.virtuagym.structure.presentation.screen.workout.history.data.WorkoutHistoryRepository();
        instance.currentWorkoutPlan = createWorkoutPlanCursorMapper();
        instance.interactor = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Wraps a fresh WorkoutHistoryRepository.
     */
    private velrato.android.virtuagym.structure.presentation.widget.card.currentworkoutplan.mapper.WorkoutPlanRepository createWorkoutPlanRepository() {
        velrato.android.virtuagym.structure.presentation.widget.card.currentworkoutplan.mapper.WorkoutPlanRepository instance = new velrato.android.virtuagym.structure.presentation.widget.card.currentworkoutplan.mapper.WorkoutPlanRepository();
        instance.workoutHistoryRepository = createWorkoutHistoryRepository();
        return instance;
    }

    /**
     * Resources, navigator, UserProfile and the workout plan repository chain.
     */
    private velrato.android.virtuagym.structure.presentation.widget.card.currentworkoutplan.presenter.CurrentWorkoutPlanCardPresenter createCurrentWorkoutPlanCardPresenter() {
        velrato.android.virtuagym.structure.presentation.widget.card.currentworkoutplan.presenter.CurrentWorkoutPlanCardPresenter instance = new velrato.android.virtuagym.structure.presentation.widget.card.currentworkoutplan.presenter.CurrentWorkoutPlanCardPresenter();
        instance.resources = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        instance.navigator = createNavigator();
        instance.userDetails = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        instance.workoutPlanRepository = createWorkoutPlanRepository();
        return instance;
    }

    /**
     * Nothing is filled.
     */
    private velrato.android.virtuagym.structure.presentation.widget.card.group.presenter.GroupCardPresenter createGroupCardPresenter() {
        velrato.android.virtuagym.structure.presentation.widget.card.group.presenter.GroupCardPresenter instance = new velrato.android.virtuagym.structure.presentation.widget.card.group.presenter.GroupCardPresenter();
        // instance.view (GroupCardView) is not provided here
        return instance;
    }

    /**
     * Bare construction.
     */
    private velrato.android.virtuagym.structure.presentation.widget.card.history.model.HistoryEntryMapper createHistoryEntryMapper() {
        velrato.android.virtuagym.structure.presentation.widget.card.history.model.HistoryEntryMapper instance = new velrato.android.virtuagym.structure.presentation.widget.card.history.model.HistoryEntryMapper();
        return instance;
    }

    /**
     * Mapper plus UserProfile; the only part of the history chain that reads the component.
     */
    private velrato.android.virtuagym.structure.presentation.widget.card.history.model.HistoryQuery createHistoryQuery() {
        velrato.android.virtuagym.structure.presentation.widget.card.history.model.HistoryQuery instance = new velrato.android.virtuagym.structure.presentation.widget.card.history.model.HistoryQuery();
        instance.mapper = createHistoryEntryMapper();
        instance.user = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Wraps a fresh query.
     */
    private velrato.android.virtuagym.structure.presentation.widget.card.history.model.HistoryOptions createHistoryOptions() {
        velrato.android.virtuagym.structure.presentation.widget.card.history.model.HistoryOptions instance = new velrato.android.virtuagym.structure.presentation.widget.card.history.model.HistoryOptions();
        instance.query = createHistoryQuery();
        return instance;
    }

    /**
     * Bare construction. The presenter and each HistoryCardItemView receive separate instances.
     */
    private velrato.android.virtuagym.structure.presentation.widget.card.history.HistoryCardBus createHistoryCardBus() {
        velrato.android.virtuagym.structure.presentation.widget.card.history.HistoryCardBus instance = new velrato.android.virtuagym.structure.presentation.widget.card.history.HistoryCardBus();
        return instance;
    }

    /**
     * Options, bus, and a newly built Navigator in refresher.
     */
    private velrato.android.virtuagym.structure.presentation.widget.card.history.presenter.HistoryCardPresenter createHistoryCardPresenter() {
        velrato.android.virtuagym.structure.presentation.widget.card.history.presenter.HistoryCardPresenter instance = new velrato.android.virtuagym.structure.presentation.widget.card.history.presenter.HistoryCardPresenter();
        instance.options = createHistoryOptions();
        instance.bus = createHistoryCardBus();
        instance.refresher = createNavigator();
        return instance;
    }

    /**
     * Bare construction.
     */
    private velrato.android.common.structure.domain.model.foodplan.FoodPlanList createFoodPlanList() {
        velrato.android.common.structure.domain.model.foodplan.FoodPlanList instance = new velrato.android.common.structure.domain.model.foodplan.FoodPlanList();
        return instance;
    }

    /**
     * Wraps a fresh FoodPlanList.
     */
    private velrato.android.common.structure.domain.db.foodplan.FoodPlanQueryStore createFoodPlanQueryStore() {
        velrato.android.common.structure.domain.db.foodplan.FoodPlanQueryStore instance = new velrato.android.common.structure.domain.db.foodplan.FoodPlanQueryStore();
        instance.foodPlans = createFoodPlanList();
        return instance;
    }

    /**
     * Launcher, club toggles and food plan store. The launcher brings its own DialogFactory, so a
     * NutritionPlanCard also depends on the speed and distance units.
     */
    private velrato.android.virtuagym.structure.presentation.widget.card.nutrition.presenter.NutritionCardPresenter createNutritionCardPresenter() {
        velrato.android.virtuagym.structure.presentation.widget.card.nutrition.presenter.NutritionCardPresenter instance = new velrato.android.virtuagym.structure.presentation.widget.card.nutrition.presenter.NutritionCardPresenter();
        instance.scheduler = createNutritionAppLauncher();
        instance.clubFeatures = createClubFeatureToggles();
        instance.foodPlanRepository = createFoodPlanQueryStore();
        return instance;
    }

    /**
     * Database and UserProfile, like BodyMetricDatabase but a separate type.
     */
    private velrato.android.common.structure.domain.db.bodymetric.BodyMetricDataMapper createBodyMetricDataMapper() {
        velrato.android.common.structure.domain.db.bodymetric.BodyMetricDataMapper instance = new velrato.android.common.structure.domain.db.bodymetric.BodyMetricDataMapper();
        instance.database = Preconditions.checkNotNull(appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method");
        instance.userProfile = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * A definition loader plus a calculator that holds yet another loader.
     */
    private velrato.android.common.structure.domain.model.bodymetric.BodyMetricType createBodyMetricType() {
        velrato.android.common.structure.domain.model.bodymetric.BodyMetricType instance = new velrato.android.common.structure.domain.model.bodymetric.BodyMetricType();
        instance.definitionLoader = createBodyMetricDefinitionLoader();
        instance.calculator = createBodyMetricCalculator();
        return instance;
    }

    /**
     * TimeFrameSelector takes the screen context through its constructor rather than through a
     * field.
     */
    private velrato.android.common.structure.presentation.progresstracker.model.graph.TimeFrameSelector createTimeFrameSelector() {
        velrato.android.common.structure.presentation.progresstracker.model.graph.TimeFrameSelector instance = new velrato.android.common.structure.presentation.progresstracker.model.graph.TimeFrameSelector(viewHelper.context);
        return instance;
    }

    /**
     * Database plus definition converter.
     */
    private velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionQuery createBodyMetricDefinitionQuery() {
        velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionQuery instance = new velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionQuery();
        instance.database = Preconditions.checkNotNull(appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method");
        instance.definitionProvider = createBodyMetricDefinitionConverter();
        return instance;
    }

    /**
     * Eight fields. Two calculators are built here (one inside BodyMetricType and one for unit
     * conversion), and getDatabase() is called three times through three different store objects.
     */
    private velrato.android.virtuagym.structure.presentation.widget.card.progress.bodymetric.ProgressCardModel createProgressCardModel() {
        velrato.android.virtuagym.structure.presentation.widget.card.progress.bodymetric.ProgressCardModel instance = new velrato.android.virtuagym.structure.presentation.widget.card.progress.bodymetric.ProgressCardModel();
        instance.bodyMetricDefinitionDataMapper = createBodyMetricDefinitionLoader();
        instance.bodyMetricRepository = createBodyMetricDatabase();
        instance.bodyMetricDataMapper = createBodyMetricDataMapper();
        instance.bodyMetricMapper = createBodyMetricType();
        instance.bodyMetricUnitSystemConverter = createBodyMetricCalculator();
        instance.userDetails = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        instance.timeFrameSelector = createTimeFrameSelector();
        instance.bodyMetricDefinitionRepository = createBodyMetricDefinitionQuery();
        return instance;
    }

    /**
     * Wraps a fresh duration formatter.
     */
    private velrato.android.common.structure.presentation.progresstracker.presenter.graph.MetricLabelFormatter createMetricLabelFormatter() {
        velrato.android.common.structure.presentation.progresstracker.presenter.graph.MetricLabelFormatter instance = new velrato.android.common.structure.presentation.progresstracker.presenter.graph.MetricLabelFormatter();
        instance.durationFormatter = createDurationFormatter();
        return instance;
    }

    /**
     * Eight fields. The entry labeler adds a third calculator, so one ProgressCard presenter graph
     * holds three. TimeFrameSelector is built twice, once in the model and once here, as two
     * separate objects.
     */
    private velrato.android.virtuagym.structure.presentation.widget.card.progress.presenter.ProgressCardPresenter createProgressCardPresenter() {
        velrato.android.virtuagym.structure.presentation.widget.card.progress.presenter.ProgressCardPresenter instance = new velrato.android.virtuagym.structure.presentation.widget.card.progress.presenter.ProgressCardPresenter();
        instance.model = createProgressCardModel();
        instance.valueFormatter = createMetricLabelFormatter();
        instance.entryLabeler = createBodyMetricLabelFormatter();
        instance.repository = Preconditions.checkNotNull(appComponent.getColorScheme(), "Cannot return null from a non-@Nullable component method");
        instance.clubFeatures = createClubFeatureToggles();
        instance.schedulers = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        instance.timeFrameSelector = createTimeFrameSelector();
        instance.analytics = createNavigator();
        return instance;
    }

    /**
     * Bare construction.
     */
    private velrato.android.common.structure.domain.api.userprofile.response.UserProfileResponseType createUserProfileResponseType() {
        velrato.android.common.structure.domain.api.userprofile.response.UserProfileResponseType instance = new velrato.android.common.structure.domain.api.userprofile.response.UserProfileResponseType();
        return instance;
    }

    /**
     * Bare construction.
     */
    private velrato.android.common.structure.domain.model.userprofile.UserProfileMapper createUserProfileMapper() {
        velrato.android.common.structure.domain.model.userprofile.UserProfileMapper instance = new velrato.android.common.structure.domain.model.userprofile.UserProfileMapper();
        return instance;
    }

    /**
     * Bare construction. It is used by profile, message and social update repositories, always as
     * a new object.
     */
    private velrato.android.common.structure.domain.api.usercompact.response.UserCompactResponseType createUserCompactResponseType() {
        velrato.android.common.structure.domain.api.usercompact.response.UserCompactResponseType instance = new velrato.android.common.structure.domain.api.usercompact.response.UserCompactResponseType();
        return instance;
    }

    /**
     * Bare construction.
     */
    private velrato.android.common.structure.domain.model.usercompact.CompactUserModelMapper createCompactUserModelMapper() {
        velrato.android.common.structure.domain.model.usercompact.CompactUserModelMapper instance = new velrato.android.common.structure.domain.model.usercompact.CompactUserModelMapper();
        return instance;
    }

    private velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter.UserProfilePresenter createUserProfilePresenter() {
        velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter.UserProfilePresenter instance = new velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter.UserProfilePresenter();
        // The interactor must be assigned before its userProfileApi can be set on the next line.
        // Reversing the order would throw a NullPointerException on a null likeInteractor.
        instance.likeInteractor = new velrato.android.virtuagym.structure.presentation.screen.profile.interactor.ProfileDataChecker();
        instance.likeInteractor.userProfileApi = createUserProfileRepository();
        // Same order rule as the like interactor. Each interactor gets its own
        // UserProfileRepository with its own ApiCall.
        instance.followInteractor = new velrato.android.virtuagym.structure.presentation.screen.profile.interactor.ProfileResponseChecker();
        instance.followInteractor.userProfileApi = createUserProfileRepository();
        instance.navigator = createNavigator();
        // ProfileHeaderRelay is constructed directly, with no create method.
        instance.userProfileBus = new velrato.android.virtuagym.structure.presentation.screen.profile.ProfileHeaderRelay();
        instance.resourceRetriever = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        instance.userDetails = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Five fields: an ApiCall plus response type and mapper pairs for full and compact profiles.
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
     * Wraps a fresh profile repository.
     */
    private velrato.android.virtuagym.structure.presentation.widget.card.statistics.interactor.StatisticsCardRetrieveInteractor createStatisticsCardRetrieveInteractor() {
        velrato.android.virtuagym.structure.presentation.widget.card.statistics.interactor.StatisticsCardRetrieveInteractor instance = new velrato.android.virtuagym.structure.presentation.widget.card.statistics.interactor.StatisticsCardRetrieveInteractor();
        instance.userProfileRequester = createUserProfileRepository();
        return instance;
    }

    /**
     * Six fields. The distance unit is read first, so a null unit stops the build before any other
     * object is made.
     */
    private velrato.android.virtuagym.structure.presentation.widget.card.statistics.presenter.StatisticsCardPresenter createStatisticsCardPresenter() {
        velrato.android.virtuagym.structure.presentation.widget.card.statistics.presenter.StatisticsCardPresenter instance = new velrato.android.virtuagym.structure.presentation.widget.card.statistics.presenter.StatisticsCardPresenter();
        instance.distanceUnit = Preconditions.checkNotNull(appComponent.getDistanceUnit(), "Cannot return null from a non-@Nullable component method");
        instance.distanceConverter = createDistanceConverter();
        instance.clubFeatures = createClubFeatureToggles();
        instance.userDetails = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        instance.resourceRetriever = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        instance.statisticsCardRetrieveInteractor = createStatisticsCardRetrieveInteractor();
        return instance;
    }

    /**
     * Bare construction.
     */
    private velrato.android.virtuagym.structure.presentation.widget.clubbanner.data.ClubBannerCursorMapper createClubBannerCursorMapper() {
        velrato.android.virtuagym.structure.presentation.widget.clubbanner.data.ClubBannerCursorMapper instance = new velrato.android.virtuagym.structure.presentation.widget.clubbanner.data.ClubBannerCursorMapper();
        return instance;
    }

    /**
     * A UserProfile plus a cursor mapper.
     */
    private velrato.android.virtuagym.structure.presentation.widget.clubbanner.data.ClubBannerTable createClubBannerTable() {
        velrato.android.virtuagym.structure.presentation.widget.clubbanner.data.ClubBannerTable instance = new velrato.android.virtuagym.structure.presentation.widget.clubbanner.data.ClubBannerTable();
        instance.repository = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        instance.mapper = createClubBannerCursorMapper();
        return instance;
    }

    /**
     * Holds its own UserProfile and a table with another, so one banner module carries two.
     */
    private velrato.android.virtuagym.structure.presentation.widget.clubbanner.data.ClubBannerModule createClubBannerModule() {
        velrato.android.virtuagym.structure.presentation.widget.clubbanner.data.ClubBannerModule instance = new velrato.android.virtuagym.structure.presentation.widget.clubbanner.data.ClubBannerModule();
        instance.repository = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        instance.table = createClubBannerTable();
        return instance;
    }

    /**
     * Only the module is set. The module chain is ClubBannerModule, then ClubBannerTable, then
     * ClubBannerCursorMapper.
     */
    private velrato.android.virtuagym.structure.presentation.widget.clubbanner.presenter.ClubBannerPresenter createClubBannerPresenter() {
        velrato.android.virtuagym.structure.presentation.widget.clubbanner.presenter.ClubBannerPresenter instance = new velrato.android.virtuagym.structure.presentation.widget.clubbanner.presenter.ClubBannerPresenter();
        instance.module = createClubBannerModule();
        // instance.view (View) is not provided here
        return instance;
    }

    /**
     * Five values bundled for the bottom bar. The navigator and session are separate UserProfile
     * holders.
     */
    private velrato.android.virtuagym.structure.presentation.widget.coach.bottombar.BottomBarDependencies createBottomBarDependencies() {
        velrato.android.virtuagym.structure.presentation.widget.coach.bottombar.BottomBarDependencies instance = new velrato.android.virtuagym.structure.presentation.widget.coach.bottombar.BottomBarDependencies();
        instance.pixelConverter = Preconditions.checkNotNull(appComponent.getPixelConverter(), "Cannot return null from a non-@Nullable component method");
        instance.resourceProvider = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        instance.imageLoader = new velrato.android.common.structure.presentation.image.ImageLoader(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        instance.navigator = createNavigator();
        instance.session = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Same five inputs as BottomBarDependencies, assembled into a different type.
     */
    private velrato.android.virtuagym.structure.presentation.widget.coach.presenter.SelectedClientDependencies createSelectedClientDependencies() {
        velrato.android.virtuagym.structure.presentation.widget.coach.presenter.SelectedClientDependencies instance = new velrato.android.virtuagym.structure.presentation.widget.coach.presenter.SelectedClientDependencies();
        instance.pixelConverter = Preconditions.checkNotNull(appComponent.getPixelConverter(), "Cannot return null from a non-@Nullable component method");
        instance.resourceProvider = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        instance.imageLoader = new velrato.android.common.structure.presentation.image.ImageLoader(Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        instance.navigator = createNavigator();
        instance.session = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Bare construction.
     */
    private velrato.android.common.structure.domain.api.message.respone.MessageResponseType createMessageResponseType() {
        velrato.android.common.structure.domain.api.message.respone.MessageResponseType instance = new velrato.android.common.structure.domain.api.message.respone.MessageResponseType();
        return instance;
    }

    /**
     * Bare construction.
     */
    private velrato.android.common.structure.domain.model.message.MessageMapper createMessageMapper() {
        velrato.android.common.structure.domain.model.message.MessageMapper instance = new velrato.android.common.structure.domain.model.message.MessageMapper();
        return instance;
    }

    /**
     * An ApiCall plus two response type and mapper pairs, for messages and compact users.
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
     * Bare construction.
     */
    private velrato.android.common.structure.domain.api.socialupdate.response.SocialUpdateDetailApiResponseTypeProvider createSocialUpdateDetailApiResponseTypeProvider() {
        velrato.android.common.structure.domain.api.socialupdate.response.SocialUpdateDetailApiResponseTypeProvider instance = new velrato.android.common.structure.domain.api.socialupdate.response.SocialUpdateDetailApiResponseTypeProvider();
        return instance;
    }

    /**
     * Bare construction.
     */
    private velrato.android.common.structure.domain.model.activityfeed.SocialUpdateMapper createSocialUpdateMapper() {
        velrato.android.common.structure.domain.model.activityfeed.SocialUpdateMapper instance = new velrato.android.common.structure.domain.model.activityfeed.SocialUpdateMapper();
        return instance;
    }

    /**
     * Six fields. responseClass is constructed directly, while the detail provider comes from its
     * create method.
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
     * Builds one message repository and one social update repository, each with its own ApiCall.
     */
    private velrato.android.virtuagym.structure.presentation.widget.streamitem.likes.ResponseHandler createResponseHandler() {
        velrato.android.virtuagym.structure.presentation.widget.streamitem.likes.ResponseHandler instance = new velrato.android.virtuagym.structure.presentation.widget.streamitem.likes.ResponseHandler();
        instance.messageApi = createMessageRepository();
        instance.socialUpdateApi = createSocialUpdateRepository();
        return instance;
    }

    /**
     * A UserProfile and resources, plus another pair of message and social update repositories,
     * separate from the ResponseHandler's.
     */
    private velrato.android.virtuagym.structure.presentation.widget.streamitem.likes.LikesTextFormatter createLikesTextFormatter() {
        velrato.android.virtuagym.structure.presentation.widget.streamitem.likes.LikesTextFormatter instance = new velrato.android.virtuagym.structure.presentation.widget.streamitem.likes.LikesTextFormatter();
        instance.userSession = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        instance.resources = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        instance.socialUpdateApi = createSocialUpdateRepository();
        instance.messageApi = createMessageRepository();
        return instance;
    }

    /**
     * The presenter ends up with four ApiCall objects: two inside the ResponseHandler and two
     * inside the LikesTextFormatter.
     */
    private velrato.android.virtuagym.structure.presentation.widget.activitystream.like.presenter.ActivityStreamItemPresenter createActivityStreamItemPresenter() {
        velrato.android.virtuagym.structure.presentation.widget.activitystream.like.presenter.ActivityStreamItemPresenter instance = new velrato.android.virtuagym.structure.presentation.widget.activitystream.like.presenter.ActivityStreamItemPresenter();
        instance.navigator = createNavigator();
        instance.likeInteractor = createResponseHandler();
        instance.likersInteractor = createLikesTextFormatter();
        return instance;
    }

    /**
     * The context is assigned before initAdapter runs, so the helper passed to the initializer
     * already carries the screen context.
     */
    private velrato.android.library.neohealth.ble.connection.BluetoothHelper createBluetoothHelper() {
        velrato.android.library.neohealth.ble.connection.BluetoothHelper instance = new velrato.android.library.neohealth.ble.connection.BluetoothHelper();
        instance.context = viewHelper.context;
        // Static call that receives the helper, run before the helper is returned to
        // BLEDeviceScannerDialog.
        velrato.android.library.neohealth.ble.connection.BluetoothAdapterInitializer.initAdapter(instance);
        return instance;
    }

    /**
     * ComponentFactory fills both fields before handing the builder to the constructor.
     */
    public static final class Builder {
        /**
         * Read once by the injector's constructor; setting it after that has no effect on the
         * built injector.
         */
        public AppComponent appComponent;
        /**
         * Same one-time read. Its context and activity become those of every object the injector
         * builds.
         */
        public ViewHelper viewHelper;

        /**
         * The byte value plays no part; this delegates to the private constructor.
         */
        public Builder(byte unused) {
            this();
        }

        /**
         * Leaves both fields null, so a caller must set them before the builder is passed to the
         * injector constructor.
         */
        private Builder() {
        }
    }
}
