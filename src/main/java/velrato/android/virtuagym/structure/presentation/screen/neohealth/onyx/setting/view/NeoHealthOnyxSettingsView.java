/*
 * Contract for the settings screen, reached through presenter.view, to open pickers, fill field
 * texts, colour the header, switch the measure button and lock fields;
 * NeoHealthOnyxSettingsActivity implements it.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.view;

import velrato.android.common.ui.dialog.GenderPickerDialog;
import velrato.android.common.ui.dialog.date.DatePickerDialog;
import velrato.android.common.ui.dialog.height.HeightPickerDialog;

public interface NeoHealthOnyxSettingsView {
    void showImage(int image);

    void showBirthdayPicker(DatePickerDialog birthdayPickerDialog);

    void showGenderPicker(GenderPickerDialog genderPickerDialog);

    void showHeightPicker(HeightPickerDialog heightPickerDialog);

    void showActivityLevelPicker(ActivityLevelPickerDialog activityLevelPickerDialog);

    void setGenderText(String s);

    void setBirthdayText(String s);

    void setHeightText(String s);

    void setActivityLevelText(String s);

    void setHeaderColor(int primaryColor);

    /**
     * Tints the button with the colour; disableMeasureButton is its inverse.
     */
    void enableMeasureButton(int color);

    void disableMeasureButton();

    /**
     * Lock methods make a row unclickable and grey; the interface has no matching unlock.
     */
    void lockGenderField();

    void lockBirthdayField();

    void lockHeightField();
}
