/*
 * Wires the app's screens by building their presenters, models and helper modules and assigning
 * them into public fields of each activity. A Builder collects an ActivityScopeModule and an
 * ApplicationComponent, and build() refuses to create the component unless both are set. The
 * constructor keeps the ApplicationComponent and turns the ActivityScopeModule into six
 * activity-level provider fields. The private helpers combine values from those providers with
 * values read from the ApplicationComponent, and every helper creates new objects on each call, so
 * nested graphs repeat objects instead of sharing them. Each inject overload fills the fields of
 * one activity type, and those fields hold these objects only after the matching inject call has
 * run.
 */
package velrato.android.virtuagym.injection.component;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;

import velrato.android.common.structure.data.payment.iab.IabHelper;
import velrato.android.virtuagym.club.ui.clubFinder.ClubFinderActivity;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.activity.browser.view.ActivityBrowserActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar.view.ActivityCalendarActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.detail.view.ActivityDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.view.ActivityDiaryActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.planner.view.ActivityPlannerActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.player.view.ActivityPlayerActivity;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.view.CheckInCheckInBarcodeCreateActivity;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.view.CheckInBarcodesActivity;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.ClubDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.view.ClubSwitcherActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.view.EditIntakeActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.view.EditMedicalInfoActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.view.CoachClientDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.note.compose.view.ComposeNoteActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.view.ClubMemberProDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.home.view.CoachHomeActivity;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view.ConnectionOverviewActivity;
import velrato.android.virtuagym.structure.presentation.screen.credit.view.ClubMemberCreditDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.devsettings.DevSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.followers.view.UserFollowersActivity;
import velrato.android.virtuagym.structure.presentation.screen.following.view.UserFollowingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.view.GroupDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.group.membersearch.view.GroupMembersActivity;
import velrato.android.virtuagym.structure.presentation.screen.group.overview.view.GroupOverviewActivity;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.HeartRateMeasureActivity;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measurement.view.HeartRateMeasurementActivity;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.structure.presentation.screen.imagezoom.ImageZoomActivity;
import velrato.android.virtuagym.structure.presentation.screen.likers.stream.view.StreamItemLikersActivity;
import velrato.android.virtuagym.structure.presentation.screen.likers.user.view.UserLikersActivity;
import velrato.android.virtuagym.structure.presentation.screen.measurement.measure.view.NeoHealthOnyxMeasureActivity;
import velrato.android.virtuagym.structure.presentation.screen.measurement.result.view.NeoHealthOnyxMeasurementActivity;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.view.NeoHealthGoSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.view.NeoHealthOneSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.view.NeoHealthOnyxSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.pulse.setting.view.NeoHealthPulseSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.NotificationCenterActivity;
import velrato.android.virtuagym.structure.presentation.screen.onboarding.view.OnboardingActivity;
import velrato.android.virtuagym.structure.presentation.screen.pro.view.BecomeProPlayStoreBuyActivity;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.UserProfileActivity;
import velrato.android.virtuagym.structure.presentation.screen.scanner.QrCaptureActivity;
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.view.NotificationSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.settings.profile.view.ProfileSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.view.SocialSearchActivity;
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.view.StreamItemDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.webpage.base.view.WebPageActivity;
import velrato.android.virtuagym.structure.presentation.screen.webpage.register.WebPageRegisterActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.view.WorkoutDetailActivityActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.view.WorkoutDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.WorkoutEditorActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.filter.view.WorkoutFilterActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.history.view.WorkoutHistoryActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.overview.view.WorkoutOverviewActivity;
import velrato.android.virtuagym.ui.challenge.detail.ChallengeDetailActivity;
import velrato.android.virtuagym.ui.challenge.overview.ChallengeOverviewActivity;
import velrato.android.virtuagym.ui.message.ComposePostActivity;
import velrato.android.virtuagym.ui.pro.BecomeProPlatformActivity;
import velrato.android.virtuagym.ui.pro.BecomeProPlayStoreActivity;
import velrato.android.virtuagym.ui.settings.SettingsActivity;

/**
 * Builds the dependency graph of the activities and injects it into them.
 */
