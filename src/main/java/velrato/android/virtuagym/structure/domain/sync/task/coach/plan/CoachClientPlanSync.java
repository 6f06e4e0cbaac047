/*
 * Syncs plan instances for the coach client currently selected in local storage. The subscriber
 * reads the selected client and copies it into the plan-instance task and into that task's source.
 * It then runs the task and records a PLAN_INSTANCE timestamp under the client's parentId. Without
 * a usable client it reports 0 instead of an error.
 */
package velrato.android.virtuagym.structure.domain.sync.task.coach.plan;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.task.BaseSyncTask;
import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientDbQuery;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;
import velrato.android.virtuagym.structure.domain.sync.cache.task.StoreTimestampTask;
import velrato.android.virtuagym.structure.domain.sync.cache.task.SyncTimestampHelper;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;

public final class CoachClientPlanSync extends BaseSyncTask {

    public final class PlanInstanceSubscriber implements Single.OnSubscribe {
        public PlanInstanceSubscriber() {
        }

        @Override
        public final void call(Object subscriberObject) {
            //noinspection unchecked
            final SingleSubscriber<? super Long> subscriber = (SingleSubscriber<Long>) subscriberObject;

            // A failure while reading the selected client goes to the outer SyncErrorHandler, so
            // the subscriber is still signalled.
            planStore.getSelectedCoachClient().subscribe(new Action1<UserProfile>() {
                @Override
                public void call(UserProfile selectedUser) {
                    if (selectedUser == null || !selectedUser.hasUserId()) {
                        // No coach client selected or selected coach client doesn't have a team
                        subscriber.onSuccess(0L);
                    } else {
                        // Both assignments must happen before Single.create(planInstanceSync) is
                        // subscribed, because the task reads userProfile and its source reads
                        // clientStore when they run.
                        planInstanceSync.userProfile = selectedUser;

                        planInstanceSync.planInstanceSync.clientStore = selectedUser;

                        // Download errors go to SyncErrorHandler, so the subscriber is always signalled.
                        Single.create(planInstanceSync)
                                .subscribe(new StoreTimestampTask(subscriber,
                                        "coach client plan instance sync finished",
                                        selectedUser.parentId,
                                        SyncTimestampHelper.SyncDataType.PLAN_INSTANCE), new SyncErrorHandler(subscriber));
                    }
                }
            }, new SyncErrorHandler(subscriber));
        }
    }

    public CoachClientDbQuery planStore;
    /**
     * One shared instance: each run overwrites its client fields with the newly selected client.
     */
    public CoachClientPlanInstanceSync planInstanceSync;
}
