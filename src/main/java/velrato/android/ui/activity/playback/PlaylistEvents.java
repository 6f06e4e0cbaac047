/*
 * Static event hub for the playback screen: each kind of event has its own Rx PublishSubject, with
 * a publish method that pushes a value and a subscribe method that attaches an Action1 through
 * ObservableHelper.subscribeWithDefaults. Because the subjects are static, every caller and every
 * instance shares the same streams. A PublishSubject keeps no history, so a subscriber receives
 * only the values pushed after it subscribed. Publishers here are the playlist controllers, which
 * push elapsed durations and rep counts as their timers run.
 */
package velrato.android.ui.activity.playback;

import velrato.android.common.structure.data.ObservableHelper;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.common.structure.domain.units.Duration;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Utility class for communication with the activity playback UI.
 */
public final class PlaylistEvents extends ObservableHelper {

    /**
     * Receives the elapsed Duration on every tick of DurationPlaylistController.
     */
    private static final rx.subjects.PublishSubject<Duration> durationSubject = rx.subjects.PublishSubject.create();
    private static final rx.subjects.PublishSubject<Void> startSubject = rx.subjects.PublishSubject.create();
    private static final rx.subjects.PublishSubject<Void> stopSubject = rx.subjects.PublishSubject.create();
    private static final rx.subjects.PublishSubject<ActivitySummary> activitySubject = rx.subjects.PublishSubject.create();
    /**
     * Fed by both set controllers after each rep is taken off, including repeated zeros once a
     * countdown has reached its end.
     */
    private static final rx.subjects.PublishSubject<Integer> repCountSubject = rx.subjects.PublishSubject.create();
    private static final rx.subjects.PublishSubject<Integer> setIndexSubject = rx.subjects.PublishSubject.create();
    private static final rx.subjects.PublishSubject<Integer> remainingSecondsSubject = rx.subjects.PublishSubject.create();
    private static final rx.subjects.PublishSubject<PlaylistItem> itemSubject = rx.subjects.PublishSubject.create();
    private static final rx.subjects.PublishSubject<Void> finishedSubject = rx.subjects.PublishSubject.create();

    public static void publishDuration(Duration duration) {
        // Emits synchronously to the current subscribers on the caller's thread; with no
        // subscribers the value is simply lost.
        durationSubject.onNext(duration);
    }

    public static Subscription subscribeDuration(Action1<Duration> listener) {
        // The returned Subscription must be unsubscribed by the caller to stop receiving values.
        return subscribeWithDefaults(durationSubject, listener);
    }

    public static void publishRepCount(int repCount) {
        repCountSubject.onNext(repCount);
    }

    public static Subscription subscribeRepCount(Action1<Integer> listener) {
        return subscribeWithDefaults(repCountSubject, listener);
    }

    public static void publishSetIndex(int setIndex) {
        setIndexSubject.onNext(setIndex);
    }

    public static Subscription subscribeSetIndex(Action1<Integer> listener) {
        return subscribeWithDefaults(setIndexSubject, listener);
    }

    public static void publishRemainingSeconds(int remainingSeconds) {
        remainingSecondsSubject.onNext(remainingSeconds);
    }

    public static Subscription subscribeRemainingSeconds(Action1<Integer> listener) {
        return subscribeWithDefaults(remainingSecondsSubject, listener);
    }

    public static void publishItem(PlaylistItem item) {
        itemSubject.onNext(item);
    }

    public static Subscription subscribeItem(Action1<PlaylistItem> listener) {
        return subscribeWithDefaults(itemSubject, listener);
    }

    public static void publishFinished() {
        // The subject carries Void, so null is the only possible payload; subscribers react to the
        // signal, not to a value.
        finishedSubject.onNext(null);
    }

    public static Subscription subscribeFinished(Action1<Void> listener) {
        return subscribeWithDefaults(finishedSubject, listener);
    }
}
