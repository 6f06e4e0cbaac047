/*
 * Lists the plan goals, each with a numeric id from 1 to 5 and a name string resource, and maps a
 * stored id back to a goal.
 */
package velrato.android.common.structure.domain.model.session;

import android.support.annotation.StringRes;

import velrato.android.library.resources.R;

public enum PlanGoal {
    SHAPE(1, R.string.plan_goal_1_shape),
    POWER(2, R.string.plan_goal_2_power),
    VITALITY(3, R.string.plan_goal_3_vitality),
    PERFORMANCE(4, R.string.plan_goal_4_performance),
    REHAB(5, R.string.plan_goal_5_rehab);

    private int mId;
    private int mNameResId;

    PlanGoal(int id, @StringRes int nameResId) {
        mId = id;
        mNameResId = nameResId;
    }

    public int getId() {
        return mId;
    }

    public int getNameResId() {
        return mNameResId;
    }

    /**
     * An id outside 1 to 5, for example 0, matches no goal and throws UnknownGoalException.
     */
    static PlanGoal fromInt(int id) throws UnknownGoalException {
        for (PlanGoal goal : values()) {
            if (goal.getId() == id) {
                return goal;
            }
        }
        throw new UnknownGoalException(id);
    }

    static final class UnknownGoalException extends Exception {
        UnknownGoalException(int id) {
            super("PlanDefinition unknown goal : " + id);
        }
    }
}
