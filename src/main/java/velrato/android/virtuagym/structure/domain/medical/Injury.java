/*
 * Lists the body areas that can be injured as enum constants, each pairing a string resource ID
 * for the display name with a lowercase technical string returned unchanged by getTechnicalValue.
 */
package velrato.android.virtuagym.structure.domain.medical;

import velrato.android.virtuagym.pro.freezlab.R;

/**
 * All possible injuries.
 */
public enum Injury {
    /**
     * COMBINATION is declared first, so it has ordinal 0 and comes first in values(); reordering
     * the constants changes both.
     */
    COMBINATION(R.string.injury_combination,"combination"),
    CORE(R.string.injury_core, "core"),
    ELBOW(R.string.injury_elbow, "elbow"),
    ANKLE(R.string.injury_ankle, "ankle"),
    HIP(R.string.injury_hip, "hip"),
    KNEE(R.string.injury_knee, "knee"),
    NECK(R.string.injury_neck, "neck"),
    WRIST(R.string.injury_wrist, "wrist"),
    SHOULDER(R.string.injury_shoulder, "shoulder"),
    FINGERS(R.string.injury_fingers, "fingers"),
    SPINE(R.string.injury_spine, "spine");

    private final int mNameResId;
    private final String mTechnicalValue;

    Injury(int nameResId, String technicalValue) {
        mNameResId = nameResId;
        mTechnicalValue = technicalValue;
    }

    public final int getNameResId() {
        return mNameResId;
    }

    public final String getTechnicalValue() {
        return mTechnicalValue;
    }
}
