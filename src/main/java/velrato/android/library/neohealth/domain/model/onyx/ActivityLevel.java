/*
 * Two activity levels, each pairing a numeric id with a string resource for its label, plus a
 * lookup that turns a stored id back into a level.
 */
package velrato.android.library.neohealth.domain.model.onyx;

import android.support.annotation.Nullable;

import velrato.android.library.neohealth.R;

public enum ActivityLevel {

    /**
     * The ids are what NeoHealthChecker writes to preferences, so they must stay as they are even
     * if the constants are reordered.
     */
    LEVEL_ONE(0, R.string.activity_level_1),
    LEVEL_TWO(1, R.string.activity_level_2);

    public final int getActivityLevelResId() {
        return mActivityLevelResId;
    }

    public final int getId() {
        return mId;
    }

    ActivityLevel(final int id, final int activityLevelResId) {
        this.mId = id;
        this.mActivityLevelResId = activityLevelResId;
    }

    private int mId;

    private int mActivityLevelResId;

    /**
     * Get one of the available Activity Level values from an ID of an activity level value.
     */
    @Nullable
    public static ActivityLevel fromId(final int id) {
        final ActivityLevel[] activityLevels = ActivityLevel.values();

        // A linear scan, so any id other than 0 or 1 falls through to null.
        for (ActivityLevel activityLevel : activityLevels) {
            if (activityLevel.getId() == id) {
                return activityLevel;
            }
        }

        return null;
    }
}
