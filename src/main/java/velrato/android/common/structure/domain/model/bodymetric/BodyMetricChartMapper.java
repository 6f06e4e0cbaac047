package velrato.android.common.structure.domain.model.bodymetric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.presentation.progresstracker.model.graph.GraphEntries;
import velrato.android.common.structure.presentation.progresstracker.model.graph.ProgressTrackerEntry;
import velrato.android.common.structure.presentation.progresstracker.util.date.ProgressTrackerCalculator;

/**
 * Turns stored body metrics of one definition into the points of its progress graph.
 */
public final class BodyMetricChartMapper {

    /**
     * One point per metric with a value: its value in the unit the user sees, on its date, oldest
     * first. Points are marked with circles (TYPE_POINTS) when there are fewer than two or fewer
     * than one a day, so single measurements stay visible.
     */
    public static GraphEntries toEntries(List<BodyMetric> metrics, BodyMetricDefinition definition) {
        List<ProgressTrackerEntry> entries = new ArrayList<>();
        for (BodyMetric metric : metrics) {
            if (metric.hasValue()) {
                entries.add(new ProgressTrackerEntry(metric.getTimestamp(), BodyMetricCalculator.getValue(metric, definition)));
            }
        }
        Collections.sort(entries, new Comparator<ProgressTrackerEntry>() {
            @Override
            public int compare(ProgressTrackerEntry first, ProgressTrackerEntry second) {
                return Long.compare(first.date.getMillis(), second.date.getMillis());
            }
        });

        boolean sparse = entries.size() < 2
                || entries.size() <= ProgressTrackerCalculator.daysBetween(entries.get(0).date, entries.get(entries.size() - 1).date);
        return new GraphEntries(entries, sparse ? GraphEntries.TYPE_POINTS : GraphEntries.TYPE_LINE);
    }

    private BodyMetricChartMapper() {
    }
}
