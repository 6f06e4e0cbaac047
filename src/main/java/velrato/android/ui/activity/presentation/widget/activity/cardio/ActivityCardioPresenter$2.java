/*
 * Applies a speed entered in a picker dialog to the cardio model, in the presenter's speed unit,
 * and derives the other stats from it. When a duration exists, distance is recomputed from the new
 * speed. Otherwise a positive distance and speed produce a duration, and only in that case are
 * calories recalculated. The result is bound to the view and published on CardioDataBus before the
 * dialog is dismissed.
 */
package velrato.android.ui.activity.presentation.widget.activity.cardio;

import android.app.Dialog;

import velrato.android.common.structure.data.units.Distance;
import velrato.android.common.structure.data.units.Speed;
import velrato.android.common.structure.domain.units.Duration;
import velrato.android.common.ui.dialog.PickerDialog;
import velrato.android.common.ui.dialog.base.OkCancelDialog;

import java.util.concurrent.TimeUnit;

final class ActivityCardioPresenter$2 implements OkCancelDialog.OkCancelListener {

    ActivityCardioPresenter$2(ActivityCardioPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onOkClick(Dialog dialog) {
        // The picker returns a float, so fractional speeds are kept as entered.
        float f = ((PickerDialog) dialog).picker.getInputValue();
        presenter.model.setSpeed(new Speed(f, presenter.speedUnit));
        int i = presenter.model.workout.duration.totalSeconds();
        // With a duration, distance follows from speed: 10 per hour over 1800 s gives 5. Without a
        // duration, an existing distance and a nonzero speed yield the duration instead.
        if (i > 0) {
            Distance distance = new Distance(((float) i / 3600F) * presenter.model.workout.speed.value, presenter.distanceUnit);
            presenter.model.setDistance(distance);
        } else
        if (presenter.model.workout.distance.value > 0.0F && presenter.model.workout.speed.value > 0.0F) {
            // The int cast truncates the seconds: 5 at 11 per hour is 1636.36 s, stored as 1636.
            Duration duration = new Duration((int)(presenter.model.workout.distance.value / presenter.model.workout.speed.value * 3600F), TimeUnit.SECONDS);
            presenter.model.setDuration(duration);
            // Calories are computed from the model after setDuration, so they see the derived
            // duration.
            presenter.model.workout.setCalories(presenter.statsCalculator.calculateCalories(presenter.model));
        }
        presenter.view.bindActivity(presenter.model);
        CardioDataBus.notifyData(presenter.model);
        dialog.dismiss();
    }

    @Override
    public final void onCancelClick(Dialog dialog) {
        // Cancel closes the dialog without touching the model.
        dialog.cancel();
    }

    final ActivityCardioPresenter presenter;
}
