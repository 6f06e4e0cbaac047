/*
 * Edits the sets of one strength activity, which arrives in the launching intent as a Gson JSON
 * summary and goes back as JSON in the result. onCreate binds the views, injects the presenter and
 * registers listeners that write input straight into presenter.exerciseModel. Only then does it
 * make itself the presenter's view, load the model through getActivitySummary() and call
 * populate(). The selected set index is kept as an intent extra, so getCurrentSetIndex() and
 * setCurrentSetIndex() share state through getIntent(). Any call to finish() recomputes calories,
 * serialises the model under the same extra key and returns it with RESULT_OK.
 */
package velrato.android.ui.activity.presentation.screen.activity.editor.strength.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import velrato.android.common.structure.data.units.Weight;
import velrato.android.common.structure.data.units.WeightUnit;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.domain.model.workout.set.ExerciseSet;
import velrato.android.common.structure.domain.model.workout.set.SetType;
import velrato.android.common.structure.presentation.activity.BaseToolbarActivity;
import velrato.android.common.structure.presentation.input.EditorActionListener;
import velrato.android.common.structure.presentation.input.SoftKeyboard;
import velrato.android.common.structure.presentation.widget.edittext.DecimalInputFilter;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.library.base.app.R;
import velrato.android.ui.activity.component.ActivityComponents;
import velrato.android.ui.activity.presentation.screen.activity.editor.strength.presenter.StrengthActivityEditorPresenter;
import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.StrengthSetContainer;
import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.StrengthSetContainerView;

/**
 * Screen for editing the sets of a strength activity
 */
public class StrengthActivityEditorActivity extends BaseToolbarActivity implements StrengthActivityEditorView {
    /**
     * Filled by ButterKnife.bind in onCreate, so none of these views can be touched before that
     * call.
     */
    @BindView(R.id.toolbar) BrandAwareToolbar mToolbar;
    @BindView(R.id.set_type_selector) AppCompatSpinner mSetTypeSelector;
    @BindView(R.id.sets) StrengthSetContainerView mSets;
    @BindView(R.id.scroll_view) ScrollView mScrollView;
    @BindView(R.id.input_set_value_container) ViewGroup mSetValueInputContainer;
    @BindView(R.id.input_set_value) AppCompatEditText mSetValueInput;
    @BindView(R.id.input_set_value_unit) AppCompatTextView mSetValueUnitLabel;
    @BindView(R.id.input_weight_container) ViewGroup mWeightInputContainer;
    @BindView(R.id.input_weight) AppCompatEditText mWeightInput;
    @BindView(R.id.input_weight_unit) TextView mWeightUnitLabel;
    @BindView(R.id.button_remove_set) Button mRemoveSetButton;

    /**
     * Injected in onCreate before any listener can fire; every listener and the NEXT action reach
     * the model and the view through this presenter.
     */
    @Inject public StrengthActivityEditorPresenter presenter;
    @Inject public SoftKeyboard keyboardHelper;
    @Inject public WeightUnit unit;

    /**
     * The same key carries the summary in and the edited summary out, because returnResult writes
     * into the launching intent.
     */
    private static final String EXTRA_ACTIVITY_INFO_JSON = "extra_activity_info_json";
    private static final String EXTRA_WEIGHTS_EDITABLE = "weights_editable";
    /**
     * Holds the selected set both as the start value and as the live selection, which
     * setCurrentSetIndex overwrites. getCurrentSetIndex falls back to 0 when it is missing.
     */
    private static final String EXTRA_CURRENT_SET_POSITION = "extra_current_set_position";

    /**
     * Serialises the summary with Gson. getActivitySummary() reads it back as a fresh object, so
     * edits here never touch the caller's instance.
     */
    public static Intent createIntent(Context context, ActivitySummary activitySummary, int currentPosition, boolean weightsEditable) {
        Intent intent = new Intent(context, StrengthActivityEditorActivity.class);
        String activityInfoAsJson = new Gson().toJson(activitySummary);
        intent.putExtra(EXTRA_ACTIVITY_INFO_JSON, activityInfoAsJson);
        intent.putExtra(EXTRA_CURRENT_SET_POSITION, currentPosition);
        intent.putExtra(EXTRA_WEIGHTS_EDITABLE, weightsEditable);

        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_strength_activity_editor);

