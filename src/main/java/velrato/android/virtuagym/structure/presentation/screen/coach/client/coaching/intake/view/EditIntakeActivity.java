/*
 * Lets a coach edit a client's intake: the main goal (spinner), a free-text goal description and
 * whether the mandatory intake questionnaire is filled in. Widget listeners copy each edit into
 * public fields on the injected IntakePresenter. onResume asks the presenter to load data, which
 * it pushes back through the IntakeView setters, and onPause clears the presenter's subscriptions.
 * Saving reads those presenter fields, queues one Single per write (mandatory flag, main goal
 * remove and add, description) and runs them together through ListSizeOnSubscribe. The presenter
 * must be injected and given this view in onCreate before any of that runs.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.data.ListSizeOnSubscribe;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.presentation.activity.BaseToolbarActivity;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoConverter;
import velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoWriter;
import velrato.android.virtuagym.structure.domain.medical.MedicalInfo;
import velrato.android.virtuagym.structure.domain.medical.MedicalIntakeField;
import velrato.android.virtuagym.structure.domain.medical.PlanGoal;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.data.IntakeDataStore;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.presenter.IntakePresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.presenter.FinishActivityAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Single;

/**
 * Implements IntakeView so the presenter can fill the widgets after a load and read the chosen
 * goal back through getMainGoal at save time.
 */
public class EditIntakeActivity extends BaseToolbarActivity implements IntakePresenter.IntakeView {

    /**
     * Assigned by ButterKnife.bind in onCreate and null before that call.
     */
    @BindView(R.id.toolbar)
    BrandAwareToolbar mToolbar;
    @BindView(R.id.edit_main_goal_description)
    EditText mMainGoalEditText;
    @BindView(R.id.main_goal_spinner)
    Spinner mMainGoalSpinner;
    @BindView(R.id.mandatory_intake_checkbox)
    CheckBox mMandatoryIntakeCheckBox;

    /**
     * Its public fields carry the loaded records and the user's edits between the widget listeners
     * and the save handler.
     */
    @Inject
    public IntakePresenter presenter;

    private ArrayAdapter<String> goalAdapter;
    /**
     * Backs the spinner adapter; index 0 is treated as "no goal" and index n maps to
     * PlanGoal.values()[n - 1].
     */
    private ArrayList<String> goalNames;

