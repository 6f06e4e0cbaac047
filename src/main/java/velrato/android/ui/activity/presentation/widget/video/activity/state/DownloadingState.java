/*
 * Puts the video view into its downloading look, with progress shown, the download button and
 * thumbnail hidden, and play disabled until another state is applied.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.state;

import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.ui.activity.presentation.widget.video.activity.view.VideoView;

public final class DownloadingState implements VideoState {
    @Override
    public final void apply(VideoView view, ActivitySummary activityInfo) {
        String message = "showDownloadingState";
        VideoState.StateLogger.log(this, message);
        view.showDownloadProgress();
        view.hideDownloadButton();
        view.disablePlayButton();
        view.hideThumbnail();
    }
}
