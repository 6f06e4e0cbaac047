/*
 * Handles the OK and Cancel buttons of a HeightPickerDialog. On OK it reads the chosen height,
 * hands it to NeohealthSettingHandler.handleHeight and then dismisses the dialog; Cancel only
 * cancels it.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.presenter;

import android.app.Dialog;

import velrato.android.common.ui.dialog.base.OkCancelDialog;
import velrato.android.common.ui.dialog.height.HeightPickerDialog;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.handler.NeohealthSettingHandler;

public final class HeightPickListener implements OkCancelDialog.OkCancelListener {
    final SettingPresenter presenter;

    public HeightPickListener(SettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onOkClick(Dialog dialog) {
        // The cast throws if this listener is attached to any other dialog type.
        HeightPickerDialog heightPickerDialog = (HeightPickerDialog) dialog;
        NeohealthSettingHandler.handleHeight(heightPickerDialog.getHeight());
        dialog.dismiss();
    }

    @Override
    public final void onCancelClick(Dialog dialog) {
        dialog.cancel();
    }


}
