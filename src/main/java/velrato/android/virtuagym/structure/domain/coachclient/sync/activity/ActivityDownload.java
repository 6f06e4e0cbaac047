/*
 * Downloads the activities of one coach client into the shared download flow of
 * ActivityDownloadSync. ActivitySync picks this task when an activity timestamp already exists for
 * the client's parentId, and it sets userProfile and the source's clientStore before the task is
 * subscribed.
 */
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

import rx.functions.Action1;
import rx.Single;
import rx.SingleSubscriber;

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
    public String getSuccessMessage() {
        // The message uses userId. The stored timestamp is keyed by parentId.
        return "Activities downloaded for user " + userProfile.userId;
    }

    @Override
    public Single<List<Activity2>> loadActivities() {
        // Which client's activities load depends on source.clientStore, which ActivitySync assigns
        // together with userProfile.
        return source.getAllActivities();
    }

    @NonNull
    @Override
    public Action1<Void> createDownloadSubscriber(SingleSubscriber<? super Long> subscriber) {
        return (Action1) new StoreTimestampTask(subscriber, getSuccessMessage(), userProfile.parentId, SyncTimestampHelper.SyncDataType.ACTIVITY);
    }
}
