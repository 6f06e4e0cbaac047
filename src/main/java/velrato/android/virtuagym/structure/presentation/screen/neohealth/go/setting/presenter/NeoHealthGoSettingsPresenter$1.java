package velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.presenter;

import android.app.Dialog;

import velrato.android.common.BaseApplication;
import velrato.android.common.ui.dialog.base.OkCancelDialog;
import velrato.android.virtuagym.structure.presentation.widget.dialog.EditTextDialog;

/**
 * Stores the daily step target typed into the dialog. Empty input keeps the stored target.
 */
public final class NeoHealthGoSettingsPresenter$1 implements OkCancelDialog.OkCancelListener {
    final NeoHealthGoSettingsPresenter presenter;

    public NeoHealthGoSettingsPresenter$1(NeoHealthGoSettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onOkClick(Dialog dialog) {
        final String steps = ((EditTextDialog) dialog).getInputText();
        // The dialog takes digits only, at most five of them.
        if (steps.length() > 0) {
            BaseApplication.prefs.setInt("device.neo_health_go.daily_target", Integer.parseInt(steps));
        }
        presenter.updateTargetSteps();
        presenter.updateSyncButton();
        dialog.dismiss();
    }

    @Override
    public final void onCancelClick(Dialog dialog) {
        dialog.cancel();
    }
}