public final class ActivityComponent
        implements ActivityInjector {
    /**
     * Supplies the in-app billing helper. It is read only in
     * inject(BecomeProPlayStoreBuyActivity), once for the presenter and once for the activity.
     * Whether those two reads yield one IabHelper or two is decided by what b.a.a_2.a returned in
     * the constructor, not by that inject method.
     */
    private javax.a.a_2<IabHelper> iabHelperProvider;
    /**
     * The only route to app-wide values such as the context, resource retriever, user details,
     * repositories and analytics. It is set once in the constructor from the Builder and only read
     * afterwards. Helpers read it again on every call, so each read gets whatever the
     * ApplicationComponent returns at that moment.
     */
    private velrato.android.common.structure.injection.component.ApplicationComponent applicationComponent;
    /**
     * Read only when the pager adapters of OnboardingActivity and ActivityDiaryActivity are built.
     * Both adapters take the FragmentManager through their constructor, so it has to be available
     * at the moment those inject methods run.
     */
    private javax.a.a_2<FragmentManager> fragmentManagerProvider;
    /**
     * Read only by widgetModule(), which pairs this activity-level FragmentActivity with the
     * application context taken from applicationComponent.
     */
    private javax.a.a_2<FragmentActivity> fragmentActivityProvider;
    /**
     * The provider read most widely. presenterModule(), interactorModule(), presentationModule()
     * (twice), uiActivityModule(), connectionOverviewModule() and the CoachClientDetail and
     * CoachClientHistory injections all take their Activity from here.
     */
    private javax.a.a_2<Activity> activityProvider;
    /**
     * Activity-level Context used by uiModule(), dialogModule(), widgetMenuModule(),
     * scannerComponentModule(), the picker dialog and several NeoHealth and heart-rate objects.
     * Other helpers, such as dataFactory(), clubModule() or contextPresenterModule(), read
     * applicationComponent.context() instead. Moving a helper from one source to the other changes
     * which Context its module holds.
     */
    private javax.a.a_2<Context> contextProvider;
    /**
     * Read only in inject(WorkoutEditorActivity), where the editor's drag callback is built around
     * the AppCompatActivity it yields.
     */
    private javax.a.a_2<AppCompatActivity> appCompatActivityProvider;

    /**
     * Used by Builder.build(). The byte argument only gives this constructor a signature of its
     * own; its value is never read, so build() passes (byte) 0.
     */
    ActivityComponent(Builder builder, byte ignored)
    {
        // All setup lives in the private constructor, so any new initialisation belongs there and
        // not here.
        this(builder);
    }

    /**
     * Reads both Builder fields without checking them. It relies on build() having already thrown
     * if either one was null. Apart from these seven fields the component keeps no state, because
     * every helper below builds its objects on demand.
     */
    private ActivityComponent(Builder builder) {
        // The Builder field's name differs from the type it holds: it is the ApplicationComponent,
        // and every later call into app-wide values goes through this reference.
        applicationComponent = builder.activityModuleDependencies;
        // Each of the six providers is built from a factory over the same appModule. As a result
        // the FragmentManager, FragmentActivity, Activity, Context, AppCompatActivity and
        // IabHelper all trace back to one ActivityScopeModule.
        fragmentManagerProvider = b.a.a_2.a(new velrato.android.common.structure.injection.module.FragmentManagerFactory(builder.appModule));
        fragmentActivityProvider = b.a.a_2.a(new velrato.android.common.structure.injection.module.FragmentActivityFactory(builder.appModule));
        // ActivityFactory is obtained through its static create method, while the other five
        // factories are constructed with new. All six receive the same appModule.
        activityProvider = b.a.a_2.a(velrato.android.common.structure.injection.module.ActivityFactory.create(builder.appModule));
        contextProvider = b.a.a_2.a(new velrato.android.common.structure.injection.module.ContextFactory(builder.appModule));
        appCompatActivityProvider = b.a.a_2.a(new velrato.android.common.structure.injection.module.AppCompatActivityFactory(builder.appModule));
        // The IabHelper provider is set last but is read only by the billing screen. Its position
        // in this sequence has no effect on the other five providers.
        iabHelperProvider = b.a.a_2.a(new velrato.android.common.structure.injection.module.IabHelperFactory(builder.appModule));
    }

    /**
     * The returned Builder starts empty. Callers must call both appModule(...) and
     * activityModuleDependencies(...) before build(), otherwise build() throws
     * IllegalStateException instead of returning a half-filled component.
     */
    public static Builder builder() {
        return new Builder((byte) 0);
    }

    /**
     * Creates a new PresentationFactory on the application context on every call. Two screens, or
     * two fields of one screen, therefore never share an instance through this method.
     */
    private velrato.android.common.structure.presentation.factory.PresentationFactory presentationFactory() {
        return new velrato.android.common.structure.presentation.factory.PresentationFactory(b.a.c_2.a(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Follows the same pattern as presentationFactory(): each call creates a new DataFactory. It
     * is built on the application context, not on the activity Context from contextProvider.
     */
    private velrato.android.common.structure.data.access.factory.DataFactory dataFactory() {
        return new velrato.android.common.structure.data.access.factory.DataFactory(b.a.c_2.a(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Called more often than any other helper, both directly and through most module builders.
     * Each call yields a separate DomainFactory built from the app's date formatter and resource
     * retriever. For example, one activityDomainModule() ends up holding three of them: one in
     * activityDbModule(), one assigned directly and one in activityMapperModule().
     */
    private velrato.android.common.structure.domain.DomainFactory domainFactory() {
        return new velrato.android.common.structure.domain.DomainFactory(b.a.c_2.a(applicationComponent.dateFormatter(), "Cannot return null from a non-@Nullable component method"), b.a.c_2.a(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Creates a new SyncService on the application context per call. Screens that also need a
     * SyncTrigger create that trigger separately with new, so the two are not linked by this
     * class.
     */
    private velrato.android.common.structure.domain.sync.SyncService syncService() {
        return new velrato.android.common.structure.domain.sync.SyncService(b.a.c_2.a(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Modules in this class are filled by assigning public fields after a no-argument constructor.
     * Adding a dependency therefore means adding one more assignment. WebPageActivity and
     * WebPageRegisterActivity both call this helper and get separate instances.
     */
    private velrato.android.common.structure.presentation.screen.webpage.presenter.WebPageModule webPageModule() {
        velrato.android.common.structure.presentation.screen.webpage.presenter.WebPageModule module = new velrato.android.common.structure.presentation.screen.webpage.presenter.WebPageModule();
        module.analyticsInteractor = b.a.c_2.a(applicationComponent.analyticsInteractor(), "Cannot return null from a non-@Nullable component method");
        return module;
    }

    /**
     * Wraps only the Activity. It feeds widgetModule(), connectionOverviewModule(),
     * ClubFinderActivity and several device and connection presenters, and each of them gets its
     * own PresenterModule.
     */
    private velrato.android.common.structure.presentation.presenter.PresenterModule presenterModule() {
        velrato.android.common.structure.presentation.presenter.PresenterModule module = new velrato.android.common.structure.presentation.presenter.PresenterModule();
        module.activity = activityProvider.a();
        return module;
    }

    /**
     * Mixes two scopes. The context comes from applicationComponent, while the fragmentActivity
     * comes from the activity-level provider. The nested presenterModule() call gives the widget
     * module its own PresenterModule.
     */
    private velrato.android.virtuagym.structure.presentation.widget.base.WidgetModule widgetModule() {
        velrato.android.virtuagym.structure.presentation.widget.base.WidgetModule module = new velrato.android.virtuagym.structure.presentation.widget.base.WidgetModule();
        module.context = b.a.c_2.a(applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
        module.fragmentActivity = fragmentActivityProvider.a();
        module.presenterModule = presenterModule();
        return module;
    }

    /**
     * Creates a new ApiClient for every ApiModule. Every API-backed helper and requester calls
     * this, so a screen usually holds several independent ApiClient objects. For example,
     * inject(UserProfileActivity) reaches three of them, through apiHandlerModule(),
     * userProfileModule() and socialUpdateModule().
     */
    private velrato.android.common.structure.data.api.ApiModule apiModule() {
        velrato.android.common.structure.data.api.ApiModule module = new velrato.android.common.structure.data.api.ApiModule();
        module.resourceRetriever = b.a.c_2.a(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
        module.apiClient = new velrato.android.common.structure.data.api.client.ApiClient();
        return module;
    }

    /**
     * A thin wrapper whose only dependency is its own ApiModule, and through it its own ApiClient.
     */
    private velrato.android.common.structure.domain.api.handler.ApiHandlerModule apiHandlerModule() {
        velrato.android.common.structure.domain.api.handler.ApiHandlerModule module = new velrato.android.common.structure.domain.api.handler.ApiHandlerModule();
        module.apiModule = apiModule();
        return module;
    }

    /**
     * Holds only userDetails. interactorModule(), presentationModule() and several presenters call
     * it, so one screen's graph often contains several MapperModule objects.
     */
    private velrato.android.virtuagym.structure.presentation.module.MapperModule mapperModule() {
        velrato.android.virtuagym.structure.presentation.module.MapperModule module = new velrato.android.virtuagym.structure.presentation.module.MapperModule();
        module.userDetails = b.a.c_2.a(applicationComponent.userDetails(), "Cannot return null from a non-@Nullable component method");
        return module;
    }

    /**
     * Combines the Activity, a new DomainFactory, a new MapperModule and the credentials manager.
     * Almost every inject method calls it at least once. Each call returns an independent graph,
     * so HomeActivity's interactorModule and homeInteractorModule fields are two different
     * objects.
     */
    private velrato.android.virtuagym.structure.presentation.module.InteractorModule interactorModule() {
        velrato.android.virtuagym.structure.presentation.module.InteractorModule module = new velrato.android.virtuagym.structure.presentation.module.InteractorModule();
        module.activity = activityProvider.a();
        module.domainFactory = domainFactory();
        module.mapperModule = mapperModule();
        module.userCredentialsManager = b.a.c_2.a(applicationComponent.userCredentialsManager(), "Cannot return null from a non-@Nullable component method");
        return module;
    }

    /**
     * Built on the application context. The device, connection and screen modules each call it
     * separately, so none of them share a ClubModule.
     */
    private velrato.android.common.structure.domain.model.club.ClubModule clubModule() {
        velrato.android.common.structure.domain.model.club.ClubModule module = new velrato.android.common.structure.domain.model.club.ClubModule();
        module.context = b.a.c_2.a(applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
        return module;
    }

    /**
     * Takes the same four inputs as neoHealthModule(), oneDeviceModule() and onyxDeviceModule(): a
     * ClubModule, the Bluetooth device repository, a DomainFactory and the resource retriever. The
     * assignments are independent field writes, so their order here does not matter.
     */
    private velrato.android.library.neohealth.domain.model.jstyle.device.go.GoDeviceModule goDeviceModule() {
        velrato.android.library.neohealth.domain.model.jstyle.device.go.GoDeviceModule module = new velrato.android.library.neohealth.domain.model.jstyle.device.go.GoDeviceModule();
        module.clubModule = clubModule();
        module.bluetoothDeviceRepository = b.a.c_2.a(applicationComponent.bluetoothDeviceRepository(), "Cannot return null from a non-@Nullable component method");
        module.domainFactory = domainFactory();
        module.resourceRetriever = b.a.c_2.a(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
        return module;
    }

    /**
     * Assigns the same inputs as goDeviceModule(), in a different order; only the module type
     * differs. The diary, heart-rate and Pulse settings screens each call it on their own.
     */
    private velrato.android.library.neohealth.domain.model.pulse.NeoHealthModule neoHealthModule() {
        velrato.android.library.neohealth.domain.model.pulse.NeoHealthModule module = new velrato.android.library.neohealth.domain.model.pulse.NeoHealthModule();
        module.clubModule = clubModule();
        module.bluetoothDeviceRepository = b.a.c_2.a(applicationComponent.bluetoothDeviceRepository(), "Cannot return null from a non-@Nullable component method");
        module.resourceRetriever = b.a.c_2.a(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
        module.domainFactory = domainFactory();
        return module;
    }

    /**
     * Takes its Context from contextProvider, but the analytics interactor, resource retriever and
     * both activity repositories from applicationComponent. Many screens receive it directly as
     * their uiModule field, and presentationModule() and the player dialog nest one.
     */
    private velrato.android.common.ui.module.UiModule uiModule() {
        velrato.android.common.ui.module.UiModule module = new velrato.android.common.ui.module.UiModule();
        module.context = contextProvider.a();
        module.analyticsInteractor = b.a.c_2.a(applicationComponent.analyticsInteractor(), "Cannot return null from a non-@Nullable component method");
        module.resourceRetriever = b.a.c_2.a(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
        module.activityDefinitionRepository = b.a.c_2.a(applicationComponent.activityDefinitionRepository(), "Cannot return null from a non-@Nullable component method");
        module.activityRepository = b.a.c_2.a(applicationComponent.activityRepository(), "Cannot return null from a non-@Nullable component method");
        return module;
    }

    /**
     * Builds interactorModule() twice, once for this module and once for the inline RoutineModule.
     * It calls mapperModule() four times in total: once inside each of those interactor modules,
     * once for the RoutineModule and once here. None of these nested objects are shared with each
     * other.
     */
    private velrato.android.virtuagym.structure.presentation.module.PresentationModule presentationModule() {
        velrato.android.virtuagym.structure.presentation.module.PresentationModule module = new velrato.android.virtuagym.structure.presentation.module.PresentationModule();
        module.activity = activityProvider.a();
        module.interactorModule = interactorModule();
        // RoutineModule has no helper of its own and is filled inline. Its activity comes from a
        // second read of activityProvider, separate from the read on the line before.
        velrato.android.virtuagym.structure.presentation.module.RoutineModule routineModule = new velrato.android.virtuagym.structure.presentation.module.RoutineModule();
        routineModule.mapperModule = mapperModule();
        routineModule.resourceRetriever = b.a.c_2.a(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
        routineModule.uiModule = uiModule();
        routineModule.interactorModule = interactorModule();
        routineModule.activity = activityProvider.a();
        module.routineModule = routineModule;
        module.mapperModule = mapperModule();
        module.userDetails = b.a.c_2.a(applicationComponent.userDetails(), "Cannot return null from a non-@Nullable component method");
        // Each call creates a new HomeScreenState. inject(HomeActivity) gives its HomeModel a
        // different HomeScreenState from the one inside its presentationModule field, so state
        // written to one is not seen through the other.
        module.homeScreenState = new velrato.android.virtuagym.structure.domain.homescreen.HomeScreenState();
        return module;
    }

    /**
     * Wraps a DomainFactory only. It is used by neoHealthRepoModule(), bodyMetricDomainModule(),
     * the scanner domain module and ProfileSettingsActivity.
     */
    private velrato.android.common.structure.domain.helper.CommonDomainModule commonDomainModule() {
        velrato.android.common.structure.domain.helper.CommonDomainModule module = new velrato.android.common.structure.domain.helper.CommonDomainModule();
        module.domainFactory = domainFactory();
        return module;
    }

    /**
     * Pairs the app's body metric data mapper with a new CommonDomainModule. It is read by the
     * scanner repository and by the Onyx measure presenter.
     */
    private velrato.android.library.neohealth.domain.model.onyx.repository.NeoHealthRepoModule neoHealthRepoModule() {
        velrato.android.library.neohealth.domain.model.onyx.repository.NeoHealthRepoModule module = new velrato.android.library.neohealth.domain.model.onyx.repository.NeoHealthRepoModule();
        module.bodyMetricDataMapper = b.a.c_2.a(applicationComponent.bodyMetricDataMapper(), "Cannot return null from a non-@Nullable component method");
        module.commonDomainModule = commonDomainModule();
        return module;
    }

    /**
     * Static because it needs neither applicationComponent nor a provider. Every call still
     * creates a new ActivityDefinitionDbModule with its own ActivityDefinitionMapper.
     */
    private static velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionDbModule dbModule() {
        velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionDbModule module = new velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionDbModule();
        module.activityDefinitionMapper = new velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinitionMapper();
        return module;
    }

    /**
     * Gathers three values from applicationComponent: the activity definition repository, the
     * activity repository and the activity calculator. userModule(), userDbModule() and
     * activityDbModule() each nest their own copy of this group of references.
     */
    private velrato.android.common.structure.injection.module.ActivityModule activityModule() {
        velrato.android.common.structure.injection.module.ActivityModule module = new velrato.android.common.structure.injection.module.ActivityModule();
        module.activityDefinitionRepository = b.a.c_2.a(applicationComponent.activityDefinitionRepository(), "Cannot return null from a non-@Nullable component method");
        module.activityRepository = b.a.c_2.a(applicationComponent.activityRepository(), "Cannot return null from a non-@Nullable component method");
        module.activityCalculator = b.a.c_2.a(applicationComponent.activityCalculator(), "Cannot return null from a non-@Nullable component method");
        return module;
    }

    /**
     * Nested in activityDomainModule(), userRepoModule(), both workout mappers and several screen
     * models. Each of them gets a separate instance, with its own ActivityModule and
     * DomainFactory.
     */
    private velrato.android.common.structure.domain.db.activity.ActivityDbModule activityDbModule() {
        velrato.android.common.structure.domain.db.activity.ActivityDbModule module = new velrato.android.common.structure.domain.db.activity.ActivityDbModule();
        module.activityModule = activityModule();
        module.domainFactory = domainFactory();
        return module;
    }

    /**
     * Holds only a DomainFactory. It is called by the activity, workout and heart-rate graphs and
     * by the player's history module.
     */
    private velrato.android.common.structure.domain.model.mapper.ActivityMapperModule activityMapperModule() {
        velrato.android.common.structure.domain.model.mapper.ActivityMapperModule module = new velrato.android.common.structure.domain.model.mapper.ActivityMapperModule();
        module.domainFactory = domainFactory();
        return module;
    }

    /**
     * Through activityDbModule() this helper also reaches activityModule(). As a result, the
     * activity definition repository, the activity repository and the calculator are each read
     * from applicationComponent twice per call: once there and once on the lines below.
     */
    private velrato.android.common.structure.domain.model.activity.domain.ActivityDomainModule activityDomainModule() {
        velrato.android.common.structure.domain.model.activity.domain.ActivityDomainModule module = new velrato.android.common.structure.domain.model.activity.domain.ActivityDomainModule();
        module.activityDefinitionDbModule = dbModule();
        module.activityDbModule = activityDbModule();
        module.activityDefinitionRepository = b.a.c_2.a(applicationComponent.activityDefinitionRepository(), "Cannot return null from a non-@Nullable component method");
        module.activityRepository = b.a.c_2.a(applicationComponent.activityRepository(), "Cannot return null from a non-@Nullable component method");
        module.activityCalculator = b.a.c_2.a(applicationComponent.activityCalculator(), "Cannot return null from a non-@Nullable component method");
        module.domainFactory = domainFactory();
        module.activityMapperModule = activityMapperModule();
        return module;
    }

    /**
     * Combines an ActivityModule, an activity definition DB module and a mapper module. It needs
     * no direct applicationComponent read beyond what activityModule() and activityMapperModule()
     * already do.
     */
    private velrato.android.common.structure.domain.db.activity.ActivityRepoModule activityRepoModule() {
        velrato.android.common.structure.domain.db.activity.ActivityRepoModule module = new velrato.android.common.structure.domain.db.activity.ActivityRepoModule();
        module.activityModule = activityModule();
        module.activityDefinitionDbModule = dbModule();
        module.activityMapperModule = activityMapperModule();
        return module;
    }

    /**
     * Static, with its own BodyMetricDefinitionMapper per call. bodyMetricDomainModule(),
     * bodyMetricRepoModule()'s mapper, bodyMetricModule() and the measurement progress loader all
     * call it separately.
     */
    private static velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDbModule bodyMetricDbModule() {
        velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDbModule module = new velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDbModule();
        module.bodyMetricDefinitionMapper = new velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinitionMapper();
        return module;
    }

    /**
     * Holds only a DomainFactory. It is distinct from the plain DomainHelper that
     * bodyMetricDomainModule() and the Onyx settings model create with new.
     */
    private velrato.android.common.structure.domain.helper.DomainHelperModule domainHelperModule() {
        velrato.android.common.structure.domain.helper.DomainHelperModule module = new velrato.android.common.structure.domain.helper.DomainHelperModule();
        module.domainFactory = domainFactory();
        return module;
    }

    /**
     * Holds both a plain DomainHelper and a DomainHelperModule. It also ends up with three
     * DomainFactory objects: one inside commonDomainModule(), one inside domainHelperModule() and
     * one assigned directly.
     */
    private velrato.android.common.structure.domain.model.bodymetric.BodyMetricDomainModule bodyMetricDomainModule() {
        velrato.android.common.structure.domain.model.bodymetric.BodyMetricDomainModule module = new velrato.android.common.structure.domain.model.bodymetric.BodyMetricDomainModule();
        module.commonDomainModule = commonDomainModule();
        module.domainHelper = new velrato.android.common.structure.domain.helper.DomainHelper();
        module.domainHelperModule = domainHelperModule();
        module.bodyMetricDbModule = bodyMetricDbModule();
        module.domainFactory = domainFactory();
        return module;
    }

    /**
     * The BodyMetricMapper, held in the local named pair, is built inline with its own
     * bodyMetricDbModule() and bodyMetricDomainModule(). The repo module therefore owns a body
     * metric domain graph that is independent of any other one. The database handle is the only
     * value read from applicationComponent in this method body.
     */
    private velrato.android.common.structure.domain.db.bodymetric.BodyMetricRepoModule bodyMetricRepoModule() {
        velrato.android.common.structure.domain.db.bodymetric.BodyMetricRepoModule module = new velrato.android.common.structure.domain.db.bodymetric.BodyMetricRepoModule();
        module.database = b.a.c_2.a(applicationComponent.database(), "Cannot return null from a non-@Nullable component method");
        velrato.android.common.structure.domain.model.bodymetric.BodyMetricMapper pair = new velrato.android.common.structure.domain.model.bodymetric.BodyMetricMapper();
        pair.bodyMetricDbModule = bodyMetricDbModule();
        pair.bodyMetricDomainModule = bodyMetricDomainModule();
        module.bodyMetricMapper = pair;
        module.domainFactory = domainFactory();
        return module;
    }

    /**
     * Carries a body metric domain module, a DomainFactory and a DB module. The Onyx measurement
     * loader and the scanner domain module each receive their own.
     */
    private velrato.android.common.structure.domain.model.bodymetric.BodyMetricModule bodyMetricModule() {
        velrato.android.common.structure.domain.model.bodymetric.BodyMetricModule module = new velrato.android.common.structure.domain.model.bodymetric.BodyMetricModule();
        module.bodyMetricDomainModule = bodyMetricDomainModule();
        module.domainFactory = domainFactory();
        module.bodyMetricDbModule = bodyMetricDbModule();
        return module;
    }

    /**
     * Assembles the scanner feature from interactor, API, repository, presentation, mapper and
     * domain pieces. Every piece comes from a fresh helper call, so objects repeat. For example,
     * bodyMetricDomainModule() runs three times: inside bodyMetricRepoModule()'s mapper, inside
     * bodyMetricModule() and directly. ActivityDiaryActivity and HomeActivity each build the whole
     * graph.
     */
    private velrato.android.virtuagym.structure.presentation.screen.scanner.ScannerComponentModule scannerComponentModule() {
        velrato.android.virtuagym.structure.presentation.screen.scanner.ScannerComponentModule module = new velrato.android.virtuagym.structure.presentation.screen.scanner.ScannerComponentModule();
        module.interactorModule = interactorModule();
        // ScannerApiModule is built inline with its own ApiModule, and so with its own ApiClient,
        // separate from any other in the graph.
        velrato.android.virtuagym.structure.domain.api.scanner.request.ScannerApiModule scannerApiModule = new velrato.android.virtuagym.structure.domain.api.scanner.request.ScannerApiModule();
        scannerApiModule.apiModule = apiModule();
        module.scannerApiModule = scannerApiModule;
        module.resourceRetriever = b.a.c_2.a(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
        module.uiModule = uiModule();
        module.presentationModule = presentationModule();
        // ScannerRepository depends only on the NeoHealth repo module, which brings the app's body
        // metric data mapper and a CommonDomainModule.
        velrato.android.virtuagym.structure.presentation.screen.scanner.ScannerRepository scannerRepository = new velrato.android.virtuagym.structure.presentation.screen.scanner.ScannerRepository();
        scannerRepository.neoHealthRepoModule = neoHealthRepoModule();
        module.scannerRepository = scannerRepository;
        // The scanner module's Context comes from contextProvider, while presentationModule() and
        // the other nested pieces read the application context where they need one.
        module.context = contextProvider.a();
        module.mapperModule = mapperModule();
        // The domain module is filled inline with eleven collaborators. Several of them wrap the
        // same kinds of object again, such as two activity DB modules and a direct activity
        // definition repository read, each as a separate instance.
        velrato.android.virtuagym.structure.presentation.screen.scanner.ScannerDomainModule scannerDomainModule = new velrato.android.virtuagym.structure.presentation.screen.scanner.ScannerDomainModule();
        scannerDomainModule.activityDomainModule = activityDomainModule();
        scannerDomainModule.activityRepoModule = activityRepoModule();
        scannerDomainModule.bodyMetricRepoModule = bodyMetricRepoModule();
        scannerDomainModule.activityDbModule = activityDbModule();
        scannerDomainModule.activityDefinitionDbModule = dbModule();
        scannerDomainModule.domainFactory = domainFactory();
        scannerDomainModule.bodyMetricModule = bodyMetricModule();
        scannerDomainModule.bodyMetricDomainModule = bodyMetricDomainModule();
        scannerDomainModule.activityDefinitionRepository = b.a.c_2.a(applicationComponent.activityDefinitionRepository(), "Cannot return null from a non-@Nullable component method");
        scannerDomainModule.domainHelperModule = domainHelperModule();
        scannerDomainModule.commonDomainModule = commonDomainModule();
        module.scannerDomainModule = scannerDomainModule;
        return module;
    }

    /**
     * Wraps only the Activity, read from activityProvider. The activity browser presenter and the
     * player presenter each get one.
     */
    private velrato.android.ui.activity.presentation.module.UiActivityModule uiActivityModule() {
        velrato.android.ui.activity.presentation.module.UiActivityModule module = new velrato.android.ui.activity.presentation.module.UiActivityModule();
        module.activity = activityProvider.a();
        return module;
    }

    /**
     * Static, with a new StateMapper per call. It is used by the workout detail mapper and the
     * activity planner model.
     */
    private static velrato.android.common.structure.domain.db.state.StateDbModule stateDbModule() {
        velrato.android.common.structure.domain.db.state.StateDbModule module = new velrato.android.common.structure.domain.db.state.StateDbModule();
        module.stateMapper = new velrato.android.common.structure.domain.db.state.StateMapper();
        return module;
    }

    /**
     * Built on the activity Context from contextProvider. It is the dialogModule field of the
     * planner, detail, player and workout-detail-activity screens, and the Go and Pulse settings
     * presenters also receive it.
     */
    private velrato.android.virtuagym.structure.presentation.widget.dialog.DialogModule dialogModule() {
        velrato.android.virtuagym.structure.presentation.widget.dialog.DialogModule module = new velrato.android.virtuagym.structure.presentation.widget.dialog.DialogModule();
        module.context = contextProvider.a();
        return module;
    }

    /**
     * Wraps an ActivityModule. userDbModule() calls this and also calls activityModule() directly,
     * so one UserDbModule holds two ActivityModule instances.
     */
    private velrato.android.common.structure.domain.model.user.UserModule userModule() {
        velrato.android.common.structure.domain.model.user.UserModule module = new velrato.android.common.structure.domain.model.user.UserModule();
        module.activityModule = activityModule();
        return module;
    }

    /**
     * Besides the database handle, this nests userModule(), activityModule() and
     * activityRepoModule(). Each call therefore reads the three activity values from
     * applicationComponent three times over.
     */
    private velrato.android.common.structure.domain.db.user.UserDbModule userDbModule() {
        velrato.android.common.structure.domain.db.user.UserDbModule module = new velrato.android.common.structure.domain.db.user.UserDbModule();
        module.database = b.a.c_2.a(applicationComponent.database(), "Cannot return null from a non-@Nullable component method");
        module.userModule = userModule();
        module.activityModule = activityModule();
        module.activityRepoModule = activityRepoModule();
        return module;
    }

    /**
     * Combines a UserModule and an ActivityDbModule. WorkoutEditorActivity,
     * WorkoutDetailActivity's list module and QrCaptureActivity each receive their own.
     */
    private velrato.android.common.structure.domain.db.user.UserRepoModule userRepoModule() {
        velrato.android.common.structure.domain.db.user.UserRepoModule module = new velrato.android.common.structure.domain.db.user.UserRepoModule();
        module.userModule = userModule();
        module.activityDbModule = activityDbModule();
        return module;
    }

    /**
     * ExtensionsModule is created inline with only the resource retriever.
     * inject(WorkoutEditorActivity) calls this helper twice, so the editor repository and the list
     * module hold different ExtensionsModule objects.
     */
    private velrato.android.virtuagym.structure.presentation.screen.workout.editor.model.WorkoutEditorModule workoutEditorModule() {
        velrato.android.virtuagym.structure.presentation.screen.workout.editor.model.WorkoutEditorModule module = new velrato.android.virtuagym.structure.presentation.screen.workout.editor.model.WorkoutEditorModule();
        velrato.android.virtuagym.structure.presentation.screen.workout.editor.model.ExtensionsModule extensionsModule = new velrato.android.virtuagym.structure.presentation.screen.workout.editor.model.ExtensionsModule();
        extensionsModule.resourceRetriever = b.a.c_2.a(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
        module.extensionsModule = extensionsModule;
        return module;
    }

    /**
     * Gathers activity DB, definition DB, repo and mapper modules together with a DomainFactory.
     * The editor presenter, the player step factory and the heart-rate measurement model each get
     * their own.
     */
    private velrato.android.common.structure.domain.model.mapper.WorkoutMapperModule workoutMapperModule() {
        velrato.android.common.structure.domain.model.mapper.WorkoutMapperModule module = new velrato.android.common.structure.domain.model.mapper.WorkoutMapperModule();
        module.activityDbModule = activityDbModule();
        module.activityDefinitionDbModule = dbModule();
        module.domainFactory = domainFactory();
        module.activityRepoModule = activityRepoModule();
        module.activityMapperModule = activityMapperModule();
        return module;
    }

    /**
     * Unlike workoutMapperModule(), this adds a StateDbModule and has no DomainFactory or repo
     * module of its own.
     */
    private velrato.android.common.structure.domain.model.mapper.WorkoutDetailMapperModule workoutDetailMapperModule() {
        velrato.android.common.structure.domain.model.mapper.WorkoutDetailMapperModule module = new velrato.android.common.structure.domain.model.mapper.WorkoutDetailMapperModule();
        module.activityDbModule = activityDbModule();
        module.activityDefinitionDbModule = dbModule();
        module.stateDbModule = stateDbModule();
        module.activityMapperModule = activityMapperModule();
        return module;
    }

    /**
     * The ProgressHelper is created new together with the module. It is used by the workout detail
     * header factory and by the measurement progress tracker.
     */
    private velrato.android.common.structure.presentation.progresstracker.model.ProgressModule progressModule() {
        velrato.android.common.structure.presentation.progresstracker.model.ProgressModule module = new velrato.android.common.structure.presentation.progresstracker.model.ProgressModule();
        module.progressHelper = new velrato.android.common.structure.domain.helper.ProgressHelper();
        module.resourceRetriever = b.a.c_2.a(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
        return module;
    }

    /**
     * The local named module holds an ActivityStepFormatter, and it needs only the resource
     * retriever. SettingsActivity receives one directly, and each activityStepModule() nests its
     * own.
     */
    private velrato.android.ui.activity.presentation.screen.activity.player.model.step.ActivityStepFormatter activityStepFormatter() {
        velrato.android.ui.activity.presentation.screen.activity.player.model.step.ActivityStepFormatter module = new velrato.android.ui.activity.presentation.screen.activity.player.model.step.ActivityStepFormatter();
        module.resourceRetriever = b.a.c_2.a(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
        return module;
    }

    /**
     * Combines a step formatter, the app's image loader and the resource retriever.
     * inject(ActivityPlayerActivity) calls this four times, once per step factory and once for the
     * PlayerStepFactory itself.
     */
    private velrato.android.ui.activity.presentation.screen.activity.player.model.step.ActivityStepModule activityStepModule() {
        velrato.android.ui.activity.presentation.screen.activity.player.model.step.ActivityStepModule module = new velrato.android.ui.activity.presentation.screen.activity.player.model.step.ActivityStepModule();
        module.activityStepFormatter = activityStepFormatter();
        module.imageLoader = b.a.c_2.a(applicationComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
        module.resourceRetriever = b.a.c_2.a(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
        return module;
    }

    /**
     * Static, with its own MemberMapper. The coach client detail screen calls it twice, once for
     * its model and once for its router, so the two hold different repositories.
     */
    private static velrato.android.virtuagym.structure.domain.repository.client.member.MemberRepository memberRepository() {
        velrato.android.virtuagym.structure.domain.repository.client.member.MemberRepository module = new velrato.android.virtuagym.structure.domain.repository.client.member.MemberRepository();
        module.memberMapper = new velrato.android.virtuagym.structure.domain.model.client.member.MemberMapper();
        return module;
    }

    /**
     * Static, with a new MedicalInfoMapper per call. The client detail, medical info and intake
     * screens each get a separate repository.
     */
    private static velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoRepository medicalInfoRepository() {
        velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoRepository module = new velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoRepository();
        module.medicalInfoMapper = new velrato.android.virtuagym.structure.domain.model.client.medical.MedicalInfoMapper();
        return module;
    }

    /**
     * Like memberRepository(), this is static and has its own MemberMapper. A repository and an
     * interactor built together, as in coachClientModule(), therefore use two mappers.
     */
    private static velrato.android.virtuagym.structure.domain.repository.client.member.MemberInteractor memberInteractor() {
        velrato.android.virtuagym.structure.domain.repository.client.member.MemberInteractor module = new velrato.android.virtuagym.structure.domain.repository.client.member.MemberInteractor();
        module.memberMapper = new velrato.android.virtuagym.structure.domain.model.client.member.MemberMapper();
        return module;
    }

    /**
     * Holds only userDetails. Coach client detail, notification settings, profile settings,
     * settings and challenge overview each get their own.
     */
    private velrato.android.common.structure.data.settings.DataSettingsModule dataSettingsModule() {
        velrato.android.common.structure.data.settings.DataSettingsModule module = new velrato.android.common.structure.data.settings.DataSettingsModule();
        module.userDetails = b.a.c_2.a(applicationComponent.userDetails(), "Cannot return null from a non-@Nullable component method");
        return module;
    }

    /**
     * The context comes from contextProvider, and a new MenuItemFactory is created per call.
     * Screens that fill the four navigation fields receive one.
     */
    private velrato.android.common.structure.presentation.widget.actionbar.menu.WidgetMenuModule widgetMenuModule() {
        velrato.android.common.structure.presentation.widget.actionbar.menu.WidgetMenuModule module = new velrato.android.common.structure.presentation.widget.actionbar.menu.WidgetMenuModule();
        module.context = contextProvider.a();
        module.menuItemFactory = new velrato.android.common.structure.presentation.widget.actionbar.menu.MenuItemFactory();
        return module;
    }

    /**
     * Holds only the analytics interactor. It is used by HomeActivity and CoachHomeActivity.
     */
    private velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.model.BottomNavigationModule bottomNavigationModule() {
        velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.model.BottomNavigationModule module = new velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.model.BottomNavigationModule();
        module.analyticsInteractor = b.a.c_2.a(applicationComponent.analyticsInteractor(), "Cannot return null from a non-@Nullable component method");
        return module;
    }

    /**
     * Has the same shape as goDeviceModule() and onyxDeviceModule(). The connection overview,
     * connection presenter, One settings and home graphs each build their own.
     */
    private velrato.android.library.neohealth.domain.model.jstyle.device.one.OneDeviceModule oneDeviceModule() {
        velrato.android.library.neohealth.domain.model.jstyle.device.one.OneDeviceModule module = new velrato.android.library.neohealth.domain.model.jstyle.device.one.OneDeviceModule();
        module.clubModule = clubModule();
        module.bluetoothDeviceRepository = b.a.c_2.a(applicationComponent.bluetoothDeviceRepository(), "Cannot return null from a non-@Nullable component method");
        module.domainFactory = domainFactory();
        module.resourceRetriever = b.a.c_2.a(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
        return module;
    }

    /**
     * OneDeviceService is filled inline with user details and placed in the holder module. Both
     * the service and the holder are new on each call.
     */
    private velrato.android.library.neohealth.domain.model.jstyle.device.one.OneDeviceHolderModule oneDeviceHolderModule() {
        velrato.android.library.neohealth.domain.model.jstyle.device.one.OneDeviceHolderModule module = new velrato.android.library.neohealth.domain.model.jstyle.device.one.OneDeviceHolderModule();
        velrato.android.library.neohealth.domain.model.jstyle.device.one.OneDeviceService service = new velrato.android.library.neohealth.domain.model.jstyle.device.one.OneDeviceService();
        service.userDetails = b.a.c_2.a(applicationComponent.userDetails(), "Cannot return null from a non-@Nullable component method");
        module.oneDeviceService = service;
        return module;
    }

    /**
     * Runs NeoHealthDataModuleInitializer once per call, so every holder, connection and settings
     * module that nests this helper triggers a separate initialisation.
     */
    private velrato.android.library.neohealth.bluetooth.connection.NeoHealthDataModule neoHealthDataModule() {
        velrato.android.library.neohealth.bluetooth.connection.NeoHealthDataModule module = new velrato.android.library.neohealth.bluetooth.connection.NeoHealthDataModule();
        module.userDetails = b.a.c_2.a(applicationComponent.userDetails(), "Cannot return null from a non-@Nullable component method");
        // The initializer runs after userDetails is assigned, so it receives a module whose
        // userDetails field this method has already filled. Moving the call above that assignment
        // would pass the module before this method sets that field.
        velrato.android.library.neohealth.bluetooth.connection.NeoHealthDataModuleInitializer.initialize(module);
        return module;
    }

    /**
     * Has the same inputs as the other device helpers. neoHealthHolderModule() calls it twice, and
     * connectionPresenterModule() adds a third through its holder.
     */
    private velrato.android.library.neohealth.domain.model.onyx.device.OnyxDeviceModule onyxDeviceModule() {
        velrato.android.library.neohealth.domain.model.onyx.device.OnyxDeviceModule module = new velrato.android.library.neohealth.domain.model.onyx.device.OnyxDeviceModule();
        module.clubModule = clubModule();
        module.bluetoothDeviceRepository = b.a.c_2.a(applicationComponent.bluetoothDeviceRepository(), "Cannot return null from a non-@Nullable component method");
        module.domainFactory = domainFactory();
        module.resourceRetriever = b.a.c_2.a(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
        return module;
    }

    /**
     * onyxDeviceModule() is called twice here, so the holder module and its OnyxMeasurementService
     * hold different OnyxDeviceModule objects. The nested neoHealthDataModule() also runs its
     * initializer once per call.
     */
    private velrato.android.library.neohealth.domain.model.onyx.NeoHealthHolderModule neoHealthHolderModule() {
        velrato.android.library.neohealth.domain.model.onyx.NeoHealthHolderModule module = new velrato.android.library.neohealth.domain.model.onyx.NeoHealthHolderModule();
        module.context = b.a.c_2.a(applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
        module.neoHealthDataModule = neoHealthDataModule();
        module.onyxDeviceModule = onyxDeviceModule();
        module.bluetoothDeviceInteractor = b.a.c_2.a(applicationComponent.bluetoothDeviceInteractor(), "Cannot return null from a non-@Nullable component method");
        // OnyxMeasurementService is built inline from the body metric data mapper and its own Onyx
        // device module. The only reference to it is stored in the holder.
        velrato.android.library.neohealth.domain.model.onyx.measurement.service.OnyxMeasurementService measurementService = new velrato.android.library.neohealth.domain.model.onyx.measurement.service.OnyxMeasurementService();
        measurementService.bodyMetricDataMapper = b.a.c_2.a(applicationComponent.bodyMetricDataMapper(), "Cannot return null from a non-@Nullable component method");
        measurementService.onyxDeviceModule = onyxDeviceModule();
        module.onyxMeasurementService = measurementService;
        return module;
    }

    /**
     * Mirrors oneDeviceHolderModule(): a GoDeviceService is built inline with user details and set
     * as the holder's only dependency.
     */
    private velrato.android.library.neohealth.domain.model.jstyle.device.go.GoDeviceHolderModule goDeviceHolderModule() {
        velrato.android.library.neohealth.domain.model.jstyle.device.go.GoDeviceHolderModule module = new velrato.android.library.neohealth.domain.model.jstyle.device.go.GoDeviceHolderModule();
        velrato.android.library.neohealth.domain.model.jstyle.device.go.GoDeviceService service = new velrato.android.library.neohealth.domain.model.jstyle.device.go.GoDeviceService();
        service.userDetails = b.a.c_2.a(applicationComponent.userDetails(), "Cannot return null from a non-@Nullable component method");
        module.goDeviceService = service;
        return module;
    }

    /**
     * Built on the application context, not on contextProvider. The Go reminder module and the
     * device connection presenters each receive their own.
     */
    private velrato.android.common.structure.presentation.presenter.ContextPresenterModule contextPresenterModule() {
        velrato.android.common.structure.presentation.presenter.ContextPresenterModule module = new velrato.android.common.structure.presentation.presenter.ContextPresenterModule();
        module.context = b.a.c_2.a(applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
        return module;
    }

    /**
     * Like neoHealthDataModule(), this runs an initializer once per call, after both the context
     * and a fresh data module are assigned.
     */
    private velrato.android.library.neohealth.bluetooth.connection.NeoHealthConnectionModule neoHealthConnectionModule() {
        velrato.android.library.neohealth.bluetooth.connection.NeoHealthConnectionModule module = new velrato.android.library.neohealth.bluetooth.connection.NeoHealthConnectionModule();
        module.context = b.a.c_2.a(applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
        module.neoHealthDataModule = neoHealthDataModule();
        // Both fields are set before this call, so the initializer receives a module with context
        // and neoHealthDataModule already assigned by this method.
        velrato.android.library.neohealth.bluetooth.connection.NeoHealthConnectionModuleInitializer.initialize(module);
        return module;
    }

    /**
     * Static, with a new HeartRateSessionMapper per call. The heart-rate measurement screen calls
     * it four times, so its DB module, model, repository and presenter each own a mapper.
     */
    private static velrato.android.common.structure.domain.model.heartrate.HeartRateDataModule heartRateDataModule() {
        velrato.android.common.structure.domain.model.heartrate.HeartRateDataModule module = new velrato.android.common.structure.domain.model.heartrate.HeartRateDataModule();
        module.heartRateSessionMapper = new velrato.android.common.structure.domain.model.heartrate.HeartRateSessionMapper();
        return module;
    }

    /**
     * Combines a ClubModule and a DomainFactory. connectionOverviewModule(),
     * connectionOverviewHolderModule() and HomeModel each nest a separate one.
     */
    private velrato.android.virtuagym.structure.domain.model.connection.device.ConnectionDomainModule connectionDomainModule() {
        velrato.android.virtuagym.structure.domain.model.connection.device.ConnectionDomainModule module = new velrato.android.virtuagym.structure.domain.model.connection.device.ConnectionDomainModule();
        module.clubModule = clubModule();
        module.domainFactory = domainFactory();
        return module;
    }

    /**
     * Takes its context from applicationComponent and its activity from activityProvider, so it
     * holds both scopes at once. HomeActivity and ConnectionOverviewActivity each build several of
     * these, and every one runs its own initializer.
     */
    private velrato.android.virtuagym.structure.presentation.screen.connectionoverview.device.model.ConnectionOverviewModule connectionOverviewModule() {
        velrato.android.virtuagym.structure.presentation.screen.connectionoverview.device.model.ConnectionOverviewModule module = new velrato.android.virtuagym.structure.presentation.screen.connectionoverview.device.model.ConnectionOverviewModule();
        module.context = b.a.c_2.a(applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
        module.activity = activityProvider.a();
        module.connectionDomainModule = connectionDomainModule();
        module.contextPresenterModule = contextPresenterModule();
        module.activityRepoModule = activityRepoModule();
        // ConnectionDeviceService is filled inline. Its activity repositories and body metric
        // syncer are read from applicationComponent on each call.
        velrato.android.virtuagym.structure.domain.model.connection.device.ConnectionDeviceService service = new velrato.android.virtuagym.structure.domain.model.connection.device.ConnectionDeviceService();
        service.domainHelperModule = domainHelperModule();
        service.bodyMetricSyncer = b.a.c_2.a(applicationComponent.bodyMetricSyncer(), "Cannot return null from a non-@Nullable component method");
        service.activityDefinitionRepository = b.a.c_2.a(applicationComponent.activityDefinitionRepository(), "Cannot return null from a non-@Nullable component method");
        service.activityRepository = b.a.c_2.a(applicationComponent.activityRepository(), "Cannot return null from a non-@Nullable component method");
        service.domainFactory = domainFactory();
        module.connectionDeviceService = service;
        module.presenterModule = presenterModule();
        module.oneDeviceModule = oneDeviceModule();
        module.progressTrackerAdapter = new velrato.android.common.structure.presentation.progresstracker.view.adapter.ProgressTrackerAdapter();
        // The initializer runs only after all nine fields are set. A new field assigned below this
        // line would not be visible to it when it runs.
        velrato.android.virtuagym.structure.presentation.screen.connectionoverview.device.model.ConnectionOverviewModuleInitializer.initialize(module);
        return module;
    }

    /**
     * Static, with a new NotificationMapper per call. HomeModel and the notification center
     * presenter each get one.
     */
    private static velrato.android.virtuagym.structure.domain.repository.notification.NotificationModule notificationModule() {
        velrato.android.virtuagym.structure.domain.repository.notification.NotificationModule module = new velrato.android.virtuagym.structure.domain.repository.notification.NotificationModule();
        module.notificationMapper = new velrato.android.virtuagym.structure.domain.notification.NotificationMapper();
        return module;
    }

    /**
     * The ClubMapper, held in the local named service, receives its own ClubFeatureMapper. The
     * static method needs no component state.
     */
    private static velrato.android.common.structure.domain.db.club.ClubDbModule clubDbModule() {
        velrato.android.common.structure.domain.db.club.ClubDbModule module = new velrato.android.common.structure.domain.db.club.ClubDbModule();
        velrato.android.common.structure.domain.model.club.ClubMapper service = new velrato.android.common.structure.domain.model.club.ClubMapper();
        service.clubFeatureMapper = new velrato.android.common.structure.domain.model.club.feature.ClubFeatureMapper();
        module.clubMapper = service;
        return module;
    }

    /**
     * Gathers the One, Onyx, Go and Pulse device modules with their holders. It adds a
     * PulseDeviceSettings and a BodyMetricDefinitionRepository built inline on the app database.
     * One call triggers neoHealthDataModule()'s initializer once, through neoHealthHolderModule().
     */
    private velrato.android.virtuagym.structure.presentation.screen.connectionoverview.neohealth.model.ConnectionPresenterModule connectionPresenterModule() {
        velrato.android.virtuagym.structure.presentation.screen.connectionoverview.neohealth.model.ConnectionPresenterModule module = new velrato.android.virtuagym.structure.presentation.screen.connectionoverview.neohealth.model.ConnectionPresenterModule();
        module.domainFactory = domainFactory();
        module.oneDeviceModule = oneDeviceModule();
        module.oneDeviceHolderModule = oneDeviceHolderModule();
        module.onyxDeviceModule = onyxDeviceModule();
        module.neoHealthHolderModule = neoHealthHolderModule();
        module.goDeviceModule = goDeviceModule();
        module.goDeviceHolderModule = goDeviceHolderModule();
        module.neoHealthModule = neoHealthModule();
        module.pulseDeviceSettings = new velrato.android.library.neohealth.domain.model.pulse.PulseDeviceSettings();
        // The definition repository gets its own BodyMetricDefinitionMapper, separate from the
        // mappers created by bodyMetricDbModule().
        velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionRepository service2 = new velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionRepository();
        service2.database = b.a.c_2.a(applicationComponent.database(), "Cannot return null from a non-@Nullable component method");
        service2.bodyMetricDefinitionMapper = new velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinitionMapper();
        module.bodyMetricDefinitionRepository = service2;
        module.clubModule = clubModule();
        return module;
    }

    /**
     * The holder's connectionDomainModule is a separate object from the one inside its
     * connectionOverviewModule, because each comes from its own helper call.
     */
    private velrato.android.virtuagym.structure.presentation.screen.connectionoverview.device.model.ConnectionOverviewHolderModule connectionOverviewHolderModule() {
        velrato.android.virtuagym.structure.presentation.screen.connectionoverview.device.model.ConnectionOverviewHolderModule module = new velrato.android.virtuagym.structure.presentation.screen.connectionoverview.device.model.ConnectionOverviewHolderModule();
        module.connectionDomainModule = connectionDomainModule();
        module.connectionOverviewModule = connectionOverviewModule();
        return module;
    }

    /**
     * Carries its own ApiModule, two response parsers and a GroupMapper. The group detail screen
     * calls it three times, giving three ApiClients.
     */
    private velrato.android.common.structure.domain.api.group.requester.GroupModule groupModule() {
        velrato.android.common.structure.domain.api.group.requester.GroupModule module = new velrato.android.common.structure.domain.api.group.requester.GroupModule();
        module.apiModule = apiModule();
        module.domainFactory = domainFactory();
        module.groupResponseParser = new velrato.android.common.structure.domain.api.group.response.GroupResponseParser();
        module.groupsResponseParser = new velrato.android.common.structure.domain.api.group.response.GroupsResponseParser();
        module.groupMapper = new velrato.android.common.structure.domain.model.group.GroupMapper();
        return module;
    }

    /**
     * Static. Its GroupMapper is distinct from the one groupModule() creates, even when both sit
     * in the same presenter.
     */
    private static velrato.android.virtuagym.structure.domain.repository.group.GroupDomainModule groupDomainModule() {
        velrato.android.virtuagym.structure.domain.repository.group.GroupDomainModule module = new velrato.android.virtuagym.structure.domain.repository.group.GroupDomainModule();
        module.groupMapper = new velrato.android.common.structure.domain.model.group.GroupMapper();
        return module;
    }

    /**
     * A new ApiModule, parser and mappers per call. The user-compact parser and mapper here are
     * separate from the ones created by socialUpdateModule() and userProfileModule().
     */
    private velrato.android.common.structure.domain.api.message.requester.MessageModule messageModule() {
        velrato.android.common.structure.domain.api.message.requester.MessageModule module = new velrato.android.common.structure.domain.api.message.requester.MessageModule();
        module.apiModule = apiModule();
        module.messageResponseParser = new velrato.android.common.structure.domain.api.message.respone.MessageResponseParser();
        module.messageMapper = new velrato.android.common.structure.domain.model.message.MessageMapper();
        module.userCompactResponseParser = new velrato.android.common.structure.domain.api.usercompact.response.UserCompactResponseParser();
        module.userCompactMapper = new velrato.android.common.structure.domain.model.usercompact.UserCompactMapper();
        return module;
    }

    /**
     * Pairs two social update parsers with a mapper and user-compact parsing, all new per call.
     * The stream detail, stream likers and profile stream screens each get their own.
     */
    private velrato.android.common.structure.domain.api.socialupdate.requester.SocialUpdateModule socialUpdateModule() {
        velrato.android.common.structure.domain.api.socialupdate.requester.SocialUpdateModule module = new velrato.android.common.structure.domain.api.socialupdate.requester.SocialUpdateModule();
        module.apiModule = apiModule();
        module.socialUpdateResponseParser = new velrato.android.common.structure.domain.api.socialupdate.response.SocialUpdateResponseParser();
        module.socialUpdatesResponseParser = new velrato.android.common.structure.domain.api.socialupdate.response.SocialUpdatesResponseParser();
        module.socialUpdateMapper = new velrato.android.common.structure.domain.model.activityfeed.SocialUpdateMapper();
        module.userCompactResponseParser = new velrato.android.common.structure.domain.api.usercompact.response.UserCompactResponseParser();
        module.userCompactMapper = new velrato.android.common.structure.domain.model.usercompact.UserCompactMapper();
        return module;
    }

    /**
     * Holds only its ApiModule, a comment parser and a comment mapper. StreamItemDetailActivity
     * calls it twice, for the model and for the comment model.
     */
    private velrato.android.common.structure.domain.api.comment.requester.CommentModule commentModule() {
        velrato.android.common.structure.domain.api.comment.requester.CommentModule module = new velrato.android.common.structure.domain.api.comment.requester.CommentModule();
        module.apiModule = apiModule();
        module.commentResponseParser = new velrato.android.common.structure.domain.api.comment.response.CommentResponseParser();
        module.commentMapper = new velrato.android.common.structure.domain.model.comment.CommentMapper();
        return module;
    }

    /**
     * Has the same shape as messageModule(), with profile parsing added. The likers, followers and
     * followings screens and the profile stream model each call it.
     */
    private velrato.android.common.structure.domain.api.userprofile.requester.UserProfileModule userProfileModule() {
        velrato.android.common.structure.domain.api.userprofile.requester.UserProfileModule module = new velrato.android.common.structure.domain.api.userprofile.requester.UserProfileModule();
        module.apiModule = apiModule();
        module.userProfileResponseParser = new velrato.android.common.structure.domain.api.userprofile.response.UserProfileResponseParser();
        module.userProfileMapper = new velrato.android.common.structure.domain.model.userprofile.UserProfileMapper();
        module.userCompactResponseParser = new velrato.android.common.structure.domain.api.usercompact.response.UserCompactResponseParser();
        module.userCompactMapper = new velrato.android.common.structure.domain.model.usercompact.UserCompactMapper();
        return module;
    }

    /**
     * Holds only an ApiModule. The add-client and member-pro models use it.
     */
    private velrato.android.common.structure.domain.api.coach.requester.CoachApiModule coachApiModule() {
        velrato.android.common.structure.domain.api.coach.requester.CoachApiModule module = new velrato.android.common.structure.domain.api.coach.requester.CoachApiModule();
        module.apiModule = apiModule();
        return module;
    }

    /**
     * Static and built only from the static memberRepository() and memberInteractor(), so it needs
     * nothing from the component. The coach client workout, progress and history screens each get
     * their own.
     */
    private static velrato.android.virtuagym.structure.presentation.screen.coach.client.overview.model.CoachClientModule coachClientModule() {
        velrato.android.virtuagym.structure.presentation.screen.coach.client.overview.model.CoachClientModule module = new velrato.android.virtuagym.structure.presentation.screen.coach.client.overview.model.CoachClientModule();
        module.memberRepository = memberRepository();
        module.memberInteractor = memberInteractor();
        return module;
    }

    /**
     * Needs nothing from applicationComponent or the providers. Both the presenter and its model
     * are new objects, so this screen works without any app-wide state wired in here.
     */
    @Override
    public final void inject(DevSettingsActivity injectionTarget) {
        velrato.android.common.structure.presentation.screen.devsettings.presenter.DevSettingsPresenter module = new velrato.android.common.structure.presentation.screen.devsettings.presenter.DevSettingsPresenter();
        module.devSettingsModel = new velrato.android.common.structure.presentation.screen.devsettings.model.DevSettingsModel();
        injectionTarget.presenter = module;
    }

    @Override
    public final void inject(WebPageActivity injectionTarget) {
        // The module's analytics interactor is the only app-wide dependency this screen receives.
        injectionTarget.webPageModule = webPageModule();
    }

    /**
     * Gets the same WebPageModule shape as WebPageActivity, plus a direct analytics interactor.
     * That field and the one inside webPageModule() come from two separate applicationComponent
     * reads.
     */
    @Override
    public final void inject(WebPageRegisterActivity injectionTarget) {
        injectionTarget.webPageModule = webPageModule();
        injectionTarget.analyticsInteractor = b.a.c_2.a(applicationComponent.analyticsInteractor(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * The FragmentManager is read first because OnboardingPagerAdapter takes it in its
     * constructor. The session handler and both factories are assigned after the adapter.
     */
    @Override
    public final void inject(OnboardingActivity injectionTarget) {
        FragmentManager manager = fragmentManagerProvider.a();
        injectionTarget.pagerAdapter = new velrato.android.virtuagym.structure.presentation.screen.onboarding.view.OnboardingPagerAdapter(manager);
        injectionTarget.sessionHandler = b.a.c_2.a(applicationComponent.sessionHandler(), "Cannot return null from a non-@Nullable component method");
        injectionTarget.presentationFactory = presentationFactory();
        injectionTarget.dataFactory = dataFactory();
    }

    /**
     * Receives only the two factories, both built on the application context.
     */
    @Override
    public final void inject(ChallengeDetailActivity injectionTarget) {
        injectionTarget.dataFactory = dataFactory();
        injectionTarget.presentationFactory = presentationFactory();
    }

    /**
     * The activity's domainFactory and the DomainFactory inside its interactorModule are separate
     * instances. The PresenterModule nested in widgetModule() is also separate from any other in
     * this screen.
     */
    @Override
    public final void inject(ComposePostActivity injectionTarget) {
        injectionTarget.widgetModule = widgetModule();
        injectionTarget.apiHandlerModule = apiHandlerModule();
        injectionTarget.dataFactory = dataFactory();
        injectionTarget.presentationFactory = presentationFactory();
        injectionTarget.interactorModule = interactorModule();
        injectionTarget.domainFactory = domainFactory();
    }

    /**
     * The presenter gets a navigator, a group page model and a user list model, all created new
     * here. The data factory goes to the activity, not to the presenter.
     */
    @Override
    public final void inject(SocialSearchActivity injectionTarget) {
        injectionTarget.dataFactory = dataFactory();
        velrato.android.virtuagym.structure.presentation.screen.socialsearch.presenter.SocialSearchPresenter module = new velrato.android.virtuagym.structure.presentation.screen.socialsearch.presenter.SocialSearchPresenter();
        module.socialSearchNavigator = new velrato.android.virtuagym.structure.presentation.screen.socialsearch.SocialSearchNavigator();
        module.groupPageModel = new velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.GroupPageModel();
        module.userListModel = new velrato.android.virtuagym.structure.presentation.screen.userlist.UserListModel();
        module.interactorModule = interactorModule();
        injectionTarget.presenter = module;
    }

    /**
     * Only a PresentationFactory is wired into this screen.
     */
    @Override
    public final void inject(ImageZoomActivity injectionTarget) {
        injectionTarget.presentationFactory = presentationFactory();
    }

    /**
     * The presenter receives the Go and NeoHealth device modules and the full scanner graph, so
     * opening the diary builds scannerComponentModule() in full. Its clubModule and the ones
     * inside goDeviceModule() and neoHealthModule() are three different ClubModule objects.
     */
    @Override
    public final void inject(ActivityDiaryActivity injectionTarget) {
        velrato.android.virtuagym.structure.presentation.screen.activity.diary.presenter.ActivityDiaryPresenter module = new velrato.android.virtuagym.structure.presentation.screen.activity.diary.presenter.ActivityDiaryPresenter();
        module.progressFormatter = new velrato.android.common.structure.presentation.progresstracker.model.ProgressFormatter();
        module.feedbackWidget = new velrato.android.common.structure.presentation.widget.feedback.FeedbackWidget();
        module.dataFactory = dataFactory();
        module.diaryDayModel = new velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.DiaryDayModel();
        module.interactorModule = interactorModule();
        module.clubModule = clubModule();
        module.userDetails = b.a.c_2.a(applicationComponent.userDetails(), "Cannot return null from a non-@Nullable component method");
        module.goDeviceModule = goDeviceModule();
        module.neoHealthModule = neoHealthModule();
        module.scannerComponentModule = scannerComponentModule();
        injectionTarget.presenter = module;
        // The FragmentManager is read only after the presenter is set, because the pager adapter
        // is the last piece built.
        FragmentManager manager = fragmentManagerProvider.a();
        velrato.android.virtuagym.structure.presentation.screen.activity.diary.view.ActivityDiaryPagerAdapter pagerAdapter = new velrato.android.virtuagym.structure.presentation.screen.activity.diary.view.ActivityDiaryPagerAdapter(manager);
        // The adapter's ProgressTrackerAdapter is a new instance created here, separate from any
        // other tracker adapter in the app.
        pagerAdapter.progressTrackerAdapter = new velrato.android.common.structure.presentation.progresstracker.view.adapter.ProgressTrackerAdapter();
        injectionTarget.pagerAdapter = pagerAdapter;
    }

    /**
     * The browser model gets a filter, and the filter gets an options object created along with
     * it, so filter state starts fresh on each injection. The activity also gets its own
     * interactorModule, separate from any inside the presenter's graph.
     */
    @Override
    public final void inject(ActivityBrowserActivity injectionTarget) {
        injectionTarget.fabHelper = new velrato.android.virtuagym.structure.presentation.widget.fab.FabHelper();
        velrato.android.ui.activity.presentation.screen.activity.browser.presenter.ActivityBrowserPresenter module = new velrato.android.ui.activity.presentation.screen.activity.browser.presenter.ActivityBrowserPresenter();
        velrato.android.ui.activity.presentation.screen.activity.browser.model.ActivityBrowserModel service = new velrato.android.ui.activity.presentation.screen.activity.browser.model.ActivityBrowserModel();
        velrato.android.ui.activity.presentation.screen.activity.browser.model.ActivityBrowserFilter filter = new velrato.android.ui.activity.presentation.screen.activity.browser.model.ActivityBrowserFilter();
        filter.filterOptions = new velrato.android.ui.activity.presentation.screen.activity.browser.model.ActivityBrowserFilterOptions();
        service.activityBrowserFilter = filter;
        service.activityDomainModule = activityDomainModule();
        service.activityRepoModule = activityRepoModule();
        module.activityBrowserModel = service;
        module.activityBrowserNavigator = new velrato.android.ui.activity.presentation.screen.activity.browser.ActivityBrowserNavigator();
        module.dataFactory = dataFactory();
        module.resourceRetriever = b.a.c_2.a(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
        module.feedbackWidget = new velrato.android.common.structure.presentation.widget.feedback.FeedbackWidget();
        module.userCredentialsManager = b.a.c_2.a(applicationComponent.userCredentialsManager(), "Cannot return null from a non-@Nullable component method");
        module.uiActivityModule = uiActivityModule();
        injectionTarget.presenter = module;
        injectionTarget.interactorModule = interactorModule();
        injectionTarget.networkDetector = b.a.c_2.a(applicationComponent.networkDetector(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * The planner model takes an activity definition DB module and a state DB module. The dialog
     * module goes to the activity, while the presenter holds a new StrengthActivityWidget.
     */
    @Override
    public final void inject(ActivityPlannerActivity injectionTarget) {
        velrato.android.virtuagym.structure.presentation.screen.activity.planner.presenter.ActivityPlannerPresenter module = new velrato.android.virtuagym.structure.presentation.screen.activity.planner.presenter.ActivityPlannerPresenter();
        velrato.android.virtuagym.structure.presentation.screen.activity.planner.model.ActivityPlannerModel service = new velrato.android.virtuagym.structure.presentation.screen.activity.planner.model.ActivityPlannerModel();
        service.activityDefinitionDbModule = dbModule();
        service.stateDbModule = stateDbModule();
        module.activityPlannerModel = service;
        module.dataFactory = dataFactory();
        module.strengthActivityWidget = new velrato.android.ui.activity.presentation.widget.activity.strength.StrengthActivityWidget();
        injectionTarget.presenter = module;
        injectionTarget.dialogModule = dialogModule();
    }

    /**
     * Creates seven ActivityRepoModule objects: four direct calls, one inside each of the two
     * userDbModule() results and one inside workoutMapperModule(). The repository's userDbModule
     * and editUserDbModule fields hold different UserDbModule instances because each comes from
     * its own call.
     */
    @Override
    public final void inject(WorkoutEditorActivity injectionTarget) {
        velrato.android.virtuagym.structure.presentation.screen.workout.editor.presenter.WorkoutEditorPresenter module = new velrato.android.virtuagym.structure.presentation.screen.workout.editor.presenter.WorkoutEditorPresenter();
        velrato.android.virtuagym.structure.presentation.screen.workout.editor.model.WorkoutEditorRepository service = new velrato.android.virtuagym.structure.presentation.screen.workout.editor.model.WorkoutEditorRepository();
        service.userDbModule = userDbModule();
        service.userRepoModule = userRepoModule();
        service.workoutEditorModule = workoutEditorModule();
        service.activityDbModule = activityDbModule();
        service.activityRepoModule = activityRepoModule();
        service.editUserDbModule = userDbModule();
        // The DB writer and reader are created with new, so they hold no reference to the database
        // handle that the two UserDbModules read from applicationComponent.
        service.userDbWriter = new velrato.android.common.structure.domain.db.user.UserDbWriter();
        service.userDbReader = new velrato.android.common.structure.domain.db.user.UserDbReader();
        module.workoutEditorRepository = service;
        module.interactorModule = interactorModule();
        module.feedbackWidget = new velrato.android.common.structure.presentation.widget.feedback.FeedbackWidget();
        module.resourceRetriever = b.a.c_2.a(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
        // The drag callback is built around the AppCompatActivity from appCompatActivityProvider
        // and wrapped in the drag helper. This is the only place that provider is read.
        module.dragHelper = new velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.adapter.WorkoutEditorDragHelper(new velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.adapter.WorkoutEditorDragCallback(appCompatActivityProvider.a()));
        module.dataFactory = dataFactory();
        module.workoutEditorNavigator = new velrato.android.virtuagym.structure.presentation.screen.workout.editor.WorkoutEditorNavigator();
        // The activity loader has its own activityRepoModule(), separate from the repository's and
        // the presenter's.
        velrato.android.virtuagym.structure.presentation.screen.workout.editor.model.WorkoutEditorActivityLoader service2 = new velrato.android.virtuagym.structure.presentation.screen.workout.editor.model.WorkoutEditorActivityLoader();
        service2.activityRepoModule = activityRepoModule();
        module.activityLoader = service2;
        module.workoutEditorValidator = new velrato.android.virtuagym.structure.presentation.screen.workout.editor.model.WorkoutEditorValidator();
        module.activityDomainModule = activityDomainModule();
        module.activityRepoModule = activityRepoModule();
        module.workoutEditorState = new velrato.android.virtuagym.structure.presentation.screen.workout.editor.model.WorkoutEditorState();
        module.workoutMapperModule = workoutMapperModule();
        velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemModule service3 = new velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemModule();
        service3.activityDbModule = activityDbModule();
        service3.activityRepoModule = activityRepoModule();
        module.activityListItemModule = service3;
        // The list module gets a second workoutEditorModule() and a new DiaryDayItemFactory, so
        // its ExtensionsModule is not the repository's.
        velrato.android.virtuagym.structure.presentation.screen.workout.editor.model.WorkoutEditorListModule service4 = new velrato.android.virtuagym.structure.presentation.screen.workout.editor.model.WorkoutEditorListModule();
        service4.workoutEditorModule = workoutEditorModule();
        service4.diaryDayItemFactory = new velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.item.DiaryDayItemFactory();
        module.workoutEditorListModule = service4;
        injectionTarget.presenter = module;
        injectionTarget.uiModule = uiModule();
    }

    /**
     * The detail model pairs a workout detail mapper module with an activity repo module. The
     * activity receives a DialogModule on the activity Context.
     */
    @Override
    public final void inject(ActivityDetailActivity injectionTarget) {
        velrato.android.virtuagym.structure.presentation.screen.activity.detail.presenter.ActivityDetailPresenter module = new velrato.android.virtuagym.structure.presentation.screen.activity.detail.presenter.ActivityDetailPresenter();
        velrato.android.virtuagym.structure.presentation.screen.activity.detail.model.ActivityDetailModel activityDetailModule = new velrato.android.virtuagym.structure.presentation.screen.activity.detail.model.ActivityDetailModel();
        activityDetailModule.workoutDetailMapperModule = workoutDetailMapperModule();
        activityDetailModule.activityRepoModule = activityRepoModule();
        module.activityDetailModel = activityDetailModule;
        module.dataFactory = dataFactory();
        module.strengthActivityWidget = new velrato.android.ui.activity.presentation.widget.activity.strength.StrengthActivityWidget();
        injectionTarget.presenter = module;
        injectionTarget.dialogModule = dialogModule();
    }

    /**
     * The list module is assembled inline from a user repo module, a header factory with its own
     * ProgressModule and a footer factory with its own formatter. It is then handed to the
     * presenter together with a separate userDbModule().
     */
    @Override
    public final void inject(WorkoutDetailActivity injectionTarget) {
        velrato.android.virtuagym.structure.presentation.screen.workout.detail.presenter.WorkoutDetailPresenter module = new velrato.android.virtuagym.structure.presentation.screen.workout.detail.presenter.WorkoutDetailPresenter();
        module.feedbackWidget = new velrato.android.common.structure.presentation.widget.feedback.FeedbackWidget();
        module.interactorModule = interactorModule();
        module.syncTrigger = new velrato.android.common.structure.domain.sync.SyncTrigger();
        module.dataFactory = dataFactory();
        module.userCredentialsManager = b.a.c_2.a(applicationComponent.userCredentialsManager(), "Cannot return null from a non-@Nullable component method");
        module.planDefinitionRepository = b.a.c_2.a(applicationComponent.planDefinitionRepository(), "Cannot return null from a non-@Nullable component method");
        module.domainFactory = domainFactory();
        // Header and footer factories are nested inside the list module rather than given to the
        // presenter directly, so the presenter reaches them only through workoutDetailListModule.
        velrato.android.virtuagym.structure.presentation.screen.workout.detail.model.WorkoutDetailListModule service1 = new velrato.android.virtuagym.structure.presentation.screen.workout.detail.model.WorkoutDetailListModule();
        service1.userRepoModule = userRepoModule();
        velrato.android.virtuagym.structure.presentation.screen.workout.detail.model.WorkoutDetailHeaderFactory service = new velrato.android.virtuagym.structure.presentation.screen.workout.detail.model.WorkoutDetailHeaderFactory();
        service.resourceRetriever = b.a.c_2.a(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
        service.progressModule = progressModule();
        service1.headerFactory = service;
        velrato.android.virtuagym.structure.presentation.screen.workout.detail.model.WorkoutDetailFooterFactory service3 = new velrato.android.virtuagym.structure.presentation.screen.workout.detail.model.WorkoutDetailFooterFactory();
        velrato.android.virtuagym.structure.presentation.screen.workout.detail.model.WorkoutDetailFooterFormatter service4 = new velrato.android.virtuagym.structure.presentation.screen.workout.detail.model.WorkoutDetailFooterFormatter();
        service4.resourceRetriever = b.a.c_2.a(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
        service3.footerFormatter = service4;
        service1.footerFactory = service3;
        service1.diaryDayItemFactory = new velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.item.DiaryDayItemFactory();
        module.workoutDetailListModule = service1;
        module.userDbModule = userDbModule();
        injectionTarget.presenter = module;
        injectionTarget.presentationFactory = presentationFactory();
        injectionTarget.uiModule = uiModule();
    }

    /**
     * The presenter and the activity each read iabHelperProvider, so whether they share one
     * IabHelper is decided by that provider. The presenter also gets a new PurchaseRepository and
     * its own SyncService.
     */
    @Override
    public final void inject(BecomeProPlayStoreBuyActivity injectionTarget) {
        velrato.android.virtuagym.structure.presentation.screen.pro.billing.BecomeProPresenter module = new velrato.android.virtuagym.structure.presentation.screen.pro.billing.BecomeProPresenter();
        module.becomeProModel = new velrato.android.virtuagym.structure.presentation.screen.pro.model.BecomeProModel();
        module.iabHelper = iabHelperProvider.a();
        module.purchaseRepository = new velrato.android.common.structure.domain.db.subscription.purchase.PurchaseRepository();
        module.syncService = syncService();
        module.resourceRetriever = b.a.c_2.a(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
        module.interactorModule = interactorModule();
        injectionTarget.presenter = module;
        injectionTarget.presentationFactory = presentationFactory();
        injectionTarget.uiModule = uiModule();
        injectionTarget.iabHelper = iabHelperProvider.a();
    }

    /**
     * Creates five PlayerClock objects: one for the presenter, one for each of the rest, exercise
     * and countdown step factories, and one for the PlayerStepFactory. A clock advanced through
     * one reference is not the clock seen by the others.
     */
    @Override
    public final void inject(ActivityPlayerActivity injectionTarget) {
        velrato.android.ui.activity.presentation.screen.activity.player.presenter.ActivityPlayerPresenter module = new velrato.android.ui.activity.presentation.screen.activity.player.presenter.ActivityPlayerPresenter();
        module.dataFactory = dataFactory();
        // The local named dialogModule is an ActivityPlayerDialogModule built on the activity
        // Context. It is unrelated to the DialogModule that the dialogModule() helper returns
        // later for the activity.
        velrato.android.ui.activity.presentation.widget.dialog.ActivityPlayerDialogModule dialogModule = new velrato.android.ui.activity.presentation.widget.dialog.ActivityPlayerDialogModule();
        dialogModule.context = contextProvider.a();
        dialogModule.resourceRetriever = b.a.c_2.a(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
        dialogModule.uiModule = uiModule();
        module.activityPlayerDialogModule = dialogModule;
        module.uiActivityModule = uiActivityModule();
        module.playerClock = new velrato.android.ui.activity.domain.step.PlayerClock();
        module.strengthActivityWidget = new velrato.android.ui.activity.presentation.widget.activity.strength.StrengthActivityWidget();
        module.cardioActivityWidget = new velrato.android.ui.activity.presentation.widget.activity.cardio.CardioActivityWidget();
        module.playerSoundModule = new velrato.android.ui.activity.domain.step.PlayerSoundModule();
        // PlayerStepFactory is built from three sub-factories plus its own step module, mappers,
        // widgets and video model. Each sub-factory receives its own activityStepModule().
        velrato.android.ui.activity.domain.step.PlayerStepFactory service = new velrato.android.ui.activity.domain.step.PlayerStepFactory();
        velrato.android.ui.activity.domain.step.RestStepFactory service2 = new velrato.android.ui.activity.domain.step.RestStepFactory();
        service2.activityStepModule = activityStepModule();
        service2.playerClock = new velrato.android.ui.activity.domain.step.PlayerClock();
        service.restStepFactory = service2;
        velrato.android.ui.activity.domain.step.ExerciseStepFactory service3 = new velrato.android.ui.activity.domain.step.ExerciseStepFactory();
        service3.activityStepModule = activityStepModule();
        service3.playerClock = new velrato.android.ui.activity.domain.step.PlayerClock();
        service.exerciseStepFactory = service3;
        velrato.android.ui.activity.domain.step.CountdownStepFactory service4 = new velrato.android.ui.activity.domain.step.CountdownStepFactory();
        service4.activityStepModule = activityStepModule();
        service4.playerClock = new velrato.android.ui.activity.domain.step.PlayerClock();
        service.countdownStepFactory = service4;
        service.activityStepModule = activityStepModule();
        service.workoutMapperModule = workoutMapperModule();
        service.workoutDetailMapperModule = workoutDetailMapperModule();
        service.cardioActivityWidget = new velrato.android.ui.activity.presentation.widget.activity.cardio.CardioActivityWidget();
        service.strengthActivityWidget = new velrato.android.ui.activity.presentation.widget.activity.strength.StrengthActivityWidget();
        service.activityVideoModel = new velrato.android.ui.activity.presentation.widget.video.activity.model.ActivityVideoModel();
        service.playerClock = new velrato.android.ui.activity.domain.step.PlayerClock();
        module.playerStepFactory = service;
        // The data module pairs a workout detail mapper module with an activity repo module, both
        // separate from the ones inside the step factory.
        velrato.android.ui.activity.presentation.screen.activity.player.model.PlayerDataModule service5 = new velrato.android.ui.activity.presentation.screen.activity.player.model.PlayerDataModule();
        service5.workoutDetailMapperModule = workoutDetailMapperModule();
        service5.activityRepoModule = activityRepoModule();
        module.playerDataModule = service5;
        velrato.android.ui.activity.presentation.screen.activity.player.presenter.PlayerFeedbackModule service6 = new velrato.android.ui.activity.presentation.screen.activity.player.presenter.PlayerFeedbackModule();
        service6.feedbackWidget = new velrato.android.common.structure.presentation.widget.feedback.FeedbackWidget();
        service6.playerOverlay = new velrato.android.ui.activity.presentation.screen.activity.player.view.PlayerOverlay();
        module.playerFeedbackModule = service6;
        // The local named heartrateModule holds a PlayerHistoryModule, which needs only an
        // activity mapper module.
        velrato.android.ui.activity.presentation.screen.activity.player.presenter.PlayerHistoryModule heartrateModule = new velrato.android.ui.activity.presentation.screen.activity.player.presenter.PlayerHistoryModule();
        heartrateModule.activityMapperModule = activityMapperModule();
        module.playerHistoryModule = heartrateModule;
        injectionTarget.presenter = module;
        // This calls the dialogModule() helper and not the local variable of the same name. The
        // activity therefore gets a plain DialogModule while the presenter keeps the
        // ActivityPlayerDialogModule.
        injectionTarget.dialogModule = dialogModule();
        injectionTarget.dataFactory = dataFactory();
    }

    /**
     * The model, held in the local named activityDetailModule, needs only a workout detail mapper
     * module. The dialog module goes to the activity.
     */
    @Override
    public final void inject(WorkoutDetailActivityActivity injectionTarget) {
        velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.presenter.WorkoutDetailActivityPresenter module = new velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.presenter.WorkoutDetailActivityPresenter();
        velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.model.WorkoutDetailActivityModel activityDetailModule = new velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.model.WorkoutDetailActivityModel();
        activityDetailModule.workoutDetailMapperModule = workoutDetailMapperModule();
        module.workoutDetailActivityModel = activityDetailModule;
        module.dataFactory = dataFactory();
        injectionTarget.presenter = module;
        injectionTarget.dialogModule = dialogModule();
    }

    /**
     * The presentationFactory is assigned before the presenter is built. The presenter holds two
     * memberRepository() results, one in its model and one in the router, and these are distinct
     * objects. The activity also receives its own domainFactory, analytics interactor, credentials
     * manager, session handler and uiModule.
     */
    @Override
    public final void inject(CoachClientDetailActivity injectionTarget) {
        injectionTarget.presentationFactory = presentationFactory();
        velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.presenter.CoachClientDetailPresenter module = new velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.presenter.CoachClientDetailPresenter();
        module.syncTrigger = new velrato.android.common.structure.domain.sync.SyncTrigger();
        velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.model.CoachClientDetailModel clientDetailModule = new velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.model.CoachClientDetailModel();
        clientDetailModule.memberRepository = memberRepository();
        clientDetailModule.medicalInfoRepository = medicalInfoRepository();
        module.coachClientDetailModel = clientDetailModule;
        module.syncService = syncService();
        module.interactorModule = interactorModule();
        module.mapperModule = mapperModule();
        module.resourceRetriever = b.a.c_2.a(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
        module.clubModule = clubModule();
        module.widgetModule = widgetModule();
        module.activity = activityProvider.a();
        module.uploadHelper = new velrato.android.common.structure.data.upload.UploadHelper();
        // The router, held in the local named clubRouterModule, gets an API handler module and its
        // own member repository and interactor, separate from the model's repository.
        velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.model.CoachClientRouter clubRouterModule = new velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.model.CoachClientRouter();
        clubRouterModule.apiHandlerModule = apiHandlerModule();
        clubRouterModule.memberRepository = memberRepository();
        clubRouterModule.memberInteractor = memberInteractor();
        module.coachClientRouter = clubRouterModule;
        module.creditFormatter = new velrato.android.common.structure.domain.membership.credit.CreditFormatter();
        module.domainFactory = domainFactory();
        module.dataSettingsModule = dataSettingsModule();
        injectionTarget.presenter = module;
        injectionTarget.domainFactory = domainFactory();
        injectionTarget.analyticsInteractor = b.a.c_2.a(applicationComponent.analyticsInteractor(), "Cannot return null from a non-@Nullable component method");
        injectionTarget.userCredentialsManager = b.a.c_2.a(applicationComponent.userCredentialsManager(), "Cannot return null from a non-@Nullable component method");
        injectionTarget.sessionHandler = b.a.c_2.a(applicationComponent.sessionHandler(), "Cannot return null from a non-@Nullable component method");
        injectionTarget.uiModule = uiModule();
    }

    /**
     * The resource retriever is read twice, once for the presenter and once for the activity. The
     * model's medical info requester and the presenter's validator are new objects.
     */
    @Override
    public final void inject(EditMedicalInfoActivity injectionTarget) {
        velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.presenter.EditMedicalInfoPresenter module = new velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.presenter.EditMedicalInfoPresenter();
        velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.model.EditMedicalInfoModel service = new velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.model.EditMedicalInfoModel();
        service.medicalInfoRepository = medicalInfoRepository();
        service.medicalInfoRequester = new velrato.android.virtuagym.structure.domain.repository.client.medical.MedicalInfoRequester();
        service.domainFactory = domainFactory();
        module.editMedicalInfoModel = service;
        module.resourceRetriever = b.a.c_2.a(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
        module.interactorModule = interactorModule();
        module.medicalInfoValidator = new velrato.android.virtuagym.structure.domain.repository.client.medical.MedicalInfoValidator();
        module.mapperModule = mapperModule();
        injectionTarget.presenter = module;
        injectionTarget.resourceRetriever = b.a.c_2.a(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Uses the same model inputs as the medical info screen but a different model type, and the
     * activity itself receives no resource retriever.
     */
    @Override
    public final void inject(EditIntakeActivity injectionTarget) {
        velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.presenter.EditIntakePresenter module = new velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.presenter.EditIntakePresenter();
        module.resourceRetriever = b.a.c_2.a(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
        velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.model.EditIntakeModel service = new velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.model.EditIntakeModel();
        service.medicalInfoRepository = medicalInfoRepository();
        service.medicalInfoRequester = new velrato.android.virtuagym.structure.domain.repository.client.medical.MedicalInfoRequester();
        service.domainFactory = domainFactory();
        module.editIntakeModel = service;
        module.interactorModule = interactorModule();
        module.medicalInfoValidator = new velrato.android.virtuagym.structure.domain.repository.client.medical.MedicalInfoValidator();
        injectionTarget.presenter = module;
    }

    /**
     * Assigns the four navigation fields (drawer menu, interactor module, data factory, widget
     * menu module) along with sync, bottom navigation and club modules. No presenter is set here.
     */
    @Override
    public final void inject(CoachHomeActivity injectionTarget) {
        injectionTarget.drawerMenu = b.a.c_2.a(applicationComponent.drawerMenu(), "Cannot return null from a non-@Nullable component method");
        injectionTarget.interactorModule = interactorModule();
        injectionTarget.dataFactory = dataFactory();
        injectionTarget.widgetMenuModule = widgetMenuModule();
        injectionTarget.syncService = syncService();
        injectionTarget.bottomNavigationModule = bottomNavigationModule();
        injectionTarget.clubModule = clubModule();
    }

    /**
     * The model holds only a new NoteRequester. The presenter gets a SyncService built on the
     * application context.
     */
    @Override
    public final void inject(ComposeNoteActivity injectionTarget) {
        velrato.android.virtuagym.structure.presentation.screen.coach.client.note.compose.presenter.ComposeNotePresenter module = new velrato.android.virtuagym.structure.presentation.screen.coach.client.note.compose.presenter.ComposeNotePresenter();
        velrato.android.virtuagym.structure.presentation.screen.coach.client.note.compose.model.ComposeNoteModel service = new velrato.android.virtuagym.structure.presentation.screen.coach.client.note.compose.model.ComposeNoteModel();
        service.noteRequester = new velrato.android.virtuagym.structure.domain.repository.client.note.NoteRequester();
        module.composeNoteModel = service;
        module.domainFactory = domainFactory();
        module.interactorModule = interactorModule();
        module.syncService = syncService();
        injectionTarget.presenter = module;
        injectionTarget.presentationFactory = presentationFactory();
    }

    /**
     * The item factory is built inline with a plan formatter and a DomainFactory. The history
     * repository is created with new and takes nothing from the component.
     */
    @Override
    public final void inject(WorkoutHistoryActivity injectionTarget) {
        injectionTarget.workoutHistoryAdapter = new velrato.android.virtuagym.structure.presentation.screen.workout.history.view.WorkoutHistoryAdapter();
        velrato.android.virtuagym.structure.presentation.screen.workout.history.presenter.WorkoutHistoryPresenter module = new velrato.android.virtuagym.structure.presentation.screen.workout.history.presenter.WorkoutHistoryPresenter();
        velrato.android.virtuagym.structure.presentation.screen.workout.history.model.WorkoutHistoryModel service = new velrato.android.virtuagym.structure.presentation.screen.workout.history.model.WorkoutHistoryModel();
        velrato.android.virtuagym.structure.presentation.screen.workout.history.model.WorkoutHistoryItemFactory service1 = new velrato.android.virtuagym.structure.presentation.screen.workout.history.model.WorkoutHistoryItemFactory();
        service1.currentWorkoutPlanFormatter = new velrato.android.virtuagym.structure.presentation.widget.card.currentworkoutplan.model.CurrentWorkoutPlanFormatter();
        service1.domainFactory = domainFactory();
        service.workoutHistoryItemFactory = service1;
        service.workoutHistoryRepository = new velrato.android.virtuagym.structure.presentation.screen.workout.history.data.WorkoutHistoryRepository();
        service.activityRepoModule = activityRepoModule();
        module.workoutHistoryModel = service;
        module.interactorModule = interactorModule();
        injectionTarget.presenter = module;
        injectionTarget.uiModule = uiModule();
    }

    /**
     * The user settings requester is built inline with its own ApiModule, mapper, parser and
     * DomainFactory. The notification settings repository is a new object with no injected fields
     * here.
     */
    @Override
    public final void inject(NotificationSettingsActivity injectionTarget) {
        velrato.android.virtuagym.structure.presentation.screen.settings.notification.presenter.NotificationSettingsPresenter module = new velrato.android.virtuagym.structure.presentation.screen.settings.notification.presenter.NotificationSettingsPresenter();
        velrato.android.virtuagym.structure.presentation.screen.settings.notification.model.NotificationSettingsModel service = new velrato.android.virtuagym.structure.presentation.screen.settings.notification.model.NotificationSettingsModel();
        velrato.android.common.structure.domain.api.usersettings.requester.UserSettingsRequester service1 = new velrato.android.common.structure.domain.api.usersettings.requester.UserSettingsRequester();
        service1.apiModule = apiModule();
        service1.userSettingsMapper = new velrato.android.common.structure.domain.model.usersettings.UserSettingsMapper();
        service1.userSettingsResponseParser = new velrato.android.common.structure.domain.api.usersettings.response.UserSettingsResponseParser();
        service1.domainFactory = domainFactory();
        service.userSettingsRequester = service1;
        service.notificationSettingsRepository = new velrato.android.virtuagym.structure.domain.repository.settings.notification.NotificationSettingsRepository();
        module.notificationSettingsModel = service;
        module.dataSettingsModule = dataSettingsModule();
        injectionTarget.presenter = module;
        injectionTarget.userCredentialsManager = b.a.c_2.a(applicationComponent.userCredentialsManager(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Receives a SyncService and a separately created SyncTrigger. The interactorModule also nests
     * its own DomainFactory, different from the activity's domainFactory field.
     */
    @Override
    public final void inject(ProfileSettingsActivity injectionTarget) {
        injectionTarget.analyticsInteractor = b.a.c_2.a(applicationComponent.analyticsInteractor(), "Cannot return null from a non-@Nullable component method");
        injectionTarget.userCredentialsManager = b.a.c_2.a(applicationComponent.userCredentialsManager(), "Cannot return null from a non-@Nullable component method");
        injectionTarget.domainFactory = domainFactory();
        injectionTarget.dataSettingsModule = dataSettingsModule();
        injectionTarget.interactorModule = interactorModule();
        injectionTarget.syncService = syncService();
        injectionTarget.syncTrigger = new velrato.android.common.structure.domain.sync.SyncTrigger();
        injectionTarget.uiModule = uiModule();
        injectionTarget.commonDomainModule = commonDomainModule();
    }

    /**
     * Only three data pieces are wired in: an activity definition DB module, a user repo module
     * and a DataFactory.
     */
    @Override
    public final void inject(QrCaptureActivity injectionTarget) {
        injectionTarget.activityDefinitionDbModule = dbModule();
        injectionTarget.userRepoModule = userRepoModule();
        injectionTarget.dataFactory = dataFactory();
    }

    /**
     * Sets just the session handler and drawer menu. CoachClientWorkoutActivity's inject sets the
     * same two fields before building its presenter.
     */
    @Override
    public final void inject(velrato.android.virtuagym.ui.BaseActivity injectionTarget) {
        injectionTarget.sessionHandler = b.a.c_2.a(applicationComponent.sessionHandler(), "Cannot return null from a non-@Nullable component method");
        injectionTarget.drawerMenu = b.a.c_2.a(applicationComponent.drawerMenu(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * The model and the presenter each get their own ProgressFormatter and their own read of the
     * resource retriever. The model also triggers neoHealthDataModule()'s initializer once.
     */
    @Override
    public final void inject(NeoHealthOneSettingsActivity injectionTarget) {
        velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.presenter.NeoHealthOneSettingsPresenter module = new velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.presenter.NeoHealthOneSettingsPresenter();
        velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.model.NeoHealthOneSettingsModel service = new velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.model.NeoHealthOneSettingsModel();
        service.oneDeviceModule = oneDeviceModule();
        service.oneDeviceHolderModule = oneDeviceHolderModule();
        service.neoHealthDataModule = neoHealthDataModule();
        service.domainFactory = domainFactory();
        service.resourceRetriever = b.a.c_2.a(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
        service.progressFormatter = new velrato.android.common.structure.presentation.progresstracker.model.ProgressFormatter();
        service.activityRepository = b.a.c_2.a(applicationComponent.activityRepository(), "Cannot return null from a non-@Nullable component method");
        module.neoHealthOneSettingsModel = service;
        module.context = contextProvider.a();
        module.analyticsInteractor = b.a.c_2.a(applicationComponent.analyticsInteractor(), "Cannot return null from a non-@Nullable component method");
        module.userCredentialsManager = b.a.c_2.a(applicationComponent.userCredentialsManager(), "Cannot return null from a non-@Nullable component method");
        module.oneDeviceSettings = new velrato.android.library.neohealth.domain.model.jstyle.device.one.OneDeviceSettings();
        module.neoHealthDeviceFormatter = new velrato.android.virtuagym.structure.presentation.screen.neohealth.model.NeoHealthDeviceFormatter();
        module.interactorModule = interactorModule();
        module.progressFormatter = new velrato.android.common.structure.presentation.progresstracker.model.ProgressFormatter();
        module.resourceRetriever = b.a.c_2.a(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
        injectionTarget.presenter = module;
    }

    /**
     * The model pairs an Onyx device module with a member repository and a plain DomainHelper. The
     * presenter gets the activity Context from contextProvider.
     */
    @Override
    public final void inject(NeoHealthOnyxSettingsActivity injectionTarget) {
        velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.presenter.NeoHealthOnyxSettingsPresenter module = new velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.presenter.NeoHealthOnyxSettingsPresenter();
        velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.model.NeoHealthOnyxSettingsModel service = new velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.model.NeoHealthOnyxSettingsModel();
        service.domainFactory = domainFactory();
        service.onyxDeviceModule = onyxDeviceModule();
        service.memberRepository = memberRepository();
        service.resourceRetriever = b.a.c_2.a(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
        service.domainHelper = new velrato.android.common.structure.domain.helper.DomainHelper();
        module.neoHealthOnyxSettingsModel = service;
        module.context = contextProvider.a();
        module.userCredentialsManager = b.a.c_2.a(applicationComponent.userCredentialsManager(), "Cannot return null from a non-@Nullable component method");
        module.analyticsInteractor = b.a.c_2.a(applicationComponent.analyticsInteractor(), "Cannot return null from a non-@Nullable component method");
        module.progressFormatter = new velrato.android.common.structure.presentation.progresstracker.model.ProgressFormatter();
        module.domainFactory = domainFactory();
        module.interactorModule = interactorModule();
        module.neoHealthDeviceFormatter = new velrato.android.virtuagym.structure.presentation.screen.neohealth.model.NeoHealthDeviceFormatter();
        module.resourceRetriever = b.a.c_2.a(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
        injectionTarget.presenter = module;
    }

    /**
     * The holder module and a DomainFactory are passed, together with the model, to static methods
     * of NeoHealthOnyxMeasureModelInjector, while neoHealthDataModule is assigned directly. The
     * model's data module is therefore a different object from the one nested inside its holder,
     * and each one ran the initializer.
     */
    @Override
    public final void inject(NeoHealthOnyxMeasureActivity injectionTarget) {
        velrato.android.virtuagym.structure.presentation.screen.measurement.measure.presenter.NeoHealthOnyxMeasurePresenter module = new velrato.android.virtuagym.structure.presentation.screen.measurement.measure.presenter.NeoHealthOnyxMeasurePresenter();
        velrato.android.virtuagym.structure.presentation.screen.measurement.measure.model.NeoHealthOnyxMeasureModel service = new velrato.android.virtuagym.structure.presentation.screen.measurement.measure.model.NeoHealthOnyxMeasureModel();
        velrato.android.virtuagym.structure.presentation.screen.measurement.measure.model.NeoHealthOnyxMeasureModelInjector.injectNeoHealthHolderModule(service, this.neoHealthHolderModule());
        service.neoHealthDataModule = this.neoHealthDataModule();
        velrato.android.virtuagym.structure.presentation.screen.measurement.measure.model.NeoHealthOnyxMeasureModelInjector.injectDomainFactory(service, this.domainFactory());
        module.neoHealthOnyxMeasureModel = service;
        module.bluetoothDeviceInteractor = b.a.c_2.a(applicationComponent.bluetoothDeviceInteractor(), "Cannot return null from a non-@Nullable component method");
        module.interactorModule = interactorModule();
        module.neoHealthRepoModule = this.neoHealthRepoModule();
        injectionTarget.presenter = module;
    }

    /**
     * Calls goDeviceModule() three times, so the presenter, the model and the reminder module each
     * own a different GoDeviceModule. The Bluetooth device repository is read separately for the
     * reminder module and the presenter.
     */
    @Override
    public final void inject(final NeoHealthGoSettingsActivity injectionTarget) {
        velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.presenter.NeoHealthGoSettingsPresenter module = new velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.presenter.NeoHealthGoSettingsPresenter();
        module.uiModule = uiModule();
        module.domainFactory = domainFactory();
        module.analyticsInteractor = b.a.c_2.a(applicationComponent.analyticsInteractor(), "Cannot return null from a non-@Nullable component method");
        module.dialogModule = dialogModule();
        module.interactorModule = interactorModule();
        module.goDeviceModule = goDeviceModule();
        velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.model.NeoHealthGoSettingsModel service = new velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.model.NeoHealthGoSettingsModel();
        service.goDeviceModule = goDeviceModule();
        service.neoHealthDataModule = neoHealthDataModule();
        service.goDeviceHolderModule = goDeviceHolderModule();
        service.domainFactory = domainFactory();
        service.activityRepository = b.a.c_2.a(applicationComponent.activityRepository(), "Cannot return null from a non-@Nullable component method");
        module.neoHealthGoSettingsModel = service;
        module.context = contextProvider.a();
        module.resourceRetriever = b.a.c_2.a(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
        module.goDeviceSettings = new velrato.android.library.neohealth.domain.model.jstyle.device.go.GoDeviceSettings();
        module.progressFormatter = new velrato.android.common.structure.presentation.progresstracker.model.ProgressFormatter();
        // The reminder module is built inline from user details, the app's alarm scheduler, its
        // own Go device module and a context presenter module on the application context.
        velrato.android.library.neohealth.domain.model.jstyle.device.go.reminder.GoReminderModule service2 = new velrato.android.library.neohealth.domain.model.jstyle.device.go.reminder.GoReminderModule();
        service2.userDetails = b.a.c_2.a(applicationComponent.userDetails(), "Cannot return null from a non-@Nullable component method");
        service2.alarmScheduler = b.a.c_2.a(applicationComponent.alarmScheduler(), "Cannot return null from a non-@Nullable component method");
        service2.goDeviceModule = goDeviceModule();
        service2.contextPresenterModule = contextPresenterModule();
        service2.bluetoothDeviceRepository = b.a.c_2.a(applicationComponent.bluetoothDeviceRepository(), "Cannot return null from a non-@Nullable component method");
        module.goReminderModule = service2;
        module.presenterModule = presenterModule();
        module.bluetoothDeviceRepository = b.a.c_2.a(applicationComponent.bluetoothDeviceRepository(), "Cannot return null from a non-@Nullable component method");
        injectionTarget.presenter = module;
    }

    /**
     * The parameter is named after its type instead of injectionTarget. Only the presenter is set,
     * built from UI, domain, dialog, interactor and NeoHealth modules.
     */
    @Override
    public final void inject(NeoHealthPulseSettingsActivity neoHealthPulseSettingsActivity) {
        velrato.android.virtuagym.structure.presentation.screen.neohealth.pulse.setting.presenter.NeoHealthPulseSettingsPresenter module = new velrato.android.virtuagym.structure.presentation.screen.neohealth.pulse.setting.presenter.NeoHealthPulseSettingsPresenter();
        module.uiModule = uiModule();
        module.domainFactory = domainFactory();
        module.analyticsInteractor = b.a.c_2.a(applicationComponent.analyticsInteractor(), "Cannot return null from a non-@Nullable component method");
        module.dialogModule = dialogModule();
        module.interactorModule = interactorModule();
        module.neoHealthModule = neoHealthModule();
        neoHealthPulseSettingsActivity.presenter = module;
    }

    /**
     * Builds the heart-rate presenter with Go and Pulse controllers and a notification service.
     * neoHealthConnectionModule() is called twice, so each controller has its own connection
     * module and initializer run. Counting those, neoHealthDataModule() runs four times in this
     * method.
     */
    @Override
    public final void inject(HeartRateMeasureActivity injectionTarget) {
        velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.presenter.HeartRateMeasurePresenter module = new velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.presenter.HeartRateMeasurePresenter();
        velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model.HeartRateMeasureModel service = new velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model.HeartRateMeasureModel();
        service.workoutDetailMapperModule = workoutDetailMapperModule();
        service.activityDomainModule = activityDomainModule();
        service.activityDbModule = activityDbModule();
        service.neoHealthModule = neoHealthModule();
        service.goDeviceModule = goDeviceModule();
        module.heartRateMeasureModel = service;
        module.interactorModule = interactorModule();
        module.neoHealthModule = neoHealthModule();
        module.goDeviceModule = goDeviceModule();
        module.context = contextProvider.a();
        module.resourceRetriever = b.a.c_2.a(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
        module.userCredentialsManager = b.a.c_2.a(applicationComponent.userCredentialsManager(), "Cannot return null from a non-@Nullable component method");
        module.domainFactory = domainFactory();
        module.uiModule = uiModule();
        module.analyticsInteractor = b.a.c_2.a(applicationComponent.analyticsInteractor(), "Cannot return null from a non-@Nullable component method");
        module.heartRateMeasureNavigator = new velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.HeartRateMeasureNavigator();
        // The service's context must be assigned before the builder below, because the builder,
        // the Intent and the PendingIntent all read notificationService.context.
        velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model.HeartRateNotificationService notificationService = new velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model.HeartRateNotificationService();
        notificationService.notificationManager = b.a.c_2.a(applicationComponent.notificationManager(), "Cannot return null from a non-@Nullable component method");
        notificationService.context = contextProvider.a();
        notificationService.resourceRetriever = b.a.c_2.a(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
        notificationService.domainFactory = domainFactory();
        // The notification is ongoing, alerts only once and has its time fixed at 0L instead of
        // the build moment.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(notificationService.context).setSmallIcon(R.drawable.ic_heart_rate_icon).setOngoing(true).setWhen(0L).setOnlyAlertOnce(true);
        // The content intent targets HeartRateMeasureActivity, so tapping the notification opens
        // this screen.
        Intent intent = new Intent(notificationService.context, HeartRateMeasureActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT means an existing matching PendingIntent is kept
        // and its extras are replaced. The notification itself is set to maximum priority in the
        // status category.
        notificationService.notificationBuilder = notificationBuilder
                .setContentIntent(PendingIntent.getActivity(notificationService.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setCategory(NotificationCompat.CATEGORY_STATUS);
        module.heartRateNotificationService = notificationService;
        module.activityMapperModule = activityMapperModule();
        module.heartRateZoneCalculator = new velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model.HeartRateZoneCalculator();
        // The local named goDeviceService holds a GoHeartRateService. It is stored as the
        // presenter's goController, with its own Go device, connection and data modules.
        velrato.android.library.neohealth.domain.model.jstyle.device.go.GoHeartRateService goDeviceService = new velrato.android.library.neohealth.domain.model.jstyle.device.go.GoHeartRateService();
        goDeviceService.neoHealthConnectionModule = neoHealthConnectionModule();
        goDeviceService.goDeviceModule = goDeviceModule();
        goDeviceService.neoHealthDataModule = neoHealthDataModule();
        module.goController = goDeviceService;
        // The Pulse controller has the same shape as the Go one but a NeoHealthModule in place of
        // the Go device module.
        velrato.android.library.neohealth.domain.model.pulse.PulseHeartRateService neoHealthService = new velrato.android.library.neohealth.domain.model.pulse.PulseHeartRateService();
        neoHealthService.neoHealthConnectionModule = neoHealthConnectionModule();
        neoHealthService.neoHealthModule = neoHealthModule();
        neoHealthService.neoHealthDataModule = neoHealthDataModule();
        module.pulseController = neoHealthService;
        // The formatter gets its own HeartRateSessionMapper, separate from the one the presenter
        // receives directly.
        velrato.android.virtuagym.structure.presentation.screen.heartrate.measurement.view.HeartRateMeasurementFormatter hrtService = new velrato.android.virtuagym.structure.presentation.screen.heartrate.measurement.view.HeartRateMeasurementFormatter();
        hrtService.heartRateSessionMapper = new velrato.android.common.structure.domain.model.heartrate.HeartRateSessionMapper();
        module.heartRateMeasurementFormatter = hrtService;
        injectionTarget.presenter = module;
        injectionTarget.presentationFactory = presentationFactory();
    }

    /**
     * Calls heartRateDataModule() four times, for the DB module, the model, the repository and the
     * presenter, each with its own session mapper. The two session requesters each bring their own
     * ApiModule, so the screen holds two ApiClients.
     */
    @Override
    public final void inject(HeartRateMeasurementActivity injectionTarget) {
        velrato.android.virtuagym.structure.presentation.screen.heartrate.measurement.presenter.HeartRateMeasurementPresenter module = new velrato.android.virtuagym.structure.presentation.screen.heartrate.measurement.presenter.HeartRateMeasurementPresenter();
        velrato.android.virtuagym.structure.presentation.screen.heartrate.measurement.model.HeartRateMeasurementModel service = new velrato.android.virtuagym.structure.presentation.screen.heartrate.measurement.model.HeartRateMeasurementModel();
        service.workoutDetailMapperModule = workoutDetailMapperModule();
        velrato.android.common.structure.domain.db.heartrate.HeartRateDbModule heartRateDbModule = new velrato.android.common.structure.domain.db.heartrate.HeartRateDbModule();
        heartRateDbModule.heartRateDataModule = heartRateDataModule();
        heartRateDbModule.domainFactory = domainFactory();
        service.heartRateDbModule = heartRateDbModule;
        service.heartRateDataModule = heartRateDataModule();
        velrato.android.common.structure.domain.db.heartrate.HeartRateRepository heartRateRepository = new velrato.android.common.structure.domain.db.heartrate.HeartRateRepository();
        heartRateRepository.heartRateDataModule = heartRateDataModule();
        service.heartRateRepository = heartRateRepository;
        service.activityDomainModule = activityDomainModule();
        service.activityRepoModule = activityRepoModule();
        service.workoutMapperModule = workoutMapperModule();
        service.activityMapperModule = activityMapperModule();
        velrato.android.common.structure.domain.api.activityheartratesession.requester.HeartRateSessionRequester sessionRequester = new velrato.android.common.structure.domain.api.activityheartratesession.requester.HeartRateSessionRequester();
        sessionRequester.apiModule = apiModule();
        sessionRequester.heartRateSessionResponseParser = new velrato.android.common.structure.domain.api.activityheartratesession.response.HeartRateSessionResponseParser();
        sessionRequester.heartRateSessionMapper = new velrato.android.common.structure.domain.model.heartrate.HeartRateSessionMapper();
        service.heartRateSessionRequester = sessionRequester;
        // The client requester mirrors the user requester but is a separate type with its own
        // parser and mapper instances.
        velrato.android.virtuagym.structure.domain.api.coach.client.requester.ClientHeartRateSessionRequester clientSessionRequester = new velrato.android.virtuagym.structure.domain.api.coach.client.requester.ClientHeartRateSessionRequester();
        clientSessionRequester.apiModule = apiModule();
        clientSessionRequester.heartRateSessionResponseParser = new velrato.android.common.structure.domain.api.activityheartratesession.response.HeartRateSessionResponseParser();
        clientSessionRequester.heartRateSessionMapper = new velrato.android.common.structure.domain.model.heartrate.HeartRateSessionMapper();
        service.clientHeartRateSessionRequester = clientSessionRequester;
        service.memberRepository = memberRepository();
        service.domainFactory = domainFactory();
        module.heartRateMeasurementModel = service;
        module.interactorModule = interactorModule();
        module.analyticsInteractor = b.a.c_2.a(applicationComponent.analyticsInteractor(), "Cannot return null from a non-@Nullable component method");
        module.resourceRetriever = b.a.c_2.a(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
        module.heartRateDataModule = heartRateDataModule();
        module.uiModule = uiModule();
        module.heartRateSessionMapper = new velrato.android.common.structure.domain.model.heartrate.HeartRateSessionMapper();
        injectionTarget.presenter = module;
        injectionTarget.presentationFactory = presentationFactory();
    }

    /**
     * The model gets a new CheckInBarcodeRepository and a BarcodeGenerator. Neither takes anything
     * from the component.
     */
    @Override
    public final void inject(CheckInCheckInBarcodeCreateActivity injectionTarget) {
        velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.presenter.CheckInBarcodeCreatePresenter module = new velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.presenter.CheckInBarcodeCreatePresenter();
        velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.model.CheckInBarcodeCreateModel service = new velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.model.CheckInBarcodeCreateModel();
        service.checkInBarcodeRepository = new velrato.android.common.structure.domain.db.checkinbarcode.CheckInBarcodeRepository();
        service.barcodeGenerator = new velrato.android.virtuagym.structure.data.barcode.BarcodeGenerator();
        module.checkInBarcodeCreateModel = service;
        module.interactorModule = interactorModule();
        injectionTarget.presenter = module;
    }

    /**
     * The model reads barcodes through a DB module with its own mapper, while the deleter works
     * through a separately created CheckInBarcodeRepository.
     */
    @Override
    public final void inject(CheckInBarcodesActivity injectionTarget) {
        velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.presenter.CheckInBarcodesPresenter module = new velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.presenter.CheckInBarcodesPresenter();
        velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.presenter.CheckInBarcodesModel service = new velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.presenter.CheckInBarcodesModel();
        velrato.android.common.structure.domain.db.checkinbarcode.CheckInBarcodeDbModule service1 = new velrato.android.common.structure.domain.db.checkinbarcode.CheckInBarcodeDbModule();
        service1.checkInBarcodeMapper = new velrato.android.common.structure.domain.model.checkinbarcode.CheckInBarcodeMapper();
        service.checkInBarcodeDbModule = service1;
        module.checkInBarcodesModel = service;
        velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.model.CheckInBarcodeDeleter service3 = new velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.model.CheckInBarcodeDeleter();
        service3.checkInBarcodeRepository = new velrato.android.common.structure.domain.db.checkinbarcode.CheckInBarcodeRepository();
        module.checkInBarcodeDeleter = service3;
        module.interactorModule = interactorModule();
        module.uiModule = uiModule();
        injectionTarget.presenter = module;
    }

    /**
     * Builds two interactor modules (interactorModule and homeInteractorModule) and two data
     * factories (dataFactory and homeDataFactory), and each pair holds distinct objects.
     * connectionOverviewModule() runs twice, for HomeModel and for the activity, so its
     * initializer runs once for each and the two modules are not shared.
     */
    @Override
    public final void inject(HomeActivity injectionTarget) {
        injectionTarget.drawerMenu = b.a.c_2.a(applicationComponent.drawerMenu(), "Cannot return null from a non-@Nullable component method");
        injectionTarget.interactorModule = interactorModule();
        injectionTarget.dataFactory = dataFactory();
        injectionTarget.widgetMenuModule = widgetMenuModule();
        velrato.android.virtuagym.structure.presentation.screen.home.overview.model.HomeModel module = new velrato.android.virtuagym.structure.presentation.screen.home.overview.model.HomeModel();
        module.connectionDomainModule = connectionDomainModule();
        module.connectionOverviewModule = connectionOverviewModule();
        module.goDeviceModule = goDeviceModule();
        module.oneDeviceModule = oneDeviceModule();
        module.goDeviceHolderModule = goDeviceHolderModule();
        module.oneDeviceHolderModule = oneDeviceHolderModule();
        module.neoHealthDataModule = neoHealthDataModule();
        module.notificationModule = notificationModule();
        module.scannerComponentModule = scannerComponentModule();
        // HomeScreenSettings is filled inline with the resource retriever and user details. The
        // model's own resourceRetriever field is a separate read.
        velrato.android.virtuagym.structure.domain.homescreen.HomeScreenSettings homeScreenSettings = new velrato.android.virtuagym.structure.domain.homescreen.HomeScreenSettings();
        homeScreenSettings.resourceRetriever = b.a.c_2.a(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
        homeScreenSettings.userDetails = b.a.c_2.a(applicationComponent.userDetails(), "Cannot return null from a non-@Nullable component method");
        module.homeScreenSettings = homeScreenSettings;
        module.homeScreenState = new velrato.android.virtuagym.structure.domain.homescreen.HomeScreenState();
        module.resourceRetriever = b.a.c_2.a(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
        injectionTarget.homeModel = module;
        injectionTarget.userCredentialsManager = b.a.c_2.a(applicationComponent.userCredentialsManager(), "Cannot return null from a non-@Nullable component method");
        injectionTarget.homeDataFactory = dataFactory();
        injectionTarget.homeInteractorModule = interactorModule();
        injectionTarget.clubModule = clubModule();
        injectionTarget.bottomNavigationModule = bottomNavigationModule();
        injectionTarget.syncTrigger = new velrato.android.common.structure.domain.sync.SyncTrigger();
        injectionTarget.presentationModule = presentationModule();
        injectionTarget.syncService = syncService();
        injectionTarget.connectionOverviewModule = connectionOverviewModule();
        injectionTarget.domainFactory = domainFactory();
    }

    /**
     * Sets the four navigation fields. The CoachHome, Home, ClubMemberCreditDetail and
     * ClubMemberProDetail injections assign the same four fields first, so a change here should be
     * mirrored there.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.base.BaseNavigationActivity injectionTarget) {
        injectionTarget.drawerMenu = b.a.c_2.a(applicationComponent.drawerMenu(), "Cannot return null from a non-@Nullable component method");
        injectionTarget.interactorModule = interactorModule();
        injectionTarget.dataFactory = dataFactory();
        injectionTarget.widgetMenuModule = widgetMenuModule();
    }

    /**
     * The presenter holds two DomainFactory objects, one inside the model and one directly, plus a
     * third inside its interactorModule. The FabHelper goes to the activity.
     */
    @Override
    public final void inject(WorkoutOverviewActivity injectionTarget) {
        velrato.android.virtuagym.structure.presentation.screen.workout.overview.presenter.WorkoutOverviewPresenter module = new velrato.android.virtuagym.structure.presentation.screen.workout.overview.presenter.WorkoutOverviewPresenter();
        velrato.android.virtuagym.structure.presentation.screen.workout.overview.model.WorkoutOverviewModel service = new velrato.android.virtuagym.structure.presentation.screen.workout.overview.model.WorkoutOverviewModel();
        service.domainFactory = domainFactory();
        module.workoutOverviewModel = service;
        module.analyticsInteractor = b.a.c_2.a(applicationComponent.analyticsInteractor(), "Cannot return null from a non-@Nullable component method");
        module.userCredentialsManager = b.a.c_2.a(applicationComponent.userCredentialsManager(), "Cannot return null from a non-@Nullable component method");
        module.clubModule = clubModule();
        module.resourceRetriever = b.a.c_2.a(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
        module.feedbackWidget = new velrato.android.common.structure.presentation.widget.feedback.FeedbackWidget();
        module.syncTrigger = new velrato.android.common.structure.domain.sync.SyncTrigger();
        module.dataFactory = dataFactory();
        module.domainFactory = domainFactory();
        module.interactorModule = interactorModule();
        injectionTarget.presenter = module;
        injectionTarget.fabHelper = new velrato.android.virtuagym.structure.presentation.widget.fab.FabHelper();
    }

    /**
     * Needs nothing from the component: the presenter, model and filter options are all created
     * here.
     */
    @Override
    public final void inject(WorkoutFilterActivity injectionTarget) {
        velrato.android.virtuagym.structure.presentation.screen.workout.filter.presenter.WorkoutFilterPresenter module = new velrato.android.virtuagym.structure.presentation.screen.workout.filter.presenter.WorkoutFilterPresenter();
        velrato.android.virtuagym.structure.presentation.screen.workout.filter.model.WorkoutFilterModel service = new velrato.android.virtuagym.structure.presentation.screen.workout.filter.model.WorkoutFilterModel();
        service.workoutFilterOptions = new velrato.android.virtuagym.structure.presentation.screen.workout.filter.model.WorkoutFilterOptions();
        module.workoutFilterModel = service;
        injectionTarget.presenter = module;
    }

    /**
     * The PickerDialogModule is built inline on the activity Context. The activity step formatter
     * and the club DB module are also assigned directly to the activity.
     */
    @Override
    public final void inject(SettingsActivity injectionTarget) {
        injectionTarget.syncTrigger = new velrato.android.common.structure.domain.sync.SyncTrigger();
        injectionTarget.drawerMenu = b.a.c_2.a(applicationComponent.drawerMenu(), "Cannot return null from a non-@Nullable component method");
        injectionTarget.interactorModule = interactorModule();
        injectionTarget.userCredentialsManager = b.a.c_2.a(applicationComponent.userCredentialsManager(), "Cannot return null from a non-@Nullable component method");
        injectionTarget.analyticsInteractor = b.a.c_2.a(applicationComponent.analyticsInteractor(), "Cannot return null from a non-@Nullable component method");
        injectionTarget.syncService = syncService();
        injectionTarget.dataFactory = dataFactory();
        injectionTarget.activityStepFormatter = activityStepFormatter();
        injectionTarget.domainFactory = domainFactory();
        injectionTarget.dataSettingsModule = dataSettingsModule();
        velrato.android.common.structure.presentation.widget.actionbar.picker.PickerDialogModule service = new velrato.android.common.structure.presentation.widget.actionbar.picker.PickerDialogModule();
        service.context = contextProvider.a();
        injectionTarget.pickerDialogModule = service;
        injectionTarget.clubDbModule = clubDbModule();
    }

    /**
     * The model combines a body metric loader, a progress loader (with its own progress tracker
     * module), an Onyx device module and a body metric repo module. Each of these has its own
     * nested DomainFactory objects.
     */
    @Override
    public final void inject(NeoHealthOnyxMeasurementActivity injectionTarget) {
        velrato.android.virtuagym.structure.presentation.screen.measurement.result.presenter.NeoHealthOnyxMeasurementPresenter module = new velrato.android.virtuagym.structure.presentation.screen.measurement.result.presenter.NeoHealthOnyxMeasurementPresenter();
        velrato.android.virtuagym.structure.presentation.screen.measurement.result.model.NeoHealthOnyxMeasurementModel service = new velrato.android.virtuagym.structure.presentation.screen.measurement.result.model.NeoHealthOnyxMeasurementModel();
        velrato.android.virtuagym.structure.presentation.screen.measurement.result.model.MeasurementBodyMetricLoader service1 = new velrato.android.virtuagym.structure.presentation.screen.measurement.result.model.MeasurementBodyMetricLoader();
        service1.bodyMetricModule = bodyMetricModule();
        service.measurementBodyMetricLoader = service1;
        velrato.android.virtuagym.structure.presentation.screen.measurement.result.model.MeasurementProgressLoader service2 = new velrato.android.virtuagym.structure.presentation.screen.measurement.result.model.MeasurementProgressLoader();
        velrato.android.common.structure.presentation.progresstracker.model.ProgressTrackerModule service4 = new velrato.android.common.structure.presentation.progresstracker.model.ProgressTrackerModule();
        service4.progressModule = progressModule();
        service4.bodyMetricDomainModule = bodyMetricDomainModule();
        service2.progressTrackerModule = service4;
        service2.bodyMetricDbModule = bodyMetricDbModule();
        service.measurementProgressLoader = service2;
        service.onyxDeviceModule = onyxDeviceModule();
        service.bodyMetricRepoModule = bodyMetricRepoModule();
        module.neoHealthOnyxMeasurementModel = service;
        module.analyticsInteractor = b.a.c_2.a(applicationComponent.analyticsInteractor(), "Cannot return null from a non-@Nullable component method");
        module.interactorModule = interactorModule();
        injectionTarget.presenter = module;
    }

    /**
     * The presenter holds only a DataFactory. The interactor module and a separate DomainFactory
     * go to the activity.
     */
    @Override
    public final void inject(ActivityCalendarActivity injectionTarget) {
        velrato.android.virtuagym.structure.presentation.screen.activity.calendar.presenter.ActivityCalendarPresenter module = new velrato.android.virtuagym.structure.presentation.screen.activity.calendar.presenter.ActivityCalendarPresenter();
        module.dataFactory = dataFactory();
        injectionTarget.presenter = module;
        injectionTarget.interactorModule = interactorModule();
        injectionTarget.domainFactory = domainFactory();
    }

    /**
     * connectionPresenterModule() and connectionOverviewHolderModule() are each called twice.
     * Counting the one set directly on the activity, three ConnectionOverviewModule objects exist,
     * each initialised separately. The device and NeoHealth presenters are built inline and set on
     * the overview presenter.
     */
    @Override
    public final void inject(ConnectionOverviewActivity injectionTarget) {
        velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.presenter.ConnectionOverviewPresenter module = new velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.presenter.ConnectionOverviewPresenter();
        velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.model.ConnectionOverviewModel service = new velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.model.ConnectionOverviewModel();
        service.connectionPresenterModule = connectionPresenterModule();
        service.connectionOverviewHolderModule = connectionOverviewHolderModule();
        module.connectionOverviewModel = service;
        module.resourceRetriever = b.a.c_2.a(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
        velrato.android.virtuagym.structure.presentation.screen.connectionoverview.device.presenter.DeviceConnectionPresenter module2 = new velrato.android.virtuagym.structure.presentation.screen.connectionoverview.device.presenter.DeviceConnectionPresenter();
        module2.connectionOverviewHolderModule = connectionOverviewHolderModule();
        module2.analyticsInteractor = b.a.c_2.a(applicationComponent.analyticsInteractor(), "Cannot return null from a non-@Nullable component method");
        module2.contextPresenterModule = contextPresenterModule();
        module2.presenterModule = presenterModule();
        module.deviceConnectionPresenter = module2;
        velrato.android.virtuagym.structure.presentation.screen.connectionoverview.neohealth.presenter.NeoHealthConnectionPresenter module3 = new velrato.android.virtuagym.structure.presentation.screen.connectionoverview.neohealth.presenter.NeoHealthConnectionPresenter();
        module3.connectionPresenterModule = connectionPresenterModule();
        module3.interactorModule = interactorModule();
        module3.analyticsInteractor = b.a.c_2.a(applicationComponent.analyticsInteractor(), "Cannot return null from a non-@Nullable component method");
        module3.clubModule = clubModule();
        module3.domainFactory = domainFactory();
        module3.uiModule = uiModule();
        module3.presenterModule = presenterModule();
        module3.context = contextProvider.a();
        module.neoHealthConnectionPresenter = module3;
        module.oneDeviceSettings = new velrato.android.library.neohealth.domain.model.jstyle.device.one.OneDeviceSettings();
        module.goDeviceSettings = new velrato.android.library.neohealth.domain.model.jstyle.device.go.GoDeviceSettings();
        injectionTarget.presenter = module;
        injectionTarget.connectionOverviewAdapter = new velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view.ConnectionOverviewAdapter();
        injectionTarget.mapperModule = mapperModule();
        injectionTarget.connectionOverviewModule = connectionOverviewModule();
    }

    /**
     * Receives three independent pieces: the data factory, an interactor module and a domain
     * factory.
     */
    @Override
    public final void inject(BecomeProPlatformActivity injectionTarget) {
        injectionTarget.dataFactory = dataFactory();
        injectionTarget.interactorModule = interactorModule();
        injectionTarget.domainFactory = domainFactory();
    }

    /**
     * Gets the same two pieces as BecomeProPlatformActivity, without a separate DomainFactory.
     */
    @Override
    public final void inject(BecomeProPlayStoreActivity injectionTarget) {
        injectionTarget.dataFactory = dataFactory();
        injectionTarget.interactorModule = interactorModule();
    }

    /**
     * Sets ten fields directly on the activity. The SyncService and the SyncTrigger are created
     * separately.
     */
    @Override
    public final void inject(ChallengeOverviewActivity injectionTarget) {
        injectionTarget.syncService = syncService();
        injectionTarget.syncTrigger = new velrato.android.common.structure.domain.sync.SyncTrigger();
        injectionTarget.dataFactory = dataFactory();
        injectionTarget.fabHelper = new velrato.android.virtuagym.structure.presentation.widget.fab.FabHelper();
        injectionTarget.presentationFactory = presentationFactory();
        injectionTarget.domainFactory = domainFactory();
        injectionTarget.clubModule = clubModule();
        injectionTarget.interactorModule = interactorModule();
        injectionTarget.dataSettingsModule = dataSettingsModule();
        injectionTarget.networkDetector = b.a.c_2.a(applicationComponent.networkDetector(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * The ClubFinderModel is created with new and receives nothing from this component.
     */
    @Override
    public final void inject(ClubFinderActivity injectionTarget) {
        injectionTarget.presenterModule = presenterModule();
        injectionTarget.dataFactory = dataFactory();
        injectionTarget.clubFinderModel = new velrato.android.virtuagym.club.model.ClubFinderModel();
    }

    /**
     * The activity's interactorModule and the presenter's are separate instances. The presenter
     * also gets a group module with its own ApiClient.
     */
    @Override
    public final void inject(GroupOverviewActivity injectionTarget) {
        injectionTarget.interactorModule = interactorModule();
        velrato.android.virtuagym.structure.presentation.screen.group.overview.presenter.GroupOverviewPresenter module = new velrato.android.virtuagym.structure.presentation.screen.group.overview.presenter.GroupOverviewPresenter();
        velrato.android.virtuagym.structure.presentation.screen.group.overview.model.GroupOverviewModel service = new velrato.android.virtuagym.structure.presentation.screen.group.overview.model.GroupOverviewModel();
        service.groupOverviewFilter = new velrato.android.virtuagym.structure.presentation.screen.group.overview.model.GroupOverviewFilter();
        module.groupOverviewModel = service;
        module.groupOverviewNavigator = new velrato.android.virtuagym.structure.presentation.screen.group.overview.GroupOverviewNavigator();
        module.interactorModule = interactorModule();
        module.groupModule = groupModule();
        module.syncService = syncService();
        module.syncTrigger = new velrato.android.common.structure.domain.sync.SyncTrigger();
        module.dataFactory = dataFactory();
        injectionTarget.presenter = module;
    }

    /**
     * groupModule() is called three times, for the presenter, the detail model and the membership
     * model. messageModule() is called twice. Each call brings its own ApiModule.
     */
    @Override
    public final void inject(GroupDetailActivity injectionTarget) {
        velrato.android.virtuagym.structure.presentation.screen.group.detail.presenter.GroupDetailPresenter module = new velrato.android.virtuagym.structure.presentation.screen.group.detail.presenter.GroupDetailPresenter();
        module.interactorModule = interactorModule();
        module.groupDomainModule = groupDomainModule();
        module.groupModule = groupModule();
        module.syncTrigger = new velrato.android.common.structure.domain.sync.SyncTrigger();
        module.dataFactory = dataFactory();
        module.groupDetailNavigator = new velrato.android.virtuagym.structure.presentation.screen.group.detail.GroupDetailNavigator();
        module.messageModule = messageModule();
        velrato.android.virtuagym.structure.presentation.screen.group.detail.model.GroupDetailModel service = new velrato.android.virtuagym.structure.presentation.screen.group.detail.model.GroupDetailModel();
        service.groupDomainModule = groupDomainModule();
        service.groupModule = groupModule();
        service.messageModule = messageModule();
        service.groupMembershipRepository = new velrato.android.virtuagym.structure.domain.repository.group.GroupMembershipRepository();
        module.groupDetailModel = service;
        velrato.android.virtuagym.structure.presentation.screen.group.detail.model.GroupMembershipModel service4 = new velrato.android.virtuagym.structure.presentation.screen.group.detail.model.GroupMembershipModel();
        service4.groupModule = groupModule();
        module.groupMembershipModel = service4;
        injectionTarget.presenter = module;
        injectionTarget.presentationFactory = presentationFactory();
    }

    /**
     * The group member requester is built inline with its own ApiModule and user-compact parser
     * and mapper.
     */
    @Override
    public final void inject(GroupMembersActivity injectionTarget) {
        velrato.android.virtuagym.structure.presentation.screen.group.membersearch.presenter.GroupMembersPresenter module = new velrato.android.virtuagym.structure.presentation.screen.group.membersearch.presenter.GroupMembersPresenter();
        module.interactorModule = interactorModule();
        module.userListModel = new velrato.android.virtuagym.structure.presentation.screen.userlist.UserListModel();
        velrato.android.common.structure.domain.api.groupmember.requester.GroupMemberRequester requester = new velrato.android.common.structure.domain.api.groupmember.requester.GroupMemberRequester();
        requester.apiModule = apiModule();
        requester.userCompactResponseParser = new velrato.android.common.structure.domain.api.usercompact.response.UserCompactResponseParser();
        requester.userCompactMapper = new velrato.android.common.structure.domain.model.usercompact.UserCompactMapper();
        module.groupMemberRequester = requester;
        module.userListItemFactory = new velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItemFactory();
        injectionTarget.presenter = module;
    }

    /**
     * commentModule() is called twice, so the detail model and the comment model talk through
     * separate ApiClients. The social update repository gets its own SocialUpdateMapper.
     */
    @Override
    public final void inject(StreamItemDetailActivity injectionTarget) {
        velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.presenter.StreamItemDetailPresenter module = new velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.presenter.StreamItemDetailPresenter();
        velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.model.StreamItemDetailModel service = new velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.model.StreamItemDetailModel();
        velrato.android.common.structure.domain.api.socialupdate.repository.SocialUpdateRepository dbservice = new velrato.android.common.structure.domain.api.socialupdate.repository.SocialUpdateRepository();
        dbservice.socialUpdateMapper = new velrato.android.common.structure.domain.model.activityfeed.SocialUpdateMapper();
        service.socialUpdateRepository = dbservice;
        service.streamItemRepository = new velrato.android.virtuagym.structure.domain.repository.streamitem.StreamItemRepository();
        service.socialUpdateModule = socialUpdateModule();
        service.messageModule = messageModule();
        service.commentModule = commentModule();
        module.streamItemDetailModel = service;
        module.streamItemDetailNavigator = new velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.StreamItemDetailNavigator();
        module.interactorModule = interactorModule();
        velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.model.StreamItemCommentModel service2 = new velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.model.StreamItemCommentModel();
        service2.commentModule = commentModule();
        module.streamItemCommentModel = service2;
        module.dataFactory = dataFactory();
        injectionTarget.presenter = module;
        injectionTarget.networkDetector = b.a.c_2.a(applicationComponent.networkDetector(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Combines a user list model and a user list item factory with social update and message
     * modules.
     */
    @Override
    public final void inject(StreamItemLikersActivity injectionTarget) {
        velrato.android.virtuagym.structure.presentation.screen.likers.stream.presenter.StreamItemLikersPresenter module = new velrato.android.virtuagym.structure.presentation.screen.likers.stream.presenter.StreamItemLikersPresenter();
        module.interactorModule = interactorModule();
        module.userListModel = new velrato.android.virtuagym.structure.presentation.screen.userlist.UserListModel();
        module.socialUpdateModule = socialUpdateModule();
        module.messageModule = messageModule();
        module.userListItemFactory = new velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItemFactory();
        injectionTarget.presenter = module;
    }

    /**
     * widgetModule() is called twice, so the presenter and the activity hold different widget
     * modules. The profile model takes a DB module with its own ProfileMapper, a new
     * UserProfileRepository, an API handler and a SyncService.
     */
    @Override
    public final void inject(UserProfileActivity injectionTarget) {
        velrato.android.virtuagym.structure.presentation.screen.profile.presenter.UserProfilePresenter module = new velrato.android.virtuagym.structure.presentation.screen.profile.presenter.UserProfilePresenter();
        module.interactorModule = interactorModule();
        module.dataFactory = dataFactory();
        module.analyticsInteractor = b.a.c_2.a(applicationComponent.analyticsInteractor(), "Cannot return null from a non-@Nullable component method");
        module.userProfileNavigator = new velrato.android.virtuagym.structure.presentation.screen.profile.UserProfileNavigator();
        module.domainFactory = domainFactory();
        velrato.android.virtuagym.structure.presentation.screen.profile.model.UserProfileModel service = new velrato.android.virtuagym.structure.presentation.screen.profile.model.UserProfileModel();
        velrato.android.common.structure.domain.db.userprofile.UserProfileDbModule rdbService = new velrato.android.common.structure.domain.db.userprofile.UserProfileDbModule();
        rdbService.profileMapper = new velrato.android.common.structure.domain.model.profile.ProfileMapper();
        service.userProfileDbModule = rdbService;
        service.userProfileRepository = new velrato.android.common.structure.domain.api.userprofile.repository.UserProfileRepository();
        service.apiHandlerModule = apiHandlerModule();
        service.syncService = syncService();
        module.userProfileModel = service;
        module.widgetModule = widgetModule();
        module.uploadHelper = new velrato.android.common.structure.data.upload.UploadHelper();
        velrato.android.virtuagym.structure.presentation.screen.profile.model.UserProfileStreamModel service2 = new velrato.android.virtuagym.structure.presentation.screen.profile.model.UserProfileStreamModel();
        service2.userProfileModule = userProfileModule();
        service2.socialUpdateModule = socialUpdateModule();
        module.userProfileStreamModel = service2;
        injectionTarget.presenter = module;
        injectionTarget.userProfileAdapter = new velrato.android.virtuagym.structure.presentation.screen.profile.view.UserProfileAdapter();
        injectionTarget.presentationFactory = presentationFactory();
        injectionTarget.uiModule = uiModule();
        injectionTarget.widgetModule = widgetModule();
    }

    /**
     * Has the same shape as the followers and followings injections: an interactor, a user list
     * model, a user profile module and an item factory. Only the presenter type differs.
     */
    @Override
    public final void inject(UserLikersActivity injectionTarget) {
        velrato.android.virtuagym.structure.presentation.screen.likers.user.presenter.UserLikersPresenter module = new velrato.android.virtuagym.structure.presentation.screen.likers.user.presenter.UserLikersPresenter();
        module.interactorModule = interactorModule();
        module.userListModel = new velrato.android.virtuagym.structure.presentation.screen.userlist.UserListModel();
        module.userProfileModule = userProfileModule();
        module.userListItemFactory = new velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItemFactory();
        injectionTarget.presenter = module;
    }

    /**
     * Matches UserLikersActivity's wiring, with a followers presenter.
     */
    @Override
    public final void inject(UserFollowersActivity injectionTarget) {
        velrato.android.virtuagym.structure.presentation.screen.followers.presenter.UserFollowersPresenter module = new velrato.android.virtuagym.structure.presentation.screen.followers.presenter.UserFollowersPresenter();
        module.interactorModule = interactorModule();
        module.userListModel = new velrato.android.virtuagym.structure.presentation.screen.userlist.UserListModel();
        module.userProfileModule = userProfileModule();
        module.userListItemFactory = new velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItemFactory();
        injectionTarget.presenter = module;
    }

    /**
     * Matches UserLikersActivity's wiring, with a followings presenter.
     */
    @Override
    public final void inject(UserFollowingsActivity injectionTarget) {
        velrato.android.virtuagym.structure.presentation.screen.following.presenter.UserFollowingsPresenter module = new velrato.android.virtuagym.structure.presentation.screen.following.presenter.UserFollowingsPresenter();
        module.interactorModule = interactorModule();
        module.userListModel = new velrato.android.virtuagym.structure.presentation.screen.userlist.UserListModel();
        module.userProfileModule = userProfileModule();
        module.userListItemFactory = new velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItemFactory();
        injectionTarget.presenter = module;
    }

    /**
     * The presenter gets a ClubDbModule from the static helper, the credentials manager and a
     * DataFactory.
     */
    @Override
    public final void inject(ClubDetailActivity injectionTarget) {
        velrato.android.virtuagym.structure.presentation.screen.club.detail.presenter.ClubDetailPresenter module = new velrato.android.virtuagym.structure.presentation.screen.club.detail.presenter.ClubDetailPresenter();
        module.clubDbModule = clubDbModule();
        module.userCredentialsManager = b.a.c_2.a(applicationComponent.userCredentialsManager(), "Cannot return null from a non-@Nullable component method");
        module.dataFactory = dataFactory();
        injectionTarget.presenter = module;
    }

    /**
     * The switch interactor is assembled inline from a feature DB module, a club DB module, a
     * subscription DB module and the app's club switcher. The model's filter is created with fresh
     * filter options.
     */
    @Override
    public final void inject(ClubSwitcherActivity injectionTarget) {
        velrato.android.virtuagym.structure.presentation.screen.club.switcher.presenter.ClubSwitcherPresenter module = new velrato.android.virtuagym.structure.presentation.screen.club.switcher.presenter.ClubSwitcherPresenter();
        velrato.android.virtuagym.structure.presentation.screen.club.switcher.model.ClubSwitcherModel service = new velrato.android.virtuagym.structure.presentation.screen.club.switcher.model.ClubSwitcherModel();
        velrato.android.virtuagym.structure.presentation.screen.club.switcher.model.ClubSwitcherFilter filter = new velrato.android.virtuagym.structure.presentation.screen.club.switcher.model.ClubSwitcherFilter();
        filter.filterOptions = new velrato.android.virtuagym.structure.presentation.screen.club.switcher.model.ClubSwitcherFilterOptions();
        service.clubSwitcherFilter = filter;
        service.domainFactory = domainFactory();
        module.clubSwitcherModel = service;
        module.clubSwitcherNavigator = new velrato.android.virtuagym.structure.presentation.screen.club.switcher.ClubSwitcherNavigator();
        module.clubModule = clubModule();
        module.dataFactory = dataFactory();
        module.interactorModule = interactorModule();
        velrato.android.common.structure.domain.clubswitch.ClubSwitchInteractor clubSwitchInteractor = new velrato.android.common.structure.domain.clubswitch.ClubSwitchInteractor();
        velrato.android.common.structure.domain.db.clubfeature.ClubFeatureDbModule clubFeatureDbModule = new velrato.android.common.structure.domain.db.clubfeature.ClubFeatureDbModule();
        clubFeatureDbModule.clubFeatureMapper = new velrato.android.common.structure.domain.model.club.feature.ClubFeatureMapper();
        clubSwitchInteractor.clubFeatureDbModule = clubFeatureDbModule;
        clubSwitchInteractor.clubDbModule = clubDbModule();
        velrato.android.common.structure.domain.db.clubsubscription.ClubSubscriptionDbModule clubSubscriptionDbModule = new velrato.android.common.structure.domain.db.clubsubscription.ClubSubscriptionDbModule();
        clubSubscriptionDbModule.clubSubscriptionMapper = new velrato.android.common.structure.domain.model.club.subscription.ClubSubscriptionMapper();
        clubSwitchInteractor.clubSubscriptionDbModule = clubSubscriptionDbModule;
        clubSwitchInteractor.clubSwitcher = b.a.c_2.a(applicationComponent.clubSwitcher(), "Cannot return null from a non-@Nullable component method");
        module.clubSwitchInteractor = clubSwitchInteractor;
        injectionTarget.presenter = module;
    }

    /**
     * The notification center presenter gets a static notification module, a new requester, a
     * SyncService and a SyncTrigger. The adapter goes to the activity.
     */
    @Override
    public final void inject(NotificationCenterActivity injectionTarget) {
        velrato.android.virtuagym.structure.presentation.screen.notificationcenter.presenter.NotificationCenterPresenter module = new velrato.android.virtuagym.structure.presentation.screen.notificationcenter.presenter.NotificationCenterPresenter();
        module.notificationModule = notificationModule();
        module.notificationRequester = new velrato.android.virtuagym.structure.domain.repository.notification.NotificationRequester();
        module.syncService = syncService();
        module.syncTrigger = new velrato.android.common.structure.domain.sync.SyncTrigger();
        module.dataFactory = dataFactory();
        injectionTarget.presenter = module;
        injectionTarget.notificationCenterAdapter = new velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.NotificationCenterAdapter();
    }

    /**
     * memberInteractor() is called twice, so the add-client model and the presenter hold different
     * interactors. The model also creates its own MemberMapper alongside them.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.AddClientActivity injectionTarget) {
        velrato.android.virtuagym.structure.presentation.screen.coach.client.add.presenter.AddClientPresenter presenter = new velrato.android.virtuagym.structure.presentation.screen.coach.client.add.presenter.AddClientPresenter();
        velrato.android.virtuagym.structure.presentation.screen.coach.client.add.model.AddClientModel model = new velrato.android.virtuagym.structure.presentation.screen.coach.client.add.model.AddClientModel();
        model.coachApiModule = coachApiModule();
        model.memberMapper = new velrato.android.virtuagym.structure.domain.model.client.member.MemberMapper();
        model.memberInteractor = memberInteractor();
        presenter.addClientModel = model;
        presenter.memberInteractor = memberInteractor();
        presenter.progressFormatter = new velrato.android.common.structure.presentation.progresstracker.model.ProgressFormatter();
        injectionTarget.presenter = presenter;
        injectionTarget.interactorModule = interactorModule();
    }

    /**
     * Sets the session handler and drawer menu as inject(BaseActivity) does, then a presenter with
     * its own coach client module and ProgressFormatter.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.coach.client.overview.view.CoachClientWorkoutActivity injectionTarget) {
        injectionTarget.sessionHandler = b.a.c_2.a(applicationComponent.sessionHandler(), "Cannot return null from a non-@Nullable component method");
        injectionTarget.drawerMenu = b.a.c_2.a(applicationComponent.drawerMenu(), "Cannot return null from a non-@Nullable component method");
        velrato.android.virtuagym.structure.presentation.screen.coach.client.overview.presenter.CoachClientWorkoutPresenter presenter = new velrato.android.virtuagym.structure.presentation.screen.coach.client.overview.presenter.CoachClientWorkoutPresenter();
        presenter.coachClientModule = coachClientModule();
        presenter.progressFormatter = new velrato.android.common.structure.presentation.progresstracker.model.ProgressFormatter();
        injectionTarget.presenter = presenter;
    }

    /**
     * Only the presenter is set, built from a coach client module.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.coach.client.overview.view.CoachClientProgressActivity injectionTarget) {
        velrato.android.virtuagym.structure.presentation.screen.coach.client.overview.presenter.CoachClientProgressPresenter presenter = new velrato.android.virtuagym.structure.presentation.screen.coach.client.overview.presenter.CoachClientProgressPresenter();
        presenter.coachClientModule = coachClientModule();
        injectionTarget.presenter = presenter;
    }

    /**
     * Unlike the workout and progress presenters, this one also reads the Activity from
     * activityProvider.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.coach.client.overview.view.CoachClientHistoryActivity injectionTarget) {
        velrato.android.virtuagym.structure.presentation.screen.coach.client.overview.presenter.CoachClientHistoryPresenter presenter = new velrato.android.virtuagym.structure.presentation.screen.coach.client.overview.presenter.CoachClientHistoryPresenter();
        presenter.coachClientModule = coachClientModule();
        presenter.activity = activityProvider.a();
        injectionTarget.presenter = presenter;
    }

    /**
     * Fills the four navigation fields first, then a presenter whose credit requester and history
     * requester each carry their own ApiModule, so there are two ApiClients.
     */
    @Override
    public final void inject(ClubMemberCreditDetailActivity clubMemberCreditDetailActivity) {
        clubMemberCreditDetailActivity.drawerMenu = b.a.c_2.a(applicationComponent.drawerMenu(), "Cannot return null from a non-@Nullable component method");
        clubMemberCreditDetailActivity.interactorModule = interactorModule();
        clubMemberCreditDetailActivity.dataFactory = dataFactory();
        clubMemberCreditDetailActivity.widgetMenuModule = widgetMenuModule();
        velrato.android.virtuagym.structure.presentation.screen.credit.presenter.ClubMemberCreditDetailPresenter presenter = new velrato.android.virtuagym.structure.presentation.screen.credit.presenter.ClubMemberCreditDetailPresenter();
        presenter.creditFormatter = new velrato.android.common.structure.domain.membership.credit.CreditFormatter();
        velrato.android.virtuagym.structure.presentation.screen.credit.model.ClubMemberCreditModel module = new velrato.android.virtuagym.structure.presentation.screen.credit.model.ClubMemberCreditModel();
        velrato.android.common.structure.domain.api.clubmembercredit.requester.ClubMemberCreditRequester service = new velrato.android.common.structure.domain.api.clubmembercredit.requester.ClubMemberCreditRequester();
        service.apiModule = apiModule();
        service.clubMemberCreditMapper = new velrato.android.common.structure.domain.model.club.membercredit.ClubMemberCreditMapper();
        service.clubMemberCreditResponseParser = new velrato.android.common.structure.domain.api.clubmembercredit.response.ClubMemberCreditResponseParser();
        module.clubMemberCreditRequester = service;
        presenter.clubMemberCreditModel = module;
        velrato.android.virtuagym.structure.domain.api.credit.history.CreditHistoryRequester service2 = new velrato.android.virtuagym.structure.domain.api.credit.history.CreditHistoryRequester();
        service2.apiModule = apiModule();
        service2.creditHistoryMapper = new velrato.android.virtuagym.structure.presentation.screen.credit.model.CreditHistoryMapper();
        service2.creditHistoryResponseParser = new velrato.android.common.structure.domain.api.clubmembercredithistory.response.CreditHistoryResponseParser();
        presenter.creditHistoryRequester = service2;
        clubMemberCreditDetailActivity.presenter = presenter;
        clubMemberCreditDetailActivity.uiModule = uiModule();
        clubMemberCreditDetailActivity.analyticsInteractor = b.a.c_2.a(applicationComponent.analyticsInteractor(), "Cannot return null from a non-@Nullable component method");
        clubMemberCreditDetailActivity.networkDetector = b.a.c_2.a(applicationComponent.networkDetector(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Fills the four navigation fields first. The presenter's member repository and its model's
     * member interactor are each built from separate static helpers.
     */
    @Override
    public final void inject(ClubMemberProDetailActivity clubMemberProDetailActivity) {
        clubMemberProDetailActivity.drawerMenu = b.a.c_2.a(applicationComponent.drawerMenu(), "Cannot return null from a non-@Nullable component method");
        clubMemberProDetailActivity.interactorModule = interactorModule();
        clubMemberProDetailActivity.dataFactory = dataFactory();
        clubMemberProDetailActivity.widgetMenuModule = widgetMenuModule();
        velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.presenter.ClubMemberProDetailPresenter presenter = new velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.presenter.ClubMemberProDetailPresenter();
        presenter.memberRepository = memberRepository();
        velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.model.ClubMemberProModel module = new velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.model.ClubMemberProModel();
        module.coachApiModule = coachApiModule();
        module.memberMapper = new velrato.android.virtuagym.structure.domain.model.client.member.MemberMapper();
        module.memberInteractor = memberInteractor();
        presenter.clubMemberProModel = module;
        clubMemberProDetailActivity.presenter = presenter;
        clubMemberProDetailActivity.uiModule = uiModule();
        clubMemberProDetailActivity.analyticsInteractor = b.a.c_2.a(applicationComponent.analyticsInteractor(), "Cannot return null from a non-@Nullable component method");
        clubMemberProDetailActivity.presentationFactory = presentationFactory();
    }

    /**
     * Collects the two required inputs. The ActivityComponent constructor reads its two fields
     * directly, which is why they have package-level access.
     */
    public static final class Builder {
        /**
         * Every activity-level provider in the component is built from this one
         * ActivityScopeModule.
         */
        velrato.android.common.structure.injection.module.ActivityScopeModule appModule;
        /**
         * Holds the ApplicationComponent despite its name. It becomes the component's
         * applicationComponent field.
         */
        velrato.android.common.structure.injection.component.ApplicationComponent activityModuleDependencies;

        /**
         * Used by ActivityComponent.builder(). The byte value is never read and only separates
         * this signature from the private no-argument constructor.
         */
        Builder(byte ignored) {
            this();
        }

        private Builder() {
        }

        /**
         * Returns the component typed as ActivityInjector, so callers see only the inject methods.
         * Each call creates a new ActivityComponent from the same two stored inputs.
         */
        public final ActivityInjector build() {
            // appModule is checked first, so when both inputs are missing the message names
            // ActivityScopeModule, for example
            // "velrato.android.common.structure.injection.module.ActivityScopeModule must be set".
            if (this.appModule == null) {
                throw new IllegalStateException(velrato.android.common.structure.injection.module.ActivityScopeModule.class.getCanonicalName() + " must be set");
            }
            // Reached only once appModule is set. It rejects a Builder that has no
            // ApplicationComponent before the constructor can read it.
            if (this.activityModuleDependencies == null) {
                throw new IllegalStateException(velrato.android.common.structure.injection.component.ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            // Both inputs are now known to be present. The constructor receives the whole Builder,
            // not the two values.
            return new ActivityComponent(this, (byte) 0);
        }

        /**
         * The stored value is what b.a.c_2.a returns for the argument. Calling this again replaces
         * the earlier value, and the method returns the same Builder so calls can be chained.
         */
        public final Builder appModule(velrato.android.common.structure.injection.module.ActivityScopeModule appModule) {
            this.appModule = b.a.c_2.a(appModule);
            return this;
        }

        /**
         * Works like appModule(...): the latest call wins and the Builder itself is returned for
         * chaining.
         */
        public final Builder activityModuleDependencies(velrato.android.common.structure.injection.component.ApplicationComponent activityModuleDependencies) {
            this.activityModuleDependencies = b.a.c_2.a(activityModuleDependencies);
            return this;
        }
    }
}
