package velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.entry;

import velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.bodycomposition.BodyCompositionItem;

/**
 * Factory for creating an instance of a BodyCompositionItem.
 */
public final class ProgressTrackerEntryFactory {

    /**
     * Create a new instance of BodyCompositionItem without a value, which is shown as "-".
     */
    public static BodyCompositionItem create(String key, String value, int color) {
        // The value slot is always filled with "-"; the given value goes into the second position.
        return new BodyCompositionItem(key, value, "-", color);
    }

}
