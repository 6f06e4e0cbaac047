package velrato.android.ui.activity.presentation.screen.activity.sound;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;

import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.library.ui.activity.R;

/**
 * Plays the sound cues of the activity player from the app's audio assets: the spoken count of
 * the last seconds or reps, warnings for the time or reps that are left, and the get-ready and
 * cheer sounds. Which cues play follows the user's SoundSettings.
 */
public final class ActivityPlayerAudioPlayer {

    public static final Companion Companion = new Companion();

    /**
     * Seconds or reps from which on the count is spoken, down to 1.
     */
    private static final int MAX_COUNTDOWN = 5;
    /**
     * Reps left that are announced as a warning.
     */
    private static final Integer[] REP_WARNING_VALUES = {10, 5};
    /**
     * Seconds left that are announced as a warning.
     */
    private static final int[] TIME_WARNING_VALUES = {60, 30, 10};
    /**
     * Every multiple of this above the count and the warnings is announced as a milestone.
     */
    private static final int MILESTONE_STEP = 50;

    public MediaPlayer mediaPlayer = new MediaPlayer();
    public ResourceProvider resourceRetriever;
    public AssetManager assetManager;
    public SoundSettings soundSettings;

    public static int getMaxCountdown() {
        return MAX_COUNTDOWN;
    }

    public static Integer[] getRepWarningValues() {
        return REP_WARNING_VALUES;
    }

    /**
     * Whether the motivating sounds (get ready, cheer) are on.
     */
    public final boolean isSoundEnabled() {
        return soundSettings.isMotivationEnabled();
    }

    /**
     * Whether the warnings for the time or reps left are on.
     */
    public final boolean canPlaySound() {
        return soundSettings.isProgressEnabled();
    }

    /**
     * Speaks the number, when the countdown sound is on.
     */
    public final void playCount(int count) {
        boolean canPlay = soundSettings.isCountdownEnabled();
        logPlayback("playCount", String.valueOf(count), canPlay);
        if (canPlay) {
            playAsset(mediaPlayer, resourceRetriever.getFormattedInt(R.string.assetpath_audio_count, count));
        }
    }

    /**
     * Speaks the seconds left of a pause, from getMaxCountdown() down to 1.
     */
    public final void playCountdown(long secondsLeft) {
        if (secondsLeft >= 1 && secondsLeft <= MAX_COUNTDOWN) {
            playCount((int) secondsLeft);
        }
    }

    /**
     * Announces the seconds left when they are one of the time warnings.
     *
     * @return true when the value is a time warning, also when the warning sound is off, so no
     * other cue is played for it
     */
    public final boolean playTimeWarning(int secondsLeft) {
        for (int warning : TIME_WARNING_VALUES) {
            if (warning == secondsLeft) {
                boolean canPlay = canPlaySound();
                logPlayback("playTimeWarning", String.valueOf(secondsLeft), canPlay);
                if (canPlay) {
                    playAsset(mediaPlayer, resourceRetriever.getFormattedInt(R.string.assetpath_audio_time, secondsLeft));
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Announces a multiple of MILESTONE_STEP seconds or reps left.
     *
     * @return true when the value is a milestone, also when the warning sound is off
     */
    public final boolean playMilestoneWarning(long valueLeft) {
        if (valueLeft <= 0 || valueLeft % MILESTONE_STEP != 0) {
            return false;
        }
        boolean canPlay = canPlaySound();
        logPlayback("playMilestoneWarning", String.valueOf(valueLeft), canPlay);
        if (canPlay) {
            playAsset(mediaPlayer, resourceRetriever.getFormattedInt(R.string.assetpath_audio_milestone, (int) valueLeft));
        }
        return true;
    }

    /**
     * Plays one audio asset, replacing what the player played before. A missing or unreadable
     * asset is logged and nothing plays.
     */
    public final void playAsset(MediaPlayer player, String assetPath) {
        try {
            player.reset();
            AssetFileDescriptor descriptor = assetManager.openFd(assetPath);
            player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
            player.prepare();
            player.start();
        } catch (Exception e) {
            CrashReporter.logError("Cannot play " + assetPath + ": " + e.getMessage());
        }
    }

    public final void logPlayback(String cue, String value, boolean canPlay) {
        CrashReporter.log(cue + ": " + value + (canPlay ? "" : " (disabled)"));
    }

    /**
     * Stops the sound that is playing, if any.
     */
    public final void stop() {
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        } catch (IllegalStateException e) {
            CrashReporter.logException(e);
        }
    }

    /**
     * Frees the media player; no sound plays through it afterwards.
     */
    public final void release() {
        mediaPlayer.release();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
