package velrato.android.virtuagym.structure.presentation.screen.group.detail;

import velrato.android.common.structure.data.ObservableHelper;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.data.GroupDetailModel;

import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.functions.Action1;

/**
 * Header and messages each have their own static field, so a header publish never reaches message
 * subscribers. These fields are shared across the whole process.
 */
public final class GroupDetailBus extends ObservableHelper {

    private static final PublishSubject<GroupDetailModel> headerSubject = PublishSubject.create();

    public static void publishHeader(GroupDetailModel data) {
        headerSubject.onNext(data);
    }

    public static Subscription subscribeHeader(Action1<GroupDetailModel> action) {
        // Subscription details come from ObservableHelper.subscribeWithDefaults. Callers keep the
        // returned Subscription so they can release it.
        return subscribeWithDefaults(headerSubject, action);
    }

    private static final PublishSubject<GroupDetailModel> messagesSubject = PublishSubject.create();

    public static void publishMessages(GroupDetailModel data) {
        messagesSubject.onNext(data);
    }

    public static Subscription subscribeMessages(Action1<GroupDetailModel> action) {
        return subscribeWithDefaults(messagesSubject, action);
    }
}
