package velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.entry;

import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionLoader;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricCalculator;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.presentation.progresstracker.presenter.BodyMetricLabelFormatter;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.bodycomposition.BodyCompositionItem;

/**
 * Mapper which maps a {@link BodyMetric} to a {@link BodyCompositionItem} for the progress tracker.
 */
public final class ProgressTrackerEntryMapper extends MetricColorProvider {

    public BodyMetricDefinitionLoader definitionRepository;
    public BodyMetricCalculator calculator;
    public BodyMetricLabelFormatter labelFormatter;

    /**
     * Create an entry to be used in a progress tracker list.
     * @return The new entry, or <code>null</code> if the metric could not be mapped.
     */
    public final BodyCompositionItem createEntry(BodyMetric metric) {
        // Any IllegalArgumentException from lookup, formatting or calculation is reported and
        // becomes a null entry, so callers must skip null results.
        try {
            BodyMetricDefinition definition = definitionRepository.findByType(metric.type);
            String value = BodyMetricLabelFormatter.format(metric, definition);
            String title  = definition.name;
            // Types without a mapped color get black.
            int color = getMetricColor(metric.type);

            BodyMetricCalculator.getValue(metric, definition);

            // The entry key is the raw metric type, the same string used for the color lookup.
            return new BodyCompositionItem(metric.type, title, value, color);
        } catch (IllegalArgumentException e) {
            CrashReporter.logException(e);
            return null;
        }
    }

}
