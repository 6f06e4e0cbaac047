package velrato.android.common.structure.data.units;

/**
 * A length has a value and a LengthUnit.
 */
public final class Length {
    public final float value;
    public final LengthUnit unit;

    /**
     * The value is stored unrounded, unlike Distance, Speed and Weight.
     */
    public Length(float value, LengthUnit unit) {
        this.value = value;
        this.unit = unit;
    }
}
