/*
 * Fetches body metrics from the remote repository and applies them to local storage. Entries
 * flagged as deleted are removed by name, and all others are saved. Both writes run together
 * through Single.zip on the io scheduler. The zip result comes from a SyncStartedAction built from
 * the response timestamp. As a Single.OnSubscribe, call runs download, then mapping, then delivery
 * to the subscriber it is given.
 */
package velrato.android.common.structure.domain.sync.tasks.bodymetric;

import android.support.annotation.NonNull;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.api.bodymetric.load.BodyMetricRepository;
import velrato.android.common.structure.domain.api.bodymetric.response.result.BodyMetricResponse;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDataMapper;
import velrato.android.common.structure.domain.db.bodymetric.DeleteBodyMetricByName;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncStartedAction;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Downloads body metric data from remote service, and updates local records accordingly.
 */
public class BodyMetricDownloader implements Single.OnSubscribe {
    @Inject
    public BodyMetricRepository api;

    @Inject
    public BodyMetricDataMapper store;

    @Override
    public void call(Object t) {
        // The subscriber receives whatever the SyncStartedAction combiner returns, and an error
        // from the download or from either local write is passed to it instead.
        downloadMetrics().flatMap(new BodyMetricResponseMapper()).subscribe((SingleSubscriber) t);
    }

    public Single<BodyMetricResponse> downloadMetrics() {
        return api.loadBodyMetrics();
    }

    /**
     * Turns one BodyMetricResponse into a Single that completes only when both the local delete
     * and the local save have finished.
     */
    private final class BodyMetricResponseMapper implements Func1 {
        @Override
        public Object call(Object t) {
            BodyMetricResponse response = (BodyMetricResponse) t;
            // A null metrics list would make the size() call below throw a NullPointerException
            // inside the flatMap.
            List<BodyMetric> dirtyMetrics = response.metrics;
            List<BodyMetric> metricsToDelete = new ArrayList<>();
            List<BodyMetric> metricsToSave = new ArrayList<>();

            // Split the downloaded metrics into metrics that need to be deleted and metrics that need to be saved
            for (int i = 0; i < dirtyMetrics.size(); i++) {
                BodyMetric metric = dirtyMetrics.get(i);

                // The deleted flag alone decides the target list, so each downloaded metric lands
                // in exactly one of the two lists.
                if (metric.deleted) {
                    metricsToDelete.add(metric);
                } else {
                    metricsToSave.add(metric);
                }
            }

            // The server's timestamp, not the device clock, is handed to the sync result.
            Func2 syncResult = buildSyncResult(response.timestamp.getTimestamp());

            // Zip subscribes to both writes and calls the combiner only after each has emitted; if
            // either fails, the zipped Single fails and the combiner is not called.
            return Single.zip(
                    new DeleteBodyMetricByName(metricsToDelete).query(),
                    BodyMetricDataMapper.saveAll(metricsToSave),
                    syncResult)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io());
        }
    }

    @NonNull
    public Func2 buildSyncResult(DateTime timestamp) {
        // Public and annotated NonNull because its return value is used directly as the zip
        // combiner.
        return new SyncStartedAction(null, "bodymetrics downloaded",
                SyncManager.SyncType.BODYMETRIC, timestamp);
    }
}
