/*
 * Syncs the activities of the coach client currently selected in the local database. When
 * subscribed, the Subscribe callback reads that client. If the client has a user id, it chooses
 * between force insert and download by the stored activity timestamp, points the chosen task at
 * the client, and subscribes with a StoreTimestampTask for the client's parentId. The two injected
 * tasks are single instances whose fields are overwritten on every run, and errors from the lookup
 * or the sync both go to a SyncErrorHandler wrapping the outer subscriber.
 */
package velrato.android.virtuagym.structure.domain.coachclient.sync.activity;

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

/**
 * Syncs the activities of the selected coach client.
 */
public final class ActivitySync extends BaseSyncTask {
    @Inject
    public ActivityDownload download;
    @Inject
    public ActivityForceInsert forceInsert;
    @Inject
    public CoachClientDbQuery coachClientDbQuery;

    @Inject
    public ActivitySync() {
    }

    public final class Subscribe implements Single.OnSubscribe<Long> {
        @Override
        public void call(final SingleSubscriber<? super Long> subscriber) {
            Single<UserProfile> selectedUserProfile = coachClientDbQuery.getSelectedCoachClient();
            selectedUserProfile.subscribe(new Action1<UserProfile>() {
                @Override
                public void call(UserProfile clientUserProfile) {
                    // A null profile, or one without a user id, is not an error: the sync finishes
                    // with 0 and nothing is downloaded.
                    if (clientUserProfile != null && clientUserProfile.hasUserId()) {
                        Single<Long> sync = getSyncObservable(clientUserProfile);
                        sync.subscribe(new StoreTimestampTask(subscriber, "coach client activity sync finished", clientUserProfile.parentId, SyncTimestampHelper.SyncDataType.ACTIVITY), new SyncErrorHandler(subscriber));
                    } else {
                        subscriber.onSuccess(0L);
                    }
                }
            }, new SyncErrorHandler(subscriber));
        }

        private Single<Long> getSyncObservable(UserProfile clientUserProfile) {
            Single<Long> sync;
            // Without a stored sync timestamp all activities are force inserted
            if (SyncTimestampHelper.getSyncTimestamp(SyncTimestampHelper.SyncDataType.ACTIVITY, clientUserProfile.parentId).getMillis() == 0) {
                // Single.create only stores forceInsert, so assigning its fields on the next lines
                // still takes effect before the returned Single is subscribed. For example, a
                // stored value of 0 ms takes this branch, while any other value, such as 1500,
                // takes the download branch.
                sync = Single.create(forceInsert);
                forceInsert.userProfile = clientUserProfile;
                forceInsert.source.clientStore = clientUserProfile;
            } else {
                download.userProfile = clientUserProfile;
                download.source.clientStore = clientUserProfile;
                sync = Single.create(download);
            }

            return sync;
        }
    }
}
