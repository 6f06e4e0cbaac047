/*
 * Sends remote delete requests for local body metrics that are flagged deleted and already have a
 * remote ID. A local row is removed only after the remote delete for that row succeeds. One
 * request chain is built per row, and the chains are combined with BodyMetricRepository.merge. The
 * combined result goes to the subscriber through TimedAction on success and SyncErrorHandler on
 * error.
 */
package velrato.android.common.structure.domain.sync.tasks.bodymetric;

import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.domain.api.bodymetric.load.BodyMetricRepository;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDataMapper;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDatabase;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDatabaseSchema;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedAction;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Func1;

/**
 * Sends local metrics that are marked as deleted and have a remote ID to the remote service,
 * and removes them locally afterwards.
 */
public final class DeletedBodyMetricUploader implements Single.OnSubscribe {
    @Inject
    public BodyMetricRepository api;

    @Inject
    public BodyMetricDatabase database;

    @Inject
    public BodyMetricDataMapper store;

    @Override
    public void call(Object t) {
        // Both wrappers wrap the same subscriber, so that subscriber gets either the timed success
        // or the error, depending on how the query and merge finish.
        TimedAction timedAction = new TimedAction<>(((SingleSubscriber) t), "deleted bodymetrics send");
        SyncErrorHandler errorHandler = new SyncErrorHandler(((SingleSubscriber) t));

        // Selects rows with deleted = 1 AND a non-null remote ID; deleted rows that never received
        // a remote ID are not sent here.
        database.query(
                new QueryBuilder().select()
                        .from(BodyMetricDatabaseSchema.getTableName())
                        .clause("WHERE", BodyMetricDatabaseSchema.getDeletedColumn())
                        .equalTo(1)
                        .clause("AND", BodyMetricDatabaseSchema.getRemoteIdColumn()).isNotNull()
                        .build()
        )
                .flatMap(new DeletedBodyMetricMapper())
                .subscribe(timedAction, errorHandler);
    }

    /**
     * Maps the queried row list to one merged Single of per-metric delete chains.
     */
    private final class DeletedBodyMetricMapper implements Func1 {
        @Override
        public Object call(Object t) {
            List<BodyMetric> metrics = (List<BodyMetric>) t;
            List<Single<Integer>> metricQueue = new ArrayList<>();

            for (int i = 0; i < metrics.size(); i++) {
                BodyMetric metric = metrics.get(i);

                // The local delete is chained with flatMap, so it runs only after the remote
                // delete succeeds; a failed remote call leaves the local row in place, and with no
                // error fallback here that error is handed to merge.
                metricQueue.add(api.deleteBodyMetric(metric).flatMap(new DeletedBodyMetricWriter(metric)));
            }

            return BodyMetricRepository.merge(metricQueue);
        }

        /**
         * Keeps the metric because the remote response value passed to call is ignored; only the
         * captured metric decides which local row is deleted.
         */
        private final class DeletedBodyMetricWriter implements Func1 {
            private BodyMetric metric;

            public DeletedBodyMetricWriter(BodyMetric metric) {
                this.metric = metric;
            }

            @Override
            public Object call(Object t) {
                return BodyMetricDataMapper.deleteLocal(metric);
            }
        }
    }
}
