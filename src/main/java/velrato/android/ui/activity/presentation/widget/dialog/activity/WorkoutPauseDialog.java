/*
 * Shows a countdown dialog with a title, a subtitle, an optional thumbnail, a turning clock hand
 * and spoken cues near the end. A PollingTimer drives the countdown through CountdownListener,
 * which writes the remaining milliseconds back into the fragment arguments so that onStart can
 * restore the time after a pause. A shared click listener moves between start, stop and resume.
 * stopCountdown freezes the timer and also holds the hand's angle through PausableRotateAnimation.
 * A finished countdown, a skip and a cancel all dismiss the dialog and end in the same
 * OnSkipListener callback.
 */
package velrato.android.ui.activity.presentation.widget.dialog.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;

import java.util.Locale;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.timer.PollingTimer;
import velrato.android.common.structure.data.timer.TickUnit;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.library.ui.res.R;
import velrato.android.ui.activity.component.ActivityComponents;
import velrato.android.ui.activity.presentation.screen.activity.sound.ActivityPlayerAudioPlayer;

public final class WorkoutPauseDialog extends DialogFragment {
    /**
     * Plays the get-ready cue at ten seconds and the spoken numbers from five down; it is read
     * without a null check on whole-second ticks and released when the countdown finishes.
     */
    public ActivityPlayerAudioPlayer getReadyAudio;
    /**
     * Cleared in onDetach, so an end that comes after detaching calls nothing.
     */
    public WorkoutPauseDialog.OnSkipListener listener;
    public ImageLoader imageLoader;
    private View handView;
    private TextView countdownText;
    private TextView titleText;
    private TextView subtitleText;
    private ImageView thumbView;
    private Button pauseButton;
    /**
     * Created in onCreate with the duration as its length, so one turn of the hand spans the whole
     * countdown.
     */
    private PausableRotateAnimation spinAnimation;

    /**
     * Ticks every tenth of a second; onStart sets its remaining time from the arguments before it
     * is started.
     */
    private PollingTimer countdownTimer = new PollingTimer(TickUnit.TENTH_OF_A_SECOND, new WorkoutPauseDialog.CountdownListener());
    /**
     * True only between a start or resume and the next stop; on a click it decides between
     * stopping and resuming.
     */
    private boolean countdownRunning;
    /**
     * Set by the first start and never cleared, so later clicks resume instead of restarting the
     * hand animation.
     */
    private boolean countdownStarted;
    /**
     * Cleared by every stop, including the one in onPause, so the dialog comes back paused and
     * shows the resume label instead of running on.
     */
    private boolean autoStart = true;

