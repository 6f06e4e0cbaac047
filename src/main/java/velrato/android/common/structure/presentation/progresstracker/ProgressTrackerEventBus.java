package velrato.android.common.structure.presentation.progresstracker;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import velrato.android.common.structure.data.ObservableHelper;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;

/**
 * The selection of entries in the progress tracker's list: entries checked or unchecked, and the
 * start and end of a selection, while which the screen keeps its content shown.
 */
public final class ProgressTrackerEventBus extends ObservableHelper {
    private static ProgressTrackerEventBus instance;

    private static final PublishSubject<SelectionEvent> selectionSubject = PublishSubject.create();
    private static final PublishSubject<Object> showContentSubject = PublishSubject.create();
    private static final PublishSubject<Object> refreshContentSubject = PublishSubject.create();

    public static ProgressTrackerEventBus getInstance() {
        if (instance == null) {
            instance = new ProgressTrackerEventBus();
        }
        return instance;
    }

    /**
     * An entry of the list was checked (selected) or unchecked.
     */
    public static final class SelectionEvent {
        public final BodyMetric metric;
        public final boolean selected;

        public SelectionEvent(BodyMetric metric, boolean selected) {
            this.metric = metric;
            this.selected = selected;
        }
    }

    public static Subscription subscribe(Action1 action) {
        return subscribeWithDefaults(selectionSubject, action);
    }

    /** A selection started: the content stays shown while entries are selected. */
    public static void notifySelectionStarted() {
        showContentSubject.onNext(null);
    }

    /** The selection ended: the content or the empty state is shown again as the entries say. */
    public static void notifySelectionReset() {
        refreshContentSubject.onNext(null);
    }

    public static Subscription subscribeToShowContent(Action1 action) {
        return subscribeWithDefaults(showContentSubject, action);
    }

    public static Subscription subscribeToRefreshContent(Action1 action) {
        return subscribeWithDefaults(refreshContentSubject, action);
    }
}
