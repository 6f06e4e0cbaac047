package velrato.android.virtuagym.structure.presentation.screen.streamitem.detail;

import velrato.android.common.structure.data.ObservableHelper;

import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.functions.Action1;

/**
 * Both click channels are static, so every subscriber shares the same two streams and receives
 * user ids posted from anywhere in the app.
 */
public final class DetailEvents extends ObservableHelper {

    private static final PublishSubject<Integer> avatarClicks = PublishSubject.create();
    private static final PublishSubject<Integer> userNameClicks = PublishSubject.create();

    public static void onAvatarClick(Integer event) {
        avatarClicks.onNext(event);
    }

    public static Subscription subscribeAvatarClicks(Action1<Integer> action) {
        return subscribeWithDefaults(avatarClicks, action);
    }

    public static void onUserNameClick(Integer event) {
        userNameClicks.onNext(event);
    }

    public static Subscription subscribeUserNameClicks(Action1<Integer> action) {
        return subscribeWithDefaults(userNameClicks, action);
    }
}
