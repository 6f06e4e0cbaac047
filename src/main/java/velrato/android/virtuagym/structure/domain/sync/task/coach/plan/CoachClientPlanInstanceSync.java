/*
 * Downloads plan instances for a coach client through the inherited PlanInstanceDownloader flow.
 * It takes the list from the client plan-instance source and stores a PLAN_INSTANCE sync timestamp
 * once the download finishes.
 */
package velrato.android.virtuagym.structure.domain.sync.task.coach.plan;

import android.support.annotation.NonNull;

import velrato.android.common.structure.domain.model.planinstance.PlanInstance;
import velrato.android.common.structure.domain.sync.planinstance.PlanInstanceDownloader;
import velrato.android.virtuagym.structure.domain.api.coach.client.remote.CoachClientPlanInstanceSource;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;
import velrato.android.virtuagym.structure.domain.sync.cache.task.StoreTimestampTask;
import velrato.android.virtuagym.structure.domain.sync.cache.task.SyncTimestampHelper;

import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;

public final class CoachClientPlanInstanceSync extends PlanInstanceDownloader {

    /**
     * Delegates to planInstanceSync, whose clientStore is set by CoachClientPlanSync before this
     * task is subscribed.
     */
    @Override public final Single<List<PlanInstance>> getPlanInstances() {
        return planInstanceSync.fetchPlanInstances();
    }

    /**
     * userProfile must be set before this runs, and CoachClientPlanSync assigns it. The message
     * names userId, while the timestamp is keyed by parentId.
     */
    @NonNull @Override public final Action1<Long> createDownloadSubscriber(SingleSubscriber<? super Long> subscriber) {
        return new StoreTimestampTask(subscriber,
                "Plan instances downloaded for user " + userProfile.userId,
                userProfile.parentId,
                SyncTimestampHelper.SyncDataType.PLAN_INSTANCE);
    }

    public CoachClientPlanInstanceSource planInstanceSync;
    /**
     * Package-private so that CoachClientPlanSync, in the same package, can assign the selected
     * client before each run. If it is null, createDownloadSubscriber throws while building its
     * message.
     */
    UserProfile userProfile;
}
