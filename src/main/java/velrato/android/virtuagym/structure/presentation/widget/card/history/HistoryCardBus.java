/*
 * Lets any code post history entries to whoever is subscribed at that moment, through one static
 * PublishSubject shared by the whole process; subscribe wraps that subject with the inherited
 * defaults.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.history;

import velrato.android.common.structure.data.ObservableHelper;
import velrato.android.virtuagym.structure.presentation.widget.card.history.model.HistoryEntry;

import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.functions.Action1;

public final class HistoryCardBus extends ObservableHelper {
    private static final PublishSubject<HistoryEntry> subject = PublishSubject.create();

    public static void post(HistoryEntry entry) {
        subject.onNext(entry);
    }

    public static Subscription subscribe(Action1<HistoryEntry> action1) {
        return subscribeWithDefaults(subject, action1);
    }
}
