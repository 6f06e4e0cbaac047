package velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.view;

import android.app.Dialog;

/**
 * What the NeoHealth Go settings presenter shows; NeoHealthGoSettingsActivity implements it.
 * showSyncProgress and hideSyncProgress turn the sync button on and off.
 */
public interface NeoHealthGoSettingsView {
    void setImageResource(int resId);

    void setHeartColor(int accentColor);

    void setHeight(String height);

    void setBirthday(String birthday);

    void setTargetSteps(String steps);

    void setGender(String gender);

    void setMaxHeartRate(int maxHeartRate);

    void showSyncProgress();

    void hideSyncProgress();

    void showDialog(Dialog dialog);

    void hideNotificationSettings();

    void enableWhatsappNotifications();

    void disableWhatsappNotifications();

    void enableCallNotifications();

    void disableCallNotifications();

    void enableSmsNotifications();

    void disableSmsNotifications();
}
