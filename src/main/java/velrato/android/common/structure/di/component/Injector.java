/*
 * Fills the package-visible fields of domain database operations and queries by hand, creating
 * each collaborator anew from the AppComponent's getters. Callers go through Builder, set a
 * non-null component and call build; each inject overload then writes only fields of its own
 * target. The component is the only state kept. The private helpers build a new object on every
 * call, so nothing made here is shared between two inject calls, nor between two fields unless a
 * method hands the same local to both.
 */
package velrato.android.common.structure.di.component;

import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.db.achievement.operations.AchievementInstanceSaver;
import velrato.android.common.structure.domain.db.achievementtable.write.AchievementInsert;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionRepository;
import velrato.android.common.structure.domain.db.activityexercise.ActivityCacheHolder;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceReader;
import velrato.android.common.structure.domain.db.bodymetric.SaveBodyMetricEntry;
import velrato.android.common.structure.domain.db.clubfeature.impl.ClubFeatureInserter;
import velrato.android.common.structure.domain.db.grouping.SessionDatabaseWriter;
import velrato.android.common.structure.domain.db.grouping.read.PlanDefinitionSaver;
import velrato.android.common.structure.domain.db.grouping.write.PlanDefinitionUpserter;
import velrato.android.common.structure.domain.db.homescreen.impl.HomeScreenSettingsWriter;
import velrato.android.common.structure.domain.db.navigation.operations.SaveNavigationItem;
import velrato.android.common.structure.domain.db.plan.instance.InsertPlanInstance;
import velrato.android.common.structure.domain.db.profile.ProfilePersister;
import velrato.android.common.structure.domain.model.achievement.AchievementDefinitionMapper;
import velrato.android.common.structure.domain.model.activity.ActivityInstanceMapper;
import velrato.android.common.structure.domain.model.activitysummary.ActivityCalorieCalculator;
import velrato.android.common.structure.domain.model.activitysummary.ActivityLoader;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricType;
import velrato.android.common.structure.domain.model.club.feature.ClubFeatureCursorMapper;
import velrato.android.common.structure.domain.model.club.homescreen.ClubSettingsCursorMapper;
import velrato.android.common.structure.domain.model.club.member.ClubMemberLinkCursorMapper;
import velrato.android.common.structure.domain.model.club.navigationitem.NavigationItemMapper;
import velrato.android.common.structure.domain.model.planinstance.PlanInstanceMapper;
import velrato.android.common.structure.domain.model.session.PlanMapper;
import velrato.android.common.structure.domain.model.user.UserMapper;
import velrato.android.common.structure.domain.model.workoutset.WorkoutSetQuery;

/**
 * Fills the dependencies of the domain's database operations and queries, which are created with
 * {@code new} outside the component graph. Build it over the app component:
 * {@code Injector.builder().component(ComponentHolder.component).build().inject(this)}.
 */
public final class Injector {

    /**
     * Read only by userProfile, for the user settings and the presenter factory.
     */
    private final AppComponent component;

    /**
     * Private so that Builder.build, which checks that the component is non-null, is the only way
     * in.
     */
    private Injector(AppComponent component) {
        this.component = component;
    }

    /**
     * Returns a fresh, empty builder on every call.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppComponent component;

        /**
         * Calling it again replaces the earlier component, so the last value wins.
         */
        public Builder component(AppComponent component) {
            this.component = component;
            return this;
        }

        public Injector build() {
            // A builder never given a component, or given null, fails here with an
            // IllegalStateException naming AppComponent.
            if (component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new Injector(component);
        }
    }

    /**
     * Every call makes a separate UserProfile over the component's user settings and presenter
     * factory.
     */
    private UserProfile userProfile() {
        return new UserProfile(component.getUserSettings(), component.getPresenterFactory());
    }

    /**
     * Each call makes a new reader with its own UserProfile and mapper.
     */
    private ActivityInstanceReader activityInstanceReader() {
        ActivityInstanceReader reader = new ActivityInstanceReader();
        reader.settings = userProfile();
        reader.activityInstanceMapper = new ActivityInstanceMapper();
        return reader;
    }

    /**
     * Each call yields a separate calculator holding its own UserProfile.
     */
    private ActivityCalorieCalculator calorieCalculator() {
        ActivityCalorieCalculator calculator = new ActivityCalorieCalculator();
        calculator.settings = userProfile();
        return calculator;
    }

    public void inject(AchievementInstanceSaver saver) {
        saver.valuesMapper = new AchievementDefinitionMapper();
    }

    public void inject(AchievementInsert insert) {
        // Fully qualified because the imported AchievementDefinitionMapper, from the
        // model.achievement package, already owns the simple name; this one comes from
        // model.achievementdefinition.
        insert.definition = new velrato.android.common.structure.domain.model.achievementdefinition.AchievementDefinitionMapper();
    }

    public void inject(SaveBodyMetricEntry save) {
        save.entryType = new BodyMetricType();
    }

    public void inject(ClubFeatureInserter inserter) {
        inserter.clubFeatures = new ClubFeatureCursorMapper();
    }

    public void inject(HomeScreenSettingsWriter writer) {
        writer.settings = new ClubSettingsCursorMapper();
    }

    public void inject(SaveNavigationItem save) {
        save.navigationItemStore = new NavigationItemMapper();
    }

    public void inject(InsertPlanInstance insert) {
        insert.listener = new PlanInstanceMapper();
    }

    public void inject(PlanDefinitionSaver saver) {
        saver.persister = new SessionDatabaseWriter();
    }

    public void inject(PlanDefinitionUpserter upserter) {
        upserter.definitionMapper = new PlanMapper();
        upserter.exerciseMapper = new ActivityInstanceMapper();
    }

    /**
     * The persister receives a fresh UserProfile plus new mappers for the user and for club member
     * links.
     */
    public void inject(ProfilePersister persister) {
        persister.settings = userProfile();
        persister.profileStore = new UserMapper();
        persister.clubMembers = new ClubMemberLinkCursorMapper();
    }

    /**
     * One reader serves as both query.setListProvider and loader.workoutDb, so the two share it.
     * calorieCalculator runs twice, so the loader and the query each hold their own calculator.
     * Counting userProfile calls gives one for the reader, one per calculator and one for
     * query.session, so each call builds four UserProfile objects.
     */
    public void inject(WorkoutSetQuery query) {
        ActivityInstanceReader reader = activityInstanceReader();
        ActivityLoader loader = new ActivityLoader();
        loader.workoutDb = reader;
        loader.activityDefinitionDb = new ActivityDefinitionRepository();
        loader.setDb = new ActivityCacheHolder();
        loader.calculator = calorieCalculator();
        query.setListProvider = reader;
        query.setRepository = loader;
        query.calculator = calorieCalculator();
        query.session = userProfile();
    }
}
