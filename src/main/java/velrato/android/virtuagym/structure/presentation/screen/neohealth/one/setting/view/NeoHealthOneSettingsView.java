/*
 * Contract the settings presenter draws through: a text setter for each row, the header color and
 * image, dialog display, and the sync button's enabled and disabled styles.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.view;

import android.app.Dialog;

public interface NeoHealthOneSettingsView {
    void showDialog(Dialog dialog);

    void showHeaderColor(int textColor);

    void showName(String name);

    void showImage(int image);

    void showHeight(String lengthText);

    void showBirthday(String birthdayText);

    void showTargetSteps(String stepsText);

    void showGender(String genderText);

    void enableSyncButton();

    void disableSyncButton();
}
