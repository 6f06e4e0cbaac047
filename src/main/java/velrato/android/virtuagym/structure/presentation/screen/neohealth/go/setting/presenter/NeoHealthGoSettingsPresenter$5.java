package velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.presenter;

import android.app.Dialog;

import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.ui.dialog.base.OkCancelDialog;
import velrato.android.common.ui.dialog.date.DatePickerDialog;

/**
 * Stores the date picked in the dialog as the user's birthday; the age follows from it.
 */
public final class NeoHealthGoSettingsPresenter$5 implements OkCancelDialog.OkCancelListener {
    final NeoHealthGoSettingsPresenter presenter;

    public NeoHealthGoSettingsPresenter$5(NeoHealthGoSettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onOkClick(Dialog dialog) {
        UserProfile.setBirthdate(((DatePickerDialog) dialog).getSelectedDate());
        presenter.updateBirthday();
        presenter.updateSyncButton();
        dialog.dismiss();
    }

    @Override
    public final void onCancelClick(Dialog dialog) {
        dialog.cancel();
    }
}
