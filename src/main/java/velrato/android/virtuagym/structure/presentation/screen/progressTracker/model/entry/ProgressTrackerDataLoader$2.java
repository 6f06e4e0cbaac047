/*
 * Stores the loaded definition list on the loader, replacing the previous list, so that
 * getDisplayName reads it afterwards; true is returned only as a completion flag.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.entry;

import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;

import java.util.List;

import rx.functions.Func1;

public final class ProgressTrackerDataLoader$2
        implements Func1<List<BodyMetricDefinition>, Boolean>
{
    final ProgressTrackerDataLoader loader;

    public ProgressTrackerDataLoader$2(ProgressTrackerDataLoader loader)
    {
        this.loader = loader;
    }

    @Override
    public final Boolean call(List<BodyMetricDefinition> definitions)
    {
        this.loader.definitions = definitions;
        return Boolean.valueOf(true);
    }
}
