package velrato.android.ui.activity.playback;

import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.common.structure.domain.units.Duration;

import kotlin.jvm.internal.Intrinsics;

/**
 * A playlist item for a duration based activity, holding its current duration.
 */
public final class DurationItem extends PlaylistItem {

    Duration duration;

    public DurationItem(ActivitySummary activityInfo) {
        super(activityInfo);

        Intrinsics.checkParameterIsNotNull(activityInfo, "activityInfo");

        Duration emptyDuration = Duration.ZERO;
        Intrinsics.checkExpressionValueIsNotNull(emptyDuration, "Duration.ZERO");
        this.duration = emptyDuration;
        Duration existingDuration = activityInfo.getDuration();
        // Falls back to Duration.ZERO when the activity has none, so duration is never null after
        // construction.
        this.duration = existingDuration != null ? existingDuration : emptyDuration;
    }

    public final void setDuration(Duration duration) {
        Intrinsics.checkParameterIsNotNull(duration, "<set-?>");
        this.duration = duration;
    }
}
