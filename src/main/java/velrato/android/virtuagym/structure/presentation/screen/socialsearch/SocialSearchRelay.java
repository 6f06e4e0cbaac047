/*
 * Broadcasts search query text to whoever listens. submitQuery pushes a string into a static
 * publish subject, and subscribeQuery attaches a listener through the inherited
 * subscribeWithDefaults helper. Because it is a publish subject, a listener receives only the
 * queries submitted after it subscribes.
 */
package velrato.android.virtuagym.structure.presentation.screen.socialsearch;

import velrato.android.common.structure.data.ObservableHelper;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.model.GroupItem;

import rx.Subscription;
import rx.functions.Action1;

public final class SocialSearchRelay extends ObservableHelper {
    private static final rx.subjects.PublishSubject<GroupItem> groupSubject = rx.subjects.PublishSubject.create();
    private static final rx.subjects.PublishSubject<String> querySubject = rx.subjects.PublishSubject.create();

    public static void submitQuery(String query) {
        querySubject.onNext(query);
    }

    public static Subscription subscribeQuery(Action1<String> listener) {
        return subscribeWithDefaults(querySubject, listener);
    }
}
