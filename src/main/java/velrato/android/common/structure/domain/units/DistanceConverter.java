/*
 * Converts a distance to the unit returned by UserProfile.getDistanceUnit(), using 1.60934 km per
 * mile. For example, 10 km becomes about 6.21 miles. Converted results lose their sign, while
 * unconverted values keep it.
 */
package velrato.android.common.structure.domain.units;

import velrato.android.common.structure.data.units.DistanceUnit;
import velrato.android.common.structure.domain.UserProfile;

public final class DistanceConverter {
    public UserProfile settings;

    public static float convertDistance(float value, DistanceUnit fromUnit) {
        // A value already in the user's unit, or in another unit, is returned as given.
        if (fromUnit.equals(UserProfile.getDistanceUnit())) {
            return value;
        } else if (fromUnit.equals(DistanceUnit.KM)) {
            return kmToMiles(value);
        } else if (fromUnit.equals(DistanceUnit.MILES)) {
            // miles to km
            return Math.abs(value) * 1.60934f;
        }
        return value;
    }

    public static float kmToMiles(float value) {
        value = Math.abs(value);
        return value * 1.0f / 1.60934f;
    }
}
