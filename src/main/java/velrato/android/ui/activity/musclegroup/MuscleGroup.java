/*
 * A serializable value pairing a muscle group key with its string resource id. The private
 * constructor means the cardio constant is the only instance.
 */
package velrato.android.ui.activity.musclegroup;

import velrato.android.library.base.ui.R;

import java.io.Serializable;

public final class MuscleGroup implements Serializable {
    public final String name;
    public final int resId;

    private MuscleGroup(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }

    public static final MuscleGroup CARDIO = new MuscleGroup("cardio", R.string.musclegroup_cardio);
}
