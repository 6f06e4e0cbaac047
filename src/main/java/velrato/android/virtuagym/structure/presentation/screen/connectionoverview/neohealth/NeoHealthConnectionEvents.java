package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.neohealth;

import velrato.android.common.structure.data.ObservableHelper;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * Tells that a Neo Health device was paired or could not be. The subject is
 * static, so all instances share one stream.
 */
public final class NeoHealthConnectionEvents extends ObservableHelper {

    private static NeoHealthConnectionEvents instance;

    private static final PublishSubject<Void> subject = PublishSubject.create();

    public static NeoHealthConnectionEvents getInstance() {
        if (instance == null) {
            instance = new NeoHealthConnectionEvents();
        }
        return instance;
    }

    public static void publish() {
        subject.onNext(null);
    }

    public static Subscription subscribe(Action1 action) {
        return subscribeWithDefaults(subject, action);
    }
}
