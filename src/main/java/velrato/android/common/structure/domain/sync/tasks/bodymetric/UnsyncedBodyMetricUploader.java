/*
 * Uploads local body metrics that have no remote ID yet. For each one it sends a create request
 * and reads the new ID from the JSON reply. The ID is then stored on the local row. If no ID can
 * be parsed, or the server answers not-found, the local row is deleted instead. Any other error
 * becomes a value of 0 for that metric, so one failure does not fail the merged batch. The merged
 * result reaches the subscriber through TimedAction or SyncErrorHandler.
 */
package velrato.android.common.structure.domain.sync.tasks.bodymetric;

import velrato.android.common.structure.data.api.error.ApiException;
import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.domain.api.bodymetric.load.BodyMetricRepository;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDataMapper;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDatabase;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDatabaseSchema;
import velrato.android.common.structure.domain.db.bodymetricdefinition.operations.SetRemoteIdOperation;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedAction;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Func1;

/**
 * Sends local body metric data to remote service.
 */
public final class UnsyncedBodyMetricUploader implements Single.OnSubscribe {

    @Inject
    public BodyMetricRepository api;

    @Inject
    public BodyMetricDatabase database;

    @Inject
    public BodyMetricDataMapper store;

    @Override
    public void call(Object t) {
        TimedAction timedAction = new TimedAction<>(((SingleSubscriber) t), "unsynced bodymetrics synced");
        SyncErrorHandler errorHandler = new SyncErrorHandler(((SingleSubscriber) t));

        // Selects every row whose remote ID is null, with no filter on the deleted flag.
        database.query(
                new QueryBuilder().select()
                        .from(BodyMetricDatabaseSchema.getTableName())
                        .clause("WHERE", BodyMetricDatabaseSchema.getRemoteIdColumn()).isNull()
                        .build()
        )
                .flatMap(new UnsyncedBodyMetricMapper())
                .subscribe(timedAction, errorHandler);
    }

    private final class UnsyncedBodyMetricMapper implements Func1 {

        @Override
        public Object call(Object t) {
            List<BodyMetric> metrics = (List<BodyMetric>) t;
            List<Single<Integer>> metricsQueue = new ArrayList<>();

            for (int i = 0; i < metrics.size(); i++) {
                BodyMetric metric = metrics.get(i);

                // Because onErrorResumeNext comes after the flatMap, it catches failures from the
                // create request and also from the later local write.
                metricsQueue.add(api.createBodyMetric(metric)
                        .flatMap(new RemoteIdUpdater(metric))
                        .onErrorResumeNext(new UploadResponseHandler(metric)));
            }

            return BodyMetricRepository.merge(metricsQueue);
        }

        private final class UploadResponseHandler implements Func1 {
            private BodyMetric metric;

            public UploadResponseHandler(BodyMetric metric) {
                this.metric = metric;
            }

            @Override
            public Object call(Object t) {
                // A not-found ApiException removes the local copy so the metric is not uploaded
                // again on the next run.
                if (t instanceof ApiException && ((ApiException) t).isNotFound()) {
                    return BodyMetricDataMapper.deleteLocal(metric);
                }

                // Any other failure becomes 0, which leaves the row's remote ID null, so the same
                // query picks the metric up again on the next sync.
                return Single.just(0);
            }
        }

        /**
         * Stores the ID the server assigned on the local row, or deletes the row when no ID can be
         * read from the reply.
         */
        private final class RemoteIdUpdater implements Func1 {
            private BodyMetric metric;

            public RemoteIdUpdater(BodyMetric metric) {
                this.metric = metric;
            }

            @Override
            public Object call(Object t) {
                // Null here means the reply body could not be parsed as expected.
                Long remoteID = parseRemoteId((TimestampedResponse) t);

                if (remoteID == null) {
                    // A reply with no usable ID removes the local row rather than keeping it for
                    // another upload.
                    return BodyMetricDataMapper.deleteLocal(metric);
                }
                return new SetRemoteIdOperation(metric, remoteID).query();
            }

            private Long parseRemoteId(TimestampedResponse response) {
                try {
                    String body = response.body;
                    // The API version and raw body are logged through the sanitizing reporter
                    // before parsing, so a failed parse still has its input on record.
                    CrashReporter.logSanitized(response.apiVersion);
                    CrashReporter.logSanitized(body);

                    // Expects a body shaped like {"result":{"id":42}}, which yields 42L; a missing
                    // key or a non-numeric id makes org.json throw JSONException.
                    return new JSONObject(body).getJSONObject("result").getLong("id");

                } catch (JSONException e) {
                    // The exception is reported and null is returned, which leads to the local row
                    // being deleted.
                    CrashReporter.logException(e);
                    return null;
                }
            }
        }
    }
}
