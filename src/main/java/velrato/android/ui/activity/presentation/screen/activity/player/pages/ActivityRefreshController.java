/*
 * Broadcasts a refresh signal with no payload through one static subject shared by the whole
 * process: refresh emits and observeWith subscribes. Only subscribers already attached receive
 * each signal, and callers detach through the returned Subscription.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.pages;

import velrato.android.common.structure.data.ObservableHelper;

import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.Subscription;

public final class ActivityRefreshController extends ObservableHelper {
    private static final PublishSubject<Void> subject = PublishSubject.create();

    public static void refresh() {
        subject.onNext((Void) null);
    }

    public static Subscription observeWith(Action1 action) {
        return ObservableHelper.subscribeWithDefaults(subject, action);
    }
}
