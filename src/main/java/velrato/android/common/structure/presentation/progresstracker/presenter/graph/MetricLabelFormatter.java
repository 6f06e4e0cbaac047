package velrato.android.common.structure.presentation.progresstracker.presenter.graph;

import android.support.annotation.Nullable;

import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.presentation.progresstracker.presenter.DurationFormatter;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricCalculator;
import velrato.android.common.structure.presentation.progresstracker.model.graph.ProgressTrackerSummary;
import velrato.android.common.structure.presentation.progresstracker.presenter.DurationFormat;

/**
 * Utility class that should be used to format measurements for progress tracker.
 */
public final class MetricLabelFormatter {
    public DurationFormatter durationFormatter;

    /**
     * Example: weight change 1.5 with picker format "%.1f" and unit label "kg" gives "+1.5 kg".
     * With a null summary (no time frame) the unit and its separating space are left out.
     */
    public static String format(final float change, @Nullable final ProgressTrackerSummary summary, final BodyMetricDefinition bodyMetricDefinition) {
        String unitLabel = summary != null ? BodyMetricCalculator.getLabel(bodyMetricDefinition) : "";
        String sign;
        String number;
        switch (bodyMetricDefinition.unitType) {
            case DURATION:
                // Durations are formatted from the absolute value, so the sign has to be added
                // here. Zero gets no sign.
                sign = change > 0 ? "+" : change < 0 ? "-" : "";
                float abs = Math.abs(change);
                number = DurationFormatter.formatFloat(abs, DurationFormat.H_M_S_HS);
                break;
            case DIMENSION_LESS:
            case LENGTH:
            case WEIGHT:
            default:
                // Only positive values get a "+"; String.format already writes the minus for
                // negative values.
                sign = change > 0 ? "+" : "";
                String numberFormat = bodyMetricDefinition.pickerSettings.format;
                number = String.format(numberFormat, change);
                break;
        }

        String formatLiteral;
        if (summary == null) {
            formatLiteral = "%s%s";
        } else {
            formatLiteral = "%s%s %s";
        }

        return String.format(formatLiteral, sign, number, unitLabel);
    }
}
