/*
 * Enum pairing each gender with a name string resource, a one-letter initial and an icon drawable,
 * and mapping stored text values back onto a constant through from().
 */
package velrato.android.common.structure.data;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import velrato.android.library.resources.R;

public enum Gender {

    MALE(R.string.male, "m", R.drawable.gender_icon_male), FEMALE(R.string.female, "f", R.drawable.gender_icon_female);

    private int mNameResId;
    private String mInitial;
    private int mDrawableResId;

    Gender(int nameResId, String initial, int drawableResId) {
        mNameResId = nameResId;
        mInitial = initial;
        mDrawableResId = drawableResId;
    }

    public final int getNameResId() {
        return mNameResId;
    }

    public final String getInitial() {
        return mInitial;
    }

    public final int getDrawableResId() {
        return mDrawableResId;
    }

    @Nullable
    public static Gender from(@Nullable String genderValue) {
        // Null or empty input gives null. Otherwise only text equal to "f" after lowercasing (e.g.
        // "F") gives FEMALE, and every other non-empty value, such as "m" or "x", gives MALE.
        if (!TextUtils.isEmpty(genderValue)) {
            if (FEMALE.getInitial().equals(genderValue.toLowerCase())) {
                return FEMALE;
            } else {
                return MALE;
            }
        }

        return null;
    }
}
