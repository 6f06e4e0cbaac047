/*
 * Zip combiner that turns the per-key definition lookups into one list, casting each result to
 * BodyMetricDefinition.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.entry;

import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;

import java.util.ArrayList;
import java.util.List;

import rx.functions.FuncN;

public final class ProgressTrackerDataLoader$5
        implements FuncN<List<BodyMetricDefinition>>
{
    final ProgressTrackerDataLoader loader;

    public ProgressTrackerDataLoader$5(ProgressTrackerDataLoader loader)
    {
        this.loader = loader;
    }

    @Override
    public final List<BodyMetricDefinition> call(Object... results)
    {
        List<BodyMetricDefinition> definitions = new ArrayList<>();
        // Results arrive in the order of the zipped sources, so the list follows the order of
        // metricKeys; a result of another type would throw ClassCastException.
        for (Object object : results)
        {
            definitions.add((BodyMetricDefinition) object);
        }
        return definitions;
    }
}
