/*
 * Receives Duration values as an RxJava Action1 and shows each one as the presenter's main stat
 * text.
 */
package velrato.android.ui.activity.presentation.widget.activity.cardio;

import velrato.android.common.structure.domain.units.Duration;

import rx.functions.Action1;

public final class ActivityCardioPresenter$6 implements Action1 {

    public ActivityCardioPresenter$6(ActivityCardioPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object duration) {
        // Any payload of another type throws ClassCastException here.
        Duration realDuration = (Duration) duration;
        presenter.updateStatValue(realDuration);
    }

    final ActivityCardioPresenter presenter;
}
