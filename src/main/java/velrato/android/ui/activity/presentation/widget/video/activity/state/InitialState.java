/*
 * Sets the video view's resting look: progress hidden, download button shown, play allowed only
 * when there is a source, and the thumbnail shown only for activities with video.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.state;

import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.ui.activity.presentation.widget.video.activity.view.VideoView;

public final class InitialState implements VideoState {
    @Override
    public final void apply(VideoView view, ActivitySummary activityInfo) {
        String message = "showInitialState";
        VideoState.StateLogger.log(this, message);
        view.hideDownloadProgress();
        view.showDownloadButton();
        // Play is enabled if the activity is downloadable, or if it is already downloaded and the
        // view can play offline; e.g. downloaded, not playable offline and not downloadable leaves
        // play disabled.
        boolean canPlayDownloaded = activityInfo.isDownloaded() && view.canPlayOffline();
        if(!activityInfo.isDownloadable() && !canPlayDownloaded) {
            view.disablePlayButton();
        } else {
            view.enablePlayButton();
        }

        if(activityInfo.hasVideo()) {
            view.showThumbnail();
        } else {
            view.hideThumbnail();
        }

    }
}
