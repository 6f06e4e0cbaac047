/*
 * Selects local activity rows that have a remote id, carry the deleted flag and have a timestamp.
 * Each selected row is passed to the API delete call and is removed from the local table only
 * after its own API delete succeeds. All per-row chains are combined with
 * ActivityRepository.merge, and the combined result goes to TimedAction.
 */
package velrato.android.common.structure.domain.sync.task.activity;

import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.domain.api.activity.api.ActivityRepository;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceReader;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter;
import velrato.android.common.structure.domain.db.activityinstance.operations.DeleteOperation;
import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedAction;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;
import rx.functions.Func1;

// Sends the activities marked as deleted locally to the API's delete call.
public final class DeletedActivitiesSync implements Single.OnSubscribe<Long> {

    public ActivityInstanceReader activityTable;
    public ActivityRepository activityApi;
    public ActivityInstanceWriter activityDb;

    @Override
    public final void call(SingleSubscriber<? super Long> subscriber) {
        Action1<Integer> onCompleted = new TimedAction<>(subscriber, "deleted activities deleted");
        Action1<Throwable> onError = new SyncErrorHandler(subscriber);

        ActivityInstanceReader activityTable = this.activityTable;
        // Rows without a remote id or without a timestamp are not selected, so this task leaves
        // them in the table.
        QueryBuilder query = new QueryBuilder()
                .select()
                .from(ActivityInstanceTable.getTableName())
                .clause("WHERE", ActivityInstanceTable.getActivityInstanceIdColumn()).isNotNull()
                .clause("AND", ActivityInstanceTable.getDeletedColumn()).equalTo(1)
                .clause("AND", ActivityInstanceTable.getTimestampColumn()).isNotNull();
        activityTable.getList(query.build())
                .flatMap(new ApiDeleteMapper())
                .subscribe(onCompleted, onError);
    }

    /**
     * Each API delete is chained to the local delete for the same activity, so a row is removed
     * locally only when its own API call succeeded.
     */
    final class ApiDeleteMapper implements Func1<List<Activity2>, Single<Integer>> {
        @Override
        public final Single<Integer> call(List<Activity2> activities) {
            List<Single<Integer>> singleDeletes = new ArrayList<Single<Integer>>();
            for (int i = 0; i < activities.size(); i++) {
                Activity2 activity = activities.get(i);
                singleDeletes.add(activityApi.deleteActivity(activity)
                        .flatMap(new DeleteActivityMapper(activity)));
            }
            Single<Integer> delete = ActivityRepository.merge(singleDeletes);

            return delete;
        }
    }

    /**
     * Ignores the delete response and removes the activity's local row.
     */
    final class DeleteActivityMapper implements Func1<Object, Single<Integer>> {
        private Activity2 activity;

        public DeleteActivityMapper(Activity2 activity) {
            this.activity = activity;
        }

        @Override
        public final Single<Integer> call(Object unused) {
            return new DeleteOperation(this.activity).query();
        }
    }
}
