/*
 * Listener for a dialog whose OK button dismisses it and whose cancel button cancels it, with no
 * change to the presenter's model.
 */
package velrato.android.ui.activity.presentation.widget.activity.cardio;

import android.app.Dialog;

import velrato.android.common.ui.dialog.base.OkCancelDialog;

final class ActivityCardioPresenter$5 implements OkCancelDialog.OkCancelListener {

    ActivityCardioPresenter$5(ActivityCardioPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onOkClick(Dialog dialog) {
        // Nothing is applied on OK; the dialog only closes.
        dialog.dismiss();
    }

    @Override
    public final void onCancelClick(Dialog dialog) {
        dialog.cancel();
    }

    final ActivityCardioPresenter presenter;
}
