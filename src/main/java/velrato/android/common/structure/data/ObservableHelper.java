/*
 * Base for helpers that subscribe to a PublishSubject on the Android main thread.
 */
package velrato.android.common.structure.data;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;

import rx.Subscription;

public abstract class ObservableHelper {
    /**
     * Passes rxAction with a new ErrorLoggingAction and returns the resulting Subscription.
     */
    protected static Subscription subscribeWithDefaults(rx.subjects.PublishSubject observable, rx.functions.Action1 rxAction) {
        // Both subscription and delivery happen on the main thread, so rxAction may touch views.
        return observable.subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(rxAction, new ErrorLoggingAction());
    }
}
