/*
 * A process-wide bus built on two static RxJava PublishSubjects. notifyStarted and notifyPaused
 * push into them, and the subscribe methods attach actions through the inherited
 * subscribeWithDefaults. Because they are PublishSubjects, an action receives only events emitted
 * after it subscribes; nothing is replayed. Every method is static, so all callers share the same
 * two streams.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.presenter;

import velrato.android.common.structure.data.ObservableHelper;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;

import kotlin.jvm.internal.Intrinsics;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Static event bus that publishes when activity playback starts or pauses.
 */
public final class PlaybackEvents extends ObservableHelper {
    /**
     * The single shared instance of the tag class. Its public constructor takes a byte it never
     * reads and delegates to the private one.
     */
    public static final ConstructorTag TAG = new ConstructorTag((byte) 0);

    private static final rx.subjects.PublishSubject<ActivitySummary> sStartedPlaying = rx.subjects.PublishSubject.create();
    private static final rx.subjects.PublishSubject<Void> sPausedPlaying = rx.subjects.PublishSubject.create();

    public static void notifyStarted(ActivitySummary activityInfo) {
        Intrinsics.checkParameterIsNotNull(activityInfo, "activityInfo");
        sStartedPlaying.onNext(activityInfo);
    }

    public static Subscription subscribeToStarted(Action1<ActivitySummary> action) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        Subscription subscription = subscribeWithDefaults(sStartedPlaying, action);
        Intrinsics.checkExpressionValueIsNotNull(subscription, "subscribe(sStartedPlaying, action)");
        return subscription;
    }

    public static void notifyPaused() {
        // The paused stream carries no payload, so each pause emits null as its Void value.
        sPausedPlaying.onNext((Void) null);
    }

    public static Subscription subscribeToPaused(Action1<?> action) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        Subscription subscription = subscribeWithDefaults(sPausedPlaying, action);
        Intrinsics.checkExpressionValueIsNotNull(subscription, "subscribe(sPausedPlaying, action)");
        return subscription;
    }

    public static final class ConstructorTag {
        private ConstructorTag() {
        }

        public /* synthetic */ ConstructorTag(byte b) {
            this();
        }
    }
}
