/*
 * Counts down a set's reps with a tenth-of-a-second timer that ignores ticks and acts only when a
 * timer run ends. Each end takes one rep off the current SetPlaylistItem and publishes the new
 * count. Then either the listener is told the set is done, once reps reach zero, or at most one
 * audio cue is played and restartTimer rearms the timer with the activity's rest duration. So
 * onFinished and restartTimer form a loop that repeats until the reps run out. currentItem and
 * playerBus must be assigned before the first finish, and audioPlayer before any finish that
 * leaves reps; otherwise an uninitialized-property exception is thrown.
 */
package velrato.android.ui.activity.playback;

import android.media.MediaPlayer;

import velrato.android.common.structure.data.timer.PollingTimer;
import velrato.android.common.structure.data.timer.TickUnit;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.library.core.res.R;
import velrato.android.ui.activity.presentation.screen.activity.sound.ActivityPlayerAudioPlayer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Controller that counts down the reps of a {@link SetPlaylistItem}, one rep each time the
 * timer runs out.
 */
public final class RepsPlaylistController implements ActivityPlayer {

    public ActivityPlayerAudioPlayer audioPlayer;
    public PlaylistEvents playerBus;
    ActivityPlayer.Listener listener;
    SetPlaylistItem currentItem;
    private final PollingTimer timer =
            new PollingTimer(TickUnit.TENTH_OF_A_SECOND,
                    new RepsPlaylistController.TimerListener());

    @Override
    public final void setListener(Listener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.listener = listener;
    }

    @Override
    public final void pause() {
        timer.pause();
    }

    @Override
    public final void reset() {
        timer.reset();
    }

    @Override
    public final void stop() {
        timer.reset();
        // With the listener cleared, a final rep reaching zero later reports nothing.
        listener = null;
    }

    /**
     * The remaining time is set before start, so the restarted run counts down the rest duration
     * rather than whatever the timer held.
     */
    final void restartTimer() {
        PollingTimer pollingTimer = timer;
        PlaylistItem item = currentItem;
        if (item == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentPlaylistItem");
        }
        pollingTimer.setRemaining(item.activityInfo.getRestDuration());
        timer.start();
    }

    private final class TimerListener implements PollingTimer.TimerListener {

        /**
         * Ticks are ignored; all work happens at the end of each run.
         */
        @Override
        public final void onTick(int millis) {
        }

        @Override
        public final void onFinished() {
            SetPlaylistItem item = currentItem;
            if (item == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentPlaylistItem");
            }
            int remaining = item.remainingReps;
            // One rep is taken off per run, clamped at zero: 3 becomes 2, 0 stays 0.
            int reps = remaining > 0 ? remaining - 1 : remaining;
            item = currentItem;
            if (item == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentPlaylistItem");
            }
            item.remainingReps = reps;
            if (playerBus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("playerBus");
            }
            // Published before the zero check, so subscribers also see the final 0.
            PlaylistEvents.publishRepCount(reps);
            boolean hasTimedOut = reps <= 0;
            // At zero the timer is not restarted, which ends the loop; if stop cleared the
            // listener, the set ends silently.
            if (hasTimedOut) {
                ActivityPlayer.Listener listener = RepsPlaylistController.this.listener;
                if (listener != null) {
                    listener.onFinished();
                }
            } else {
                item = currentItem;
                if (item == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currentPlaylistItem");
                }

                int amountOfReps = item.remainingReps;
                ActivityPlayerAudioPlayer player = audioPlayer;
                if (player == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("audioPlayer");
                }

                ActivityPlayerAudioPlayer.Companion companion = ActivityPlayerAudioPlayer.Companion;

                boolean wasRepCountWarningPlayed;
                // If the rep count is one of getRepWarningValues, the attempt is logged and a rep
                // audio asset, whose path is formatted from the count, is played only when
                // canPlaySound is true.
                if (kotlin.collections.ArraysKt.contains((Object[]) ActivityPlayerAudioPlayer.getRepWarningValues(), Integer.valueOf(amountOfReps))) {
                    boolean canPlay = player.canPlaySound();
                    player.logPlayback("playWarningForRemainingReps", String.valueOf(amountOfReps), canPlay);
                    if (canPlay) {
                        MediaPlayer mediaPlayer = player.mediaPlayer;
                        ResourceProvider resourceRetriever = player.resourceRetriever;
                        if (resourceRetriever == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                        }

                        String assetPathAudio = resourceRetriever.getFormattedInt(R.string.assetpath_audio_reps, amountOfReps);
                        Intrinsics.checkExpressionValueIsNotNull(assetPathAudio, "resourceRetriever.getStr…audio_reps, amountOfReps)");
                        player.playAsset(mediaPlayer, assetPathAudio);
                    }

                    // Set even when canPlay was false, so a value in the warning list suppresses
                    // the milestone and count cues for that rep even if nothing was heard.
                    wasRepCountWarningPlayed = true;
                } else {
                    wasRepCountWarningPlayed = false;
                }

                if (!wasRepCountWarningPlayed) {
                    player = audioPlayer;
                    if (player == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("audioPlayer");
                    }

                    // The milestone cue comes next, and the plain count only if no milestone
                    // played; here the external-origin check applies only to the plain count.
                    if (!player.playMilestoneWarning((long) amountOfReps)) {
                        item = currentItem;
                        if (item == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("currentPlaylistItem");
                        }

                        if (!item.activityInfo.hasExternalOrigin()) {
                            player = audioPlayer;
                            if (player == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("audioPlayer");
                            }

                            player.playCount(amountOfReps);
                        }
                    }
                }

                // Rearmed after any cue, for every rep that did not reach zero.
                restartTimer();
            }

        }
    }
}
