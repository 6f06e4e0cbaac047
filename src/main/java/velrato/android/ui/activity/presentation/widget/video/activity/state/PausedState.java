/*
 * Sets the paused look: progress hidden, play icon shown, and the thumbnail shown again when the
 * activity has video.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.state;

import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.ui.activity.presentation.widget.video.activity.view.VideoView;

public final class PausedState implements VideoState {
    @Override
    public final void apply(VideoView view, ActivitySummary activityInfo) {
        String message = "showPausedState";
        VideoState.StateLogger.log(this, message);
        view.hideDownloadProgress();
        // A downloaded activity leaves the download button as it was; only an activity that is not
        // downloaded hides it.
        if(!activityInfo.isDownloaded()) {
            view.hideDownloadButton();
        }

        view.showPlayIcon();
        if(activityInfo.hasVideo()) {
            view.showThumbnail();
        } else {
            view.hideThumbnail();
        }

    }
}
