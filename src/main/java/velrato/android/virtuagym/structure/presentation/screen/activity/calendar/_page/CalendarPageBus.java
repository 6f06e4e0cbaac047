/*
 * Process-wide channel for dates: publish pushes a DateTime to every current subscriber through
 * one static PublishSubject, and subscribe attaches an action using ObservableHelper's defaults.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page;

import velrato.android.common.structure.data.ObservableHelper;
import velrato.android.common.structure.data.units.DateTime;

import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.functions.Action1;

public final class CalendarPageBus extends ObservableHelper {
    /**
     * Static, so all callers share it; a subscriber misses dates published before it subscribed.
     */
    private static final PublishSubject<DateTime> events = PublishSubject.create();

    public static void publish(DateTime date) {
        events.onNext(date);
    }

    public static Subscription subscribe(Action1<DateTime> action) {
        return ObservableHelper.subscribeWithDefaults(events, action);
    }
}
