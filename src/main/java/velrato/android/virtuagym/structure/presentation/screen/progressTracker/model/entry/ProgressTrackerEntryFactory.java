package velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.entry;

/**
 * Factory for creating an instance of a BodyMetricEntry.
 */
public final class ProgressTrackerEntryFactory {

    /**
     * Create a new instance of BodyMetricEntry without a value, which is shown as "-".
     */
    public static BodyMetricEntry create(String key, String value, int color) {
        // The value slot is always filled with "-"; the given value goes into the second position.
        return new BodyMetricEntry(key, value, "-", color);
    }

}
