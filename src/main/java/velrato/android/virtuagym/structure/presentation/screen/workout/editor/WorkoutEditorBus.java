/*
 * Relays two workout editor events, a day item click and an add-day click, through static
 * PublishSubjects shared by the whole process. Emitters call the emit methods, and listeners call
 * the matching subscribe methods, which wrap subscribeWithDefaults from ObservableHelper. A
 * PublishSubject does not replay, so a subscriber receives only events emitted after it
 * subscribes. The returned Subscription is the only handle for ending it.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor;

import velrato.android.common.structure.data.ObservableHelper;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.WorkoutEditorDayItem;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

public final class WorkoutEditorBus extends ObservableHelper {
    /**
     * Holds no state. Its byte constructor only forwards to the private one.
     */
    public static final Companion Companion = new Companion((byte) 0);
    private static final PublishSubject<Unit> addDayItemClickedObservable = PublishSubject.create();
    private static final PublishSubject<WorkoutEditorDayItem> dayItemClickedObservable = PublishSubject.create();

    public static final void emitDayItemClicked(WorkoutEditorDayItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        dayItemClickedObservable.onNext(item);
    }

    public static final Subscription subscribeDayItemClicked(Action1<WorkoutEditorDayItem> action) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        Subscription subscription = subscribeWithDefaults(dayItemClickedObservable, action);
        Intrinsics.checkExpressionValueIsNotNull(subscription, "subscribe(dayItemClickedObservable, action)");
        return subscription;
    }

    public static final void emitAddDayItemClicked() {
        // The add-day event carries no data, so subscribers receive null as the value, not
        // Unit.INSTANCE.
        addDayItemClickedObservable.onNext((Unit) null);
    }

    public static final Subscription subscribeAddDayItemClicked(Action1<Unit> action) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        Subscription subscription = subscribeWithDefaults(addDayItemClickedObservable, action);
        Intrinsics.checkExpressionValueIsNotNull(subscription, "subscribe(addDayItemClickedObservable, action)");
        return subscription;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }
}
