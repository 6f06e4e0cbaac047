/*
 * Connects the sync code to its listeners through static PublishSubjects. Each notify, save or
 * show method emits on one subject, and its matching subscribe method attaches an Action1 through
 * subscribeWithDefaults. Because the subjects are static, every instance shares one set of
 * streams, so an event from any instance reaches every subscriber. PublishSubject delivers only
 * items emitted after subscribing, so a late subscriber misses earlier events.
 */
package velrato.android.library.neohealth.domain.model.jstyle.device.one;

import velrato.android.library.neohealth.domain.model.jstyle.protocol.incoming.model.DailyRecord;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.incoming.model.SleepSummary;
import velrato.android.library.neohealth.domain.model.jstyle.sync.SyncRepository;

import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.Subscription;

public abstract class NeoHealthOneEvents extends SyncRepository {

    /**
     * The Void subjects are pure signals: each emission carries null, so actions must not use
     * their argument.
     */
    private static final PublishSubject<Void> syncFailedSubject = PublishSubject.create();
    private static final PublishSubject<Void> deviceDoneSubject = PublishSubject.create();

    private static final PublishSubject<Integer> progressSubject = PublishSubject.create();

    private static final PublishSubject<DailyRecord> activitySubject = PublishSubject.create();
    private static final PublishSubject<SleepSummary> sleepSubject = PublishSubject.create();

    private static final PublishSubject<Void> packetsSentSubject = PublishSubject.create();
    private static final PublishSubject<Void> syncFinishedSubject = PublishSubject.create();

    @Override public final void notifySyncFailed() {
        syncFailedSubject.onNext((Void) null);
    }

    public static Subscription subscribeToSyncFailed(final Action1 action) {
        return subscribeWithDefaults(syncFailedSubject, action);
    }

    @Override public final void notifyDeviceDone() {
        deviceDoneSubject.onNext((Void) null);
    }

    public static Subscription subscribeToDeviceDone(final Action1 action) {
        return subscribeWithDefaults(deviceDoneSubject, action);
    }

    /**
     * Emits the number of packets still left to send, for a progress display.
     */
    @Override public final void showProgress(Integer packetsLeft) {
        progressSubject.onNext(packetsLeft);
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
        packetsSentSubject.onNext((Void) null);
    }

    /**
     * Pairs with notifyPacketsSent: a sync-request subscriber fires each time packets have been
     * sent.
     */
    @Override public final Subscription subscribeToSyncRequest(final Action1 action) {
        return subscribeWithDefaults(packetsSentSubject, action);
    }

    @Override public final void notifySyncFinished() {
        syncFinishedSubject.onNext((Void) null);
    }

    public static Subscription subscribeToSyncFinished(Action1 action) {
        return subscribeWithDefaults(syncFinishedSubject, action);
    }
}
