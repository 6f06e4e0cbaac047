package velrato.android.common.structure.presentation.progresstracker.model.graph;

import java.util.Comparator;
import java.util.List;

/**
 * The points of one progress graph in ascending date order, and how they are drawn: a line, or
 * (TYPE_POINTS) a line with a circle on every measurement.
 */
public final class GraphEntries {
    public static final int TYPE_LINE = 0;
    public static final int TYPE_POINTS = 1;

    public final List<ProgressTrackerEntry> entries;
    private final int type;

    public GraphEntries(List<ProgressTrackerEntry> entries, int type) {
        this.entries = entries;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public boolean isEmpty() {
        return entries.isEmpty();
    }

    /**
     * Orders entries by value, lowest first.
     */
    public final class ValueComparator implements Comparator<ProgressTrackerEntry> {
        @Override
        public int compare(ProgressTrackerEntry first, ProgressTrackerEntry second) {
            return Float.compare(first.value, second.value);
        }
    }
}
