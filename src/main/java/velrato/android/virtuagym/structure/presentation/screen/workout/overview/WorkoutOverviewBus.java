/*
 * Broadcasts workout-list events across screens through two shared RxJava publish subjects: a
 * search string for filtering and a refresh signal with no payload. Publishers call the static
 * publish methods, and subscribers get back a Subscription that they must unsubscribe. A publish
 * subject replays nothing, so an event sent while no one is subscribed is lost.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.overview;

import velrato.android.common.structure.data.ObservableHelper;

import rx.Subscription;
import rx.functions.Action1;

public final class WorkoutOverviewBus extends ObservableHelper {

    private static final rx.subjects.PublishSubject<String> filterSubject = rx.subjects.PublishSubject.create();
    private static WorkoutOverviewBus instance;
    private static final rx.subjects.PublishSubject<Void> refreshSubject = rx.subjects.PublishSubject.create();

    public static WorkoutOverviewBus getInstance() {
        if (instance == null) {
            instance = new WorkoutOverviewBus();
        }
        return instance;
    }

    public static void publishFilter(String filter) {
        filterSubject.onNext(filter);
    }

    public static Subscription subscribeToFilter(Action1<String> listener) {
        return subscribeWithDefaults(filterSubject, listener);
    }

    public static void publishRefresh() {
        refreshSubject.onNext((Void) null);
    }

    public static Subscription subscribeToRefresh(Action1 listener) {
        return subscribeWithDefaults(refreshSubject, listener);
    }
}
