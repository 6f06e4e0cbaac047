package velrato.android.library.neohealth.domain.model.jstyle.device.go;

import velrato.android.library.neohealth.domain.model.jstyle.protocol.incoming.model.SleepSummary;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.incoming.model.DailyRecord;
import velrato.android.library.neohealth.domain.model.jstyle.sync.SyncRepository;

import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.functions.Action1;

/**
 * Publishes the connection, heart rate, summary and measuring events of the Go device.
 */
public abstract class NeoHealthGoEvents extends SyncRepository {

    /**
     * The subjects are static, so every instance publishes to and reads from the same streams.
     */
    private static final PublishSubject<Void> connectedSubject = PublishSubject.create();
    private static final PublishSubject<Void> disconnectedSubject = PublishSubject.create();
    private static final PublishSubject<Integer> heartRateSubject = PublishSubject.create();
    private static final PublishSubject<DailyRecord> stepsSubject = PublishSubject.create();
    private static final PublishSubject<SleepSummary> activitySubject = PublishSubject.create();
    private static final PublishSubject<Void> measuringStartedSubject = PublishSubject.create();
    private static final PublishSubject<Void> measuringStoppedSubject = PublishSubject.create();

    @Override
    public final void notifySyncFailed() {

        // Void streams carry only the signal; the value passed is always null.
        connectedSubject.onNext(null);
    }

    /**
     * The static subscribe methods let listeners attach without an instance; the instance
     * overrides still use the shared static subjects.
     */
    public static Subscription subscribeConnected(Action1 action) {

        return subscribeWithDefaults(connectedSubject, action);
    }

    @Override
    public final void notifyDeviceDone() {

        disconnectedSubject.onNext(null);
    }

    @Override
    public final void showProgress(Integer heartRate) {

        heartRateSubject.onNext(heartRate);
    }

    public static Subscription subscribeHeartRate(Action1<Integer> action) {

        return subscribeWithDefaults(heartRateSubject, action);
    }

    @Override
    public final void saveActivity(DailyRecord steps) {

        stepsSubject.onNext(steps);
    }

    @Override
    public final Subscription subscribeToActivities(Action1<DailyRecord> action) {

        return subscribeWithDefaults(stepsSubject, action);
    }

    @Override
    public final void saveDetailedActivity(SleepSummary activity) {

        activitySubject.onNext(activity);
    }

    @Override
    public final Subscription subscribeToDetailedActivities(Action1<SleepSummary> action) {

        return subscribeWithDefaults(activitySubject, action);
    }

    @Override
    public final void notifyPacketsSent() {

        measuringStartedSubject.onNext(null);
    }

    @Override
    public final Subscription subscribeToSyncRequest(Action1 action) {

        return subscribeWithDefaults(measuringStartedSubject, action);
    }

    @Override
    public final void notifySyncFinished() {

        measuringStoppedSubject.onNext(null);
    }

    public static Subscription subscribeMeasuringStopped(Action1 action) {

        return subscribeWithDefaults(measuringStoppedSubject, action);
    }
}
