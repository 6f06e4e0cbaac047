package velrato.android.ui.activity.presentation.widget.video.activity.view;

import android.net.Uri;

/**
 * The video widget as VideoPresenter and its states drive it: the still image shown before the
 * video, the video itself, the play button, and the download of a video that is not stored yet.
 */
public interface VideoView {

    void setStillUrl(String stillUrl);

    void showStillImage();

    void hideStill();

    void fadeOutStill();

    void fadeOutOverlay();

    void showThumbnail();

    void hideThumbnail();

    void showYouTubeLoading();

    void hideLoading();

    void showYouTubeError();

    void setVideoUri(Uri videoUri);

    /**
     * Whether the video surface is laid out, so playback can start at once.
     */
    boolean isVideoSurfaceReady();

    void showPauseButton();

    void showPlayButton();

    void pausePlayback();

    /**
     * Plays the video on from where it was paused.
     */
    void startVideo();

    /**
     * Plays the video from its beginning.
     */
    void restartVideo();

    void showPlayIcon();

    void showPauseIcon();

    void enablePlayButton();

    void disablePlayButton();

    /**
     * Length of the video in milliseconds.
     */
    int getDuration();

    void showDownloadButton();

    void hideDownloadButton();

    void showDownloadProgress();

    void hideDownloadProgress();

    void showDownloadError();

    /**
     * Whether a downloaded video can be played without a connection.
     */
    boolean canPlayOffline();

    boolean isPlayRequested();

    void showProDialog();

    void notifyListener();

    interface VideoPlayerListener {
        /**
         * The user asked to become Pro to play the video.
         */
        void onProRequested();
    }
}
