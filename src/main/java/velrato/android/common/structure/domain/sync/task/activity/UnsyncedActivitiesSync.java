/*
 * Uploads local activities the server has not yet accepted and records the outcome on each row. A
 * response carrying a positive act_inst_id stores that id and clears the dirty flag. An unparsable
 * response, or an API error that reports not found, inserts the activity through
 * activityDb.insert. Any other error yields 0 for that row, so one failure does not end the batch.
 * All uploads are merged with ActivityRepository.merge, and TimedAction receives the result.
 */
package velrato.android.common.structure.domain.sync.task.activity;

import android.content.ContentValues;

import velrato.android.common.structure.data.api.error.ApiException;
import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.domain.api.activity.api.ActivityRepository;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceReader;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter;
import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedAction;

import java.util.ArrayList;
import java.util.List;

import com.crashlytics.android.Crashlytics;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.internal.util.ScalarSynchronousSingle;

// Sync locally created activities to the server.
public final class UnsyncedActivitiesSync implements Single.OnSubscribe<Long> {

    public ActivityInstanceReader activityTable;
    public ActivityRepository activityApi;
    public ActivityInstanceWriter activityDb;

    @Override
    public final void call(SingleSubscriber<? super Long> subscriber) {
        Action1<Integer> onCompleted = new TimedAction<Integer>(subscriber, "unsynced activities synced");
        Action1<Throwable> onError = new SyncErrorHandler(subscriber);

        ActivityInstanceReader activityTable = this.activityTable;
        // Selects rows with no remote id, the deleted flag at 0 and a timestamp set.
        QueryBuilder query = new QueryBuilder()
                .select()
                .from(ActivityInstanceTable.getTableName())
                .clause("WHERE", ActivityInstanceTable.getActivityInstanceIdColumn()).isNull()
                .clause("AND", ActivityInstanceTable.getDeletedColumn()).equalTo(0)
                .clause("AND", ActivityInstanceTable.getTimestampColumn()).isNotNull();
        activityTable.getList(query.build())
                .flatMap(new UnsyncedActivitiesMapper())
                .subscribe(onCompleted, onError);
    }

    private final class UnsyncedActivitiesMapper implements Func1<List<Activity2>, Single<Integer>> {

        private UnsyncedActivitiesMapper() {
        }

        @Override
        public final Single<Integer> call(List<Activity2> unsyncedActivities) {
            List<Single<Integer>> upSyncs = new ArrayList<>();
            for (int i = 0; i < unsyncedActivities.size(); i++) {
                Activity2 activity = unsyncedActivities.get(i);
                // onErrorResumeNext comes after flatMap, so it also catches the invalid-id error
                // raised in RemoteIdMapper. That error is not an ApiException, so the row yields 0
                // and keeps no remote id.
                upSyncs.add(activityApi.saveToClub(activity).flatMap(new RemoteIdMapper(activity)).onErrorResumeNext(new ApiResponseMapper(activity)));
            }
            Single<Integer> unsafeUpSyncObservable = ActivityRepository.merge(upSyncs);

            return unsafeUpSyncObservable;
        }
    }

    private final class RemoteIdMapper implements Func1<TimestampedResponse, Single<Integer>> {

        private Activity2 activity;

        public RemoteIdMapper(Activity2 activity) {
            this.activity = activity;
        }

        @Override
        public final Single<Integer> call(TimestampedResponse inputResponse) {
            // A null id means the body could not be parsed, and in that case the activity is
            // inserted rather than updated.
            Long remoteActivityId = parseActivityRemoteId(inputResponse);
            if (remoteActivityId == null) {
                return activityDb.insert(activity);
            }

            Activity2 activity = this.activity;
            long remoteId = remoteActivityId;
            // Example: an act_inst_id of 0 or -5 fails this upload. An id of 42 is written to the
            // row's remote id column, with the dirty column set to 0.
            if (remoteId <= 0L) {
                return Single.error(new Throwable("Invalid activity remote id : " + remoteId));
            }

            ContentValues values = new ContentValues();
            values.put(ActivityInstanceTable.getActivityInstanceIdColumn(), remoteId);
            values.put(ActivityInstanceTable.getDirtyColumn(), 0);
            return activityDb.updateValues(activity, values);
        }

        /**
         * Reads result.act_inst_id from the JSON body, and JSONObject.getLong also accepts a
         * numeric string. A body that is not JSON, lacks the key or has a non-numeric value throws
         * JSONException, which is logged with the raw body and turned into null.
         */
        private Long parseActivityRemoteId(TimestampedResponse in) {
            try {
                String body = in.body;
                CrashReporter.logSanitized(in.apiVersion);
                CrashReporter.logSanitized(body);
                JSONObject root = new JSONObject(body);
                JSONObject result = root.getJSONObject("result");
                return result.getLong("act_inst_id");
            } catch (JSONException e) {
                Crashlytics.log("Parse error : " + in.body);
                CrashReporter.logException(e);
                return null;
            }
        }
    }

    private final class ApiResponseMapper implements Func1<Throwable, Single<Integer>> {
        private Activity2 activity;

        public ApiResponseMapper(Activity2 activity) {
            this.activity = activity;
        }

        @Override
        public final Single<Integer> call(Throwable e) {
            // Only a not-found ApiException leads to a local insert. Every other error, including
            // those that are not API errors, is turned into 0 so the merged Single does not fail.
            if (e instanceof ApiException && ((ApiException) e).isNotFound()) {
                return activityDb.insert(activity);
            }
            return ScalarSynchronousSingle.create(0);
        }
    }
}
