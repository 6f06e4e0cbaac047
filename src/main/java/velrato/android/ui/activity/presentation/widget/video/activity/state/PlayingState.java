/*
 * Sets the playing look, with progress and thumbnail hidden and the pause icon shown.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.state;

import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.ui.activity.presentation.widget.video.activity.view.VideoView;

public final class PlayingState implements VideoState {
    @Override
    public final void apply(VideoView view, ActivitySummary activityInfo) {
        String message = "showPlayingState";
        VideoState.StateLogger.log(this, message);
        view.hideDownloadProgress();
        // As in PausedState, the download button is hidden only while the activity is not
        // downloaded.
        if(!activityInfo.isDownloaded()) {
            view.hideDownloadButton();
        }

        view.showPauseIcon();
        view.hideThumbnail();
    }
}
