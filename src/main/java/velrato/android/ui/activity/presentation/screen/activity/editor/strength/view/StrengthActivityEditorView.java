package velrato.android.ui.activity.presentation.screen.activity.editor.strength.view;

import velrato.android.common.structure.data.units.Weight;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.common.structure.domain.model.workout.set.ExerciseSet;
import velrato.android.common.structure.domain.model.workout.set.SetType;

import java.util.List;

/**
 * The strength editor screen as StrengthActivityEditorPresenter drives it: the set row, the value
 * and weight inputs of the selected set, and the buttons to change or remove sets.
 */
public interface StrengthActivityEditorView {

    void setTitle(String title);

    void setSets(List<ExerciseSet> sets, SetType setType);

    int getCurrentSetIndex();

    void setCurrentSetIndex(int index);

    /**
     * Redraws the selection of the row after the current set changed.
     */
    void notifySetChanged();

    /**
     * @param setTypeId 0 for reps, 1 for seconds
     */
    void selectSetType(int setTypeId);

    boolean areWeightsEditable();

    void showSetWeights();

    void hideSetWeights();

    void showRepsInput();

    void showSecondsInput();

    void setAmount(int amount);

    void setLoad(Weight load);

    void showWeightInput();

    void hideWeightInput();

    void showDeleteButton();

    void hideDeleteButton();

    void enableDeleteButton();

    void disableDeleteButton();

    void showSetValueKeyboard();

    void showSetValueTooSmallError();

    void showSetValueTooLargeError();

    void showWeightTooSmallError();

    void showWeightTooLargeError();

    void setSetValueNextAction();

    void setWeightNextAction();

    ActivitySummary getActivitySummary();

    void returnResult(String activityJson);
}
