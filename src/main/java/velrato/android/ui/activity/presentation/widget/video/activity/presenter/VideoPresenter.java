/*
 * Drives one video widget through preparing, downloading, playing and pausing an activity, pushing
 * each visual change to VideoView and announcing starts and pauses on PlaybackEvents.
 * prepareActivity is the entry point: it resets the flags, shows the still image, then looks up a
 * YouTube or local URI asynchronously and hands it to the view through prepareVideoView. For an
 * activity without video, it either plays at once or shows the placeholder. A failed local lookup
 * with startPending set starts a download, and a successful download runs prepareActivity again.
 * The public collaborator fields must be assigned before use.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.presenter;

import android.content.Context;
import android.net.Uri;

import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.domain.model.workout.set.SetType;
import velrato.android.common.structure.domain.video.store.VideoStore;
import velrato.android.ui.activity.playback.PlaylistEvents;
import velrato.android.ui.activity.presentation.widget.activity.cardio.CardioDataBus;
import velrato.android.ui.activity.presentation.widget.activity.strength.StrengthSetEvents;
import velrato.android.ui.activity.presentation.widget.video.activity.state.DownloadingState;
import velrato.android.ui.activity.presentation.widget.video.activity.state.InitialState;
import velrato.android.ui.activity.presentation.widget.video.activity.state.PausedState;
import velrato.android.ui.activity.presentation.widget.video.activity.state.PlayingState;
import velrato.android.ui.activity.presentation.widget.video.activity.state.VideoState;
import velrato.android.ui.activity.presentation.widget.video.activity.uri.DownloadedUriProvider;
import velrato.android.ui.activity.presentation.widget.video.activity.uri.LocalVideoDownloadInteractor;
import velrato.android.ui.activity.presentation.widget.video.activity.uri.YouTubeUriProvider;
import velrato.android.ui.activity.presentation.widget.video.activity.view.VideoView;

import kotlin.jvm.internal.Intrinsics;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;

public final class VideoPresenter {
    /**
     * Collaborators are assigned from outside after construction. Each use null-checks the field
     * and throws UninitializedPropertyAccessException naming it, instead of a
     * NullPointerException.
     */
    public VideoView view;
    public PlaylistEvents playlistEvents;
    public PlaybackEvents bus;
    public LocalVideoDownloadInteractor localVideoDownloadInteractor;
    public DownloadedUriProvider localUriRetrieveInteractor;
    public YouTubeUriProvider youTubeUriRetrieveInteractor;
    public UserProfile userDetails;
    public CardioDataBus cardioDelegate;
    public StrengthSetEvents strengthDelegate;
    public Context context;
    /**
     * Groups the async work the presenter starts, which is URI lookups and downloads.
     */
    public CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * The current activity's in-flight URI lookup, so the next prepareActivity can cancel it.
     */
    private Subscription uriLookup;
    public ActivitySummary activityInfo;
    /**
     * True from a successful playWithoutVideo or playPreparedVideo until the next pauseVideo. It
     * turns repeated play or pause calls into no-ops.
     */
    public boolean playing;
    public boolean prepared;
    /**
     * The requested auto-start for the current activity. It is cleared once playback starts and
     * carried through a download into the repeated prepareActivity.
     */
    public boolean autoPlay;
    /**
     * Set by PauseWithFlag; cleared by prepareActivity, both play methods and
     * startDownloadingVideo. While it is true, a failed local URI lookup downloads the video
     * instead of only showing the placeholder.
     */
    boolean startPending;
    public boolean ready;

    /**
     * Resets the view to InitialState for the current activity, so activityInfo must already be
     * set.
     */
    public final void showPlaceholder() {
        dispatchViewEvent(new InitialState());
    }

    /**
     * Dispatches PlayingState. Both play methods call it first, so the view switches before
     * playback or the started event.
     */
    private final void showLoadingState() {
        dispatchViewEvent(new PlayingState());
    }

    /**
     * Every VideoState change passes through here and is applied to the view together with the
     * current activity. Calling it before view and activityInfo are set throws.
     */
    private final void dispatchViewEvent(VideoState state) {
        VideoView videoView = view;
        if (videoView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        ActivitySummary info = activityInfo;
        if (info == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityInfo");
        }
        state.apply(videoView, info);
    }

    /**
     * Call it again to switch activities; that discards the previous activity's pending URI
     * lookup.
     */
    public final void prepareActivity(ActivitySummary activity, boolean autoPlay) {
        logStep("prepareActivityInfoForPlay");
        // Removing a subscription from a CompositeSubscription also unsubscribes it. A slower
        // lookup for the previous activity therefore cannot later push its URI or error into this
        // one.
        if (uriLookup != null) {
            subscriptions.remove(uriLookup);
            uriLookup = null;
        }
        this.autoPlay = autoPlay;
        // The flags are reset before any async work starts, so a PauseWithFlag fired earlier no
        // longer triggers a download for this activity.
        startPending = false;
        ready = false;
        activityInfo = activity;
        prepared = true;
        VideoView videoView = view;
        if (videoView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        ActivitySummary info = activityInfo;
        if (info == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityInfo");
        }
        // The still image is set and shown for every activity before the code chooses between the
        // video and no-video branches.
        String stillUrl = info.getStillUrl();
        Intrinsics.checkExpressionValueIsNotNull(stillUrl, "this.activityInfo.stillUrl");
        videoView.setStillUrl(stillUrl);
        videoView = view;
        if (videoView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        videoView.showStillImage();
        // Video activities end in an async lookup whose callbacks finish the work; the method
        // returns as soon as it has subscribed.
        if (activity.hasVideo()) {
            CompositeSubscription compositeSubscription = subscriptions;
            logStep("getVideoUri");
            Subscription subscription;
            if (activity.isYouTubeVideo()) {
                videoView = view;
                if (videoView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                videoView.showYouTubeLoading();
                logStep("getYouTubeUri");
                YouTubeUriProvider youTubeProvider = youTubeUriRetrieveInteractor;
                if (youTubeProvider == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("youTubeUriRetrieveInteractor");
                }
                // On success the URI goes to the view. On failure the placeholder is restored and
                // a YouTube-specific error is shown, with no retry.
                subscription = youTubeProvider.getUri(info).subscribe(new Action1() {
                            @Override
                            public final void call(Object o) {
                                final Uri uri = (Uri) o;
                                final VideoPresenter videoPresenter = VideoPresenter.this;
                                Intrinsics.checkExpressionValueIsNotNull(uri, "uri");
                                videoPresenter.logStep("onYouTubeUriRetrieved");
                                videoPresenter.prepareVideoView(uri);
                            }
                        }, new Action1() {
                            @Override public final void call(Object o) {
                                final VideoPresenter videoPresenter = VideoPresenter.this;
                                videoPresenter.logStep("onYouTubeUriNotRetrieved");
                                videoPresenter.showPlaceholder();
                                final VideoView videoView = videoPresenter.view;

                                if (videoView == null) Intrinsics.throwUninitializedPropertyAccessException("view");

                                videoView.showYouTubeError();
                            }
                        });
                Intrinsics.checkExpressionValueIsNotNull(subscription, "youTubeUriRetrieveIntera\u2026otRetrieved() }\n        )");
            } else {
                logStep("getLocalVideoUri");
                DownloadedUriProvider localProvider = localUriRetrieveInteractor;
                if (localProvider == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("localUriRetrieveInteractor");
                }
                subscription = localProvider.getUri(info).subscribe(new Action1() {
                            @Override
                            public final void call(Object o) {
                                final Uri uri = (Uri) o;
                                final VideoPresenter videoPresenter = VideoPresenter.this;
                                Intrinsics.checkExpressionValueIsNotNull(uri, "uri");
                                videoPresenter.logStep("onLocalVideoUriRetrieved");
                                videoPresenter.prepareVideoView(uri);
                            }
                        }, new Action1() {
                            @Override public final void call(Object o) {
                                final VideoPresenter videoPresenter = VideoPresenter.this;
                                videoPresenter.logStep("onLocalVideoUriNotRetrieved");
                                // Unlike the YouTube path, a failed local lookup shows no error.
                                // If startPending is set and playback is allowed, it starts a
                                // download with the current autoPlay; otherwise it only shows the
                                // placeholder.
                                if (videoPresenter.startPending && videoPresenter.isPlaybackAllowed()) {
                                    videoPresenter.startDownloadingVideo(videoPresenter.autoPlay);
                                    return;
                                }
                                videoPresenter.showPlaceholder();
                            }
                        });
                Intrinsics.checkExpressionValueIsNotNull(subscription, "localUriRetrieveInteract\u2026otRetrieved() }\n        )");
            }
            // uriLookup keeps a separate handle on this lookup so the next prepareActivity can
            // cancel just this one.
            compositeSubscription.add(subscription);
            uriLookup = subscription;
            return;
        }
        // Without video, playback starts only when all four conditions hold: autoPlay, a
        // downloadable activity, playback allowed, and a ready video surface. For example, with
        // autoPlay true but the surface not ready, the placeholder is shown and nothing here
        // retries. Because the check short-circuits, userDetails is not read when autoPlay is
        // false.
        boolean readyToPlay = false;
        if (autoPlay && activity.isDownloadable() && isPlaybackAllowed()) {
            videoView = view;
            if (videoView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            if (videoView.isVideoSurfaceReady()) {
                readyToPlay = true;
            }
        }
        if (readyToPlay) {
            playWithoutVideo();
            return;
        }
        showPlaceholder();
    }

    /**
     * Runs from either lookup's success callback. It hides the loading indicator, then hands the
     * URI to the view; it does not start playback itself.
     */
    final void prepareVideoView(Uri uri) {
        logStep("onUriRetrieved");
        logStep("prepareVideoView");
        VideoView videoView = view;
        if (videoView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        videoView.hideLoading();
        videoView = view;
        if (videoView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        videoView.setVideoUri(uri);
    }

    /**
     * Starts an activity that has no video. It shows PlayingState and announces the start, but
     * calls no player method and sets no rest duration.
     */
    public final void playWithoutVideo() {
        logStep("playWithoutVideo");
        if (!playing) {
            showLoadingState();
            PlaybackEvents playbackEvents = bus;
            if (playbackEvents == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bus");
            }
            ActivitySummary info = activityInfo;
            if (info == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activityInfo");
            }
            PlaybackEvents.notifyStarted(info);
            // Clearing autoPlay means a download that finishes later runs prepareActivity again
            // without auto-play. Clearing startPending stops a later local-lookup failure from
            // starting a download.
            playing = true;
            autoPlay = false;
            startPending = false;
        }
    }

    /**
     * Starts the view's current video, stores its duration as the activity's rest duration, and
     * announces the start. It does nothing while playing is true.
     */
    public final void playPreparedVideo() {
        logStep("playPreparedVideo");
        if (!playing) {
            showLoadingState();
            ActivitySummary info = activityInfo;
            if (info == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activityInfo");
            }
            // Rep-aware means a strength activity with a workout whose set type is REPS and whose
            // reps are available. For example, a strength activity whose set type is not REPS
            // takes the else branch.
            boolean isRepAware = false;
            if (info.isStrength() && info.getWorkout() != null) {
                Activity2 activity = info.getWorkout();
                Intrinsics.checkExpressionValueIsNotNull(activity, "activityInfo.activity");
                if (Intrinsics.areEqual(activity.setType, SetType.REPS) && info.isRepsAvailable()) {
                    isRepAware = true;
                }
            }
            if (isRepAware) {
                VideoView videoView = view;
                if (videoView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                videoView.showPauseButton();
                // Each run of the video is one rep, so it starts from its beginning.
                videoView.restartVideo();
            } else {
                // Other activities call startVideo rather than restartVideo, and the play button
                // is shown.
                VideoView videoView = view;
                if (videoView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                videoView.showPlayButton();
                videoView.startVideo();
            }
            VideoView videoView2 = view;
            if (videoView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            // This overwrites any rest duration already on the summary, and the summary sent with
            // the started event carries the new value.
            info.setRestDuration(videoView2.getDuration());
            PlaybackEvents playbackEvents = bus;
            if (playbackEvents == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bus");
            }
            PlaybackEvents.notifyStarted(info);
            playing = true;
            autoPlay = false;
            startPending = false;
        }
    }

    /**
     * Stores the current activity's video on the device, then runs prepareActivity again on
     * success so the local lookup is repeated. The autoPlay passed in is used for that repeat run
     * unless playback starts first and clears it.
     */
    public final void startDownloadingVideo(boolean autoPlay) {
        logStep("startDownloadingVideo");
        this.autoPlay = autoPlay;
        dispatchViewEvent(new DownloadingState());
        logStep("downloadVideo");
        // Together with prepareActivity's own reset, clearing this means a second lookup failure
        // after the download shows the placeholder instead of downloading again.
        startPending = false;
        ActivitySummary info = activityInfo;
        if (info == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityInfo");
        }
        ActivityDefinition definition = info.getActivityDefinition();
        LocalVideoDownloadInteractor downloadInteractor = localVideoDownloadInteractor;
        if (downloadInteractor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("localVideoDownloadInteractor");
        }
        Intrinsics.checkExpressionValueIsNotNull(definition, "definition");
        Intrinsics.checkParameterIsNotNull(definition, "definition");
        VideoStore videoRequester = downloadInteractor.videoStore;
        if (videoRequester == null) {
            Intrinsics.throwUninitializedPropertyAccessException("videoStore");
        }
        // The store request runs on the IO scheduler and delivers its result on the Android main
        // thread, so the callbacks can touch the view and presenter state.
        rx.Single<Boolean> download = videoRequester.storeVideo(definition).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(download, "mVideoRequester.download\u2026dSchedulers.mainThread())");
        Subscription subscription = download
                .subscribe(new Action1() {
                    // Any emitted Boolean counts as success; its value is not read.
                    @Override public final void call(Object o) {
                        final VideoPresenter videoPresenter = VideoPresenter.this;
                        videoPresenter.logStep("onVideoDownloadSuccess");
                        ActivitySummary activity = videoPresenter.activityInfo;

                        if (activity == null) Intrinsics.throwUninitializedPropertyAccessException("activityInfo");

                        // activityInfo is read when the download completes, so if another activity
                        // was prepared in the meantime, that activity is the one prepared again.
                        videoPresenter.prepareActivity(activity, videoPresenter.autoPlay);
                    }
                }, new Action1() {
                    // A failed download restores the placeholder and shows the download error,
                    // with no retry.
                    @Override public final void call(Object o) {
                        final VideoPresenter videoPresenter = VideoPresenter.this;
                        videoPresenter.logStep("onVideoDownloadError");
                        videoPresenter.showPlaceholder();
                        final VideoView videoView = videoPresenter.view;

                        if (videoView == null) Intrinsics.throwUninitializedPropertyAccessException("view");

                        videoView.showDownloadError();
                    }
                });
        // Only the composite holds this subscription; unlike uriLookup, prepareActivity does not
        // cancel it.
        subscriptions.add(subscription);
    }

    /**
     * Acts only while playing and serves both play methods. It pauses the player, applies
     * PausedState, emits the paused event, then clears playing so a second call does nothing.
     */
    public final void pauseVideo() {
        logStep("pauseVideo");
        if (playing) {
            VideoView videoView = view;
            if (videoView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            videoView.pausePlayback();
            dispatchViewEvent(new PausedState());
            PlaybackEvents playbackEvents = bus;
            if (playbackEvents == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bus");
            }
            PlaybackEvents.notifyPaused();
            playing = false;
        }
    }

    /**
     * Returns false only when the activity requires premium and the user is not a pro account. For
     * example, an activity that does not require premium returns true without reading userDetails,
     * so that field may stay unset.
     */
    public final boolean isPlaybackAllowed() {
        ActivitySummary info = activityInfo;
        if (info == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityInfo");
        }
        if (info.requiresPremium()) {
            UserProfile profile = userDetails;
            if (profile == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            }
            if (!profile.isProAccount()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sends each step to CrashReporter twice: once through logSanitized as given, and once
     * prefixed with the class name, e.g. "VideoPresenter : getVideoUri".
     */
    public final void logStep(String message) {
        getClass().getSimpleName();
        CrashReporter.logSanitized(message);
        CrashReporter.log(getClass().getSimpleName() + " : " + message);
    }

}
