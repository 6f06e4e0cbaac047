/*
 * Handles the dialog opened for an existing metric. OK saves the entered value under that metric's
 * own timestamp instead of the current time, and Cancel cancels the dialog. Results go to an
 * UpdateMetricSubscriber on the Android main thread, and errors go to ErrorLoggingAction.
 */
package velrato.android.common.structure.presentation.progresstracker.presenter;

import android.app.Dialog;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.presentation.progresstracker.interactor.UpdateMetricSubscriber;
import velrato.android.common.ui.dialog.FloatDialog;
import velrato.android.common.ui.dialog.base.OkCancelDialog;

import rx.android.schedulers.AndroidSchedulers;

final class UpdateMetricListener implements OkCancelDialog.OkCancelListener {
    /**
     * Supplies the timestamp reused on OK, so it must be non-null by the time OK is pressed.
     */
    final BodyMetric metric;
    final ProgressTrackerPresenter presenter;

    UpdateMetricListener(ProgressTrackerPresenter progressTrackerPresenter, BodyMetric bodyMetric) {
        this.presenter = progressTrackerPresenter;
        this.metric = bodyMetric;
    }

    @Override
    public final void onCancelClick(Dialog dialog) {
        dialog.cancel();
    }

    @Override
    public final void onOkClick(Dialog dialog) {
        this.presenter.interactor.saveMetric(this.metric.timestamp, ((FloatDialog) dialog).getValue()).observeOn(AndroidSchedulers.mainThread()).subscribe(new UpdateMetricSubscriber(this.presenter.interactor), new ErrorLoggingAction());
        // Dismissed right after subscribing, without waiting for the save to finish.
        dialog.dismiss();
    }
}
