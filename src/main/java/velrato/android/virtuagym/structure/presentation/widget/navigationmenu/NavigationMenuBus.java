/*
 * A process-wide channel for menu selections. post pushes a MenuItemModel into a static
 * PublishSubject, and subscribe attaches an action through the inherited subscribeWithDefaults.
 * Because the subject is static, every post reaches every current subscriber, and a subscriber
 * receives only the items posted after it subscribed.
 */
package velrato.android.virtuagym.structure.presentation.widget.navigationmenu;

import velrato.android.common.structure.data.ObservableHelper;
import velrato.android.virtuagym.structure.presentation.widget.navigationmenu.model.MenuItemModel;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

public final class NavigationMenuBus extends ObservableHelper {

    private static final PublishSubject<MenuItemModel> subject = PublishSubject.create();

    /**
     * Creates the instance lazily on first call. The instance has no state of its own, since post
     * and subscribe are static.
     */
    public static NavigationMenuBus getInstance() {
        if (instance == null) {
            instance = new NavigationMenuBus();
        }
        return instance;
    }

    public static void post(MenuItemModel notification) {
        subject.onNext(notification);
    }

    public static Subscription subscribe(Action1<MenuItemModel> action) {
        return subscribeWithDefaults(subject, action);
    }

    // Singleton pattern
    private static NavigationMenuBus instance;

}
