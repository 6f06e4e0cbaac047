/*
 * Static publish-subscribe channel for body composition items. publish pushes an item into one
 * shared PublishSubject, and subscribe registers a callback that runs on the Android main thread,
 * with errors going to ErrorLoggingAction. A PublishSubject replays nothing, so a subscriber
 * receives only items published after it subscribed.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.bodycomposition.BodyCompositionItem;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public final class BodyCompositionEventBus {

    /**
     * Created lazily by getInstance; publish and subscribe are static and reach the subject
     * without it.
     */
    private static BodyCompositionEventBus instance;

    private static final rx.subjects.PublishSubject<BodyCompositionItem> subject = rx.subjects.PublishSubject.create();

    public static BodyCompositionEventBus getInstance() {
        if (instance == null) {
            instance = new BodyCompositionEventBus();
        }

        return instance;
    }

    public static void publish(BodyCompositionItem bodyMetric) {
        subject.onNext(bodyMetric);
    }

    public static Subscription subscribe(Action1<BodyCompositionItem> onSuccess) {
        // observeOn delivers onSuccess on the main thread whatever thread called publish;
        // unsubscribing the returned Subscription stops delivery to that callback.
        return subject.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(onSuccess, new ErrorLoggingAction());
    }
}
