/*
 * Handles the add-metric dialog's buttons. OK saves the dialog's float value as a new entry
 * stamped with the current time, and Cancel cancels the dialog. The save result is observed on the
 * Android main thread by an AddMetricSubscriber, with failures passed to ErrorLoggingAction.
 */
package velrato.android.common.structure.presentation.progresstracker.presenter;

import android.app.Dialog;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.presentation.progresstracker.interactor.AddMetricSubscriber;
import velrato.android.common.ui.dialog.FloatDialog;
import velrato.android.common.ui.dialog.base.OkCancelDialog;

import rx.android.schedulers.AndroidSchedulers;

final class SaveMetricListener implements OkCancelDialog.OkCancelListener {
    final ProgressTrackerPresenter presenter;

    SaveMetricListener(ProgressTrackerPresenter progressTrackerPresenter) {
        this.presenter = progressTrackerPresenter;
    }

    @Override
    public final void onCancelClick(Dialog dialog) {
        dialog.cancel();
    }

    @Override
    public final void onOkClick(Dialog dialog) {
        // The cast requires the dialog to be the FloatDialog this listener was attached to; the
        // dialog is dismissed right after subscribing, not after the save completes.
        this.presenter.interactor.saveMetric(DateTime.now(), ((FloatDialog) dialog).getValue()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AddMetricSubscriber(this.presenter.interactor), new ErrorLoggingAction());
        dialog.dismiss();
    }
}
