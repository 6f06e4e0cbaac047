package velrato.android.virtuagym.structure.presentation.screen.group.detail;

import velrato.android.common.structure.data.ObservableHelper;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.data.GroupDetailModel;

import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.functions.Action1;

/**
 * Join clicks and member count clicks each have their own static field, so a join click never reaches
 * member count subscribers. These fields are shared across the whole process.
 */
public final class GroupDetailBus extends ObservableHelper {

    private static final PublishSubject<GroupDetailModel> joinClickSubject = PublishSubject.create();

    public static void publishJoinClick(GroupDetailModel data) {
        joinClickSubject.onNext(data);
    }

    public static Subscription subscribeJoinClicks(Action1<GroupDetailModel> action) {
        // Subscription details come from ObservableHelper.subscribeWithDefaults. Callers keep the
        // returned Subscription so they can release it.
        return subscribeWithDefaults(joinClickSubject, action);
    }

    private static final PublishSubject<GroupDetailModel> memberCountClickSubject = PublishSubject.create();

    public static void publishMemberCountClick(GroupDetailModel data) {
        memberCountClickSubject.onNext(data);
    }

    public static Subscription subscribeMemberCountClicks(Action1<GroupDetailModel> action) {
        return subscribeWithDefaults(memberCountClickSubject, action);
    }
}
