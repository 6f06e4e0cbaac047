/*
 * A playlist entry for one set of an activity, recording which set it is and how many reps remain;
 * the set controllers decrement remainingReps as they count down.
 */
package velrato.android.ui.activity.playback;

import velrato.android.common.structure.domain.model.workout.set.ExerciseSet;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;

import kotlin.jvm.internal.Intrinsics;

/**
 * Represents a set item.
 */
public final class SetPlaylistItem extends PlaylistItem {

    public int setIndex;

    /**
     * Package-private so the controllers in this package can update it directly.
     */
    int remainingReps;

    public SetPlaylistItem(ActivitySummary activityInfo, int startSetIndex) {
        super(activityInfo);

        Intrinsics.checkParameterIsNotNull(activityInfo, "activityInfo");

        this.setIndex = startSetIndex;
        ExerciseSet set = activityInfo.getSet(this.setIndex);
        // When getSet returns null for this index, the item starts with 0 reps.
        remainingReps = set != null ? set.getAmount() : 0;
    }
}
