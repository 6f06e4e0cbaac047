package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure;

import velrato.android.common.structure.data.ObservableHelper;
import velrato.android.common.structure.domain.model.heartrate.HeartRateValue;

import java.util.List;

import rx.b.b_2;
import rx.f.a_2;
import rx.l;

/**
 * Static event hub for heart rate measuring. Each event kind has its own subject, so subscribers
 * see only the kind they register for. Because the subjects are static, every emitter and
 * subscriber in the process shares them.
 */
public final class HeartRateMeasureEvents extends ObservableHelper {
    private final static a_2<Void> startSubject = a_2.c();
    private final static a_2<Void> stopSubject = a_2.c();
    private final static a_2<Void> resetSubject = a_2.c();
    private final static a_2<HeartRateValue> measurementSubject = a_2.c();
    private final static a_2<List<HeartRateValue>> measurementsSubject = a_2.c();
    private final static a_2<Void> pauseSubject = a_2.c();
    private final static a_2<Void> finishSubject = a_2.c();

    public static void start() {
        // Void events carry no data, and null is the only value of type Void.
        startSubject.a((Void) null);
    }

    public static l onStart(b_2<Void> onNext) {
        return subscribeWithDefaults(startSubject, onNext);
    }


    public static void stop() {
        stopSubject.a((Void) null);
    }

    public static l onStop(b_2<Void> onNext) {
        return subscribeWithDefaults(stopSubject, onNext);
    }


    public static void reset() {
        resetSubject.a((Void) null);
    }

    public static l onReset(b_2<Void> onNext) {
        return subscribeWithDefaults(resetSubject, onNext);
    }


    /**
     * A single reading reaches onMeasurement subscribers only. Lists go through a separate
     * subject, so listeners of one never see the other.
     */
    public static void publishMeasurement(HeartRateValue heartRate) {
        measurementSubject.a(heartRate);
    }

    public static l onMeasurement(b_2<HeartRateValue> onNext) {
        return subscribeWithDefaults(measurementSubject, onNext);
    }


    public static void publishMeasurements(List<HeartRateValue> heartRates) {
        measurementsSubject.a(heartRates);
    }

    public static l onMeasurements(b_2<List<HeartRateValue>> onNext) {
        return subscribeWithDefaults(measurementsSubject, onNext);
    }


    public static void pause() {
        pauseSubject.a((Void) null);
    }

    public static l onPause(b_2<Void> onNext) {
        return subscribeWithDefaults(pauseSubject, onNext);
    }


    public static void finish() {
        finishSubject.a((Void) null);
    }

    public static l onFinish(b_2<Void> onNext) {
        return subscribeWithDefaults(finishSubject, onNext);
    }
}
