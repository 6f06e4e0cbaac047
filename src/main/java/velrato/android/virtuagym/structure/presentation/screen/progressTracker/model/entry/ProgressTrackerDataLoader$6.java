/*
 * Deferred lookup of one metric definition by its type key: the repository is queried only when
 * the Single is subscribed, on the subscribing thread.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.entry;

import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;

import rx.Single;
import rx.SingleSubscriber;

public final class ProgressTrackerDataLoader$6
        implements Single.OnSubscribe<BodyMetricDefinition>
{
    final ProgressTrackerDataLoader loader;
    final String key;

    public ProgressTrackerDataLoader$6(ProgressTrackerDataLoader loader, String key)
    {
        this.loader = loader;
        this.key = key;
    }

    @Override
    public final void call(SingleSubscriber<? super BodyMetricDefinition> subscriber)
    {
        // Whatever findByType returns is emitted as the success value.
        subscriber.onSuccess(this.loader.definitionRepository.findByType(this.key));
    }
}
