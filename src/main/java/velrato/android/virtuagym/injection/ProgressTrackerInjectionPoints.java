/*
 * Declares the member-injection entry points for the progress tracker fragment and the three body
 * composition fragments it shows; a component implementing it fills a fragment's injected fields
 * when that fragment is passed in.
 */
package velrato.android.virtuagym.injection;

import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.ProgressTrackerFragment;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition.BodyCompositionFragment;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.graph.BodyCompositionGraphFragment;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.list.BodyCompositionDetailFragment;

/**
 * Injects the progress tracker screen and the fragments it shows.
 */
public interface ProgressTrackerInjectionPoints {
    /**
     * Which overload runs is fixed by the argument's compile-time type, not its runtime class.
     */
    void inject(ProgressTrackerFragment fragment);

    void inject(BodyCompositionGraphFragment fragment);

    void inject(BodyCompositionDetailFragment fragment);

    void inject(BodyCompositionFragment fragment);
}
