package velrato.android.virtuagym.structure.presentation.screen.home.events;

import velrato.android.common.structure.data.ObservableHelper;
import velrato.android.virtuagym.structure.presentation.screen.home.events.shortcut.ShortcutItem;

import rx.Subscription;
import rx.f.a_2;
import rx.functions.Action1;

public final class HomeEventBus extends ObservableHelper {
    /**
     * Static, so every subscriber in the process shares the same bus.
     */
    private static final a_2<ShortcutItem> bus = a_2.c();

    public static void post(ShortcutItem shortcutItem) {
        bus.a(shortcutItem);
    }

    /**
     * Wraps the shared bus with the defaults from ObservableHelper. The caller owns the returned
     * Subscription.
     */
    public static Subscription subscribe(Action1<ShortcutItem> action1) {
        return subscribeWithDefaults(bus, action1);
    }
}
