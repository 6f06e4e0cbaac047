package velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.entry;

import rx.i;
import rx.j;

/**
 * Passes the repository's definition for the stored key to the subscriber; each instance handles
 * exactly one key.
 */
public final class ProgressTrackerDataLoader$6
        implements i.a_2
{
    final ProgressTrackerDataLoader loader;
    final String key;

    public ProgressTrackerDataLoader$6(ProgressTrackerDataLoader loader, String key)
    {
        this.loader = loader;
        this.key = key;
    }

    @Override
    public final void call(Object subscriber)
    {
        ((j) subscriber).a(this.loader.definitionRepository.findByType(this.key));
    }
}
