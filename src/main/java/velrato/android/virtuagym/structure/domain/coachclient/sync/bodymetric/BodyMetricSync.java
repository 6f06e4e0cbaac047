package velrato.android.virtuagym.structure.domain.coachclient.sync.bodymetric;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.sync.task.BaseSyncTask;
import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientDbQuery;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;
import velrato.android.virtuagym.structure.domain.sync.cache.task.StoreTimestampTask;
import velrato.android.virtuagym.structure.domain.sync.cache.task.SyncTimestampHelper;

import javax.inject.Inject;

import rx.b.b_2;
import rx.i;
import rx.j;

/**
 * Body metric sync for the selected coach client. Unlike activities, there is a single download
 * path, with no first-run branch.
 */
public final class BodyMetricSync extends BaseSyncTask {
    @Inject
    public CoachClientDbQuery coachClientDbQuery;
    /**
     * A shared injected instance. Its profile fields are overwritten on each run.
     */
    @Inject
    public BodyMetricDownload download;

    @Inject
    public BodyMetricSync() {
    }

    /**
     * Runs only when a selected client exists and belongs to a team. Otherwise 0 goes to the
     * subscriber.
     */
    public final class Subscribe implements i.a_2<Long> {
        @Override
        public void call(final j<? super Long> subscriber) {
            i<UserProfile> selectedUserProfile = coachClientDbQuery.getSelectedCoachClient();
            selectedUserProfile.a(new b_2<UserProfile>() {
                @Override
                public void call(UserProfile clientUserProfile) {
                    if (clientUserProfile != null && clientUserProfile.hasTeam()) {
                        i<Long> sync = getSyncObservable(clientUserProfile);
                        // Keyed by parentId and BODY_METRIC, the same key BodyMetricDownload
                        // stores under.
                        sync.a(new StoreTimestampTask(subscriber, "coach client bodymetric sync finished", clientUserProfile.parentId, SyncTimestampHelper.SyncDataType.BODY_METRIC), new ErrorLoggingAction());
                    } else {
                        subscriber.a(0L);
                    }
                }
            }, new ErrorLoggingAction());
        }

        private i<Long> getSyncObservable(UserProfile clientUserProfile) {
            // Both the downloader and its source read the profile, so both must be set before the
            // work runs.
            download.userProfile = clientUserProfile;
            download.source.userProfile = clientUserProfile;
            return i.a(download);
        }
    }
}
