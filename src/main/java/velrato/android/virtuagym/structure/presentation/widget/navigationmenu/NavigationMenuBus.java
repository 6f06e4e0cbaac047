package velrato.android.virtuagym.structure.presentation.widget.navigationmenu;

import velrato.android.common.structure.data.ObservableHelper;
import velrato.android.virtuagym.structure.presentation.widget.navigationmenu.model.MenuItemModel;

import rx.b.b_2;
import rx.l;

public final class NavigationMenuBus extends ObservableHelper {

    /**
     * The subject is static, so post and subscribe share it whether or not getInstance was called.
     */
    private static final rx.f.a_2<MenuItemModel> subject = rx.f.a_2.c();

    /**
     * The instance is created lazily on the first call.
     */
    public static NavigationMenuBus getInstance() {
        if (instance == null) {
            instance = new NavigationMenuBus();
        }
        return instance;
    }

    public static void post(MenuItemModel notification) {
        subject.a(notification);
    }

    public static l subscribe(b_2<MenuItemModel> action) {
        return subscribeWithDefaults(subject, action);
    }

    // Singleton pattern
    private static NavigationMenuBus instance;

}