    /**
     * No extras are passed. The client being edited comes from IntakeDataStore.getSelectedMemberId() at
     * save time.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, EditIntakeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_intake_info);
        ComponentFactory.createActivityComponent(this).inject(this);
        ButterKnife.bind(this);


        setSupportActionBar(mToolbar);
        showCloseNavigation(mToolbar);

        mToolbar.setTitle(R.string.card_intake_edit_intake);


        String[] values = getResources().getStringArray(R.array.plan_goals);
        // Copies the fixed-size Arrays.asList view into a mutable ArrayList before it becomes the
        // adapter's list.
        goalNames = new ArrayList<String>(Arrays.asList(values));
        goalAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, goalNames);
        goalAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mMainGoalSpinner.setAdapter(goalAdapter);

        mMainGoalEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    //nothing to do here
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    //nothing to do here
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Runs on every change, including the setText from setMainGoalDescription
                    // after a load, so the presenter field also holds the loaded text and save
                    // rewrites the description.
                    presenter.mainGoalDescription = s.toString();
                }
            });

        mMandatoryIntakeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // CompoundButton calls this only when the checked state actually changes, so a
                    // load that matches the current box state leaves the presenter value
                    // untouched.
                    presenter.mandatoryQuestionaire = isChecked;
                }
            });

        // Must be set before onResume starts a load, because the presenter delivers results and
        // the save handler reads the goal through presenter.view.
        presenter.view = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the widgets and, through their listeners, the presenter
        // fields are refreshed each time the screen returns.
        presenter.loadIntakeData();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the load in onResume: each pause clears the presenter's subscriptions and
        // the next resume starts a fresh load.
        presenter.subscriptions.clear();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_data, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.menu_save) {
            List<Single<Integer>> saveRequests = new ArrayList<>();

            // the mandatory intake value is only saved when it is new or changed
            Single<Integer> mandatoryIntakeRequest = null;
            if (presenter.mandatoryQuestionaire != null) {
                // The flag is stored as a string, e.g. checked gives "1"; if the stored item
                // already holds "1", no request is queued. The comparison expects the stored
                // item's value to be non-null.
                String value = presenter.mandatoryQuestionaire ? "1" : "0";
                if (presenter.mandatoryQuestionaireItem != null) {
                    if (!presenter.mandatoryQuestionaireItem.value.equals(value)) {
                        presenter.mandatoryQuestionaireItem.setValue(value);
                        mandatoryIntakeRequest = MedicalInfoWriter.save(presenter.mandatoryQuestionaireItem);
                    }
                } else {
                    // No stored record yet, so a new MANDATORY_INTAKE record is built for the
                    // selected member and the primary club.
                    MedicalInfo mandatoryIntakeInfo = MedicalInfoConverter.createMedicalInfo(
                            MedicalIntakeField.MANDATORY_INTAKE, value,
                            IntakeDataStore.getSelectedMemberId(), Virtuagym.prefs.getPrimaryClubId());
                    mandatoryIntakeRequest = MedicalInfoWriter.save(mandatoryIntakeInfo);
                }
            }
            if (mandatoryIntakeRequest != null) {
                saveRequests.add(mandatoryIntakeRequest);
            }

            // the old main goal is replaced by the selected one
            PlanGoal mainGoal = presenter.view.getMainGoal();
            // The old goal record is queued for removal on every save, even if the selection is
            // unchanged; a new MAIN_GOAL record is added only when a goal is chosen, so picking
            // index 0 leaves the client with no main goal.
            saveRequests.add(MedicalInfoWriter.remove(presenter.mainGoalItem));
            if (mainGoal != null) {
                saveRequests.add(MedicalInfoWriter.add(MedicalInfoConverter.createMedicalInfo(
                        MedicalIntakeField.MAIN_GOAL, mainGoal.getTechnicalValue(),
                        IntakeDataStore.getSelectedMemberId(), Virtuagym.prefs.getPrimaryClubId())));
            }

            Single<Integer> descriptionRequest = null;
            // Unlike the mandatory flag, an existing description record is updated and saved
            // without checking whether the text changed.
            if (presenter.mainGoalDescription != null) {
                MedicalInfo descriptionInfo;
                if (presenter.mainGoalDescriptionItem != null) {
                    presenter.mainGoalDescriptionItem.setValue(presenter.mainGoalDescription);
                    descriptionInfo = presenter.mainGoalDescriptionItem;
                } else {
                    descriptionInfo = MedicalInfoConverter.createMedicalInfo(
                            MedicalIntakeField.MAIN_GOAL_EXTRA_INFO, presenter.mainGoalDescription,
                            IntakeDataStore.getSelectedMemberId(), Virtuagym.prefs.getPrimaryClubId());
                }
                descriptionRequest = MedicalInfoWriter.save(descriptionInfo);
            }
            if (descriptionRequest != null) {
                saveRequests.add(descriptionRequest);
            }

            // Combines all queued requests into one Single; success goes to FinishActivityAction
            // with the presenter, and errors go only to ErrorLoggingAction.
            Single.create(new ListSizeOnSubscribe(saveRequests)).subscribe(new FinishActivityAction(presenter), new ErrorLoggingAction());

            return true;
        }
        // The close navigation acts as back, so nothing is saved; the call still falls through to
        // super below.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setMainGoalDescription(String info) {
        mMainGoalEditText.setText(info);
    }

    @Override
    public PlanGoal getMainGoal() {

        // Example: position 0 gives null, position 2 gives PlanGoal.values()[1]; this relies on
        // the plan_goals array listing the goals in PlanGoal order after one leading entry.
        int selected = mMainGoalSpinner.getSelectedItemPosition();
        if (selected == 0) {
            return null;
        }

        return PlanGoal.values()[selected - 1];
    }

    @Override
    public void setMainGoal(PlanGoal type) {
        if (type == null) {
            mMainGoalSpinner.setSelection(0);
            return;
        }

        // Selects each name whose lowercase form contains the technical value and does not stop,
        // so the last match wins; with no match the current selection stays.
        for (int i = 0; i < goalNames.size(); i++) {
            if (goalNames.get(i).toLowerCase().contains(type.getTechnicalValue())) {
                mMainGoalSpinner.setSelection(i);
            }
        }

    }

    @Override
    public void setMandatoryQuestionaire(boolean filledIn) {
        // Also fires the checkbox listener when the state changes, which updates the presenter;
        // jumpDrawablesToCurrentState then skips the check animation.
        mMandatoryIntakeCheckBox.setChecked(filledIn);
        mMandatoryIntakeCheckBox.jumpDrawablesToCurrentState();
    }
}
