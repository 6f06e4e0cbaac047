package velrato.android.virtuagym.structure.presentation.screen.socialsearch;

import velrato.android.common.structure.data.ObservableHelper;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.model.GroupItem;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Both subjects are static, so every instance and every subscriber shares one query stream for the
 * whole process.
 */
public final class SocialSearchRelay extends ObservableHelper {
    private static final rx.f.a_2<GroupItem> groupSubject = rx.f.a_2.c();
    private static final rx.f.a_2<String> querySubject = rx.f.a_2.c();

    /**
     * Every listener registered through subscribeQuery receives the query, including presenters of
     * other search pages.
     */
    public static void submitQuery(String query) {
        querySubject.a(query);
    }

    public static Subscription subscribeQuery(Action1<String> listener) {
        return subscribe(querySubject, listener);
    }
}
