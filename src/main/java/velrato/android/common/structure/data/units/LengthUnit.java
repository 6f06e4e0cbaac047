package velrato.android.common.structure.data.units;

import velrato.android.library.core.R;

/**
 * Enum to define the units a length can be in.
 */
public enum LengthUnit {
    /**
     * The initial is a fixed literal, while the name comes from resources.
     */
    CM(R.string.cm, "cm"),
    INCH(R.string.inch, "inch");

    private int mNameResId;
    private String mInitial;

    LengthUnit(int nameResId, String initial) {
        mNameResId = nameResId;
        mInitial = initial;
    }

    public final int getNameResId() {
        return mNameResId;
    }

    public final String getInitial() {
        return mInitial;
    }
}
