package velrato.android.virtuagym.structure.presentation.screen.group.detail;

import velrato.android.common.structure.data.ObservableHelper;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.data.GroupDetailModel;

import rx.Subscription;
import rx.f.a_2;
import rx.functions.Action1;

/**
 * Header and messages each have their own static field, so a header publish never reaches message
 * subscribers. These fields are shared across the whole process.
 */
public final class GroupDetailBus extends ObservableHelper {

    private static final a_2<GroupDetailModel> headerSubject = a_2.c();

    public static void publishHeader(GroupDetailModel data) {
        headerSubject.a(data);
    }

    public static Subscription subscribeHeader(Action1<GroupDetailModel> action) {
        // Subscription details come from ObservableHelper.subscribeWithDefaults. Callers keep the
        // returned Subscription so they can release it.
        return subscribeWithDefaults(headerSubject, action);
    }

    private static final a_2<GroupDetailModel> messagesSubject = a_2.c();

    public static void publishMessages(GroupDetailModel data) {
        messagesSubject.a(data);
    }

    public static Subscription subscribeMessages(Action1<GroupDetailModel> action) {
        return subscribeWithDefaults(messagesSubject, action);
    }
}
