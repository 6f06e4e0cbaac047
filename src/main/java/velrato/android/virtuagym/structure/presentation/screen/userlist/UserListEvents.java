/*
 * Relays user selections from list rows to subscribers through one static PublishSubject shared by
 * the whole process: selectUser pushes an item, and subscribeToSelection attaches an action
 * through the inherited subscribeWithDefaults.
 */
package velrato.android.virtuagym.structure.presentation.screen.userlist;

import velrato.android.common.structure.data.ObservableHelper;
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItem;

import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.Subscription;

public final class UserListEvents extends ObservableHelper{

    /**
     * Static, so every caller shares one stream; a PublishSubject replays nothing, so a selection
     * made while no one is subscribed is lost.
     */
    private static final PublishSubject<UserListItem> selectionSubject = PublishSubject.create();

    public static void selectUser(UserListItem userListItem) {
        selectionSubject.onNext(userListItem);
    }

    public static Subscription subscribeToSelection(Action1<UserListItem> userListItemAction1) {
        return subscribeWithDefaults(selectionSubject, userListItemAction1);
    }
}
