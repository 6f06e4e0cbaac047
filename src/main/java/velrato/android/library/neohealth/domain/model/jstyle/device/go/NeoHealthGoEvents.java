/*
 * Carries sync events from the sync code to subscribers through static RxJava PublishSubjects.
 * Each notify or save method pushes onto one subject, and a matching subscribe method attaches an
 * Action1 through subscribeWithDefaults. Because the subjects are static, every instance of a
 * subclass such as NeoHealthGoServiceCommands shares them. A PublishSubject only delivers events
 * emitted after subscription, so subscribers must attach before the sync starts.
 */
package velrato.android.library.neohealth.domain.model.jstyle.device.go;

import velrato.android.library.neohealth.domain.model.jstyle.protocol.incoming.model.SleepSummary;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.incoming.model.DailyRecord;
import velrato.android.library.neohealth.domain.model.jstyle.sync.SyncRepository;

import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.functions.Action1;

/**
 * Publishes the sync events of the Go device: progress, day data, the end and a failure.
 */
public abstract class NeoHealthGoEvents extends SyncRepository {

    /**
     * Created once per class load and never completed in the code here, so subscriptions stay open
     * until they are unsubscribed.
     */
    private static final PublishSubject<Void> syncFailedSubject = PublishSubject.create();
    private static final PublishSubject<Void> deviceDoneSubject = PublishSubject.create();
    private static final PublishSubject<Integer> progressSubject = PublishSubject.create();
    private static final PublishSubject<DailyRecord> stepsSubject = PublishSubject.create();
    private static final PublishSubject<SleepSummary> activitySubject = PublishSubject.create();
    private static final PublishSubject<Void> packetsSentSubject = PublishSubject.create();
    private static final PublishSubject<Void> syncFinishedSubject = PublishSubject.create();

    @Override
    public final void notifySyncFailed() {

        // Void subjects emit null, so actions on them should treat the argument as a signal only.
        syncFailedSubject.onNext(null);
    }

    public static Subscription subscribeSyncFailed(Action1 action) {

        return subscribeWithDefaults(syncFailedSubject, action);
    }

    @Override
    public final void notifyDeviceDone() {

        deviceDoneSubject.onNext(null);
    }

    @Override
    public final void showProgress(Integer packetsLeft) {

        // The remaining packet count is forwarded unchanged to progress subscribers.
        progressSubject.onNext(packetsLeft);
    }

    public static Subscription subscribeProgress(Action1<Integer> action) {

        return subscribeWithDefaults(progressSubject, action);
    }

    @Override
    public final void saveActivity(DailyRecord steps) {

        // Each DailyRecord goes to subscribers of subscribeToActivities.
        stepsSubject.onNext(steps);
    }

    @Override
    public final Subscription subscribeToActivities(Action1<DailyRecord> action) {

        return subscribeWithDefaults(stepsSubject, action);
    }

    @Override
    public final void saveDetailedActivity(SleepSummary activity) {

        // SleepSummary values go to subscribers of subscribeToDetailedActivities.
        activitySubject.onNext(activity);
    }

    @Override
    public final Subscription subscribeToDetailedActivities(Action1<SleepSummary> action) {

        return subscribeWithDefaults(activitySubject, action);
    }

    @Override
    public final void notifyPacketsSent() {

        // Subscribers of subscribeToSyncRequest receive this signal, since both use
        // packetsSentSubject.
        packetsSentSubject.onNext(null);
    }

    @Override
    public final Subscription subscribeToSyncRequest(Action1 action) {

        return subscribeWithDefaults(packetsSentSubject, action);
    }

    @Override
    public final void notifySyncFinished() {

        syncFinishedSubject.onNext(null);
    }

    public static Subscription subscribeSyncFinished(Action1 action) {

        return subscribeWithDefaults(syncFinishedSubject, action);
    }
}
