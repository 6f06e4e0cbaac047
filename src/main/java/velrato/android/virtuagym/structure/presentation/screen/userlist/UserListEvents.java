package velrato.android.virtuagym.structure.presentation.screen.userlist;

import velrato.android.common.structure.data.ObservableHelper;
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItem;

import rx.b.b_2;
import rx.f.a_2;
import rx.l;

/**
 * Selection events are held in static state, so every subscriber in the process sees every
 * selected item.
 */
public final class UserListEvents extends ObservableHelper{

    private static final a_2<UserListItem> selectionSubject = a_2.c();

    public static void selectUser(UserListItem userListItem) {
        selectionSubject.a(userListItem);
    }

    public static l subscribeToSelection(b_2<UserListItem> userListItemAction1) {
        return subscribeWithDefaults(selectionSubject, userListItemAction1);
    }
}
