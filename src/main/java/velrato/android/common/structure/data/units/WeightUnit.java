/*
 * Lists weight units, each pairing a name string resource with a fixed short label that getInitial
 * returns.
 */
package velrato.android.common.structure.data.units;

import velrato.android.library.core.R;

/**
 * Enum to define the units a weight can be in.
 */
public enum WeightUnit {
    KG(R.string.weight_unit_metric, "kg"),
    LBS(R.string.weight_unit_imperial, "lbs");

    private int mNameResId;
    private String mInitial;

    WeightUnit(int nameResId, String initial) {
        mNameResId = nameResId;
        mInitial = initial;
    }

    public int getNameResId() {
        return mNameResId;
    }

    public String getInitial() {
        return mInitial;
    }
}
