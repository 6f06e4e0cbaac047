package velrato.android.virtuagym.structure.domain.coachclient.sync.activity;

import android.support.annotation.NonNull;

import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.domain.sync.task.activity.ActivityDownloadSync;
import velrato.android.virtuagym.structure.domain.api.coach.client.remote.CoachClientActivitySource;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;
import velrato.android.virtuagym.structure.domain.sync.cache.task.StoreTimestampTask;
import velrato.android.virtuagym.structure.domain.sync.cache.task.SyncTimestampHelper;

import java.util.List;

import javax.inject.Inject;

import rx.b.b_2;
import rx.i;
import rx.j;

/**
 * Activity download for a coach client. userProfile must be set, along with source.userProfile,
 * before use.
 */
public final class ActivityDownload extends ActivityDownloadSync {
    @Inject
    public CoachClientActivitySource source;

    // Team member for which to update activities
    UserProfile userProfile;

    @Inject
    public ActivityDownload() {
    }

    @NonNull
    @Override
    protected String getSuccessMessage() {
        // The message uses teamId. The stored timestamp is keyed by parentId.
        return "Activities downloaded for user " + userProfile.teamId;
    }

    @Override
    protected i<List<Activity2>> loadActivities() {
        // The client is chosen by the profile set on source, not by this class.
        return source.getAllActivities();
    }

    @NonNull
    @Override
    protected b_2<Void> createDownloadSubscriber(j<? super Long> subscriber) {
        // Stores the ACTIVITY timestamp under the client's parentId, matching the key ActivitySync
        // checks.
        return new StoreTimestampTask(subscriber, getSuccessMessage(), userProfile.parentId, SyncTimestampHelper.SyncDataType.ACTIVITY);
    }
}
