/*
 * Emits every body metric definition returned by the model's definition repository, exactly as
 * queryAll returns them, when the Single is subscribed. A repository that was never set throws
 * before anything is emitted.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.progress.bodymetric;

import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionQuery;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.SingleSubscriber;

public final class TrackedEntriesSingle<T> implements Single.OnSubscribe {
    final ProgressCardModel model;

    public TrackedEntriesSingle(ProgressCardModel progressCardModel) {
        this.model = progressCardModel;
    }

    @Override
    public final void call(Object obj) {
        SingleSubscriber subscriber = (SingleSubscriber) obj;
        BodyMetricDefinitionQuery bodyMetricDefinitionQuery = this.model.bodyMetricDefinitionRepository;
        if (bodyMetricDefinitionQuery == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bodyMetricDefinitionRepository");
        }
        subscriber.onSuccess(bodyMetricDefinitionQuery.queryAll());
    }
}
