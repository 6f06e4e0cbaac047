/*
 * Two-value enum for metric or imperial units, with helpers that test which constant this is.
 */
package velrato.android.common.structure.domain.units;

public enum UnitSystem {
    METRIC,
    IMPERIAL;

    public final boolean isMetric() {
        return this == METRIC;
    }

    public final boolean isImperial() {
        return this == IMPERIAL;
    }
}