    /**
     * Duration is given in seconds and stored in milliseconds, e.g. 30 becomes 30000; the same
     * argument later carries the remaining time.
     */
    public static WorkoutPauseDialog newInstance(int duration, String title, String subtitle, String thumbnailUrl) {
        WorkoutPauseDialog fragment = new WorkoutPauseDialog();
        Bundle args = new Bundle();
        args.putInt("duration", duration * 1000);
        args.putString("title", title);
        args.putString("subtitle", subtitle);
        args.putString("thumbnail", thumbnailUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Crashlytics.log("onCreate: ");
        super.onCreate(savedInstanceState);
        // Injection must run before the public collaborators are used in onStart and in the tick
        // callbacks.
        ActivityComponents.createActivityComponent(this.getActivity()).inject(this);
        this.spinAnimation = new WorkoutPauseDialog.PausableRotateAnimation();
        this.spinAnimation.setInterpolator(new LinearInterpolator());
        // If the fragment is created again after ticks have run, this argument holds the remaining
        // time, not the first length.
        this.spinAnimation.setDuration((long)this.getArguments().getInt("duration"));
    }

    @Override
    @NonNull
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        View view = this.getActivity().getLayoutInflater().inflate(R.layout.dialog_workout_pause, (ViewGroup)null);
        this.handView = view.findViewById(R.id.hand);
        this.countdownText = (TextView)view.findViewById(R.id.countdown);
        this.titleText = (TextView)view.findViewById(R.id.title);
        this.subtitleText = (TextView)view.findViewById(R.id.subtitle);
        this.thumbView = (ImageView)view.findViewById(R.id.thumb);
        this.pauseButton = (Button)view.findViewById(R.id.button_pause);
        // The first click starts the countdown; after that, clicks alternate between stop and
        // resume.
        View.OnClickListener pauseClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if(!WorkoutPauseDialog.this.countdownStarted) {
                    WorkoutPauseDialog.this.startCountdown();
                } else if(WorkoutPauseDialog.this.countdownRunning) {
                    WorkoutPauseDialog.this.stopCountdown();
                } else {
                    WorkoutPauseDialog.this.resumeCountdown();
                }

            }
        };
        view.findViewById(R.id.stopwatch).setOnClickListener(pauseClickListener);
        this.pauseButton.setOnClickListener(pauseClickListener);
        view.findViewById(R.id.button_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WorkoutPauseDialog.this.skipWorkout();
            }
        });
        builder.setView(view);
        return builder.create();
    }

    /**
     * Resets the timer, dismisses without needing saved state, then notifies the listener if one
     * is still attached.
     */
    private void skipWorkout() {
        this.countdownTimer.reset();
        this.dismissAllowingStateLoss();
        if(this.listener != null) {
            this.listener.onSkip();
        }
    }

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Touching outside cancels the dialog, which goes through onCancel and so counts as a
        // skip.
        this.getDialog().setCanceledOnTouchOutside(true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        int duration = this.getArguments().getInt("duration");
        this.countdownTimer.remaining = duration;
        // Rounds up to whole seconds, e.g. 12300 ms shows as 13, so a part of a second is not
        // shown as already gone.
        this.showTime((int)Math.ceil((double)((float)duration / 1000.0F)));
        String title = this.getArguments().getString("title");
        this.titleText.setText(title);
        String subtitle = this.getArguments().getString("subtitle");
        this.subtitleText.setText(subtitle);
        String thumbnail = this.getArguments().getString("thumbnail");
        // With a null or empty thumbnail nothing is loaded, and the image view keeps what the
        // layout gives it.
        if(!TextUtils.isEmpty(thumbnail)) {
            int resource = R.drawable.img_activity_default_thumb_strength;
            Object[] formatArgs = new Object[]{BaseApplication.instance.getStaticHostname(), "/activity/thumb/hd", thumbnail};
            // Builds the URL from the static host, a fixed thumbnail path and the thumbnail name;
            // the placeholder shows until the image arrives.
            String imageUrl = String.format(Locale.ENGLISH, "%s/thumb/%s/%s", formatArgs);
            this.imageLoader.load(imageUrl).centerCrop().placeholder(resource).into(this.thumbView);
        }

        // The first onStart runs the countdown at once; after any stop the dialog waits for a
        // click and shows the resume label.
        if(this.autoStart) {
            if(this.countdownStarted) {
                this.resumeCountdown();
            } else {
                this.startCountdown();
            }
        } else {
            this.pauseButton.setText(R.string.btn_workout_pause_resume);
        }

    }

    @Override
    public final void onPause() {
        Crashlytics.log("onPause");
        super.onPause();
        this.stopCountdown();
    }

    @Override
    public final void onCancel(DialogInterface interace) {
        this.skipWorkout();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    private void startCountdown() {
        Crashlytics.log("startCountdown");
        this.countdownStarted = true;
        this.countdownRunning = true;
        this.pauseButton.setText(R.string.btn_workout_pause_pause);
        this.countdownTimer.start();
        // Starts the hand from zero degrees; a resume only unpauses it, so it keeps its angle.
        this.handView.startAnimation(this.spinAnimation);
    }

    private void resumeCountdown() {
        Crashlytics.log("resumeCountdown");
        this.countdownRunning = true;
        this.pauseButton.setText(R.string.btn_workout_pause_pause);
        this.countdownTimer.start();
        this.spinAnimation.paused = false;
    }

    private void stopCountdown() {
        Crashlytics.log("stopCountdown");
        this.countdownRunning = false;
        this.pauseButton.setText(R.string.btn_workout_pause_resume);
        // Unsubscribing stops the ticks; the remaining time stays in the arguments as the last
        // tick wrote it.
        this.countdownTimer.unsubscribe();
        PausableRotateAnimation animation = this.spinAnimation;
        if(!animation.paused) {
            // A zero elapsed value tells the next frame to capture the angle the hand has reached.
            animation.pausedElapsed = 0L;
            animation.paused = true;
        }
        this.autoStart = false;
    }

    private void showTime(final int timeInSeconds) {
        // formatElapsedTime gives MM:SS under an hour and H:MM:SS above, e.g. 75 gives 01:15.
        String elapsedFormat = DateUtils.formatElapsedTime((long)timeInSeconds);
        this.countdownText.setText(elapsedFormat);
    }

    private final class CountdownListener implements PollingTimer.TimerListener {
        private CountdownListener() {
        }

        @Override
        public final void onTick(int remainingTime) {
            // Saves the remaining milliseconds so that a later onStart continues from here rather
            // than from the full duration.
            WorkoutPauseDialog.this.getArguments().putInt("duration", remainingTime);
            // Ticks come every 100 ms, but sound and display change only on whole seconds, e.g.
            // 9000 acts and 9100 does not.
            boolean secondElapsed = remainingTime % 1000 == 0;
            if(secondElapsed) {
                // Exactly ten seconds plays the get-ready asset when sound is on; nothing plays
                // from nine down to six, then each second from five down plays its number.
                if(remainingTime == 10000) {
                    ActivityPlayerAudioPlayer audioPlayer = WorkoutPauseDialog.this.getReadyAudio;
                    Crashlytics.log("playGetReady: " + (audioPlayer.isSoundEnabled() ? "get ready!" : "(disabled)"));
                    if(audioPlayer.isSoundEnabled()) {
                        MediaPlayer mediaPlayer = audioPlayer.mediaPlayer;
                        ResourceProvider resourceRetriever = audioPlayer.resourceRetriever;
                        String assetPath = resourceRetriever.getString(R.string.assetpath_audio_get_ready);
                        audioPlayer.playAsset(mediaPlayer, assetPath);
                    }
                } else if(remainingTime <= 5000) {
                    WorkoutPauseDialog.this.getReadyAudio.playCountdown((long)(remainingTime / 1000));
                }

                WorkoutPauseDialog.this.showTime(remainingTime / 1000);
            }

        }

        @Override
        public final void onFinished() {
            // A finished countdown releases the audio, then ends the same way as a skip.
            WorkoutPauseDialog.this.getReadyAudio.release();
            WorkoutPauseDialog.this.dismissAllowingStateLoss();
            if(WorkoutPauseDialog.this.listener != null) {
                WorkoutPauseDialog.this.listener.onSkip();
            }

        }
    }

    // While paused, the start time keeps moving along so the rotation holds its angle.
    final class PausableRotateAnimation extends RotateAnimation {
        /**
         * Elapsed time at the moment of pausing; zero means it is not yet captured. E.g. started
         * at 1000 and paused at frame 4000 gives 3000; at frame 6000 the start becomes 3000, so
         * the elapsed time stays 3000.
         */
        long pausedElapsed = 0L;
        boolean paused = false;

        public PausableRotateAnimation() {
            // The hand turns one full circle around its own centre.
            super(0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        }

        /**
         * Shifts the start time each frame before the normal rotation is computed, so the base
         * class sees the frozen elapsed time.
         */
        @Override
        public final boolean getTransformation(long currentTime, Transformation outTransformation) {
            if(this.paused && this.pausedElapsed == 0L) {
                this.pausedElapsed = currentTime - this.getStartTime();
            }

            if(this.paused) {
                this.setStartTime(currentTime - this.pausedElapsed);
            }

            return super.getTransformation(currentTime, outTransformation);
        }
    }

    /**
     * Called for a skip, a cancel and a finished countdown alike, so the receiver cannot tell them
     * apart.
     */
    public interface OnSkipListener {
        void onSkip();
    }
}
