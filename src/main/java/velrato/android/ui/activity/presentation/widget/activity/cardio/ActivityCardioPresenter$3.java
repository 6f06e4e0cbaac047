/*
 * Stores a calorie count entered in a picker dialog on the cardio workout, then rebinds the view
 * and publishes the model on CardioDataBus.
 */
package velrato.android.ui.activity.presentation.widget.activity.cardio;

import android.app.Dialog;

import velrato.android.common.ui.dialog.PickerDialog;
import velrato.android.common.ui.dialog.base.OkCancelDialog;

final class ActivityCardioPresenter$3 implements OkCancelDialog.OkCancelListener {

    ActivityCardioPresenter$3(ActivityCardioPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onOkClick(Dialog dialog) {
        // The float input is rounded to the nearest whole calorie, so 249.6 becomes 250. No other
        // stat is recalculated.
        int i = Math.round(((PickerDialog) dialog).picker.getInputValue());
        presenter.model.workout.setCalories(i);
        presenter.view.bindActivity(presenter.model);
        CardioDataBus.notifyData(presenter.model);
        dialog.dismiss();
    }

    @Override
    public final void onCancelClick(Dialog dialog) {
        dialog.cancel();
    }

    final ActivityCardioPresenter presenter;
}
