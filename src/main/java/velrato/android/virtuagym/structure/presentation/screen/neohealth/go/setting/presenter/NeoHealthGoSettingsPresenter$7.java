package velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.presenter;

import android.app.Dialog;

import velrato.android.common.ui.dialog.base.OkCancelDialog;

/**
 * Shows the max heart rate that MaxHeartRateDialog stored on OK.
 */
public final class NeoHealthGoSettingsPresenter$7 implements OkCancelDialog.OkCancelListener {
    final NeoHealthGoSettingsPresenter presenter;

    public NeoHealthGoSettingsPresenter$7(NeoHealthGoSettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onOkClick(Dialog dialog) {
        presenter.updateMaxHeartRate();
        dialog.dismiss();
    }

    @Override
    public final void onCancelClick(Dialog dialog) {
        dialog.cancel();
    }
}
