package velrato.android.common.structure.domain.model.bodymetricdefinition;

import velrato.android.common.BaseApplication;

/**
 * What a body metric measures (its key, e.g. "weight") and how it is shown and entered: its name,
 * the units of both unit systems, its maximum and the step of its picker.
 */
public final class BodyMetricDefinition {

    /**
     * The kind of quantity; weights and lengths follow the user's unit settings.
     */
    public enum UnitType {
        DIMENSION_LESS, WEIGHT, LENGTH, DURATION;

        /**
         * @return the type of the API name ("weight", "length", "duration"; anything else is
         * dimensionless)
         */
        public static UnitType fromName(String name) {
            for (UnitType type : values()) {
                if (type.name().replace("_", "").equalsIgnoreCase(name == null ? "" : name.replace("_", ""))) {
                    return type;
                }
            }
            return DIMENSION_LESS;
        }

        public static UnitType fromId(int id) {
            return id >= 0 && id < values().length ? values()[id] : DIMENSION_LESS;
        }
    }

    /**
     * The step a value picker moves by, and the format its values are shown with.
     */
    public static final class PickerSettings {
        public final float amount;
        public final String format;

        public PickerSettings(float amount, String format) {
            this.amount = amount;
            this.format = format;
        }
    }

    public final String key;
    public final String name;
    public final boolean readOnly;
    public final boolean proOnly;
    public final String unitMetric;
    public final String unitImperial;
    public final UnitType unitType;
    public final float maxValue;
    public final PickerSettings pickerSettings;
    public final int order;

    public BodyMetricDefinition(String key, String name, boolean readOnly, boolean proOnly, String unitMetric,
                                String unitImperial, UnitType unitType, float maxValue, float increment, int order) {
        this.key = key;
        this.name = name;
        this.readOnly = readOnly;
        this.proOnly = proOnly;
        this.unitMetric = unitMetric;
        this.unitImperial = unitImperial;
        this.unitType = unitType;
        this.maxValue = maxValue;
        this.pickerSettings = new PickerSettings(increment, increment < 0.1f ? "%.2f" : increment < 1f ? "%.1f" : "%.0f");
        this.order = order;
    }

    public String getType() {
        return key;
    }

    /**
     * @return the unit of the user's unit system: weights follow the weight setting, lengths the
     * length setting, other quantities have one unit
     */
    public String getUnit() {
        switch (unitType) {
            case WEIGHT:
                return BaseApplication.prefs.usesMetricWeight() ? unitMetric : unitImperial;
            case LENGTH:
                return BaseApplication.prefs.usesMetricLength() ? unitMetric : unitImperial;
            default:
                return unitMetric;
        }
    }
}