        new StrengthActivityEditorModule(this);

        // Binding must come before the listener setup below, which dereferences the bound views at
        // once. Injection must also come first, because the callbacks read presenter.
        ButterKnife.bind(this);
        ActivityComponents.createFragmentComponent(this).inject(this);

        setSupportActionBar(mToolbar);
        showBackNavigation(mToolbar);

        // The spinner position is passed to SetType.fromId as a set type id, so the order of this
        // string array must match the SetType ids.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.view_holder_spinner_item_left, getResources().getStringArray(R.array.strength_activity_editor_set_type_selector));
        mSetTypeSelector.setAdapter(adapter);
        mSetTypeSelector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Read before the assignment two lines down overwrites it; the comparison below
                // depends on the old value.
                SetType previousSetType = presenter.exerciseModel.workout.setType;
                SetType newSetType = SetType.fromId(position);
                Activity2 activity = presenter.exerciseModel.workout;
                activity.setType = newSetType;
                activity.onChanged();
                List<ExerciseSet> currentSets = presenter.exerciseModel.workout.sets;
                List<ExerciseSet> convertedSets;
                // A Spinner also reports its initial selection, and selectSetType can re-report
                // the current one. Same type means nothing changed; populating again would select
                // the type again and report it anew.
                if (previousSetType == newSetType) {
                    return;
                } else {
                    // Convert each set's value to the new set type
                    convertedSets = new ArrayList<>();
                    for (ExerciseSet set : currentSets) {
                        int value = set.amount;
                        // Seconds become reps at four seconds per rep, rounded up and capped at
                        // 225. For example 30 s gives ceil(7.5) = 8 reps, and 1000 s gives 250,
                        // which is capped to 225.
                        if (newSetType == SetType.REPS) {
                            value = (int) Math.ceil(value / 4.0F);
                            if (value > 225) {
                                value = 225;
                            }
                        } else if (newSetType == SetType.SECONDS) {
                            // Reps become seconds at four per rep, capped at 900, the same ceiling
                            // as 225 reps times 4. For example 12 reps gives 48 s. Set types other
                            // than REPS and SECONDS keep their amount unchanged.
                            value = (int) Math.ceil(value * 4.0F);
                            if (value > 900) {
                                value = 900;
                            }
                        }
                        // Load and rest carry over unchanged; only the amount and the type are
                        // replaced.
                        convertedSets.add(new ExerciseSet(value, set.load, newSetType, set.rest));
                    }
                }
                // The converted list replaces the model's sets. The view is then refreshed from
                // the model and the selected set is shown again.
                presenter.exerciseModel.workout.setSets(convertedSets);
                presenter.populate();
                presenter.updateCurrentSet();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disable scrolling
                return true;
            }
        });

        mSets.setOnSetClickedListener(new StrengthSetContainer.OnSetClickedListener() {
            @Override
            public void onSetClicked(int position) {
                presenter.selectSet(position);
            }
        });

        // The set value input is parsed on every change. Reps must lie in 1 to 225 and seconds in
        // 1 to 900. Any other set type accepts any integer. An out-of-range value shows an error
        // and leaves the model unchanged; for example, typing 226 as reps only shows the too-large
        // error. Empty or non-numeric text throws and is ignored, so the previous amount stays.
        // setAmount's setText also fires this watcher.
        mSetValueInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    int value = Integer.parseInt(String.valueOf(s));
                    SetType setType = presenter.exerciseModel.workout.setType;
                    boolean tooLarge = setType == SetType.REPS && value > 225
                            || setType == SetType.SECONDS && value > 900;
                    boolean tooSmall = setType == SetType.REPS && value <= 0
                            || setType == SetType.SECONDS && value <= 0;
                    if (tooLarge) {
                        presenter.view.showSetValueTooLargeError();
                        return;
                    }
                    if (tooSmall) {
                        presenter.view.showSetValueTooSmallError();
                        return;
                    }
                    int position = presenter.view.getCurrentSetIndex();
                    ExerciseSet currentSet = presenter.getCurrentSet();
                    // A new ExerciseSet replaces the current one, keeping its load, type and rest
                    // and changing only the amount.
                    presenter.updateSet(position, new ExerciseSet(value, currentSet.load, currentSet.type, currentSet.rest));
                } catch (NumberFormatException e) {
                    // Input is not a whole number, ignore it
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Each weight change is parsed as a float and must lie in 0 to 999.9 inclusive; for
        // example, 1000 shows the too-large error and changes nothing.
        mWeightInput.setFilters(new InputFilter[]{new DecimalInputFilter()});
        mWeightInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    float value = Float.parseFloat(String.valueOf(s));
                    if (value > 999.9F) {
                        presenter.view.showWeightTooLargeError();
                        return;
                    }
                    if (value < 0.0F) {
                        presenter.view.showWeightTooSmallError();
                        return;
                    }
                    int position = presenter.view.getCurrentSetIndex();
                    ExerciseSet currentSet = presenter.getCurrentSet();
                    // The new weight keeps the unit of the set's existing load, not the injected
                    // unit shown in the label.
                    Weight weight = new Weight(value, currentSet.load.unit);
                    presenter.updateSet(position, new ExerciseSet(currentSet.amount, weight, currentSet.type, currentSet.rest));
                } catch (NumberFormatException e) {
                    // Input is not a number, ignore it
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The label comes from the injected WeightUnit, not from any set's load.
        mWeightUnitLabel.setText(getString(unit.getNameResId()));

        mRemoveSetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = presenter.view.getCurrentSetIndex();
                ActivitySummary activitySummary = presenter.exerciseModel;
                // The set is removed as an object from the workout's list, then the container is
                // redrawn from the updated list.
                ExerciseSet set = presenter.exerciseModel.getSet(position);
                Activity2 activity = activitySummary.workout;
                activity.sets.remove(set);
                activity.onChanged();
                SetType setType = presenter.exerciseModel.workout.setType;
                presenter.view.setSets(presenter.exerciseModel.workout.sets, setType);
                // The selection is clamped to the new last index. For example, with three sets and
                // index 2 removed, two remain and the selection moves to index 1. A middle index
                // stays where it is and now points at the following set.
                int newPosition = Math.min(position, presenter.exerciseModel.getSetCount() - 1);
                presenter.view.setCurrentSetIndex(newPosition);
                presenter.updateCurrentSet();
                presenter.updateDeleteButton(presenter.exerciseModel.getSetCount());
            }
        });

        // Order matters here: the next line reads the model through presenter.view, and populate()
        // needs both the view and the model in place.
        presenter.view = this;
        presenter.exerciseModel = presenter.view.getActivitySummary();
        presenter.populate();
    }

    @Override
    public void setTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    @Override
    public int getCurrentSetIndex() {
        // The selection lives in the intent, not in a field, so reads always see the last value
        // written by setCurrentSetIndex.
        return getIntent().getIntExtra(EXTRA_CURRENT_SET_POSITION, 0);
    }

    @Override
    public ActivitySummary getActivitySummary() {
        // Each call builds a new object from the intent's JSON, so the result is never the
        // caller's instance.
        String activityInfoJson = getIntent().getStringExtra(EXTRA_ACTIVITY_INFO_JSON);
        return new Gson().fromJson(activityInfoJson, ActivitySummary.class);
    }

    @Override
    public boolean areWeightsEditable() {
        // Weights count as editable when the launcher did not say otherwise.
        return getIntent().getBooleanExtra(EXTRA_WEIGHTS_EDITABLE, true);
    }

    @Override
    public void setSets(List<ExerciseSet> sets, SetType setType) {
        mSets.setSets(sets, setType);
    }

    @Override
    public void setCurrentSetIndex(int position) {
        // The index is stored in the intent first, so when the container is notified,
        // getCurrentSetIndex already returns the new position.
        getIntent().putExtra(EXTRA_CURRENT_SET_POSITION, position);
        mSets.notifySetClicked(position);
    }

    @Override
    public void showSetWeights() {
        mSets.showWeights();
    }

    @Override
    public void hideSetWeights() {
        mSets.hideWeights();
    }

    @Override
    public void notifySetChanged() {
        // Re-notifies a click on the current index so the container reflects the changed set.
        mSets.notifySetClicked(getCurrentSetIndex());
    }

    @Override
    public void enableDeleteButton() {
        mRemoveSetButton.setEnabled(true);
    }

    @Override
    public void disableDeleteButton() {
        mRemoveSetButton.setEnabled(false);
    }

    @Override
    public void showWeightInput() {
        mWeightInputContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideWeightInput() {
        mWeightInputContainer.setVisibility(View.GONE);
    }

    @Override
    public void showDeleteButton() {
        mRemoveSetButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDeleteButton() {
        // INVISIBLE keeps the button's space in the layout, unlike hideWeightInput, which uses
        // GONE.
        mRemoveSetButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void selectSetType(int setTypeId) {
        // setSelection reports the new position to the spinner listener in onCreate, which
        // converts the sets when the type differs.
        mSetTypeSelector.setSelection(setTypeId);
    }

    @Override
    public void setAmount(int value) {
        // Any earlier range error is cleared, because the text about to be set is a value taken
        // from the model.
        mSetValueInput.setError(null);
        mSetValueInput.setText(String.valueOf(value));
        mSetValueInput.requestFocus();
        // All text is selected after focusing, so the next keystrokes replace the shown amount.
        mSetValueInput.selectAll();
    }

    @Override
    public void showRepsInput() {
        mSetValueUnitLabel.setText("x");
    }

    @Override
    public void showSecondsInput() {
        mSetValueUnitLabel.setText("s");
    }

    @Override
    public void setLoad(Weight weight) {
        mWeightInput.setText(weight.format());
    }

    @Override
    public void showSetValueKeyboard() {
        keyboardHelper.showKeyboard(mSetValueInput);
    }

    @Override
    public void showSetValueTooSmallError() {
        mSetValueInput.setError(getString(R.string.input_error_amount_too_small), null);
    }

    @Override
    public void showSetValueTooLargeError() {
        mSetValueInput.setError(getString(R.string.input_error_amount_too_large), null);
    }

    @Override
    public void showWeightTooSmallError() {
        mWeightInput.setError(getString(R.string.input_error_amount_too_small), null);
    }

    @Override
    public void showWeightTooLargeError() {
        mWeightInput.setError(getString(R.string.input_error_amount_too_large), null);
    }

    @Override
    public void setSetValueNextAction() {
        // The keyboard's NEXT action moves to the next set rather than to the next field.
        mSetValueInput.setOnEditorActionListener(new NextEditorActionListener());
    }

    @Override
    public void setWeightNextAction() {
        mWeightInput.setOnEditorActionListener(new NextEditorActionListener());
    }

    @Override
    public void returnResult(String activityJson) {
        // The launching intent is reused, so the result also carries the last selected position
        // and the weights flag next to the JSON.
        Intent resultIntent = getIntent();
        resultIntent.putExtra(EXTRA_ACTIVITY_INFO_JSON, activityJson);
        setResult(RESULT_OK, resultIntent);
        // super.finish() is called directly because this class's finish() would send the result
        // back here again.
        super.finish();
    }

    @Override
    public void finish() {
        // Calories are recomputed from the edited model before serialising, so the returned JSON
        // includes them.
        presenter.exerciseModel.workout.setCalories(presenter.calorieCalculator.calculateCalories(presenter.exerciseModel));
        String activityJson = new Gson().toJson(presenter.exerciseModel);
        presenter.view.returnResult(activityJson);
    }

    /**
     * Reacts to the NEXT IME action by moving the selection one set forward and showing the
     * keyboard for the set value. On the last set it does nothing; for example, with three sets at
     * index 2, the next index 3 fails the bound check.
     */
    private final class NextEditorActionListener extends EditorActionListener {
        public NextEditorActionListener() {
            super(ImeAction.NEXT);
        }

        @Override
        public void onImeAction() {
            int nextPosition = presenter.view.getCurrentSetIndex() + 1;
            if (nextPosition < presenter.exerciseModel.getSetCount()) {
                presenter.view.setCurrentSetIndex(nextPosition);
                presenter.updateCurrentSet();
                presenter.view.showSetValueKeyboard();
            }
        }
    }
}
