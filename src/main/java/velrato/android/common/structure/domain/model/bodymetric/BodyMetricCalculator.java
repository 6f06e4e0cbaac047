package velrato.android.common.structure.domain.model.bodymetric;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.units.Weight;
import velrato.android.common.structure.data.units.WeightUnit;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.conversion.HeightConverter;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionLoader;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.domain.units.DistanceConverter;
import velrato.android.common.structure.domain.units.WeightConverter;

/**
 * Shows body metric values in the user's units and turns entered values back into the metric unit
 * they are stored in. Weights follow the weight setting, lengths the length setting; other
 * quantities are shown as stored.
 */
public final class BodyMetricCalculator {
    public WeightConverter weightConverter;
    public HeightConverter heightConverter;
    public DistanceConverter distanceConverter;
    public BodyMetricDefinitionLoader definitionLoader;
    public UserProfile userProfile;

    /**
     * @return the metric's value in the user's unit for the metric's kind
     */
    public static float getValue(BodyMetric metric, BodyMetricDefinition definition) {
        switch (definition.unitType) {
            case WEIGHT:
                WeightUnit unit = WeightUnit.LBS.getInitial().equals(metric.unit) ? WeightUnit.LBS : WeightUnit.KG;
                return WeightConverter.toUserUnit(new Weight(metric.value, unit)).value;
            case LENGTH:
                return new HeightConverter().toUserUnit(metric.value, metric.unit);
            default:
                return metric.value;
        }
    }

    /**
     * Like {@link #getValue(BodyMetric, BodyMetricDefinition)}, with the stored definition of the
     * metric's type; a metric without a stored definition is shown as stored.
     */
    public final float getValue(BodyMetric metric) {
        BodyMetricDefinition definition = definitionLoader.findByType(metric.type);
        return definition == null ? metric.value : getValue(metric, definition);
    }

    /**
     * @return the unit label a value of this definition is shown with
     */
    public static String getLabel(BodyMetricDefinition definition) {
        return definition.getUnit();
    }

    /**
     * @return the value, entered in the user's unit, in the metric unit it is stored in
     */
    public final float convertToMetric(float value, BodyMetricDefinition definition) {
        switch (definition.unitType) {
            case WEIGHT:
                return BaseApplication.prefs.usesMetricWeight() ? value : UserProfile.toKilograms(value);
            case LENGTH:
                return heightConverter.toCentimeters(value);
            default:
                return value;
        }
    }
}
