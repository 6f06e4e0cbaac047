package velrato.android.library.neohealth.domain.model.jstyle.device.one;

import velrato.android.library.neohealth.domain.model.jstyle.protocol.incoming.model.DailyRecord;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.incoming.model.SleepSummary;
import velrato.android.library.neohealth.domain.model.jstyle.sync.SyncRepository;

import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.Subscription;

public abstract class NeoHealthOneEvents extends SyncRepository {

    /**
     * The subjects are static, so a notify on any instance reaches subscribers from every
     * instance, including the static subscribe methods.
     */
    private static final PublishSubject<Void> startSubject = PublishSubject.create();
    private static final PublishSubject<Void> stopSubject = PublishSubject.create();

    private static final PublishSubject<Integer> progressSubject = PublishSubject.create();

    private static final PublishSubject<DailyRecord> activitySubject = PublishSubject.create();
    private static final PublishSubject<SleepSummary> sleepSubject = PublishSubject.create();

    private static final PublishSubject<Void> finishSubject = PublishSubject.create();
    private static final PublishSubject<Void> errorSubject = PublishSubject.create();

    @Override public final void notifySyncFailed() {
        // Void subjects emit null purely as a signal that the event happened.
        startSubject.onNext((Void) null);
    }

    /**
     * Static so callers can subscribe without holding an instance of this repository.
     */
    public static Subscription subscribeToStart(final Action1 action) {
        return subscribeWithDefaults(startSubject, action);
    }

    @Override public final void notifyDeviceDone() {
        stopSubject.onNext((Void) null);
    }

    public static Subscription subscribeToStop(final Action1 action) {
        return subscribeWithDefaults(stopSubject, action);
    }

    @Override public final void showProgress(Integer worth) {
        // The progress value is forwarded unchanged to subscribers.
        progressSubject.onNext(worth);
    }

    public static Subscription subscribeToProgress(final Action1<Integer> action) {
        return subscribeWithDefaults(progressSubject, action);
    }

    @Override public final void saveActivity(DailyRecord data) {
        activitySubject.onNext(data);
    }

    @Override public final Subscription subscribeToActivities(Action1<DailyRecord> action) {
        return subscribeWithDefaults(activitySubject, action);
    }

    @Override public final void saveDetailedActivity(SleepSummary data) {
        sleepSubject.onNext(data);
    }

    @Override public final Subscription subscribeToDetailedActivities(Action1<SleepSummary> action) {
        return subscribeWithDefaults(sleepSubject, action);
    }

    @Override public final void notifyPacketsSent() {
        finishSubject.onNext((Void) null);
    }

    @Override public final Subscription subscribeToSyncRequest(final Action1 action) {
        return subscribeWithDefaults(finishSubject, action);
    }

    @Override public final void notifySyncFinished() {
        errorSubject.onNext((Void) null);
    }

    public static Subscription subscribeToError(Action1 action) {
        return subscribeWithDefaults(errorSubject, action);
    }
}
