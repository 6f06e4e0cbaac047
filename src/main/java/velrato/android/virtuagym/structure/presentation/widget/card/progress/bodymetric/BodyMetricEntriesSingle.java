/*
 * Emits the stored entries of one body metric type within one time frame, read from the model's
 * repository when the Single is subscribed. The query runs on the subscribing thread, and a
 * repository that was never set throws before onSuccess is reached.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.progress.bodymetric;

import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDatabase;
import velrato.android.common.structure.presentation.progresstracker.model.graph.ProgressTrackerSummary;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.SingleSubscriber;

final class BodyMetricEntriesSingle<T> implements Single.OnSubscribe {
    final ProgressCardModel model;
    final String type;
    final ProgressTrackerSummary timeFrame;

    BodyMetricEntriesSingle(ProgressCardModel progressCardModel, String str, ProgressTrackerSummary progressTrackerSummary) {
        this.model = progressCardModel;
        this.type = str;
        this.timeFrame = progressTrackerSummary;
    }

    @Override
    public final void call(Object obj) {
        SingleSubscriber subscriber = (SingleSubscriber) obj;
        BodyMetricDatabase bodyMetricDatabase = this.model.bodyMetricRepository;
        if (bodyMetricDatabase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bodyMetricRepository");
        }
        subscriber.onSuccess(bodyMetricDatabase.queryEntries(this.type, this.timeFrame));
    }
}
