package velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.presenter;

import android.app.Dialog;

import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.ui.dialog.base.OkCancelDialog;
import velrato.android.common.ui.dialog.height.HeightPickerDialog;

/**
 * Stores the height picked in the dialog as the user's height.
 */
public final class NeoHealthGoSettingsPresenter$4 implements OkCancelDialog.OkCancelListener {
    final NeoHealthGoSettingsPresenter presenter;

    public NeoHealthGoSettingsPresenter$4(NeoHealthGoSettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onOkClick(Dialog dialog) {
        UserProfile.setLength(((HeightPickerDialog) dialog).getHeight());
        presenter.updateHeight();
        presenter.updateSyncButton();
        dialog.dismiss();
    }

    @Override
    public final void onCancelClick(Dialog dialog) {
        dialog.cancel();
    }
}
