/*
 * Broadcasts permission results through one static PublishSubject, so posting and subscribing need
 * no instance. A PublishSubject delivers only events posted after subscription, so a listener must
 * subscribe before its result is posted. Subscriptions are made through the inherited
 * subscribeWithDefaults.
 */
package velrato.android.common.structure.presentation.permission;

import velrato.android.common.structure.data.ObservableHelper;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

public final class PermissionEventBus extends ObservableHelper {

    private static PermissionEventBus instance;

    //routes all permission result events
    private static final PublishSubject<PermissionResult> subject = PublishSubject.create();

    public static PermissionEventBus getInstance() {
        if (instance == null) {
            instance = new PermissionEventBus();
        }
        return instance;
    }

    public PermissionEventBus() {
    }

    public static void post(PermissionResult event) {
        subject.onNext(event);
    }

    public static Subscription subscribe(Action1<PermissionResult> action1) {
        return subscribeWithDefaults(subject, action1);
    }
}
