/*
 * Relays body metric selection, clear and refresh events between screens through static publish
 * subjects, so posters and listeners need no reference to each other. A poster calls selectMetric,
 * requestClear or requestRefresh, and each listener registered through the matching on... method
 * receives the event on the Android main thread until it unsubscribes the returned Subscription.
 * Publish subjects keep no history, so an event posted before a listener subscribes is never
 * delivered to it.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Static event bus for body metric selection, clear and refresh events, delivered on the main thread.
 */
public final class BodyMetricEventBus {

    /**
     * Created lazily on the first getInstance call; the event methods are all static and the class
     * has no instance fields, so the instance carries no state.
     */
    private static BodyMetricEventBus instance;

    /**
     * Each subject is shared by every caller in the process, and onNext on it reaches all
     * subscribers current at that moment.
     */
    private static final rx.subjects.PublishSubject<BodyMetricDefinition> metricSelectedSubject = rx.subjects.PublishSubject.create();
    private static final rx.subjects.PublishSubject<BodyMetricDefinition> metricUpdatedSubject = rx.subjects.PublishSubject.create();
    private static final rx.subjects.PublishSubject<Void> clearSubject = rx.subjects.PublishSubject.create();
    private static final rx.subjects.PublishSubject<Void> refreshSubject = rx.subjects.PublishSubject.create();

    public static BodyMetricEventBus getInstance() {
        if (instance == null) {
            instance = new BodyMetricEventBus();
        }
        return instance;
    }

    public static void selectMetric(BodyMetricDefinition metricDefinition) {
        metricSelectedSubject.onNext(metricDefinition);
    }

    /**
     * Both subscribeOn and observeOn use the main thread, so the action runs there even when
     * selectMetric is called from another thread; errors go to ErrorLoggingAction rather than
     * being left unhandled.
     */
    public static Subscription onMetricSelected(Action1<BodyMetricDefinition> onMetricSelected) {
        return metricSelectedSubject
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onMetricSelected, new ErrorLoggingAction());
    }

    public static void requestClear() {
        // Subjects of Void carry no payload, so null is the only value emitted and listeners must
        // ignore the argument.
        clearSubject.onNext((Void) null);
    }

    public static Subscription onClearRequested(Action1<Void> onClearRequested) {
        return clearSubject
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onClearRequested, new ErrorLoggingAction());
    }

    public static void requestRefresh() {
        refreshSubject.onNext((Void) null);
    }

    public static Subscription onRefreshRequested(Action1<Void> onRefreshRequested) {
        return refreshSubject
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onRefreshRequested, new ErrorLoggingAction());
    }
}
