/*
 * Onboarding page that collects birthdate, height, weight and gender, prefilling the form from
 * stored preferences and the injected UserProfile. Dependencies are injected in onCreate and views
 * are bound in onViewCreated, so both are ready before the form is filled. The unit spinners and
 * gender icons write their choice into UserProfile as soon as it changes, and the date picker
 * stores the birthdate on OK. validateInput marks every empty field. Only when none is empty does
 * it save length and weight, record a weight body metric if the weight changed, and send an
 * analytics event.
 */
package velrato.android.virtuagym.structure.presentation.screen.onboarding.view.page;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.data.analytics.names.ActionEventName;
import velrato.android.common.structure.data.analytics.tracking.ActionAnalyticsEvent;
import velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker;
import velrato.android.common.structure.data.rx.IgnoringSubscriber;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.data.units.DistanceUnit;
import velrato.android.common.structure.data.units.Length;
import velrato.android.common.structure.data.units.LengthUnit;
import velrato.android.common.structure.data.units.Weight;
import velrato.android.common.structure.data.units.WeightUnit;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDataMapper;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionQuery;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricFactory;
import velrato.android.common.ui.dialog.base.OkCancelDialog;
import velrato.android.common.ui.dialog.date.DatePickerDialog;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;

import java.util.Calendar;

import javax.inject.Inject;

public class UserDetailsPage extends BaseOnboardingPage {

    /**
     * Builds the "weight" body metric record that saveWeight inserts through userDataStore.
     */
    @Inject
    public BodyMetricFactory userModel;

    /**
     * Profile read to prefill the form, and written by the spinners, gender icons, date picker and
     * validateInput.
     */
    @Inject
    public UserProfile userSettings;

    @Inject
    public BodyMetricDefinitionQuery userRepository;

    @Inject
    public BodyMetricDataMapper userDataStore;

    @Inject
    public AnalyticsTracker tracker;

    @BindView(R.id.age)
    EditText mBirthday;
    @BindView(R.id.height_cm)
    EditText mHeightCm;
    @BindView(R.id.height_feet)
    EditText mHeightFeet;
    @BindView(R.id.height_inch)
    EditText mHeightInch;
    @BindView(R.id.height_unit_spinner)
    Spinner mHeightSpinner;
    @BindView(R.id.weight)
    EditText mWeight;
    @BindView(R.id.male_icon_active)
    ImageView mMaleActiveImage;
    @BindView(R.id.female_icon_active)
    ImageView mFemaleActiveImage;
    @BindView(R.id.weight_unit_spinner)
    Spinner mWeightSpinner;
    @BindView(R.id.scrollview)
    ScrollView mScrollView;

