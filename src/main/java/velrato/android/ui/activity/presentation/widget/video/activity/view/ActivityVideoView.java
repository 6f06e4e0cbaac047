/*
 * A layout that shows an exercise video with a still image, an overlay, a loader and a play/pause
 * button, and leaves playback decisions to the injected VideoPresenter. The presenter calls back
 * into it through the VideoView methods. initView inflates and binds the child views and wires the
 * frame click, prepared and info listeners. It then injects dependencies and sets presenter.view
 * to this. The listeners read the presenter's playing, prepared, ready and autoPlay flags only
 * when they fire, after that injection. setListener subscribes the presenter to playlist, cardio
 * and strength event streams, and release pauses playback and clears those subscriptions.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.view;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.common.ui.dialog.MessageDialog;
import velrato.android.common.ui.dialog.base.OkCancelDialog;
import velrato.android.library.ui.activity.R;
import velrato.android.ui.activity.component.ActivityComponents;
import velrato.android.ui.activity.playback.PlaylistEvents;
import velrato.android.ui.activity.presentation.widget.activity.cardio.CardioDataBus;
import velrato.android.ui.activity.presentation.widget.activity.strength.StrengthSetEvents;
import velrato.android.ui.activity.presentation.widget.dialog.CoachNoteDialogFactory;
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.PauseOnFirst;
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.PauseOnFourth;
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.PauseOnSecond;
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.PauseOnThird;
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.PauseWithFlag;
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.VideoPresenter;

import java.io.File;

import javax.inject.Inject;

public class ActivityVideoView extends RelativeLayout implements VideoView {
    @BindView(R.id.button_start_pause) ImageView mPlayPauseButton;
    @BindView(R.id.loader) ProgressBar mLoader;
    @BindView(R.id.pro_only) View mProOnly;
    @BindView(R.id.video) android.widget.VideoView mVideo;
    @BindView(R.id.overlay) View mOverlay;
    @BindView(R.id.still) ImageView mStill;
    @BindView(R.id.videoframe) View mVideoFrame;
    @Inject public VideoPresenter presenter;
    @Inject public ImageLoader imageLoader;
    @Inject public CoachNoteDialogFactory dialogFactory;
    /**
     * Read through isPlayRequested: when it is true and the activity has reps, a frame tap plays
     * the prepared video without waiting for the ready flag.
     */
    public boolean playRequested = false;
    /**
     * Set by setListener and null until then; notifyListener does nothing while it is null.
     */
    private VideoPlayerListener listener;

    public ActivityVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ActivityVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The layout is inflated without a parent and then added as this view's only child, so the
        // bound fields are looked up in that child's subtree.
        View child = LayoutInflater.from(getContext()).inflate(R.layout.widget_activity_video_view, null, false);
        addView(child);
        ButterKnife.bind(this, child);

        // The checks run in a fixed order. A playing video pauses. An unprepared presenter only
        // logs. Disallowed playback shows the pro dialog before any play or download step. Reps
        // with a play request, or the ready flag, play the prepared video. Otherwise the video is
        // downloaded or the placeholder is shown.
        mVideoFrame.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoPresenter videoPresenter = presenter;
                videoPresenter.logStep("onVideoFrameClicked");
                if (videoPresenter.playing) {
                    videoPresenter.pauseVideo();
                    return;
                }
                if (!videoPresenter.prepared) {
                    CrashReporter.log("playVideo - no activity info prepared");
                    return;
                }
                videoPresenter.logStep("playVideo");
                if (!videoPresenter.isPlaybackAllowed()) {
                    videoPresenter.view.showProDialog();
                    return;
                }
                if (videoPresenter.activityInfo.isRepsAvailable() && videoPresenter.view.isPlayRequested()) {
                    videoPresenter.playPreparedVideo();
                    return;
                }
                if (videoPresenter.ready) {
                    videoPresenter.playPreparedVideo();
                    return;
                }
                // The video has to be loaded first when it is not stored in the app's files yet
                boolean needsLoading = videoPresenter.activityInfo.hasVideo()
                        && !new File(videoPresenter.context.getFilesDir(),
                        videoPresenter.activityInfo.getFileName()).exists();
                // For example, hasVideo true and no file of that name in getFilesDir starts a
                // download; hasVideo false falls through to the placeholder.
                if (needsLoading) {
                    videoPresenter.startDownloadingVideo(true);
                    return;
                }
                // Also reached when the file exists but the player has not reported prepared yet.
                videoPresenter.showPlaceholder();
            }
        });
        // Marks the player ready but not playing, so a later frame tap takes the ready branch. The
        // video starts on its own only when autoPlay is set and playback is allowed.
        mVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
                VideoPresenter videoPresenter = presenter;
                videoPresenter.logStep("onVideoPrepared");
                videoPresenter.ready = true;
                videoPresenter.playing = false;
                if (videoPresenter.autoPlay && videoPresenter.isPlaybackAllowed()) {
                    videoPresenter.playPreparedVideo();
                    return;
                }
                videoPresenter.showPlaceholder();
            }
        });
        mVideo.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // This info code arrives when the first video frame is drawn. Returning true marks
                // it handled; every other code returns false.
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    mp.setLooping(true);
                    VideoPresenter videoPresenter = presenter;
                    videoPresenter.logStep("onVideoRenderingStarted");
                    // With autoPlay the still gets fadeOutStill, otherwise it is hidden at once.
                    // The overlay fades in both cases.
                    if (videoPresenter.autoPlay) {
                        videoPresenter.view.fadeOutStill();
                    } else {
                        videoPresenter.view.hideStill();
                    }
                    videoPresenter.view.fadeOutOverlay();
                    return true;
                }
                return false;
            }
        });

        // The layout editor preview cannot build the component, so injection is skipped there.
        // presenter.view = this gives the presenter this view to call back.
        if (!isInEditMode()) {
            ActivityComponents.createViewComponent(this).inject(this);
            presenter.view = this;
        }
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        mVideoFrame.setClickable(clickable);
    }

    @Override
    public final void setVideoUri(Uri videoUri) {
        mVideo.setVideoURI(videoUri);
    }

    @Override
    public final boolean isPlayRequested() {
        return playRequested;
    }

    @Override
    public final void showPlayButton() {
        mPlayPauseButton.setAlpha(1.f);
        mPlayPauseButton.setVisibility(VISIBLE);
    }

    public final void hidePlayButton() {
        mPlayPauseButton.setVisibility(GONE);
    }

    @Override
    public final void showPlayIcon() {
        // Fades the play icon in from transparent over 200 ms, replacing any fade held on the
        // button.
        AlphaAnimation fade = new AlphaAnimation(0.f, 1.f);
        fade.setDuration(200);
        mPlayPauseButton.setVisibility(VISIBLE);
        mPlayPauseButton.setImageResource(R.drawable.btn_workoutplayer_play);
        mPlayPauseButton.startAnimation(fade);
    }

    @Override
    public final void showPauseIcon() {
        // Shows the pause icon, holds it for 200 ms, then fades it out over 200 ms, 400 ms in all.
        // Fill-after keeps it drawn transparent while its visibility stays VISIBLE.
        AlphaAnimation fade = new AlphaAnimation(1.f, 0.f);
        fade.setFillAfter(true);
        fade.setStartOffset(200);
        fade.setDuration(200);
        mPlayPauseButton.setImageResource(R.drawable.btn_workoutplayer_pause_pressed);
        mPlayPauseButton.startAnimation(fade);
    }

    @Override
    public final void setStillUrl(String thumbnailUrl) {
        // The default still drawable is shown until the thumbnail at the URL has loaded.
        imageLoader
                .load(thumbnailUrl)
                .placeholder(R.drawable.img_activity_still_default)
                .into(mStill);
    }

    @Override
    public final void showProDialog() {
        // OK forwards a pro request through presenter.view, which is this view, to the registered
        // listener and then dismisses; cancel only closes the dialog.
        MessageDialog messageDialog = dialogFactory.dialogFactory.createTextDialog(
                R.string.become_pro_become_pro, R.string.dialog_animations_pro);
        messageDialog.setListener(new OkCancelDialog.OkCancelListener() {
            @Override
            public void onOkClick(Dialog dialog) {
                presenter.view.notifyListener();
                dialog.dismiss();
            }

            @Override
            public void onCancelClick(Dialog dialog) {
                dialog.cancel();
            }
        });
        messageDialog.show();
    }

    /**
     * Pauses playback first, then clears the subscriptions that setListener registers into.
     */
    public final void release() {
        // Playback is paused while the event subscriptions are still present, then all of them are
        // dropped.
        presenter.pauseVideo();
        presenter.subscriptions.clear();
    }

    @Override
    public final void startVideo() { mVideo.start(); }

    @Override
    public final void restartVideo() {
        // Seeks to the start before resuming, so the clip plays from 0 instead of from where it
        // paused.
        mVideo.seekTo(0);
        mVideo.start();
    }

    @Override
    public final void pausePlayback() {
        mVideo.pause();
    }

    @Override
    public final void showYouTubeLoading() {
        // Same loader as showDownloadProgress; hideLoading and hideDownloadProgress both hide it.
        mLoader.setVisibility(VISIBLE);
    }

    @Override
    public final void hideLoading() { mLoader.setVisibility(GONE); }

    @Override
    public final void showYouTubeError() {
        Toast.makeText(getContext(), R.string.signuplogin_error_network_message, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void showDownloadButton() {
        // The overlay is the same view that fadeOutOverlay fades and hideDownloadButton hides.
        mOverlay.setVisibility(VISIBLE);
    }

    @Override
    public final void fadeOutOverlay() {
        fadeOut(mOverlay);
    }

    @Override
    public final void showStillImage() {
        mStill.setVisibility(VISIBLE);
    }

    @Override
    public final void fadeOutStill() {
        fadeOut(mStill);
    }

    @Override
    public final void hideStill() { mStill.setVisibility(GONE); }

    /**
     * Animates from opaque to transparent over 200 ms and keeps the final state. Visibility is
     * left as is; only the drawn alpha changes.
     */
    private static void fadeOut(View view) {
        AlphaAnimation fade = new AlphaAnimation(1.f, 0.f);
        fade.setFillAfter(true);
        fade.setDuration(200);
        view.startAnimation(fade);
    }

    public final void showProOnly() {
        mProOnly.setVisibility(VISIBLE);
    }

    public final void hideProOnly() {
        mProOnly.setVisibility(GONE);
    }

    public final void showVideo() {
        mVideo.setVisibility(VISIBLE);
    }

    @Override
    public final void showDownloadError() {
        Toast.makeText(getContext(), R.string.novideo, Toast.LENGTH_SHORT).show();
    }

    public final void playActivityInfo(ActivitySummary activityInfo) {
        presenter.logStep("onPlayActivityInfo");
        // Hands the summary to the presenter, which prepares it with the flag set to true.
        presenter.prepareActivity(activityInfo, true);
    }

    /**
     * Each call adds five subscriptions to presenter.subscriptions, and release clears them all.
     * Playlist item and finished events go to PauseWithFlag and PauseOnFirst, cardio data to
     * PauseOnThird and strength pushes to PauseOnFourth.
     */
    public final void setListener(VideoPlayerListener listener) {
        this.listener = listener;
        VideoPresenter videoPresenter = presenter;
        videoPresenter.subscriptions.add(PlaylistEvents.subscribeItem(
                new PauseWithFlag<>(videoPresenter)));
        videoPresenter.subscriptions.add(PlaylistEvents.subscribeFinished(
                new PauseOnFirst<>(videoPresenter)));
        // The next set of the same activity (a set has ended) pauses for the rest between sets;
        // the set index alone is also published on every start and must not pause.
        videoPresenter.subscriptions.add(PlaylistEvents.subscribeRemainingSeconds(
                new PauseOnSecond<>(videoPresenter)));
        videoPresenter.subscriptions.add(CardioDataBus.observeData(
                new PauseOnThird(videoPresenter)));
        videoPresenter.subscriptions.add(StrengthSetEvents.subscribeToPushes(
                new PauseOnFourth(videoPresenter)));
    }

    @Override
    public final void notifyListener() {
        if (listener != null) {
            listener.onProRequested();
        }
    }

    @Override
    public int getDuration() {
        // Delegates to the platform video view, which reports -1 while no video is prepared.
        return mVideo.getDuration();
    }

    @Override
    public final void showThumbnail() {
        // The thumbnail and the still are the same image view.
        showStillImage();
    }

    @Override
    public final void hideThumbnail() {
        hideStill();
    }

    @Override
    public final boolean isVideoSurfaceReady() {
        // The surface is null before the holder has one and valid only while it exists, so both
        // checks must pass before frames can be drawn.
        return mVideo.getHolder().getSurface() != null && mVideo.getHolder().getSurface().isValid();
    }

    @Override
    public final void showPauseButton() {
        // Shows the pause drawable at once and fully opaque, unlike showPauseIcon, which fades it
        // out.
        mPlayPauseButton.setAlpha(1.f);
        mPlayPauseButton.setImageResource(R.drawable.btn_workoutplayer_pause_pressed);
        mPlayPauseButton.setVisibility(VISIBLE);
    }

    @Override
    public final void enablePlayButton() {
        mPlayPauseButton.setEnabled(true);
    }

    @Override
    public final void disablePlayButton() {
        mPlayPauseButton.setEnabled(false);
    }

    @Override
    public final void hideDownloadButton() {
        mOverlay.setVisibility(GONE);
    }

    @Override
    public final void showDownloadProgress() {
        mLoader.setVisibility(VISIBLE);
    }

    @Override
    public final void hideDownloadProgress() {
        mLoader.setVisibility(GONE);
    }

    /**
     * Downloaded videos are files of the app, which the video view plays without a connection.
     */
    @Override
    public final boolean canPlayOffline() {
        return true;
    }
}
