/*
 * Applies a distance entered in a picker dialog, in the presenter's distance unit, and derives
 * speed or duration from it. A positive duration yields a speed. Otherwise a positive speed yields
 * a duration and recalculated calories. The model is then bound to the view and published on
 * CardioDataBus before the dialog closes.
 */
package velrato.android.ui.activity.presentation.widget.activity.cardio;

import android.app.Dialog;

import velrato.android.common.structure.data.units.Distance;
import velrato.android.common.structure.data.units.Speed;
import velrato.android.common.structure.domain.units.Duration;
import velrato.android.common.ui.dialog.PickerDialog;
import velrato.android.common.ui.dialog.base.OkCancelDialog;

import java.util.concurrent.TimeUnit;

final class ActivityCardioPresenter$4 implements OkCancelDialog.OkCancelListener {

    ActivityCardioPresenter$4(ActivityCardioPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onOkClick(Dialog dialog) {
        PickerDialog pickerDialog = (PickerDialog) dialog;
        Distance distance = new Distance(pickerDialog.picker.getInputValue(), presenter.distanceUnit);
        presenter.model.setDistance(distance);
        if (presenter.model.workout.duration.totalSeconds() > 0) {
            // Speed is distance over hours: 5 over 1800 s gives 5 / 0.5 = 10, in the workout's
            // current speed unit.
            Speed speed = new Speed(distance.value / (presenter.model.workout.duration.totalSeconds() / 3600.0F), presenter.model.workout.speed.unit);
            presenter.model.setSpeed(speed);
        } else
        if (presenter.model.workout.speed.value > 0.0F) {
            // Speed per second: 10 per hour is about 0.00278.
            float f1 = presenter.model.workout.speed.value / 3600F;
            // Seconds are distance divided by the per-second speed, rounded: 5 at 10 per hour
            // gives 1800.
            Duration duration = new Duration(Math.round(distance.value / f1), TimeUnit.SECONDS);
            presenter.model.setDuration(duration);
            presenter.model.workout.setCalories(presenter.statsCalculator.calculateCalories(presenter.model));
        }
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
