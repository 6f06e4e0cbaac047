package velrato.android.common.structure.presentation.progresstracker.presenter;

import android.text.TextUtils;

import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricCalculator;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;

/**
 * Writes a body metric's value the way the user reads it: in the user's unit at the definition's
 * precision with the unit, such as "82.5 kg", and durations as 1:02:03.50.
 */
public final class BodyMetricLabelFormatter {
    public BodyMetricCalculator bodyMetricCalculator;
    public DurationFormatter durationFormatter;

    public static String format(BodyMetric metric, BodyMetricDefinition definition) {
        float value = BodyMetricCalculator.getValue(metric, definition);
        if (definition.unitType == BodyMetricDefinition.UnitType.DURATION) {
            return DurationFormatter.formatFloat(value, DurationFormat.H_M_S_HS);
        }
        String number = String.format(definition.pickerSettings.format, value);
        String unit = BodyMetricCalculator.getLabel(definition);
        return TextUtils.isEmpty(unit) ? number : number + " " + unit;
    }
}
