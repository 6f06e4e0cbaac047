/*
 * Builds the collaborators of the three ActivityBrowserInjector screens with new and wires their
 * fields by hand. App-wide values (presenter factory, weight unit, user settings, soft keyboard)
 * come from the AppComponent held since construction. Each such value passes through
 * Preconditions.checkNotNull, which throws NullPointerException with the given message on null.
 * Everything else is created fresh on each inject call, so two injected screens share only what
 * the component itself returns. Instances are made through ActivityBrowserInjectorBuilder, whose
 * component has to be filled in first.
 */
package velrato.android.ui.activity.injection;

import dagger.internal.Preconditions;
import velrato.android.common.structure.di.component.AppComponent;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.EquipmentFilter;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.model.EquipmentFilterLoader;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.model.EquipmentFilterManager;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.presenter.FilterEquipmentPresenter;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.view.FilterEquipmentActivity;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.view.FilterEquipmentAdapter;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.muscle.presenter.MuscleFilterDependencies;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.muscle.view.FilterMuscleGroupActivity;
import velrato.android.ui.activity.presentation.screen.activity.editor.strength.presenter.StrengthActivityEditorPresenter;
import velrato.android.ui.activity.presentation.screen.activity.editor.strength.view.StrengthActivityEditorActivity;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.model.activitysummary.ActivityCalorieCalculator;
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;

public final class ActivityBrowserInjectorImpl implements ActivityBrowserInjector {
    /**
     * Set once from the builder. The equipment filter and strength editor overloads read it, so a
     * null here makes them throw NullPointerException at the first getter call.
     */
    private AppComponent component;

    /**
     * Wires bottom-up: the loader first, then the manager that holds it, then the presenter that
     * holds the manager. The target's two fields are written last, so a null presenter factory
     * throws before the target is touched.
     */
    @Override
    public final void inject(FilterEquipmentActivity target) {
        FilterEquipmentPresenter filterEquipmentPresenter = new FilterEquipmentPresenter();
        EquipmentFilterManager equipmentFilterManager = new EquipmentFilterManager();
        EquipmentFilterLoader equipmentFilterLoader = new EquipmentFilterLoader();
        // The three getPresenterFactory calls in this method are separate calls. Whether they
        // return one shared object is decided by the component.
        equipmentFilterLoader.resources = Preconditions.checkNotNull(component.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        equipmentFilterManager.loader = equipmentFilterLoader;
        equipmentFilterManager.resources = Preconditions.checkNotNull(component.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        filterEquipmentPresenter.model = equipmentFilterManager;
        // A new EquipmentFilter is made on each call. It is a different instance from the one
        // ViewInjectorImpl gives to each FilterEquipmentItemViewHolder.
        filterEquipmentPresenter.bus = new EquipmentFilter();
        filterEquipmentPresenter.resourceRetriever = Preconditions.checkNotNull(component.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        target.presenter = filterEquipmentPresenter;
        target.adapter = new FilterEquipmentAdapter();
    }

    /**
     * Never calls the component, so this overload works even if the builder's component was left
     * null. It only hands the target a MuscleFilterDependencies holding a new TooltipManager.
     */
    @Override
    public final void inject(FilterMuscleGroupActivity target) {
        MuscleFilterDependencies muscleGroupFilterPresenter = new MuscleFilterDependencies();
        muscleGroupFilterPresenter.tooltipManager = new TooltipManager();
        target.dependencies = muscleGroupFilterPresenter;
    }

    /**
     * The editor presenter gets the presenter factory as its helper, a weight unit and a calorie
     * calculator, all resolved before the target is touched.
     */
    @Override
    public final void inject(StrengthActivityEditorActivity target) {
        StrengthActivityEditorPresenter strengthActivityEditorPresenter = new StrengthActivityEditorPresenter();
        strengthActivityEditorPresenter.helper = Preconditions.checkNotNull(component.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        // presenter.unit and target.unit come from two separate getWeightUnit()
        // calls.
        strengthActivityEditorPresenter.unit = Preconditions.checkNotNull(component.getWeightUnit(), "Cannot return null from a non-@Nullable component method");
        // The calculator's UserProfile is built from the user settings and the presenter factory.
        // This is the same pair that ViewInjectorImpl.createNetworkHelper uses. The settings
        // argument is checked first, since Java evaluates arguments left to right.
        ActivityCalorieCalculator activityCalorieCalculator = new ActivityCalorieCalculator();
        activityCalorieCalculator.settings = new UserProfile(Preconditions.checkNotNull(component.getUserSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(component.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        strengthActivityEditorPresenter.calorieCalculator = activityCalorieCalculator;
        // The presenter is assigned before the two checks below. A null weight unit or presenter
        // component therefore leaves the target with a presenter but without unit and
        // keyboardHelper.
        target.presenter = strengthActivityEditorPresenter;
        target.unit = Preconditions.checkNotNull(component.getWeightUnit(), "Cannot return null from a non-@Nullable component method");
        target.keyboardHelper = Preconditions.checkNotNull(component.getSoftKeyboard(), "Cannot return null from a non-@Nullable component method");
    }

    // The byte argument only distinguishes this accessor from the private constructor.
    public ActivityBrowserInjectorImpl(ActivityBrowserInjectorBuilder builder, byte ignored) {
        // Forwards to the private constructor, so copying from the builder happens in one place.
        this(builder);
    }

    private ActivityBrowserInjectorImpl(ActivityBrowserInjectorBuilder builder) {
        // Copies the reference once. Reassigning builder.component later does not reach this
        // injector.
        this.component = builder.component;
    }

    /**
     * Mutable holder that the caller fills before constructing the injector. Neither the builder
     * nor the injector constructor rejects a null component.
     */
    public static final class ActivityBrowserInjectorBuilder {
        public AppComponent component;

        /**
         * Takes a byte it ignores and forwards to the private no-argument constructor.
         */
        public ActivityBrowserInjectorBuilder(byte ignored) {
            this();
        }

        private ActivityBrowserInjectorBuilder() {
        }
    }
}
