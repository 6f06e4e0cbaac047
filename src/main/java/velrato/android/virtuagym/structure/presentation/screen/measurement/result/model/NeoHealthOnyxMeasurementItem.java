package velrato.android.virtuagym.structure.presentation.screen.measurement.result.model;

/**
 * One row of the result screen: the metric's name and type, its formatted value, and whether the
 * reading gave it a value at all.
 */
public final class NeoHealthOnyxMeasurementItem {
    public final String name;
    public final String type;
    public final String value;
    public final boolean hasValue;

    public NeoHealthOnyxMeasurementItem(String name, String type, String value, boolean hasValue) {
        this.name = name;
        this.type = type;
        this.value = value;
        this.hasValue = hasValue;
    }
}
