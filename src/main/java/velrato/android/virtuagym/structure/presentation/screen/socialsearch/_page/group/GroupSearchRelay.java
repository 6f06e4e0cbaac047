/*
 * Passes group picks from the search list to listeners. emitGroup pushes a GroupItem into a static
 * publish subject shared by all instances, and subscribeGroups attaches a listener through
 * subscribeWithDefaults. A listener receives only the items emitted after it subscribes.
 */
package velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group;

import velrato.android.common.structure.data.ObservableHelper;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.model.GroupItem;

import rx.Subscription;
import rx.functions.Action1;

public final class GroupSearchRelay extends ObservableHelper {
    private static final rx.subjects.PublishSubject<GroupItem> groupsSubject = rx.subjects.PublishSubject.create();

    public static void emitGroup(GroupItem groupItem) {
        groupsSubject.onNext(groupItem);
    }

    public static Subscription subscribeGroups(Action1<GroupItem> listener) {
        return subscribeWithDefaults(groupsSubject, listener);
    }
}
