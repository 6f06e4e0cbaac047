/*
 * Acts as a static event bus for heart rate measurement: each pair of methods publishes to, or
 * subscribes to, one of seven PublishSubjects held in static fields. The start, stop, reset, pause
 * and finish signals carry no value, while measurement events carry one HeartRateValue or a list
 * of them. Subscribing goes through ObservableHelper.subscribeWithDefaults, and because the
 * subjects live as long as the class, subscribers stay attached until the returned Subscription is
 * unsubscribed.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure;

import velrato.android.common.structure.data.ObservableHelper;
import velrato.android.common.structure.domain.model.heartrate.HeartRateValue;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

public final class HeartRateMeasureEvents extends ObservableHelper {
    /**
     * A PublishSubject delivers only to observers already subscribed when onNext runs, so an event
     * published before anyone subscribes is lost, and nothing replays the last one.
     */
    private final static PublishSubject<Void> startSubject = PublishSubject.create();
    private final static PublishSubject<Void> stopSubject = PublishSubject.create();
    private final static PublishSubject<Void> resetSubject = PublishSubject.create();
    private final static PublishSubject<HeartRateValue> measurementSubject = PublishSubject.create();
    private final static PublishSubject<List<HeartRateValue>> measurementsSubject = PublishSubject.create();
    private final static PublishSubject<Void> pauseSubject = PublishSubject.create();
    private final static PublishSubject<Void> finishSubject = PublishSubject.create();

    public static void start() {
        // The Void subjects send null as a bare signal, so subscribers should not use the
        // argument.
        startSubject.onNext((Void) null);
    }

    public static Subscription onStart(Action1<Void> onNext) {
        return subscribeWithDefaults(startSubject, onNext);
    }


    public static void stop() {
        stopSubject.onNext((Void) null);
    }

    public static Subscription onStop(Action1<Void> onNext) {
        return subscribeWithDefaults(stopSubject, onNext);
    }


    public static void reset() {
        resetSubject.onNext((Void) null);
    }

    public static Subscription onReset(Action1<Void> onNext) {
        return subscribeWithDefaults(resetSubject, onNext);
    }


    public static void publishMeasurement(HeartRateValue heartRate) {
        measurementSubject.onNext(heartRate);
    }

    public static Subscription onMeasurement(Action1<HeartRateValue> onNext) {
        return subscribeWithDefaults(measurementSubject, onNext);
    }


    /**
     * The list reference goes to every subscriber as it is, with no copy, so later changes to it
     * are visible to them.
     */
    public static void publishMeasurements(List<HeartRateValue> heartRates) {
        measurementsSubject.onNext(heartRates);
    }

    public static Subscription onMeasurements(Action1<List<HeartRateValue>> onNext) {
        return subscribeWithDefaults(measurementsSubject, onNext);
    }


    public static void pause() {
        pauseSubject.onNext((Void) null);
    }

    public static Subscription onPause(Action1<Void> onNext) {
        return subscribeWithDefaults(pauseSubject, onNext);
    }


    public static void finish() {
        finishSubject.onNext((Void) null);
    }

    public static Subscription onFinish(Action1<Void> onNext) {
        return subscribeWithDefaults(finishSubject, onNext);
    }
}
