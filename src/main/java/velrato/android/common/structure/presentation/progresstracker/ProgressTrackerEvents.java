/*
 * Publish–subscribe hub for the progress tracker screen. Each event has its own PublishSubject: a
 * static method pushes onto it, and a matching subscribe method hands an action to
 * ObservableHelper.subscribeWithDefaults. Most events carry null as their payload, so their
 * actions should ignore the argument; editMetric passes one BodyMetric and deleteMetrics passes a
 * list. Adding, editing or deleting an entry also fires the shared metrics-changed event, so a
 * view that only needs to reload can listen there instead of on three subjects.
 */
package velrato.android.common.structure.presentation.progresstracker;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import velrato.android.common.structure.data.ObservableHelper;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;

/**
 * The events of the progress tracker screen, shared by all its presenters: the subjects are static,
 * so every subscriber hears every event.
 */
public final class ProgressTrackerEvents extends ObservableHelper {
    /**
     * Created lazily on the first call and used only as a holder, since every method here is
     * static and works on the static subjects.
     */
    private static ProgressTrackerEvents instance;

    /**
     * PublishSubject does not replay, so a subscriber only receives events emitted after it
     * subscribed. Presenters must therefore subscribe before the events they care about are
     * published.
     */
    private static final PublishSubject<Object> refreshSubject = PublishSubject.create();
    private static final PublishSubject<Object> redrawSubject = PublishSubject.create();
    private static final PublishSubject<Object> selectionChangedSubject = PublishSubject.create();
    private static final PublishSubject<Object> resetSubject = PublishSubject.create();
    private static final PublishSubject<Object> clearSubject = PublishSubject.create();
    private static final PublishSubject<Object> reloadSubject = PublishSubject.create();
    private static final PublishSubject<Object> maximumReachedSubject = PublishSubject.create();
    private static final PublishSubject<BodyMetric> metricSelectedSubject = PublishSubject.create();
    private static final PublishSubject<List<BodyMetric>> deleteRequestedSubject = PublishSubject.create();
    private static final PublishSubject<Object> metricAddedSubject = PublishSubject.create();
    private static final PublishSubject<Object> metricEditedSubject = PublishSubject.create();
    private static final PublishSubject<Object> metricDeletedSubject = PublishSubject.create();
    private static final PublishSubject<Object> metricsChangedSubject = PublishSubject.create();

    public static ProgressTrackerEvents getInstance() {
        if (instance == null) {
            instance = new ProgressTrackerEvents();
        }
        return instance;
    }

    /** The whole screen shows its state again: selected metric, its name and its content. */
    public static void refresh() {
        refreshSubject.onNext(null);
    }

    /**
     * The returned Subscription is the only handle for detaching. The subjects live as long as the
     * class, so the action stays attached until that Subscription is unsubscribed.
     */
    public static Subscription subscribeToRefresh(Action1 action) {
        return subscribeWithDefaults(refreshSubject, action);
    }

    /** The graph and the list draw their entries again. */
    public static void redraw() {
        redrawSubject.onNext(null);
    }

    public static Subscription onRedraw(Action1 action) {
        return subscribeWithDefaults(redrawSubject, action);
    }

    /** Another body metric definition was picked. */
    public static void publishSelectionChanged() {
        selectionChangedSubject.onNext(null);
    }

    public static Subscription onSelectionChanged(Action1 action) {
        return subscribeWithDefaults(selectionChangedSubject, action);
    }

    /** The selection of entries was dropped. */
    public static void publishReset() {
        resetSubject.onNext(null);
    }

    public static Subscription onReset(Action1 action) {
        return subscribeWithDefaults(resetSubject, action);
    }

    public static Subscription onClear(Action1 action) {
        return subscribeWithDefaults(clearSubject, action);
    }

    public static Subscription onReloadRequested(Action1 action) {
        return subscribeWithDefaults(reloadSubject, action);
    }

    public static Subscription subscribeToMaximumReached(Action1 action) {
        return subscribeWithDefaults(maximumReachedSubject, action);
    }

    /** Asks to edit the given entry. */
    public static void editMetric(BodyMetric metric) {
        // This is emitted on the metric-selected subject, so subscribeToMetricSelected is where
        // the edit request arrives, carrying the entry to edit.
        metricSelectedSubject.onNext(metric);
    }

    public static Subscription subscribeToMetricSelected(Action1 action) {
        return subscribeWithDefaults(metricSelectedSubject, action);
    }

    /** Asks to delete the given entries, once the user confirms. */
    public static void deleteMetrics(List<BodyMetric> metrics) {
        // The list object itself is emitted, not a copy, so subscribers see any later change the
        // caller makes to it; an empty list is passed on as well.
        deleteRequestedSubject.onNext(metrics);
    }

    public static Subscription subscribeToDeleteRequested(Action1 action) {
        return subscribeWithDefaults(deleteRequestedSubject, action);
    }

    public static void publishMetricAdded() {
        // The specific event is emitted before the shared metrics-changed event, so its
        // subscribers are signalled first. The same order holds in publishMetricEdited and
        // publishMetricsDeleted.
        metricAddedSubject.onNext(null);
        metricsChangedSubject.onNext(null);
    }

    public static void publishMetricEdited() {
        metricEditedSubject.onNext(null);
        metricsChangedSubject.onNext(null);
    }

    public static void publishMetricsDeleted() {
        metricDeletedSubject.onNext(null);
        metricsChangedSubject.onNext(null);
    }

    public static Subscription subscribeToMetricAdded(Action1 action) {
        return subscribeWithDefaults(metricAddedSubject, action);
    }

    public static Subscription subscribeToMetricEdited(Action1 action) {
        return subscribeWithDefaults(metricEditedSubject, action);
    }

    public static Subscription subscribeToMetricDeleted(Action1 action) {
        return subscribeWithDefaults(metricDeletedSubject, action);
    }

    /** Any entry was added, edited or deleted. */
    public static Subscription onMetricsChanged(Action1 action) {
        // Fires once for each add, edit or delete, and never for refresh, redraw or selection
        // events.
        return subscribeWithDefaults(metricsChangedSubject, action);
    }
}
