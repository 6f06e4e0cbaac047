/*
 * Lists distance units, each carrying a name string resource, a format string resource and a fixed
 * short label.
 */
package velrato.android.common.structure.data.units;

import velrato.android.library.core.R;

/**
 * Enum to define the units a distance can be in.
 */
public enum DistanceUnit {
    KM(R.string.distance_unit_metric, R.string.distance_metric, "km"),
    MILES(R.string.distance_unit_imperial, R.string.distance_imperial, "mls");

    private int mNameResId;
    private int mFormatResourceId;
    private String mInitial;

    DistanceUnit(int nameResId, int formatResourceId, String initial) {
        mNameResId = nameResId;
        mFormatResourceId = formatResourceId;
        mInitial = initial;
    }

    public final int getNameResId() {
        return mNameResId;
    }

    public final int getFormatResourceId() {
        return mFormatResourceId;
    }

    /**
     * The label is a literal string rather than a resource, so it is the same in every locale.
     */
    public final String getInitial() {
        return mInitial;
    }
}
