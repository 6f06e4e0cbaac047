/*
 * Static app-wide channel for shortcut items. post pushes an item to every current subscriber, and
 * subscribe registers a handler through the inherited default subscription helper.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.events;

import velrato.android.common.structure.data.ObservableHelper;
import velrato.android.virtuagym.structure.presentation.screen.home.events.shortcut.ShortcutItem;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

public final class HomeEventBus extends ObservableHelper {
    /**
     * A PublishSubject replays nothing, so subscribers miss items posted before they subscribe.
     */
    private static final PublishSubject<ShortcutItem> bus = PublishSubject.create();

    public static void post(ShortcutItem shortcutItem) {
        bus.onNext(shortcutItem);
    }

    public static Subscription subscribe(Action1<ShortcutItem> action1) {
        return subscribeWithDefaults(bus, action1);
    }
}
