/*
 * Loads every activity of one coach client into the force-insert flow of ActivityForceInsertSync.
 * ActivitySync chooses this task when the stored activity timestamp for the client's parentId is
 * zero, and it fills userProfile and the source's clientStore before the task is subscribed.
 */
package velrato.android.virtuagym.structure.domain.coachclient.sync.activity;

import android.support.annotation.NonNull;

import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.domain.sync.task.activity.ActivityForceInsertSync;
import velrato.android.virtuagym.structure.domain.api.coach.client.remote.CoachClientActivitySource;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;
import velrato.android.virtuagym.structure.domain.sync.cache.task.StoreTimestampTask;
import velrato.android.virtuagym.structure.domain.sync.cache.task.SyncTimestampHelper;

import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;
import rx.Single;
import rx.SingleSubscriber;

public final class ActivityForceInsert extends ActivityForceInsertSync {
    @Inject
    public CoachClientActivitySource source;

    // Team member for which to update activities
    UserProfile userProfile;

    @Inject
    public ActivityForceInsert() {
    }

    @NonNull
    @Override
    public String getSuccessMessage() {
        // The message uses userId. The timestamp key uses parentId.
        return "Activities force inserted for user " + userProfile.userId;
    }

    @Override
    public Single<List<Activity2>> loadActivities() {
        // This is the same source call as in ActivityDownload. The target client comes from
        // source.clientStore, which ActivitySync sets alongside userProfile.
        return source.getAllActivities();
    }

    @NonNull
    @Override
    public Action1<Integer> createInsertSubscriber(SingleSubscriber<? super Long> subscriber) {
        // The raw cast lets the timestamp task stand in for the Action1<Integer> that the base
        // class asks for.
        return (Action1) new StoreTimestampTask(subscriber, getSuccessMessage(), userProfile.parentId, SyncTimestampHelper.SyncDataType.ACTIVITY);
    }
}
