/*
 * Receives the settings presenter's display calls: formatted profile and device values, the sync
 * button state, the call and SMS forwarding switches, and dialogs to show.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.view;

import android.app.Dialog;

/**
 * What the NeoHealth Go settings presenter shows; NeoHealthGoSettingsActivity implements it.
 */
public interface NeoHealthGoSettingsView {
    void setImageResource(int resId);

    void setHeartColor(int accentColor);

    void setHeight(String height);

    void setBirthday(String birthday);

    void setTargetSteps(String steps);

    void setGender(String gender);

    void setMaxHeartRate(int maxHeartRate);

    /**
     * The presenter calls this when step target, age and weight are all above zero; otherwise
     * disableSyncButton.
     */
    void enableSyncButton();

    void disableSyncButton();

    void showDialog(Dialog dialog);

    void hideNotificationSettings();

    void enableWhatsappNotifications();

    void disableWhatsappNotifications();

    void enableCallNotifications();

    void disableCallNotifications();

    void enableSmsNotifications();

    void disableSmsNotifications();
}
