package velrato.android.common.structure.data.units;

import velrato.android.library.core.R;

/**
 * Enum to define the units a speed can be in.
 */
public enum SpeedUnit {
    /**
     * Holds a name resource and a format resource, with no literal initial.
     */
    KPH(R.string.speed_unit_metric, R.string.speed_metric),
    MPH(R.string.speed_unit_imperial, R.string.speed_imperial);

    private final int mNameResId;
    private final int mFormatResId;

    SpeedUnit(int nameResId, int formatResId) {
        mNameResId = nameResId;
        mFormatResId = formatResId;
    }

    public int getNameResId() {
        return mNameResId;
    }

    public int getFormatResourceId() {
        return mFormatResId;
    }
}
