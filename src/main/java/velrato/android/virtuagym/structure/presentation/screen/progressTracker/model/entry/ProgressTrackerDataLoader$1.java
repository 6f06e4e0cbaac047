/*
 * Combiner for zipping the latest metric values with the loaded definitions; it ignores both lists
 * and always yields true, so the zipped result only signals that both sources succeeded.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.entry;

import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;

import java.util.List;

import rx.functions.Func2;

public final class ProgressTrackerDataLoader$1 implements Func2<List<BodyMetric>, List<BodyMetricDefinition>, Boolean> {
    final ProgressTrackerDataLoader loader;

    public ProgressTrackerDataLoader$1(ProgressTrackerDataLoader loader)
    {
        this.loader = loader;
    }

    @Override
    public final Boolean call(List<BodyMetric> metrics, List<BodyMetricDefinition> definitions)
    {
        return Boolean.valueOf(true);
    }
}
