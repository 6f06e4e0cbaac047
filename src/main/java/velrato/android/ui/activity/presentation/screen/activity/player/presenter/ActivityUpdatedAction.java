/*
 * Applies an updated activity summary to the player. It swaps the summary into the presenter's
 * list and points the current playlist item at it, also copying the duration when that item is a
 * DurationItem. The playlist must already be built, or the lookup throws.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.presenter;

import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.common.structure.domain.units.Duration;
import velrato.android.ui.activity.playback.DurationItem;
import velrato.android.ui.activity.playback.PlaylistItem;
import velrato.android.ui.activity.playback.PlaylistPosition;
import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

public final class ActivityUpdatedAction<T> implements Action1 {
    final ActivityPlayerPresenter presenter;

    public ActivityUpdatedAction(ActivityPlayerPresenter activityPlayerPresenter) {
        this.presenter = activityPlayerPresenter;
    }

    @Override
    public final void call(Object obj) {
        ActivitySummary activityInfo = (ActivitySummary) obj;
        ActivityPlayerPresenter activityPlayerPresenter = this.presenter;
        Intrinsics.checkExpressionValueIsNotNull(activityInfo, "activityInfo");
        // The result is ignored, so an activity that is not in the list still updates the current
        // item below.
        activityPlayerPresenter.replaceActivity(activityInfo);
        PlaylistPosition playlist = activityPlayerPresenter.playlist;
        if (playlist == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playlist");
        }
        PlaylistItem currentItem = playlist.currentItem();
        // Only the current item is changed; other playlist items that hold an equal summary keep
        // the earlier object.
        currentItem.setActivityInfo(activityInfo);
        // Duration items get the new duration set explicitly as well as the new summary.
        if (currentItem instanceof DurationItem) {
            Duration duration = activityInfo.getDuration();
            Intrinsics.checkExpressionValueIsNotNull(duration, "updatedActivity.duration");
            ((DurationItem) currentItem).setDuration(duration);
        }
    }
}