    /**
     * Gender picked on this page. It is null until setGender runs, and validateInput copies it to
     * userSettings only when it is non-null.
     */
    private Gender gender;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs here, before onViewCreated reads userSettings and the other injected
        // fields.
        ComponentFactory.createFragmentComponent(getActivity()).inject(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because every m-prefixed view field below is null until it
        // runs.
        ButterKnife.bind(this, view);

        Handler handler = new Handler();
        // The stored gender is applied after 200 ms on this thread's looper. isAdded skips it if
        // the fragment has left its activity by then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    setGender(userSettings.getGender());
                }
            }
        }, 200);

        // Spinner position 0 means metric and 1 means imperial, the same convention the
        // item-selected handlers and validateInput read.
        if (BaseApplication.prefs.usesMetricLength()) {
            mHeightSpinner.setSelection(0);
        } else {
            mHeightSpinner.setSelection(1);
        }

        if (BaseApplication.prefs.usesMetricWeight()) {
            mWeightSpinner.setSelection(0);
        } else {
            mWeightSpinner.setSelection(1);
        }

        // The field stays empty when no birthdate pref is set; otherwise its text comes from
        // userSettings through formatBirthdate.
        if (!BaseApplication.prefs.getString("profile.birthdate", "").equals("")) {
            mBirthday.setText(formatBirthdate());
        }

        float length = BaseApplication.prefs.getFloat("profile.length");
        float weight = userSettings.getWeight();

        if (length > 0
                && BaseApplication.prefs.usesMetricLength()) {
            mHeightCm.setText(String.valueOf(length));
        }
        // Non-metric lengths are stored in inches
        if (length > 0
                && !BaseApplication.prefs.usesMetricLength()) {
            // Rounds to whole inches, then splits them. For example, 69.6 rounds to 70, leftOver
            // is 70 % 12 = 10, and feet is (70 - 10) / 12 = 5, shown as 5 ft 10 in.
            long leftOver = Math.round(length) % 12;
            long feet = (Math.round(length) - leftOver) / 12;

            mHeightFeet.setText(String.valueOf(feet));
            mHeightInch.setText(String.valueOf(leftOver));

        }
        // A weight of zero or less leaves the field empty, so validateInput will flag it.
        if (weight > 0) {
            mWeight.setText(String.valueOf(weight));
        }

        // The birthday is picked through a dialog, not typed
        mBirthday.setInputType(InputType.TYPE_NULL);
        // Gaining focus opens the picker; a click on a field that already has focus reaches it
        // through showDate instead.
        mBirthday.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showDatePicker();
                }
            }
        });
    }

    @OnItemSelected(R.id.height_unit_spinner)
    void onHeightItemSelected(int position) {
        // Position 0 stores KM and shows the single centimetre field. Any other position stores
        // MILES and shows the feet and inch fields.
        if (position == 0) {
            userSettings.setDistanceUnit(DistanceUnit.KM);
            mHeightFeet.setVisibility(View.GONE);
            mHeightInch.setVisibility(View.GONE);
            mHeightCm.setVisibility(View.VISIBLE);
        } else {
            userSettings.setDistanceUnit(DistanceUnit.MILES);
            mHeightFeet.setVisibility(View.VISIBLE);
            mHeightInch.setVisibility(View.VISIBLE);
            mHeightCm.setVisibility(View.GONE);
        }
    }

    @OnItemSelected(R.id.weight_unit_spinner)
    void onWeightItemSelected(int position) {
        // Position 0 stores KG; any other position stores LBS.
        userSettings.setWeightUnit(position == 0 ? WeightUnit.KG : WeightUnit.LBS);
    }

    @OnClick(R.id.male_icon_inactive)
    public void pickMale(ImageView icon_male) {
        // The icons update and the profile is written at once, while height and weight wait for
        // validateInput.
        setGender(Gender.MALE);
        userSettings.setGender(Gender.MALE);
    }

    @OnClick(R.id.age)
    public void showDate() {
        showDatePicker();
    }

    @OnClick(R.id.female_icon_inactive)
    public void pickFemale(ImageView icon_female) {
        setGender(Gender.FEMALE);
        userSettings.setGender(Gender.FEMALE);
    }

    private void showDatePicker() {
        OkCancelDialog.OkCancelListener onClickListener = new OkCancelDialog.OkCancelListener() {

            @Override
            public void onOkClick(Dialog dialog) {
                // OK stores the picked date in userSettings, re-renders the field from
                // userSettings, and clears any birthday error that validateInput left.
                Calendar dateSelected = ((DatePickerDialog) dialog).getSelectedDate();
                userSettings.setBirthdate(dateSelected);
                mBirthday.setText(formatBirthdate());
                mBirthday.setError(null);
                dialog.dismiss();
            }

            @Override
            public void onCancelClick(Dialog dialog) {
                dialog.cancel();
            }
        };

        DatePickerDialog datePicker = new DatePickerDialog(getContext(), onClickListener);

        // The picker opens at the stored birthdate, and its maxDate is the current time.
        datePicker.setDate(BaseApplication.prefs.getBirthdate());
        datePicker.buttonColor = getResources().getColor(R.color.accent);
        datePicker.maxDate = DateTime.now();

        datePicker.show();
    }

    private String formatBirthdate() {
        // Uses the device's date format setting. The date comes from userSettings, not from the
        // prefs string checked in onViewCreated.
        java.text.DateFormat mediumDateFormat = DateFormat.getDateFormat(getActivity().getApplicationContext());
        return mediumDateFormat.format(userSettings.getBirthdateTime().toDate());
    }

    /**
     * Fades the chosen gender's active icon in and the other out over 300 ms; null or any other
     * value fades both out.
     */
    public final void setGender(Gender genderIn) {
        this.gender = genderIn;

        if (genderIn != null && genderIn.equals(Gender.MALE)) {
            mMaleActiveImage.animate().alpha(1.f).setDuration(300);
            mFemaleActiveImage.animate().alpha(0.f).setDuration(300);
        } else if (genderIn != null && genderIn.equals(Gender.FEMALE)) {
            mMaleActiveImage.animate().alpha(0.f).setDuration(300);
            mFemaleActiveImage.animate().alpha(1.f).setDuration(300);
        } else {
            mMaleActiveImage.animate().alpha(0.f).setDuration(300);
            mFemaleActiveImage.animate().alpha(0.f).setDuration(300);
        }
    }

    @NonNull
    private Weight saveWeight() {
        // Spinner position 0 reads the entry as kilograms; any other position reads it as pounds.
        boolean weightSpinnerIsMetric = mWeightSpinner.getSelectedItemPosition() == 0;
        WeightUnit weightUnit = weightSpinnerIsMetric ? WeightUnit.KG : WeightUnit.LBS;
        Weight weight = new Weight(Float.valueOf(mWeight.getText().toString()), weightUnit);

        // Only a changed value updates the profile and inserts a "weight" body metric stamped with
        // the current time. The comparison is exact, so 72.0 against a stored 72.0 writes nothing.
        if (userSettings.getWeight() != weight.value) {
            userSettings.setWeight(weight);

            try {
                // IgnoringSubscriber drops the insert's result. Exceptions thrown while building
                // or starting the insert are logged to Crashlytics and do not fail validation.
                userDataStore.insert(java.util.Collections.singletonList(userModel.create("weight", weight.value, DateTime.now()))).subscribe(new IgnoringSubscriber());
            } catch (Exception e) {
                com.crashlytics.android.Crashlytics.log(e.getMessage());
            }
        }
        return weight;
    }

    @Override
    public boolean validateInput() {

        if (mScrollView != null) {
            mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
        }

        // Every check runs even after one fails, so each empty field gets its own error in a
        // single pass.
        boolean isValid = true;

        if (mBirthday.getText().toString().equals("")) {
            mBirthday.setError(getResources().getString(R.string.please_enter_birthday));
            isValid = false;
        }

        // Which height fields are required follows the spinner: position 0 needs centimetres, and
        // position 1 needs both feet and inches.
        if (mHeightSpinner.getSelectedItemPosition() == 0 && mHeightCm.getText().toString().equals("")) {
            mHeightCm.setError(getResources().getString(R.string.please_enter_height));
            isValid = false;
        }

        if (mHeightSpinner.getSelectedItemPosition() == 1 && mHeightFeet.getText().toString().equals("")) {
            mHeightFeet.setError(getResources().getString(R.string.please_enter_height));
            isValid = false;
        }

        if (mHeightSpinner.getSelectedItemPosition() == 1 && mHeightInch.getText().toString().equals("")) {
            mHeightInch.setError(getResources().getString(R.string.please_enter_height));
            isValid = false;
        }


        if (mWeight.getText().toString().equals("")) {
            mWeight.setError(getResources().getString(R.string.please_enter_weight));
            isValid = false;
        }

        if (isValid) {
            // From here on every required field is non-empty, so the parses below only see text
            // the user typed.
            BaseApplication.prefs.setLong("profile.lastmodified", System.currentTimeMillis());
            if (gender != null) {
                userSettings.setGender(gender);
            }

            boolean showInCm = mHeightSpinner.getSelectedItemPosition() == 0;
            Length length;

            if (showInCm) {
                float cm = Float.parseFloat(mHeightCm.getText().toString());
                length = new Length(cm, LengthUnit.CM);
            } else {
                float feet = Float.parseFloat(mHeightFeet.getText().toString());
                float inch = Float.parseFloat(mHeightInch.getText().toString());
                // Imperial height is stored in inches; 5 ft 10 in gives 5 * 12 + 10 = 70.
                float total = (feet * 12) + inch;
                length = new Length(total, LengthUnit.INCH);
            }

            userSettings.setLength(length);

            // Weight is saved after length, and saveWeight also decides whether a new body metric
            // is recorded.
            Weight weight = saveWeight();

            String birthdate = BaseApplication.prefs.getString("profile.birthdate", null);

            Math.round(length.value);
            // Math.round on a float gives an int, so 72.6 becomes 73.
            int weightRounded = Math.round(weight.value);

            String genderAbbreviation = gender != null ? gender.getInitial() : "";

            // The event detail joins the birthdate pref, the Length's string form, the rounded
            // weight and the gender initial. The initial is empty when no gender was picked.
            String details = birthdate + " | " + length + " | " + weightRounded + " | " + genderAbbreviation;
            tracker.trackEvent(new ActionAnalyticsEvent(ActionEventName.ONBOARDING_STEP_ONE, details));
        }

        return isValid;
    }
}
