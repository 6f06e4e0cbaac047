/*
 * Renders a whole loaded SettingModel. call sets the birthday, gender, height and activity labels,
 * in that order, and then the measure button. The static updateMeasureButton is shared with every
 * per-setting update action, so changing its rules changes all of those paths.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.presenter;

import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.presentation.progresstracker.presenter.DateFormatter;
import velrato.android.library.neohealth.domain.model.onyx.ActivityLevel;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.model.SettingModel;

import java.util.Locale;

import rx.functions.Action1;

/**
 * Renders a whole SettingModel into the view. The per-setting update actions repeat its label
 * rules and reuse updateMeasureButton.
 */
public final class ModelUpdateAction implements Action1 {
    final SettingPresenter presenter;

    public ModelUpdateAction(SettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object data) {
        SettingModel model = (SettingModel) data;
        updateBirthday(model.birthday, model.age);
        updateGender(model.gender);
        updateHeight(model.heightLabel);
        updateActivityLevel(model.activityLevel);
        updateMeasureButton(presenter, model);
    }

    // The save button is only enabled when every setting has a value
    static void updateMeasureButton(SettingPresenter presenter, SettingModel model) {
        // Age must be positive, so both 0 and null count as unset.
        boolean isAgeSet = model.age != null && model.age > 0;
        boolean isActivationLevelSet = model.activityLevel != null;
        // A height with value 0 counts as unset.
        boolean isHeightSet = model.height != null && model.height.value > 0;
        boolean isGenderSet = model.gender != null;
        boolean isBirthDaySet = model.birthday != null;


        // All five checks must pass; for example a set birthday with age 0 still disables the
        // button.
        if (isAgeSet && isActivationLevelSet && isHeightSet && isGenderSet && isBirthDaySet) {
            // The colour is read from primaryColor on every call, so a changed setting shows the
            // next time the button is updated.
            presenter.view.enableMeasureButton(presenter.primaryColor.getColor());
        } else {
            presenter.view.disableMeasureButton();
        }
    }

    private void updateActivityLevel(ActivityLevel modelActivityLevel) {
        String activityLevelLabel;
        // Activity
        if (modelActivityLevel != null) {
            activityLevelLabel = presenter.resources.getString(modelActivityLevel.getActivityLevelResId());
        } else {
            activityLevelLabel = "-";
        }
        presenter.view.setActivityLevelText(activityLevelLabel);
    }

    /**
     * Shows the loader's text as is, with no dash fallback.
     */
    private void updateHeight(String heightLabel) {

        // Height
        presenter.view.setHeightText(heightLabel);
    }

    private void updateGender(Gender modelGender) {
        String genderLabel;
        // Gender
        if (modelGender != null) {
            genderLabel = presenter.resources.getString(modelGender.getNameResId());
        } else {
            genderLabel = "-";
        }
        presenter.view.setGenderText(genderLabel);
    }

    private void updateBirthday(DateTime dateTime, Integer age) {
        String birthdayLabel;
        // Birthday
        if (dateTime != null) {
            DateFormatter.DateFormat dateFormat = DateFormatter.DateFormat._1_01_1970_HYPHENATED;
            Locale locale = presenter.resources.getResources().getConfiguration().locale;
            // The age follows the date in brackets, and a null age is printed as null.
            birthdayLabel = String.format("%s (%s)", DateFormatter.format(dateFormat, dateTime, locale), age);
        } else {
            birthdayLabel = "-";
        }
        presenter.view.setBirthdayText(birthdayLabel);
    }
}
