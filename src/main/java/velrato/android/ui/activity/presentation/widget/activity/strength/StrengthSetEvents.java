/*
 * Two process-wide publish subjects carry set changes for strength activities. pushSet sends an
 * updated activity to push subscribers, and clearSet sends a clear signal to clear subscribers.
 * Both use static state, so every instance, including an injected one, shares the same streams. A
 * PublishSubject delivers only to observers subscribed at the moment of emission, so a subscriber
 * must subscribe before the event it wants.
 */
package velrato.android.ui.activity.presentation.widget.activity.strength;

import velrato.android.common.structure.data.ObservableHelper;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Event bus for propagating changes to the sets of strength activities.
 */
public final class StrengthSetEvents extends ObservableHelper {
    private final static rx.subjects.PublishSubject<ActivitySummary> setSubject = rx.subjects.PublishSubject.create();
    private final static rx.subjects.PublishSubject<ActivitySummary> clearSubject = rx.subjects.PublishSubject.create();

    public static void pushSet(ActivitySummary updatedActivity) {
        setSubject.onNext(updatedActivity);
    }

    public static Subscription subscribeToPushes(Action1<ActivitySummary> onNext) {
        return subscribeWithDefaults(setSubject, onNext);
    }

    public static void clearSet() {
        // The payload is always null, and the emission itself is the signal, so clear handlers
        // should not read their argument.
        clearSubject.onNext((ActivitySummary) null);
    }

    public static Subscription subscribeToClears(Action1 onClear) {
        return subscribeWithDefaults(clearSubject, onClear);
    }
}
