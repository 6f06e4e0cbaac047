/*
 * Edit screen for a client's medical intake: injuries and chronic diseases picked from
 * multi-select spinners built from enum values, two free-text descriptions, and an emergency
 * contact name and phone. onCreate fills the spinners and wires every widget to write its current
 * value into public fields of the shared MedicalInfoPresenter. It then makes itself the
 * presenter's view and asks it to load, and the MedicalInfoView methods below put values into the
 * widgets. The save menu item reads those presenter fields back, builds six save Singles and
 * subscribes to them as one. That subscription is kept in presenter.subscriptions so onDestroy can
 * clear it.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.data.ListSizeOnSubscribe;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.presentation.activity.BaseToolbarActivity;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoConverter;
import velrato.android.virtuagym.structure.domain.medical.ChronicDisease;
import velrato.android.virtuagym.structure.domain.medical.Injury;
import velrato.android.virtuagym.structure.domain.medical.MedicalInfo;
import velrato.android.virtuagym.structure.domain.medical.MedicalIntakeField;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.model.MedicalInfoInteractor;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.presenter.FinishActivityAction;
import velrato.android.virtuagym.structure.presentation.widget.spinner.MultiSelectSpinner;

import java.util.ArrayList;
import java.util.List;

import rx.internal.util.ScalarSynchronousSingle;
import rx.Single;

public class EditMedicalInfoActivity extends BaseToolbarActivity implements MedicalInfoPresenter.MedicalInfoView {
    /**
     * Both are assigned nowhere in this class; onCreate reads them only after the inject call, and
     * every later use depends on that call having filled them.
     */
    public ResourceProvider resourceProvider;
    public MedicalInfoPresenter presenter;

    @BindView(R.id.toolbar)
    BrandAwareToolbar mToolbar;

    @BindView(R.id.edit_injuries_description)
    EditText mInjuriesDescriptionEditText;
    @BindView(R.id.edit_disease_description)
    EditText mDiseaseDescriptionEditText;
    @BindView(R.id.injuries_spinner)
    MultiSelectSpinner mInjuriesMultiSelectSpinner;
    @BindView(R.id.chronic_disease_spinner)
    MultiSelectSpinner mDiseaseMultiSelectSpinner;
    @BindView(R.id.edit_emergency_contact)
    EditText mEmergencyContactEditText;
    @BindView(R.id.edit_emergency_phone)
    EditText mEmergencyPhoneEditText;

    /**
     * Built in onCreate in Injury declaration order, so spinner index i is the i-th Injury
     * constant; the spinner listener relies on that match.
     */
    private List<String> injuryNames = new ArrayList<>();
    /**
     * Names gathered by addInjury and pushed to the spinner as its whole selection each time; only
     * clearInjuries empties it.
     */
    private List<String> selectedInjuries = new ArrayList<>();
    /**
     * Same index-to-constant ordering as injuryNames, but over ChronicDisease.
     */
    private List<String> diseaseNames = new ArrayList<>();
    private List<String> selectedDiseases = new ArrayList<>();

    /**
     * The intent carries no extras. The client is read from
     * MedicalInfoInteractor.getSelectedMemberId() when saving.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, EditMedicalInfoActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_medical_info);
        // Injection must come before the loops below, which read resourceProvider, and before any
        // presenter use.
        ComponentFactory.createActivityComponent(this).inject(this);
        // Binding must follow setContentView, because it looks the annotated views up in the
        // inflated layout.
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        showCloseNavigation(mToolbar);

        mToolbar.setTitle(R.string.card_medical_edit_medical);

        // One display name per constant, appended in enum order; with three constants the spinner
        // gets three items at indices 0, 1 and 2.
        Injury[] injuryTypes = Injury.values();
        for (Injury injuryType : injuryTypes) {
            injuryNames.add(resourceProvider.getString(injuryType.getNameResId()));
        }

        mInjuriesMultiSelectSpinner.setItems(injuryNames);
        mInjuriesMultiSelectSpinner.setListener(new MultiSelectSpinner.OnItemsSelectedListener() {
            @Override
            public void onItemsSelected(List<Integer> selectedIndices) {
                // A fresh list replaces the old one on every change, so the presenter holds
                // exactly the current selection; an empty selection gives an empty list, not null.
                presenter.injuryTypes = new ArrayList<>();

                int itemPosition = 0;
                for (Injury injuryType : Injury.values()) {
                    // Index i maps back to the i-th Injury constant, matching how injuryNames was
                    // built; with selectedIndices [0, 2] the list gets the first and third
                    // constants.
                    if (selectedIndices.contains(itemPosition)) {
                        presenter.injuryTypes.add(injuryType);
                    }
                    itemPosition++;
                }
            }
        });
        mInjuriesMultiSelectSpinner.setEmptyText(resourceProvider.getString(R.string.no_injuries));

        ChronicDisease[] chronicDiseaseTypes = ChronicDisease.values();
        for (ChronicDisease chronicDiseaseType : chronicDiseaseTypes) {
            diseaseNames.add(resourceProvider.getString(chronicDiseaseType.getNameResId()));
        }

        mDiseaseMultiSelectSpinner.setItems(diseaseNames);
        mDiseaseMultiSelectSpinner.setListener(new MultiSelectSpinner.OnItemsSelectedListener() {
            @Override
            public void onItemsSelected(List<Integer> selectedIndices) {
                // Same rebuild as the injury listener, against ChronicDisease order.
                presenter.diseaseTypes = new ArrayList<>();

                int itemPosition = 0;
                for (ChronicDisease disease : ChronicDisease.values()) {
                    if (selectedIndices.contains(itemPosition)) {
                        presenter.diseaseTypes.add(disease);
                    }
                    itemPosition++;
                }
            }
        });
        mDiseaseMultiSelectSpinner.setEmptyText(resourceProvider.getString(R.string.no_chronic_diseases));

        // Only afterTextChanged does work: each edit copies the whole text into the presenter,
        // where save reads it. EditText.setText also fires this watcher, so text put in by
        // setInjuriesDescription reaches presenter.injuriesText too.
        mInjuriesDescriptionEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.injuriesText = s.toString();
            }
        });

        // Same copy-on-change pattern, into presenter.chronicDiseaseText.
        mDiseaseDescriptionEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.chronicDiseaseText = s.toString();
            }
        });

        mEmergencyContactEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.emergencyContactText = s.toString();
            }
        });

        mEmergencyPhoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.emergencyPhoneText = s.toString();
            }
        });

        // The view is assigned before loading so calls made for the loaded data can reach this
        // screen; the watchers above are already registered, so loaded text also flows back into
        // the presenter fields.
        presenter.view = this;
        presenter.loadMedicalInfo();
    }

    @Override
    protected void onDestroy() {
        // Runs when the screen is destroyed, and acts on the same
        // presenter.subscriptions that holds the save request.
        presenter.subscriptions.clear();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_edit_data, menu);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both calls ask for the menu to be rebuilt on each resume, through the framework and the
        // support-library path.
        invalidateOptionsMenu();
        supportInvalidateOptionsMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            // Raw list of Singles in a fixed order: injury list, injury text, disease list,
            // disease text, emergency phone, emergency contact name.
            List observables = new ArrayList<>();

            Single injuriesObservable;
            // When no injury list is held, an already-completed Single emitting 0 takes its place,
            // so the list keeps all six entries and no injury list is sent.
            if (presenter.injuryTypes != null) {
                // Member and club come from static state, not from the intent, which carries no
                // extras.
                List<MedicalInfo> injuryInfos = MedicalInfoConverter.injuriesToMedicalInfo(presenter.injuryTypes,
                        MedicalInfoInteractor.getSelectedMemberId(),
                        Virtuagym.prefs.getPrimaryClubId());
                injuriesObservable = presenter.medicalInfoInteractor.saveMedicalInfo(MedicalIntakeField.INJURY, injuryInfos);
            } else {
                injuriesObservable = ScalarSynchronousSingle.create(Integer.valueOf(0));
            }
            observables.add(injuriesObservable);
            // The free text goes to the static saveMedicalInfoItem with the matching presenter
            // record, presenter.injuryInfo, and returns one Single.
            observables.add(MedicalInfoPresenter.saveMedicalInfoItem(MedicalIntakeField.INJURY_EXTRA_INFO,
                    presenter.injuriesText, presenter.injuryInfo));

            Single diseasesObservable;
            // Same null rule as the injury list: no held disease list means a Single of 0 and no
            // disease save.
            if (presenter.diseaseTypes != null) {
                List<MedicalInfo> diseaseInfos = MedicalInfoConverter.diseasesToMedicalInfo(presenter.diseaseTypes,
                        MedicalInfoInteractor.getSelectedMemberId(),
                        Virtuagym.prefs.getPrimaryClubId());
                diseasesObservable = presenter.medicalInfoInteractor.saveMedicalInfo(MedicalIntakeField.DISEASE, diseaseInfos);
            } else {
                diseasesObservable = ScalarSynchronousSingle.create(Integer.valueOf(0));
            }
            observables.add(diseasesObservable);
            observables.add(MedicalInfoPresenter.saveMedicalInfoItem(MedicalIntakeField.DISEASE_EXTRA_INFO,
                    presenter.chronicDiseaseText, presenter.chronicDiseaseInfo));
            observables.add(MedicalInfoPresenter.saveMedicalInfoItem(MedicalIntakeField.EMERGENCY_PHONE_NUMBER,
                    presenter.emergencyPhoneText, presenter.emergencyPhoneInfo));
            observables.add(MedicalInfoPresenter.saveMedicalInfoItem(MedicalIntakeField.EMERGENCY_CONTACT_NAME,
                    presenter.emergencyContactText, presenter.emergencyContactInfo));

            // All six requests go to ListSizeOnSubscribe together. The result goes to
            // FinishActivityAction, and errors go to ErrorLoggingAction.
            presenter.subscriptions.add(Single.create(new ListSizeOnSubscribe(observables))
                    .subscribe(new FinishActivityAction(presenter), new ErrorLoggingAction()));
            return true;
        }

        // Home calls onBackPressed and then still falls through to the superclass handler, whose
        // result is returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public Activity getActivity() {
        // Returns the screen itself; MedicalCard returns null here, as it has no Activity.
        return this;
    }

    @Override
    public final void clearInjuries() {
        // Empties only the backing list; the spinner keeps its shown selection until addInjury or
        // showNoInjuries sets a new one.
        selectedInjuries.clear();
    }

    @Override
    public final void clearDiseases() {
        selectedDiseases.clear();
    }

    @Override
    public void setInjuriesDescription(String description) {
        mInjuriesDescriptionEditText.setText(description);
    }

    @Override
    public final void addInjury(String injuryName) {
        // Each call appends one name and resets the spinner selection to the whole list so far, so
        // names A then B give [A] then [A, B]; without clearInjuries first, names from an earlier
        // load stay selected.
        selectedInjuries.add(injuryName);
        mInjuriesMultiSelectSpinner.setSelection(selectedInjuries);
    }

    @Override
    public final void showNoInjuries() {
        // Clears the spinner's selection but leaves selectedInjuries as it is.
        mInjuriesMultiSelectSpinner.setSelection(new ArrayList());
    }

    @Override
    public void setChronicDiseaseDescription(String description) {
        mDiseaseDescriptionEditText.setText(description);
    }

    @Override
    public final void addDisease(String diseaseName) {
        // Same append-and-reset pattern as addInjury, over selectedDiseases.
        selectedDiseases.add(diseaseName);
        mDiseaseMultiSelectSpinner.setSelection(selectedDiseases);
    }

    @Override
    public final void showNoDiseases() {
        mDiseaseMultiSelectSpinner.setSelection(new ArrayList());
    }

    /**
     * The emergency clear callbacks change nothing on this screen, so text already in the fields
     * stays until a setter replaces it.
     */
    @Override
    public final void clearEmergencyContactInfo() {
        // let's not do anything in here
    }

    @Override
    public final void clearEmergencyContact() {
        // let's not do anything in here
    }

    @Override
    public void setEmergencyContact(String emergencyContact) {
        mEmergencyContactEditText.setText(emergencyContact);
    }

    @Override
    public final void clearEmergencyPhone() {
        // let's not do anything in here
    }

    @Override
    public void setEmergencyContactPhone(String emergencyPhoneContact) {
        mEmergencyPhoneEditText.setText(emergencyPhoneContact);
    }
}
