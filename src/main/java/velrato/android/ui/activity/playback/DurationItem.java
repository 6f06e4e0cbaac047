package velrato.android.ui.activity.playback;

import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.common.structure.domain.units.Duration;

import kotlin.d.b.d_2;

/**
 * A playlist item for a duration based activity, holding its current duration.
 */
public final class DurationItem extends PlaylistItem {

    Duration duration;

    public DurationItem(ActivitySummary activityInfo) {
        super(activityInfo);

        d_2.b(activityInfo, "activityInfo");

        Duration emptyDuration = Duration.EMPTY;
        d_2.a(emptyDuration, "Duration.EMPTY");
        this.duration = emptyDuration;
        Duration existingDuration = activityInfo.getDuration();
        // Falls back to Duration.EMPTY when the activity has none, so duration is never null after
        // construction.
        this.duration = existingDuration != null ? existingDuration : emptyDuration;
    }

    public final void setDuration(Duration duration) {
        d_2.b(duration, "<set-?>");
        this.duration = duration;
    }
}
