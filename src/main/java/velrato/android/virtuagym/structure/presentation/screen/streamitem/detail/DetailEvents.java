package velrato.android.virtuagym.structure.presentation.screen.streamitem.detail;

import velrato.android.common.structure.data.ObservableHelper;

import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.functions.Action1;

/**
 * Both count channels are static, so every subscriber shares the same two streams and receives
 * counts posted from anywhere in the app.
 */
public final class DetailEvents extends ObservableHelper {

    private static final PublishSubject<Integer> commentCounts = PublishSubject.create();
    private static final PublishSubject<Integer> likeCounts = PublishSubject.create();

    public static void onCommentCount(Integer event) {
        commentCounts.onNext(event);
    }

    public static Subscription subscribeCommentCount(Action1<Integer> action) {
        return subscribeWithDefaults(commentCounts, action);
    }

    public static void onLikeCount(Integer event) {
        likeCounts.onNext(event);
    }

    public static Subscription subscribeLikeCount(Action1<Integer> action) {
        return subscribeWithDefaults(likeCounts, action);
    }
}
