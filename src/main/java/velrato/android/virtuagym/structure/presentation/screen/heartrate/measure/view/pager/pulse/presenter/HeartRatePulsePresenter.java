/*
 * Feeds the pulse page from HeartRateMeasureEvents. Each measured rate is shown with the zone and
 * percentage from HeartRateZoneCalculator, a start makes the dot beat, and a pause or finish stops
 * it through StopAction. The subscriptions last from the page's onResume to its onPause.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.pulse.presenter;

import velrato.android.common.structure.domain.model.heartrate.HeartRateValue;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.HeartRateMeasureEvents;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model.HeartRateZoneCalculator;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.pulse.view.HeartRatePulsePageFragment;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Shows each measured heart rate on the pulse page with its zone and share of the maximum; the
 * pulse beats while a measurement runs.
 */
public final class HeartRatePulsePresenter {
    public HeartRatePulsePageFragment view;
    public HeartRateZoneCalculator zoneCalculator;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public final void subscribe() {
        subscriptions.add(HeartRateMeasureEvents.onMeasurement(new Action1<HeartRateValue>() {
            @Override
            public void call(HeartRateValue value) {
                int heartRate = value.heartRate;
                // The zone and percentage both come from the same rate; the page clamps the
                // percentage to 0..100 before showing it.
                view.showHeartRate(heartRate, zoneCalculator.getZone(heartRate), zoneCalculator.getPercentage(heartRate));
            }
        }));
        subscriptions.add(HeartRateMeasureEvents.onStart(new Action1<Void>() {
            @Override
            public void call(Void ignored) {
                view.startPulse();
            }
        }));
        // Pause and finish share one stop behaviour, through two instances of the same class.
        subscriptions.add(HeartRateMeasureEvents.onPause(new StopAction()));
        subscriptions.add(HeartRateMeasureEvents.onFinish(new StopAction()));
    }

    public final void unsubscribe() {
        // clear keeps the composite reusable for the next resume.
        subscriptions.clear();
    }

    /**
     * As an inner class, it reads the presenter's current view field at the time it is called.
     */
    final class StopAction implements Action1<Void> {
        @Override
        public void call(Void ignored) {
            view.stopPulse();
        }
    }
}
