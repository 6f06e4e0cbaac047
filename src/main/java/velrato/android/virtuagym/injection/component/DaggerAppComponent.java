/*
 * Supplies the collaborators of the workout-detail scheduling classes and of several database
 * write classes by assigning straight into their fields. Each inject method calls private
 * factories, and each factory builds a new object and fills its fields by calling further
 * factories, so one PlanRepository expands into a PlanMapper, an ActivityInstanceReader and their
 * mappers. Values that no factory builds itself, such as user settings, the presenter factory, the
 * unit choices and the database, are fetched from the wrapped common AppComponent on every use and
 * checked against null. The Builder must be given that component before build() returns an
 * instance.
 */
package velrato.android.virtuagym.injection.component;

import dagger.internal.Preconditions;

import velrato.android.virtuagym.injection.AppComponent;

/**
 * Fills the database operations and workout schedulers that their callers create with new, from
 * the app component. Nothing is scoped: every inject call builds its objects anew.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Assigned once in the constructor and only read afterwards. Factories call its getters anew
     * each time rather than caching the results, so two objects built in one inject call each hold
     * whatever the component returned on that particular call.
     */
    private velrato.android.common.structure.di.component.AppComponent appComponent;

    private DaggerAppComponent(Builder builder) {
        // build() throws before reaching this constructor when no component was set, so the field
        // is never null once an instance exists.
        this.appComponent = builder.applicationComponent;
    }

    /**
     * Starts the required sequence builder().applicationComponent(component).build(); skipping the
     * middle call makes build() throw IllegalStateException.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public final void inject(velrato.android.virtuagym.structure.domain.coachclient.db.CoachClientInsert target) {
        // CoachClientInsert ends up with two separate CoachClientMapper objects: the one held
        // inside the repository assigned here and the one assigned on the next line. Nothing here
        // links the two.
        target.coachClientSelection = createCoachClientRepository();
        target.coachClientMapper = createCoachClientMapper();
    }

    @Override
    public final void inject(velrato.android.virtuagym.structure.domain.medicalinfo.db.MedicalInfoInsert target) {
        // MedicalInfoInsert, MedicalInfoSave and MedicalInfoUpdateByGuid each receive their own
        // MedicalInfoTable from the same factory; no instance is shared between the three targets
        // or between repeated calls on one target.
        target.medicalInfoMapper = createMedicalInfoTable();
    }

    @Override
    public final void inject(velrato.android.virtuagym.structure.domain.medicalinfo.db.MedicalInfoSave target) {
        target.medicalInfoMapper = createMedicalInfoTable();
    }

    @Override
    public final void inject(velrato.android.virtuagym.structure.domain.medicalinfo.db.MedicalInfoUpdateByGuid target) {
        target.medicalInfoMapper = createMedicalInfoTable();
    }

    @Override
    public final void inject(velrato.android.virtuagym.structure.domain.membernote.db.InsertMemberNotes target) {
        target.memberNotes = createMemberNoteTable();
    }

    @Override
    public final void inject(velrato.android.virtuagym.structure.domain.fitgroup.db.InsertFitGroup target) {
        target.group = createGroupMapper();
    }

    @Override
    public final void inject(velrato.android.virtuagym.structure.domain.notification.NotificationInsert target) {
        target.mapper = createNotificationMapper();
    }

    @Override
    public final void inject(velrato.android.virtuagym.structure.domain.sync.impl.TableReplace target) {
        target.mapper = createSocialUpdateMapper();
    }

    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.workout.detail.items.WorkoutDayScheduler target) {
        // Worked count for this method: the PlanRepository builds one ActivityInstanceReader, and
        // the WorkoutSetRepository builds a session profile, an ActivityCalorieCalculator and a
        // second reader. One call therefore constructs four UserProfile objects and reads
        // getUserSettings and getPresenterFactory four times each, plus one read each of the
        // weight, distance and speed unit getters.
        target.workoutDatabase = createPlanRepository();
        target.workoutDayFactory = createWorkoutSetRepository();
    }

    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.workout.detail.items.WorkoutScheduleInteractor target) {
        // appSettings is filled first, so a null from getUserSettings or getPresenterFactory
        // throws NullPointerException before target changes. A null found later, for example from
        // getWeightUnit inside createWorkoutSetRepository, leaves appSettings and
        // workoutRequestStore already assigned.
        target.appSettings = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        target.workoutRequestStore = createPlanInstanceWriter();
        target.workoutDayFactory = createWorkoutSetRepository();
        target.workoutDatabase = createPlanRepository();
        target.workoutDayQueries = createActivityInstanceWriter();
    }

    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.workout.detail.items.WorkoutScheduleLoader target) {
        target.workoutDatabase = createPlanRepository();
        // PlanEditor gets its own PlanRepository, a different object from the workoutDatabase
        // assigned on the line above, and it also reads getPresenterFactory.
        target.workoutStore = createPlanEditor();
        // createSessionDatabaseWriter is the only factory in this class that reads getDatabase,
        // and this is its only caller, so a null database stops injection only for
        // WorkoutScheduleLoader.
        target.workoutCache = createSessionDatabaseWriter();
        target.workoutDayRepository = createActivityInstanceReader();
        target.workoutDayFactory = createWorkoutSetRepository();
        target.workoutDayQueries = createActivityInstanceWriter();
    }

    private velrato.android.virtuagym.structure.domain.client.model.CoachClientMapper createCoachClientMapper() {
        velrato.android.virtuagym.structure.domain.client.model.CoachClientMapper instance = new velrato.android.virtuagym.structure.domain.client.model.CoachClientMapper();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientRepository createCoachClientRepository() {
        velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientRepository instance = new velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientRepository();
        instance.coachClientDao = createCoachClientMapper();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.medical.MedicalInfoTable createMedicalInfoTable() {
        velrato.android.virtuagym.structure.domain.medical.MedicalInfoTable instance = new velrato.android.virtuagym.structure.domain.medical.MedicalInfoTable();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.note.MemberNoteTable createMemberNoteTable() {
        velrato.android.virtuagym.structure.domain.note.MemberNoteTable instance = new velrato.android.virtuagym.structure.domain.note.MemberNoteTable();
        return instance;
    }

    private velrato.android.common.structure.domain.model.group.GroupMapper createGroupMapper() {
        velrato.android.common.structure.domain.model.group.GroupMapper instance = new velrato.android.common.structure.domain.model.group.GroupMapper();
        return instance;
    }

    private velrato.android.virtuagym.structure.domain.notification.NotificationMapper createNotificationMapper() {
        velrato.android.virtuagym.structure.domain.notification.NotificationMapper instance = new velrato.android.virtuagym.structure.domain.notification.NotificationMapper();
        return instance;
    }

    private velrato.android.common.structure.domain.model.activityfeed.SocialUpdateMapper createSocialUpdateMapper() {
        velrato.android.common.structure.domain.model.activityfeed.SocialUpdateMapper instance = new velrato.android.common.structure.domain.model.activityfeed.SocialUpdateMapper();
        return instance;
    }

    private velrato.android.common.structure.domain.model.activity.ActivityInstanceMapper createActivityInstanceMapper() {
        velrato.android.common.structure.domain.model.activity.ActivityInstanceMapper instance = new velrato.android.common.structure.domain.model.activity.ActivityInstanceMapper();
        return instance;
    }

    private velrato.android.common.structure.domain.model.session.PlanMapper createPlanMapper() {
        velrato.android.common.structure.domain.model.session.PlanMapper instance = new velrato.android.common.structure.domain.model.session.PlanMapper();
        instance.activityConfig = createActivityInstanceMapper();
        return instance;
    }

    private velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceReader createActivityInstanceReader() {
        velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceReader instance = new velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceReader();
        // UserProfile is built from two getters. Java evaluates arguments left to right, so
        // getUserSettings is read and checked before getPresenterFactory. The same expression
        // recurs in the calorie calculator, the workout-set repository and
        // WorkoutScheduleInteractor.
        instance.settings = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        instance.activityInstanceMapper = createActivityInstanceMapper();
        return instance;
    }

    private velrato.android.common.structure.domain.db.grouping.PlanRepository createPlanRepository() {
        velrato.android.common.structure.domain.db.grouping.PlanRepository instance = new velrato.android.common.structure.domain.db.grouping.PlanRepository();
        // planMapper and planSource each build their own ActivityInstanceMapper, so every
        // PlanRepository holds two unrelated mapper objects.
        instance.planMapper = createPlanMapper();
        instance.planSource = createActivityInstanceReader();
        return instance;
    }

    private velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionRepository createActivityDefinitionRepository() {
        velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionRepository instance = new velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionRepository();
        return instance;
    }

    private velrato.android.common.structure.domain.model.activitysummary.ActivityCalorieCalculator createActivityCalorieCalculator() {
        velrato.android.common.structure.domain.model.activitysummary.ActivityCalorieCalculator instance = new velrato.android.common.structure.domain.model.activitysummary.ActivityCalorieCalculator();
        instance.settings = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private velrato.android.common.structure.domain.model.workoutset.WorkoutSetRepository createWorkoutSetRepository() {
        velrato.android.common.structure.domain.model.workoutset.WorkoutSetRepository instance = new velrato.android.common.structure.domain.model.workoutset.WorkoutSetRepository();
        instance.session = new velrato.android.common.structure.domain.UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        // The three unit values are read fresh for every WorkoutSetRepository. A null from any of
        // them throws NullPointerException with the message above, and the half-filled repository
        // is never returned.
        instance.resistance = Preconditions.checkNotNull(appComponent.getWeightUnit(), "Cannot return null from a non-@Nullable component method");
        instance.measure = Preconditions.checkNotNull(appComponent.getDistanceUnit(), "Cannot return null from a non-@Nullable component method");
        instance.interval = Preconditions.checkNotNull(appComponent.getSpeedUnit(), "Cannot return null from a non-@Nullable component method");
        instance.setProvider = createActivityDefinitionRepository();
        instance.calculator = createActivityCalorieCalculator();
        instance.setListProvider = createActivityInstanceReader();
        return instance;
    }

    private velrato.android.common.structure.domain.db.plan.PlanInstanceWriter createPlanInstanceWriter() {
        velrato.android.common.structure.domain.db.plan.PlanInstanceWriter instance = new velrato.android.common.structure.domain.db.plan.PlanInstanceWriter();
        return instance;
    }

    private velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter createActivityInstanceWriter() {
        velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter instance = new velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter();
        instance.activityInstanceMapper = createActivityInstanceMapper();
        instance.activityDefinitionRepository = createActivityDefinitionRepository();
        instance.activityCalorieCalculator = createActivityCalorieCalculator();
        return instance;
    }

    private velrato.android.common.structure.domain.model.session.PlanEditor createPlanEditor() {
        velrato.android.common.structure.domain.model.session.PlanEditor instance = new velrato.android.common.structure.domain.model.session.PlanEditor();
        instance.planRepository = createPlanRepository();
        instance.resourceProvider = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        return instance;
    }

    private velrato.android.common.structure.domain.db.grouping.SessionDatabaseWriter createSessionDatabaseWriter() {
        velrato.android.common.structure.domain.db.grouping.SessionDatabaseWriter instance = new velrato.android.common.structure.domain.db.grouping.SessionDatabaseWriter();
        instance.sessionFactory = createPlanMapper();
        instance.workoutSetWriter = createActivityInstanceWriter();
        instance.database = Preconditions.checkNotNull(appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method");
        instance.workoutSetCollection = createActivityInstanceMapper();
        return instance;
    }

    public static final class Builder {
        private velrato.android.common.structure.di.component.AppComponent applicationComponent;

        private Builder() {
        }

        public Builder applicationComponent(velrato.android.common.structure.di.component.AppComponent applicationComponent) {
            // Rejects null right here with NullPointerException, so the error points at the setter
            // call rather than at build().
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        public AppComponent build() {
            // Because the setter refuses null, this branch runs only when
            // applicationComponent(...) was never called.
            if (applicationComponent == null) {
                throw new IllegalStateException(velrato.android.common.structure.di.component.AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppComponent(this);
        }
    }
}
