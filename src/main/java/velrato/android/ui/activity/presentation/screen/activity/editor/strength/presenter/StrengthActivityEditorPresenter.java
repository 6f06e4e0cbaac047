/*
 * Drives the strength-exercise editor: populate fills the view from the injected activity summary,
 * selectSet moves between sets and appends one when the index runs past the end, and updateSet
 * replaces a set and carries its new load forward. The view's current set index is the shared
 * state, and updateCurrentSet reads it to show amount, load and the reps or seconds input. Weight
 * inputs and the delete button appear only when the view allows editing weights and the exercise
 * needs equipment.
 */
package velrato.android.ui.activity.presentation.screen.activity.editor.strength.presenter;

import velrato.android.common.structure.data.units.WeightUnit;
import velrato.android.common.structure.data.units.Weight;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.common.structure.domain.model.activitysummary.ActivityCalorieCalculator;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.common.structure.domain.model.workout.set.ExerciseSet;
import velrato.android.common.structure.domain.model.workout.set.SetType;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.ui.activity.presentation.screen.activity.editor.strength.view.StrengthActivityEditorView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

public final class StrengthActivityEditorPresenter {
    @Inject
    public StrengthActivityEditorView view;
    @Inject
    public ActivitySummary exerciseModel;
    @Inject
    public ActivityCalorieCalculator calorieCalculator;
    @Inject
    public ResourceProvider helper;
    @Inject
    public WeightUnit unit;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public StrengthActivityEditorPresenter() {}

    /**
     * Sets must be pushed to the view before selectSet, which reads the view's current index and
     * may append a set and push the list again.
     */
    public final void populate() {
        view.setTitle(exerciseModel.activityDefinition.name);
        view.setSets(exerciseModel.workout.sets, exerciseModel.workout.setType);

        if (isEditable()) {
            view.showSetWeights();
        } else {
            view.hideSetWeights();
        }

        selectSet(view.getCurrentSetIndex());

        // REPS maps to tab 0 and SECONDS to tab 1; any other set type leaves the tab selection as
        // it is.
        if (exerciseModel.workout.setType == SetType.REPS) {
            view.selectSetType(0);
        } else if (exerciseModel.workout.setType == SetType.SECONDS) {
            view.selectSetType(1);
        }

        updateCurrentSet();
        updateDeleteButton(exerciseModel.getSetCount());
    }

    public final void updateCurrentSet() {
        ExerciseSet set = getCurrentSet();

        if (set.type == SetType.REPS) {
            view.showRepsInput();
        } else if (set.type == SetType.SECONDS) {
            view.showSecondsInput();
        }

        view.setAmount(set.amount);
        view.setLoad(set.load);

        if (isEditable()) {
            view.showWeightInput();
            view.showDeleteButton();
        } else {
            view.hideWeightInput();
            view.hideDeleteButton();
        }
    }

    /**
     * Past the end of the list this returns a placeholder that is not added to the model: with
     * three sets and index 3 it yields amount 0, a zero load in the injected unit, the workout's
     * set type and getRepCount(3) as its last argument.
     */
    public final ExerciseSet getCurrentSet() {
        int currentSetIndex = view.getCurrentSetIndex();
        List<ExerciseSet> sets = exerciseModel.workout.sets;
        if (currentSetIndex < sets.size()) {
            return sets.get(currentSetIndex);
        } else {
            Weight load = new Weight(0, unit);
            SetType type = exerciseModel.workout.setType;
            int rest = exerciseModel.getRepCount(currentSetIndex);
            return new ExerciseSet(0, load, type, rest);
        }
    }

    public final void updateDeleteButton(int setCount) {
        // At zero or one set the button is disabled, so the last remaining set cannot be deleted.
        if (setCount <= 1) {
            view.disableDeleteButton();
        } else {
            view.enableDeleteButton();
        }
    }

    private boolean isEditable() {
        return view.areWeightsEditable() && exerciseModel.activityDefinition.requiresEquipment;
    }

    public final void selectSet(int setIndex) {
        // Any index at or beyond the set count, however far past, appends exactly one set and
        // jumps to the new last index.
        if ((setIndex >= exerciseModel.getSetCount()) ? true : false) {
            ActivitySummary summary = exerciseModel;
            ExerciseSet lastSet;
            if (!summary.workout.sets.isEmpty()) {
                lastSet = summary.workout.sets.get(summary.getSetCount() - 1);
            } else {
                lastSet = null;
            }

            if (lastSet != null) {
                // With existing sets, the last set object is appended again, so a new set starts
                // from the previous one's values.
                exerciseModel.addSet(lastSet);
            } else {
                // With no sets, the first default rep value is used, and the load becomes
                // max_duration when the exercise is done with equipment (weights).
                int reps = ActivityDefinition.default_reps[0];
                float load = 0;
                if (exerciseModel.activityDefinition.requiresEquipment) {
                    load = ActivityDefinition.max_duration;
                }

                ExerciseSet newSet = new ExerciseSet(reps, new Weight(load, unit),
                    exerciseModel.workout.setType, exerciseModel.getRepCount(0));
                exerciseModel.addSet(newSet);
            }

            view.setSets(exerciseModel.workout.sets, exerciseModel.workout.setType);
            // The selected index is the new last position, not the requested one; for example,
            // count 4 after adding gives index 3.
            int lastIndex = exerciseModel.getSetCount() - 1;
            view.setCurrentSetIndex(lastIndex);
            updateDeleteButton(exerciseModel.getSetCount());
        } else {
            // A valid index only moves the selection and refreshes the view; the model is left
            // untouched.
            view.setCurrentSetIndex(setIndex);
            view.notifySetChanged();
        }

        updateCurrentSet();
    }

    /**
     * Replaces the set at index and copies its new load onto later sets whose load value matched
     * the replaced set's old load. For loads 20, 20, 25, 20 and index 1 changed to 30, set 2 keeps
     * 25 and set 3 becomes 30. Loads are compared by value alone, ignoring unit.
     */
    public final void updateSet(int index, ExerciseSet newSet) {
        ActivitySummary summary = exerciseModel;
        List<ExerciseSet> sets = new ArrayList<>();
        // Only the value of this starting weight matters; it is replaced by the old load at index
        // before any later set is compared.
        Weight load = new Weight(0, WeightUnit.KG);
        for (int i = 0; i < summary.getSetCount(); i++) {
            ExerciseSet set = summary.workout.sets.get(i);
            boolean isSelected = i == index;
            // Comparison happens before load is reassigned, and the i > index guard keeps earlier
            // sets from being matched against the starting zero value.
            boolean nextLoadIsSame = i > index && set.load.value == load.value;
            if (isSelected) {
                load = set.load;
                sets.add(newSet);
            } else if (nextLoadIsSame) {
                set = new ExerciseSet(set.amount, newSet.load, set.type, set.rest);
                sets.add(set);
            } else {
                sets.add(set);
            }
        }
        // The list is rebuilt and swapped in whole rather than edited in place; an index outside
        // the list means newSet is never added.
        summary.workout.setSets(sets);
        view.setSets(exerciseModel.workout.sets, exerciseModel.workout.setType);
    }
}
