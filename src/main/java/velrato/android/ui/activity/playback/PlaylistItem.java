package velrato.android.ui.activity.playback;

import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;

import kotlin.jvm.internal.Intrinsics;

/**
 * An item of a playlist, built by {@link PlaylistBuilder} from a list of
 * {@link ActivitySummary} items.
 */
public class PlaylistItem {

    /**
     * Public and replaceable through setActivityInfo; PlaylistBuilder finds an item's position by
     * matching this field.
     */
    public ActivitySummary activityInfo;

    public PlaylistItem(ActivitySummary activityInfo) {

        Intrinsics.checkParameterIsNotNull(activityInfo, "activityInfo");
        this.activityInfo = activityInfo;
    }

    public final void setActivityInfo(ActivitySummary activityInfo) {
        Intrinsics.checkParameterIsNotNull(activityInfo, "<set-?>");
        this.activityInfo = activityInfo;
    }
}
