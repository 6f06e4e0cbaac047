package velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter;

import android.support.annotation.NonNull;

import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionLoader;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricCalculator;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.ui.picker.Increment;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.entry.MetricColorProvider;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition.chart.BodyCompositionDataPoint;

import java.util.Locale;

/**
 * Creates viewmodels {@link BodyCompositionDataPoint} for the BodyCompositionChart consumption from regular metrics {@link BodyMetric}.
 */
public final class BodyMetricChartMapper extends MetricColorProvider {

    /**
     * Set through BodyMetricChartMapperInjector. toChartEntry needs the repository before it can
     * run.
     */
    BodyMetricDefinitionLoader repository;
    BodyMetricCalculator calculator;

    /**
     * Maps a body metric to a chart data point, or returns null when its definition is unknown.
     */
    @NonNull
    public final BodyCompositionDataPoint toChartEntry(BodyMetric bodyMetric) {
        final String slug = bodyMetric.type;
        BodyMetricDefinition defByType = repository.findByType(slug);
        if (defByType == null) {
            return null;
        }
        String label = defByType.name;

        float value = BodyMetricCalculator.getValue(bodyMetric, defByType);
        BodyMetricDefinition.PickerSettings increment = defByType.pickerSettings;
        // Round the value to the precision of the definition's format.
        value = Float.parseFloat(String.format(Locale.ENGLISH, increment.format, value).replace(",", "."));

        // The color is chosen by slug, not by the definition.
        int color = getMetricColor(bodyMetric.type);
        return new BodyCompositionDataPoint(label, value, color);
    }

}
