/*
 * Downloads body metric definitions from the API and saves them locally, reporting the result to
 * the subscriber of the Single this class backs. On subscription, call builds a success observer
 * tagged BODYMETRIC_DEFINITION and an error handler around the same subscriber. It then runs the
 * fetch through EntityListMapper, which saves the list.
 */
package velrato.android.common.structure.domain.sync.bodymetric;

import velrato.android.common.structure.domain.api.bodymetricdefinition.fetch.BodyMetricDefinitionFetcher;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionDao;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionLoader;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncStartedAction;

import java.util.List;

import javax.inject.Inject;

import rx.functions.Func1;
import rx.Single;
import rx.SingleSubscriber;

public final class BodymetricDefinitionSyncAction implements Single.OnSubscribe {
    @Inject
    public BodyMetricDefinitionLoader dbStore;
    @Inject
    public BodyMetricDefinitionFetcher api;

    @Override
    public final void call(Object subscriber) {
        SingleSubscriber t = (SingleSubscriber) subscriber;
        SyncStartedAction syncObserver = new SyncStartedAction(t, "bodyMetric definitions downloaded : sync task finished", SyncManager.SyncType.BODYMETRIC_DEFINITION);
        SyncErrorHandler errorHandler = new SyncErrorHandler(t);
        // The fetch starts only when a Single built on this action is subscribed. The saved
        // result, not the raw list, reaches syncObserver. A failure in either the fetch or the
        // save goes to errorHandler.
        this.api.fetchBodyMetricDefinitions().flatMap(new EntityListMapper()).subscribe(syncObserver, errorHandler);
    }

    private final class EntityListMapper implements Func1 {
        private EntityListMapper() {
        }

        /**
         * Stores the whole fetched list through the static saveDefinitions; its return value is what
         * continues down the chain.
         */
        @Override
        public final Object call(Object value) {
            return BodyMetricDefinitionDao.saveDefinitions((List) value);
        }
    }
}
