/*
 * Builds and injects the object graphs for the activity update and copy batches from an
 * application-level component. A Builder must receive that component through setModule before
 * build, and the component keeps it as its only state. Each private provide method creates new
 * objects on every call and caches nothing. So each injection gets its own loader, writer and
 * calculators, and one graph can hold several distinct UserProfile and calculator instances. Each
 * value taken from the application component is checked for null, which fails with a
 * NullPointerException instead of storing null.
 */
package velrato.android.ui.activity.injection;

import dagger.internal.Preconditions;
import velrato.android.common.structure.di.component.AppComponent;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionRepository;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceReader;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter;
import velrato.android.common.structure.domain.db.activityexercise.ActivityCacheHolder;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinitionMapper;
import velrato.android.common.structure.domain.model.activitysummary.ActivityCalorieCalculator;
import velrato.android.common.structure.domain.model.activitysummary.ActivityLoader;
import velrato.android.common.structure.domain.model.activity.ActivityInstanceMapper;
import velrato.android.ui.activity.batch.ActivityCopyBatch;
import velrato.android.ui.activity.batch.ActivityUpdateBatch;

public final class ActivityComponentImpl implements ActivityComponent {
    /**
     * Supplies the user settings, the presenter factory and the database; it is copied from the
     * builder at construction and not reassigned afterwards.
     */
    private AppComponent module;

    /* synthetic */ ActivityComponentImpl(Builder builder, byte marker) {
        // The byte argument is ignored; this package-visible constructor only lets Builder.build
        // reach the private one.
        this(builder);
    }

    private ActivityComponentImpl(Builder builder) {
        this.module = builder.module;
    }

    /**
     * Passes a dummy byte to reach the Builder's package-visible constructor; the returned builder
     * has no module yet.
     */
    public static Builder builder() {
        return new Builder((byte) 0);
    }

    /**
     * Creates a new profile on each call; if the settings or presenter factory is null,
     * checkNotNull throws a NullPointerException with the given message.
     */
    private UserProfile provideDomain() {
        return new UserProfile(Preconditions.checkNotNull(this.module.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.module.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * The mapper between activity instances and the rows of their table.
     */
    private ActivityInstanceMapper provideConfig() {
        return new ActivityInstanceMapper();
    }

    /**
     * Static because it reads no component state; the mapper is assigned straight to the
     * repository's field rather than passed to a constructor.
     */
    private static ActivityDefinitionRepository provideDefinitionHolder() {
        ActivityDefinitionRepository activityDefinitionRepository = new ActivityDefinitionRepository();
        activityDefinitionRepository.mapper = new ActivityDefinitionMapper();
        return activityDefinitionRepository;
    }

    private ActivityCalorieCalculator provideDetails() {
        ActivityCalorieCalculator activityCalorieCalculator = new ActivityCalorieCalculator();
        // Each calculator receives its own UserProfile, built by a separate provideDomain call.
        activityCalorieCalculator.settings = provideDomain();
        return activityCalorieCalculator;
    }

    /**
     * Wires the domain summary loader from a reader with its own mapper and profile, a fresh
     * definition repository, a fresh set cache, and a calculator holding a second profile.
     */
    private ActivityLoader provideActivityData() {
        ActivityLoader activitySummaryRepository = new ActivityLoader();
        ActivityInstanceReader activityInstanceReader = new ActivityInstanceReader();
        activityInstanceReader.activityInstanceMapper = provideConfig();
        activityInstanceReader.settings = provideDomain();
        activitySummaryRepository.workoutDb = activityInstanceReader;
        activitySummaryRepository.activityDefinitionDb = provideDefinitionHolder();
        activitySummaryRepository.setDb = new ActivityCacheHolder();
        activitySummaryRepository.calculator = provideDetails();
        return activitySummaryRepository;
    }

    private ActivityInstanceWriter provideDbStore() {
        ActivityInstanceWriter activityInstanceWriter = new ActivityInstanceWriter();
        activityInstanceWriter.activityInstanceMapper = provideConfig();
        activityInstanceWriter.activityDefinitionRepository = provideDefinitionHolder();
        activityInstanceWriter.activityCalorieCalculator = provideDetails();
        return activityInstanceWriter;
    }

    @Override // velrato.android.ui.activity.injection.ActivityComponent
    public final void injectActivityView(ActivityUpdateBatch activityUpdateBatch) {
        activityUpdateBatch.database = Preconditions.checkNotNull(this.module.getDatabase(), "Cannot return null from a non-@Nullable component method");
        activityUpdateBatch.activityRepository = provideActivityData();
        activityUpdateBatch.intensityCalculator = provideDetails();
        activityUpdateBatch.dbWriter = provideDbStore();
    }

    @Override // velrato.android.ui.activity.injection.ActivityComponent
    public final void injectActivityListView(ActivityCopyBatch activityCopyBatch) {
        activityCopyBatch.database = Preconditions.checkNotNull(this.module.getDatabase(), "Cannot return null from a non-@Nullable component method");
        activityCopyBatch.activityRepository = provideActivityData();
        activityCopyBatch.intensityCalculator = provideDetails();
        activityCopyBatch.dbWriter = provideDbStore();
    }

    public static final class Builder {
        AppComponent module;

        /* synthetic */ Builder(byte marker) {
            this();
        }

        private Builder() {
        }

        public final ActivityComponent build() {
            // Fails fast when setModule was never called, since both injection methods dereference
            // the module.
            if (this.module == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new ActivityComponentImpl(this, (byte) 0);
        }

        public final Builder setModule(AppComponent appComponent) {
            // A null component is rejected here with a NullPointerException; returning this allows
            // chaining such as builder().setModule(c).build().
            this.module = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
