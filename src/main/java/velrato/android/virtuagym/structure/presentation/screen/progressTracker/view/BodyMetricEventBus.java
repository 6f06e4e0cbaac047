package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Static event bus for body metric selection, clear and refresh events, delivered on the main thread.
 */
public final class BodyMetricEventBus {

    private static BodyMetricEventBus instance;

    private static final rx.f.a_2<BodyMetricDefinition> metricSelectedSubject = rx.f.a_2.c();
    private static final rx.f.a_2<BodyMetricDefinition> metricUpdatedSubject = rx.f.a_2.c();
    private static final rx.f.a_2<Void> clearSubject = rx.f.a_2.c();
    private static final rx.f.a_2<Void> refreshSubject = rx.f.a_2.c();

    public static BodyMetricEventBus getInstance() {
        if (instance == null) {
            instance = new BodyMetricEventBus();
        }
        return instance;
    }

    public static void selectMetric(BodyMetricDefinition metricDefinition) {
        metricSelectedSubject.a(metricDefinition);
    }

    public static Subscription onMetricSelected(Action1<BodyMetricDefinition> onMetricSelected) {
        return metricSelectedSubject
                .b(AndroidSchedulers.mainThread())
                .a(AndroidSchedulers.mainThread())
                .a(onMetricSelected, new ErrorLoggingAction());
    }

    public static void requestClear() {
        clearSubject.a((Void) null);
    }

    public static Subscription onClearRequested(Action1<Void> onClearRequested) {
        return clearSubject
                .b(AndroidSchedulers.mainThread())
                .a(AndroidSchedulers.mainThread())
                .a(onClearRequested, new ErrorLoggingAction());
    }

    public static void requestRefresh() {
        refreshSubject.a((Void) null);
    }

    public static Subscription onRefreshRequested(Action1<Void> onRefreshRequested) {
        return refreshSubject
                .b(AndroidSchedulers.mainThread())
                .a(AndroidSchedulers.mainThread())
                .a(onRefreshRequested, new ErrorLoggingAction());
    }
}
