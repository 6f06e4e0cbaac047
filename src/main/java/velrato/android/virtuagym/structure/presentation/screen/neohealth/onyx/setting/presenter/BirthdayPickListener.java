package velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.presenter;

import android.app.Dialog;

import velrato.android.common.ui.dialog.base.OkCancelDialog;
import velrato.android.common.ui.dialog.date.DatePickerDialog;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.handler.NeohealthSettingHandler;

public final class BirthdayPickListener implements OkCancelDialog.OkCancelListener {
    final SettingPresenter presenter;

    public BirthdayPickListener(SettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onOkClick(Dialog dialog) {
        // The dialog must be a DatePickerDialog, otherwise the cast throws. The selected date is
        // handed over before the dialog is dismissed.
        DatePickerDialog datePicker = (DatePickerDialog) dialog;
        NeohealthSettingHandler.handleBirthday(datePicker.getSelectedDate());
        dialog.dismiss();
    }

    @Override
    public final void onCancelClick(Dialog dialog) {
        // Cancel discards the selection without calling the handler.
        dialog.cancel();
    }


}
