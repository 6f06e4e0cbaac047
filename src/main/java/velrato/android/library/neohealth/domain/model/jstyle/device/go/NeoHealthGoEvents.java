package velrato.android.library.neohealth.domain.model.jstyle.device.go;

import velrato.android.library.neohealth.domain.model.jstyle.core.data.model.ActivityData;
import velrato.android.library.neohealth.domain.model.jstyle.core.data.model.StepsData;
import velrato.android.library.neohealth.domain.model.jstyle.sync.SyncRepository;

import rx.Subscription;
import rx.f.a_2;
import rx.functions.Action1;

/**
 * Publishes the connection, heart rate, summary and measuring events of the Go device.
 */
public final class NeoHealthGoEvents extends SyncRepository {

    /**
     * The subjects are static, so every instance publishes to and reads from the same streams.
     */
    private static final a_2<Void> connectedSubject = a_2.c();
    private static final a_2<Void> disconnectedSubject = a_2.c();
    private static final a_2<Integer> heartRateSubject = a_2.c();
    private static final a_2<StepsData> stepsSubject = a_2.c();
    private static final a_2<ActivityData> activitySubject = a_2.c();
    private static final a_2<Void> measuringStartedSubject = a_2.c();
    private static final a_2<Void> measuringStoppedSubject = a_2.c();

    @Override
    public final void notifyConnected() {

        // Void streams carry only the signal; the value passed is always null.
        connectedSubject.a(null);
    }

    /**
     * The static subscribe methods let listeners attach without an instance; the instance
     * overrides still use the shared static subjects.
     */
    public static Subscription subscribeConnected(Action1 action) {

        return subscribe(connectedSubject, action);
    }

    @Override
    public final void notifyDisconnected() {

        disconnectedSubject.a(null);
    }

    @Override
    public final void notifyHeartRate(Integer heartRate) {

        heartRateSubject.a(heartRate);
    }

    public static Subscription subscribeHeartRate(Action1<Integer> action) {

        return subscribe(heartRateSubject, action);
    }

    @Override
    public final void notifySteps(StepsData steps) {

        stepsSubject.a(steps);
    }

    @Override
    public final Subscription subscribeSteps(Action1<StepsData> action) {

        return subscribe(stepsSubject, action);
    }

    @Override
    public final void notifyActivity(ActivityData activity) {

        activitySubject.a(activity);
    }

    @Override
    public final Subscription subscribeActivity(Action1<ActivityData> action) {

        return subscribe(activitySubject, action);
    }

    @Override
    public final void notifyMeasuringStarted() {

        measuringStartedSubject.a(null);
    }

    @Override
    public final Subscription subscribeMeasuringStarted(Action1 action) {

        return subscribe(measuringStartedSubject, action);
    }

    @Override
    public final void notifyMeasuringStopped() {

        measuringStoppedSubject.a(null);
    }

    public static Subscription subscribeMeasuringStopped(Action1 action) {

        return subscribe(measuringStoppedSubject, action);
    }
}
