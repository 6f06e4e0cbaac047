package velrato.android.virtuagym.structure.presentation.screen.neohealth.pulse.setting.view;

import velrato.android.common.ui.dialog.PickerDialog;

/**
 * What the NeoHealth Pulse settings presenter shows; NeoHealthPulseSettingsActivity implements it.
 */
public interface PulseSettingsView {
    void setImageResource(int imageResourceId);

    void setHeartColor(int heartColor);

    void setMaxHeartRateValue(int maxHeartRate);

    void showDialog(PickerDialog pickerDialog);
}
