package velrato.android.ui.activity.playback;

import velrato.android.common.structure.data.ObservableHelper;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.common.structure.domain.units.Duration;

import rx.l;
import rx.b.b_2;

/**
 * Utility class for communication with the activity playback UI.
 */
public final class PlaylistEvents extends ObservableHelper {

    /**
     * Each event kind has one static stream shared by every caller, so publishers and subscribers
     * never need a reference to each other.
     */
    private static final rx.f.a_2<Duration> durationSubject = rx.f.a_2.c();
    private static final rx.f.a_2<Void> startSubject = rx.f.a_2.c();
    private static final rx.f.a_2<Void> stopSubject = rx.f.a_2.c();
    private static final rx.f.a_2<ActivitySummary> activitySubject = rx.f.a_2.c();
    private static final rx.f.a_2<Integer> repCountSubject = rx.f.a_2.c();
    private static final rx.f.a_2<Integer> setIndexSubject = rx.f.a_2.c();
    private static final rx.f.a_2<Integer> remainingSecondsSubject = rx.f.a_2.c();
    private static final rx.f.a_2<PlaylistItem> itemSubject = rx.f.a_2.c();
    private static final rx.f.a_2<Void> finishedSubject = rx.f.a_2.c();

    public static void publishDuration(Duration duration) {
        durationSubject.a(duration);
    }

    /**
     * Every subscribe method goes through subscribeWithDefaults, so all listeners get the same
     * subscription settings.
     */
    public static l subscribeDuration(b_2<Duration> listener) {
        return subscribeWithDefaults(durationSubject, listener);
    }

    public static void publishRepCount(int repCount) {
        repCountSubject.a(repCount);
    }

    public static l subscribeRepCount(b_2<Integer> listener) {
        return subscribeWithDefaults(repCountSubject, listener);
    }

    public static void publishSetIndex(int setIndex) {
        setIndexSubject.a(setIndex);
    }

    public static l subscribeSetIndex(b_2<Integer> listener) {
        return subscribeWithDefaults(setIndexSubject, listener);
    }

    public static void publishRemainingSeconds(int remainingSeconds) {
        remainingSecondsSubject.a(remainingSeconds);
    }

    public static l subscribeRemainingSeconds(b_2<Integer> listener) {
        return subscribeWithDefaults(remainingSecondsSubject, listener);
    }

    public static void publishItem(PlaylistItem item) {
        itemSubject.a(item);
    }

    public static l subscribeItem(b_2<PlaylistItem> listener) {
        return subscribeWithDefaults(itemSubject, listener);
    }

    /**
     * The payload type is Void, so null is the only value that can be published; listeners should
     * react to the event arriving, not to its value.
     */
    public static void publishFinished() {
        finishedSubject.a(null);
    }

    public static l subscribeFinished(b_2<Void> listener) {
        return subscribeWithDefaults(finishedSubject, listener);
    }
}
