/*
 * Syncs the body metrics of the coach client selected in the local database. When subscribed,
 * Subscribe reads that client. If the client has a user id, it configures the single injected
 * BodyMetricDownload for that client and subscribes with a StoreTimestampTask for BODY_METRIC and
 * the client's parentId; otherwise it finishes with 0. Unlike ActivitySync, there is no timestamp
 * check, so every run downloads.
 */
package velrato.android.virtuagym.structure.domain.coachclient.sync.bodymetric;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.task.BaseSyncTask;
import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientDbQuery;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;
import velrato.android.virtuagym.structure.domain.sync.cache.task.StoreTimestampTask;
import velrato.android.virtuagym.structure.domain.sync.cache.task.SyncTimestampHelper;

import javax.inject.Inject;

import rx.functions.Action1;
import rx.Single;
import rx.SingleSubscriber;

public final class BodyMetricSync extends BaseSyncTask {
    @Inject
    public CoachClientDbQuery coachClientDbQuery;
    @Inject
    public BodyMetricDownload download;

    @Inject
    public BodyMetricSync() {
    }

    public final class Subscribe implements Single.OnSubscribe<Long> {
        @Override
        public void call(final SingleSubscriber<? super Long> subscriber) {
            Single<UserProfile> selectedUserProfile = coachClientDbQuery.getSelectedCoachClient();
            selectedUserProfile.subscribe(new Action1<UserProfile>() {
                @Override
                public void call(UserProfile clientUserProfile) {
                    // A null or id-less profile ends the sync successfully with 0 rather than as
                    // an error.
                    if (clientUserProfile != null && clientUserProfile.hasUserId()) {
                        Single<Long> sync = getSyncObservable(clientUserProfile);
                        sync.subscribe(new StoreTimestampTask(subscriber, "coach client bodymetric sync finished", clientUserProfile.parentId, SyncTimestampHelper.SyncDataType.BODY_METRIC), new SyncErrorHandler(subscriber));
                    } else {
                        subscriber.onSuccess(0L);
                    }
                }
            }, new SyncErrorHandler(subscriber));
        }

        private Single<Long> getSyncObservable(UserProfile clientUserProfile) {
            // Both fields are assigned before Single.create. The shared download instance keeps
            // them until the next run overwrites them.
            download.userProfile = clientUserProfile;
            download.source.clientStore = clientUserProfile;
            return Single.create(download);
        }
    }
}
