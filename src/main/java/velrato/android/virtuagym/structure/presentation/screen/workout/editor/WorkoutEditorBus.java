package velrato.android.virtuagym.structure.presentation.screen.workout.editor;

import velrato.android.common.structure.data.ObservableHelper;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.WorkoutEditorDayItem;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Event bus for the workout editor's day list; the streams are static, so every subscriber in the
 * process shares them.
 */
public final class WorkoutEditorBus extends ObservableHelper {
    public static final Companion Companion = new Companion((byte) 0);
    private static final rx.f.a_2<Unit> addDayItemClickedObservable = rx.f.a_2.c();
    private static final rx.f.a_2<WorkoutEditorDayItem> dayItemClickedObservable = rx.f.a_2.c();

    public static final void emitDayItemClicked(WorkoutEditorDayItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        dayItemClickedObservable.a(item);
    }

    /**
     * Callers keep the returned Subscription to stop receiving events; the stream itself lives as
     * long as the class.
     */
    public static final Subscription subscribeDayItemClicked(Action1<WorkoutEditorDayItem> action) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        Subscription subscription = subscribe(dayItemClickedObservable, action);
        Intrinsics.checkExpressionValueIsNotNull(subscription, "subscribe(dayItemClickedObservable, action)");
        return subscription;
    }

    public static final void emitAddDayItemClicked() {
        // The event carries no data, so subscribers receive null rather than a Unit instance.
        addDayItemClickedObservable.a((Unit) null);
    }

    public static final Subscription subscribeAddDayItemClicked(Action1<Unit> action) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        Subscription subscription = subscribe(addDayItemClickedObservable, action);
        Intrinsics.checkExpressionValueIsNotNull(subscription, "subscribe(addDayItemClickedObservable, action)");
        return subscription;
    }

    /**
     * Holds no state; every member is static on the outer class.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }
}
