/*
 * Fetches every activity from the API and reconciles it with the local activity table, then hands
 * the combined result to SyncStartedAction under the ACTIVITY type. Items are split by their
 * deleted flag. One group goes to a single list operation. The other group is checked item by item
 * against the local row found by remote id, and an item is saved or updated only when that row is
 * missing or older. The public non-final methods let a subclass change the source list, the
 * completion action and its message.
 */
package velrato.android.common.structure.domain.sync.task.activity;

import android.content.ContentValues;
import android.support.annotation.NonNull;

import velrato.android.common.structure.data.ListSizeOnSubscribe;
import velrato.android.common.structure.domain.api.activity.api.ActivityRepository;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceReader;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter;
import velrato.android.common.structure.domain.db.activityinstance.operations.ActivityInstanceListOperation;
import velrato.android.common.structure.domain.db.activityinstance.operations.ActivityInstanceUpdater;
import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.domain.model.activity.ActivityInstanceMapper;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncStartedAction;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.internal.util.ScalarSynchronousSingle;

public class ActivityDownloadSync implements Single.OnSubscribe<Long> {

    public ActivityInstanceReader activityTable;
    public ActivityInstanceWriter activityDb;
    public ActivityRepository activityApi;

    @Override
    public void call(SingleSubscriber<? super Long> subscriber) {
        Action1<Void> onCompleted = createDownloadSubscriber(subscriber);
        Action1<Throwable> onError = new SyncErrorHandler(subscriber);

        loadActivities()
                .flatMap(new ActivityUpdateMapper())
                .subscribe(onCompleted, onError);
    }

    /**
     * Builds the completion action for the whole download, tagged with the ACTIVITY sync type and
     * the text from getSuccessMessage().
     */
    @NonNull
    public Action1<Void> createDownloadSubscriber(SingleSubscriber<? super Long> subscriber) {
        return new SyncStartedAction(subscriber, getSuccessMessage(), SyncManager.SyncType.ACTIVITY);
    }

    public Single<List<Activity2>> loadActivities() {
        return activityApi.getAllActivities();
    }

    @NonNull
    public String getSuccessMessage() {
        return "activities downloaded";
    }

    private final class ActivityUpdateMapper implements Func1 {
        @Override
        public final Object call(Object o) {
            List<Activity2> activities = (List<Activity2>) o;
            // An empty download emits null at once and runs no database work.
            if (activities.isEmpty()) {
                return ScalarSynchronousSingle.create((Object) null);
            }

            // Items whose deleted flag is set are collected into the list passed to
            // ActivityInstanceListOperation. All other items are compared one by one with their
            // local rows in updateStaleActivities.
            List<Activity2> newActivities = new ArrayList<Activity2>();
            List<Activity2> existingActivities = new ArrayList<Activity2>();
            for (int i = 0; i < activities.size(); i++) {
                Activity2 item = activities.get(i);
                if (item.deleted) {
                    newActivities.add(item);
                } else {
                    existingActivities.add(item);
                }
            }

            List<Single<Integer>> updates = new ArrayList<Single<Integer>>();
            updates.add(new ActivityInstanceListOperation(newActivities).query());
            updates.addAll(updateStaleActivities(existingActivities));

            // The combined Single is built by ListSizeOnSubscribe from the list operation followed
            // by one write per remaining activity.
            return Single.create(new ListSizeOnSubscribe(updates));
        }

        /**
         * Looks each activity up by its remoteId. Calling longValue() throws a
         * NullPointerException if an activity arrives without a remote id.
         */
        private List<Single<Integer>> updateStaleActivities(List<Activity2> activities) {
            List<Single<Integer>> updates = new ArrayList<Single<Integer>>();
            for (int i = 0; i < activities.size(); i++) {
                Activity2 activity = activities.get(i);
                updates.add(activityTable.getByActivityInstanceId(activity.remoteId.longValue()).flatMap(new StaleActivityWriter(activity)));
            }
            return updates;
        }

        // Writes the remote activity when it is missing locally or newer than the local copy.
        private final class StaleActivityWriter implements Func1<Activity2, Single<Integer>> {

            private Activity2 activity;

            public StaleActivityWriter(Activity2 activity) {
                this.activity = activity;
            }

            @Override
            public final Single<Integer> call(Activity2 unsyncedActivity) {
                // A null lookup result means no local row exists. Example: remote lastModified
                // 1500 against local 1200 leads to an update. Remote 1200 against local 1200 or
                // 1500 keeps the local row and emits 0.
                boolean notFound = unsyncedActivity == null;
                boolean shouldUpdate;
                if (!notFound && activity.lastModified.getMillis() <= unsyncedActivity.lastModified.getMillis()) {
                    shouldUpdate = false;
                } else {
                    shouldUpdate = true;
                }

                if (!shouldUpdate) {
                    return ScalarSynchronousSingle.create(0);
                }

                // A missing row is saved whole from the remote activity. An existing row is
                // overwritten with the ContentValues mapped from the remote activity.
                if (notFound) {
                    return activityDb.save(activity);
                } else {
                    ContentValues values = ActivityInstanceMapper.toContentValues(activity);
                    return new ActivityInstanceUpdater(activity, values).query();
                }
            }
        }
    }
}
