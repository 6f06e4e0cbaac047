package velrato.android.common.structure.domain.units;

/**
 * Converts lengths between the metric and the imperial unit.
 */
public final class UnitConverter {

    private static final float CENTIMETERS_PER_INCH = 2.54f;

    /**
     * @return the length in inches of the given centimeters, e.g. 180 cm gives about 70.9 inches
     */
    public static float toInches(float centimeters) {
        return centimeters / CENTIMETERS_PER_INCH;
    }
}
