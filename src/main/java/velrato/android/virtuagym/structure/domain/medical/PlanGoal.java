/*
 * Lists the training plan goals, each pairing a string resource ID for the displayed name with a
 * technical string; values() returns them from SHAPE to REHAB, in the order of the numbered
 * resource names.
 */
package velrato.android.virtuagym.structure.domain.medical;

import velrato.android.virtuagym.pro.freezlab.R;

/**
 * All possible plan goals.
 */
public enum PlanGoal {
    SHAPE(R.string.plan_goal_1_shape, "shape"),
    POWER(R.string.plan_goal_2_power, "power"),
    VITALITY(R.string.plan_goal_3_vitality, "vitality"),
    PERFORMANCE(R.string.plan_goal_4_performance, "performance"),
    REHAB(R.string.plan_goal_5_rehab, "rehab");

    private final String mTechnicalValue;
    private final int mNameResId;

    PlanGoal(int nameResId, String technicalValue) {
        mNameResId = nameResId;
        mTechnicalValue = technicalValue;
    }

    public final String getTechnicalValue() {
        return mTechnicalValue;
    }

    public final int getNameResId() {
        return mNameResId;
    }
}
