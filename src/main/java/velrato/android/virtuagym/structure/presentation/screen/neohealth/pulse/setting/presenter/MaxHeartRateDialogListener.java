/*
 * Handles the buttons of the max heart rate dialog opened from the pulse settings screen.
 * Confirming refreshes the screen's label and dismisses the dialog; cancelling only cancels it.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.pulse.setting.presenter;

import android.app.Dialog;

import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.ui.dialog.base.OkCancelDialog;

/**
 * Shows the newly chosen max heart rate once the dialog is confirmed.
 */
public final class MaxHeartRateDialogListener implements OkCancelDialog.OkCancelListener {
    final NeoHealthPulseSettingsPresenter presenter;

    public MaxHeartRateDialogListener(NeoHealthPulseSettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onOkClick(Dialog dialog) {
        // The value is read from UserProfile when the button is pressed, not from the dialog, so
        // the label shows whatever UserProfile holds at that moment.
        presenter.view.setMaxHeartRateValue(UserProfile.getMaxHeartRate());
        dialog.dismiss();
    }

    @Override
    public final void onCancelClick(Dialog dialog) {
        dialog.cancel();
    }
}
