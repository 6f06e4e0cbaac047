/*
 * Acts as the OnSubscribe of a Single: each subscription queries the dirty, undeleted activities
 * that have a remote id and sends one update request per activity. Each accepted update clears
 * that row's dirty flag. Successes go to a TimedAction and errors to a SyncErrorHandler, both
 * wrapping the subscriber. The three public fields are set from outside before the Single is
 * subscribed, because call reads them then.
 */
package velrato.android.common.structure.domain.sync.task.activity;

import android.content.ContentValues;

import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.domain.api.activity.api.ActivityRepository;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceReader;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter;
import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedAction;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;
import rx.functions.Func1;

// Sends the activities changed locally after their upload: they have a remote id and are dirty.
public final class PendingSyncState implements Single.OnSubscribe<Long> {
    /**
     * Used to query the rows this step sends, as lists of Activity2.
     */
    public ActivityInstanceReader activityTable;
    /**
     * Sends each changed activity to the server and merges the per-activity results.
     */
    public ActivityRepository activityApi;
    /**
     * Writes the cleared dirty flag back to each accepted activity's row.
     */
    public ActivityInstanceWriter activityDb;

    @Override
    public final void call(SingleSubscriber<? super Long> subscriber) {
        // The label marks this step of the sync. onCompleted receives the Integer that the merged
        // updates emit.
        Action1<Integer> onCompleted = new TimedAction<Integer>(subscriber, "changed activities synced");
        Action1<Throwable> onError = new SyncErrorHandler(subscriber);

        ActivityInstanceReader activityTable = this.activityTable;
        // Selects rows with a remote id, not deleted and marked dirty; deleted rows go through
        // DeletedActivitiesSync and rows without a remote id through UnsyncedActivitiesSync.
        QueryBuilder query = new QueryBuilder()
                .select()
                .from(ActivityInstanceTable.getTableName())
                .clause("WHERE", ActivityInstanceTable.getActivityInstanceIdColumn()).isNotNull()
                .clause("AND", ActivityInstanceTable.getDeletedColumn()).equalTo(0)
                .clause("AND", ActivityInstanceTable.getDirtyColumn()).equalTo(1);
        // Nothing runs until this subscribe: it starts the query, and the list it yields is then
        // turned into the merged updates.
        activityTable.getList(query.build())
                .flatMap(new ChangedActivitiesMapper())
                .subscribe(onCompleted, onError);
    }

    /**
     * Turns the selected list into one Single by building an update-then-clean Single for each
     * activity and merging them.
     */
    private final class ChangedActivitiesMapper implements Func1<List<Activity2>, Single<Integer>> {
        @Override
        public final Single<Integer> call(List<Activity2> changedActivities) {
            // One update request per activity; the row stays dirty when its request fails, so the
            // next sync sends it again.
            List<Single<Integer>> upSyncs = new ArrayList<>();
            for (int i = 0; i < changedActivities.size(); i++) {
                Activity2 activity = changedActivities.get(i);
                // Each CleanMarker holds its own activity, so every response cleans the row it
                // belongs to, whatever order the responses arrive in.
                upSyncs.add(activityApi.updateActivity(activity).flatMap(new CleanMarker(activity)));
            }
            // ActivityRepository.merge combines the per-activity Singles into the one
            // Single<Integer> passed on to onCompleted.
            return ActivityRepository.merge(upSyncs);
        }
    }

    /**
     * Runs only after an update response has arrived. The response content is not read; its
     * arrival alone triggers the clean.
     */
    private final class CleanMarker implements Func1<TimestampedResponse, Single<Integer>> {
        private Activity2 activity;

        public CleanMarker(Activity2 activity) {
            this.activity = activity;
        }

        @Override
        public final Single<Integer> call(TimestampedResponse response) {
            // The values hold only the dirty column, set to 0, which drops the row from this
            // query's dirty = 1 condition on the next sync.
            ContentValues values = new ContentValues();
            values.put(ActivityInstanceTable.getDirtyColumn(), 0);
            return activityDb.updateValues(activity, values);
        }
    }
}
