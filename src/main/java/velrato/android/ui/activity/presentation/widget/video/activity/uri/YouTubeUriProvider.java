/*
 * Gets a playable URI for an activity's YouTube video from its YouTube id, with the shared delay
 * and main-thread delivery.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.uri;

import android.net.Uri;

import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.ui.activity.youtube.YoutubeUrlProvider;

import rx.Single;

public final class YouTubeUriProvider extends DelayedUriProvider {
    /**
     * Must be set before getUri is called, which reads it with no null check.
     */
    public YoutubeUrlProvider youTubeUriRetriever;

    public final Single<Uri> getUri(ActivitySummary activityInfo) {
        YoutubeUrlProvider uriRetriever = this.youTubeUriRetriever;
        Single<Uri> videoUri = uriRetriever.getVideoUri(activityInfo.getYouTubeId());
        return applyDelay(videoUri);
    }
}
