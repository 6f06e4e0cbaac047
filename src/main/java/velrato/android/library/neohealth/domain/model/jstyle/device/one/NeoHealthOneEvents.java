package velrato.android.library.neohealth.domain.model.jstyle.device.one;

import velrato.android.library.neohealth.domain.model.jstyle.core.data.model.ActivityData;
import velrato.android.library.neohealth.domain.model.jstyle.core.data.model.SleepData;
import velrato.android.library.neohealth.domain.model.jstyle.sync.SyncRepository;

import rx.b.b_2;
import rx.f.a_2;
import rx.l;

public final class NeoHealthOneEvents extends SyncRepository {

    /**
     * The subjects are static, so a notify on any instance reaches subscribers from every
     * instance, including the static subscribe methods.
     */
    private static final a_2<Void> startSubject = a_2.c();
    private static final a_2<Void> stopSubject = a_2.c();

    private static final a_2<Integer> progressSubject = a_2.c();

    private static final a_2<ActivityData> activitySubject = a_2.c();
    private static final a_2<SleepData> sleepSubject = a_2.c();

    private static final a_2<Void> finishSubject = a_2.c();
    private static final a_2<Void> errorSubject = a_2.c();

    @Override public final void notifyStart() {
        // Void subjects emit null purely as a signal that the event happened.
        startSubject.a((Void) null);
    }

    /**
     * Static so callers can subscribe without holding an instance of this repository.
     */
    public static l subscribeToStart(final b_2 action) {
        return subscribe(startSubject, action);
    }

    @Override public final void notifyStop() {
        stopSubject.a((Void) null);
    }

    public static l subscribeToStop(final b_2 action) {
        return subscribe(stopSubject, action);
    }

    @Override public final void notifyProgress(Integer worth) {
        // The progress value is forwarded unchanged to subscribers.
        progressSubject.a(worth);
    }

    public static l subscribeToProgress(final b_2<Integer> action) {
        return subscribe(progressSubject, action);
    }

    @Override public final void notifyActivity(ActivityData data) {
        activitySubject.a(data);
    }

    @Override public final l subscribeToActivity(b_2<ActivityData> action) {
        return subscribe(activitySubject, action);
    }

    @Override public final void notifySleep(SleepData data) {
        sleepSubject.a(data);
    }

    @Override public final l subscribeToSleep(b_2<SleepData> action) {
        return subscribe(sleepSubject, action);
    }

    @Override public final void notifyFinish() {
        finishSubject.a((Void) null);
    }

    @Override public final l subscribeToFinish(final b_2 action) {
        return subscribe(finishSubject, action);
    }

    @Override public final void notifyError() {
        finishSubject.a((Void) null);
    }

    public static l subscribeToError(b_2 action) {
        return subscribe(finishSubject, action);
    }
}
