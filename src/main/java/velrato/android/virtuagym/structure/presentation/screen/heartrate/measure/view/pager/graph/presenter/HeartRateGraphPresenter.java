/*
 * Feeds the graph page from HeartRateMeasureEvents. subscribe sets the scale from the user's
 * maximum heart rate, then adds every measured rate to the page, and a reset empties it. The page
 * calls subscribe on resume and unsubscribe on pause, so rates that arrive while the page is
 * paused never reach the graph.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.graph.presenter;

import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.model.heartrate.HeartRateValue;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.HeartRateMeasureEvents;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.graph.view.HeartRateGraphPageFragment;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Draws every heart rate measured while the measurement runs on the graph page; a reset empties
 * the graph.
 */
public final class HeartRateGraphPresenter {
    public HeartRateGraphPageFragment view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public final void subscribe() {
        // Read again on each subscribe, so a changed profile maximum takes effect when the page
        // resumes.
        view.setMaxHeartRate(UserProfile.getMaxHeartRate());
        subscriptions.add(HeartRateMeasureEvents.onMeasurement(new Action1<HeartRateValue>() {
            @Override
            public void call(HeartRateValue value) {
                view.addHeartRate(value.heartRate);
            }
        }));
        subscriptions.add(HeartRateMeasureEvents.onReset(new Action1<Void>() {
            @Override
            public void call(Void ignored) {
                view.clear();
            }
        }));
    }

    public final void unsubscribe() {
        // clear, unlike unsubscribe, keeps the CompositeSubscription usable for the next
        // subscribe.
        subscriptions.clear();
    }
}
