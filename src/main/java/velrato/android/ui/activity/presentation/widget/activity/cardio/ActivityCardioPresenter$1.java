/*
 * Applies the duration chosen in a duration picker dialog to the presenter's cardio model, then
 * works out speed or distance and calories again from it. A zero duration resets calories,
 * distance and speed to zero. Otherwise, for activities that track distance, an existing distance
 * yields a speed, and failing that an existing speed yields a distance. Each confirmed change is
 * bound to the view and published on CardioDataBus before the dialog closes.
 */
package velrato.android.ui.activity.presentation.widget.activity.cardio;

import android.app.Dialog;

import velrato.android.common.structure.data.units.Distance;
import velrato.android.common.structure.data.units.Speed;
import velrato.android.common.structure.domain.units.Duration;
import velrato.android.common.ui.dialog.base.OkCancelDialog;
import velrato.android.common.ui.dialog.duration.DurationPickerDialog;

final class ActivityCardioPresenter$1 implements OkCancelDialog.OkCancelListener {

    ActivityCardioPresenter$1(ActivityCardioPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onOkClick(Dialog dialog) {
        Duration duration = ((DurationPickerDialog) dialog).getDuration();
        presenter.model.setDuration(duration);
        // With zero seconds there is no time to derive from, so the derived stats are cleared,
        // using the presenter's current units.
        if (duration.totalSeconds() == 0) {
            presenter.model.workout.setCalories(0);
            presenter.model.setDistance(new Distance(0.0F, presenter.distanceUnit));
            presenter.model.setSpeed(new Speed(0.0F, presenter.speedUnit));
        } else {
            if (presenter.model.activityDefinition.trackDistance) {
                if (presenter.model.workout.distance.value > 0.0F) {
                    // Speed is distance per hour: 5 over 1800 s is 5 / 0.5 = 10, kept in the
                    // workout's existing speed unit. Distance takes precedence when both are set.
                    Speed speed = new Speed((float) (presenter.model.workout.distance.value /  ((float) presenter.model.workout.duration.totalSeconds() / 3600.0F)), presenter.model.workout.speed.unit);
                    presenter.model.setSpeed(speed);
                } else
                if (presenter.model.workout.speed.value > 0.0F) {
                    // Distance is speed times hours: 10 per hour over 1800 s gives 10 * 0.5 = 5,
                    // kept in the workout's existing distance unit.
                    Distance distance = new Distance(presenter.model.workout.speed.value * (presenter.model.workout.duration.totalSeconds() * 1.0F / 3600.0F), presenter.model.workout.distance.unit);
                    presenter.model.setDistance(distance);
                }
            }
            // Calories are recomputed from the whole updated model, whether or not the activity
            // tracks distance.
            presenter.model.workout.setCalories(presenter.statsCalculator.calculateCalories(presenter.model));
        }
        // The view is rebound before the bus is notified, and the dialog is dismissed only after
        // both.
        presenter.view.bindActivity(presenter.model);
        CardioDataBus.notifyData(presenter.model);
        dialog.dismiss();
    }

    @Override
    public final void onCancelClick(Dialog dialog) {
        // Cancel leaves the model untouched and closes the dialog through its cancel path.
        dialog.cancel();
    }

    final ActivityCardioPresenter presenter;
}
