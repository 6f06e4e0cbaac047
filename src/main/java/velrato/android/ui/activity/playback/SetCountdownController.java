/*
 * Counts down a set's reps one per second: each tick of a seconds PollingTimer takes one rep off
 * the current SetPlaylistItem, may play one spoken cue, and publishes the new count through
 * PlaylistEvents. Completion is reported when the timer itself finishes, not when the count
 * reaches zero, so ticks past zero keep publishing 0. currentItem and playerBus must be assigned
 * before the first tick, and audioPlayer before any tick that reaches a cue, or the tick throws an
 * uninitialized-property exception. stop resets the timer and clears the listener.
 */
package velrato.android.ui.activity.playback;

import velrato.android.common.structure.data.timer.PollingTimer;
import velrato.android.common.structure.data.timer.TickUnit;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.ui.activity.presentation.screen.activity.sound.ActivityPlayerAudioPlayer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Controller that counts down the reps of a {@link SetPlaylistItem}, one rep each second.
 */
public final class SetCountdownController implements ActivityPlayer {

    public ActivityPlayerAudioPlayer audioPlayer;
    public PlaylistEvents playerBus;
    ActivityPlayer.Listener listener;
    SetPlaylistItem currentItem;
    final PollingTimer timer =
            new PollingTimer(TickUnit.SECONDS,
                    new SetCountdownController.TimerListener());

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
        // After this, a pending onFinished finds no listener and reports nothing.
        listener = null;
    }

    private final class TimerListener implements PollingTimer.TimerListener {

        @Override
        public final void onTick(int millis) {
            SetPlaylistItem item = currentItem;
            if (item == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentPlaylistItem");
            }

            int remaining = item.remainingReps;
            // Clamped at zero: 5 becomes 4, and 0 stays 0 on every later tick.
            int reps = remaining > 0 ? remaining - 1 : remaining;
            item = currentItem;
            if (item == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentPlaylistItem");
            }

            item.remainingReps = reps;
            item = currentItem;
            if (item == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentPlaylistItem");
            }

            ActivitySummary activityInfo = item.activityInfo;
            // No cue for items with an external origin or once reps reach zero.
            if (!activityInfo.hasExternalOrigin() && reps > 0) {
                ActivityPlayerAudioPlayer player = audioPlayer;
                if (player == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("audioPlayer");
                }

                // The remaining rep count is passed as seconds, since one rep is taken per second;
                // a false result falls through to the milestone, then to the plain count.
                if (!player.playTimeWarning(reps)) {
                    player = audioPlayer;
                    if (player == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("audioPlayer");
                    }

                    if (!player.playMilestoneWarning((long) reps)) {
                        ActivityPlayerAudioPlayer.Companion companion = ActivityPlayerAudioPlayer.Companion;
                        int max = ActivityPlayerAudioPlayer.getMaxCountdown();
                        // The count is spoken only for 1..getMaxCountdown reps inclusive; with a
                        // maximum of 10, 12 reps left plays nothing, while 4 plays the count.
                        boolean shouldPlay = 1 <= reps && max >= reps;
                        if (shouldPlay) {
                            player = audioPlayer;
                            if (player == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("audioPlayer");
                            }

                            player.playCount(reps);
                        }
                    }
                }
            }

            if (playerBus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("playerBus");
            }

            // Published on every tick, whether or not a cue played.
            PlaylistEvents.publishRepCount(reps);
        }

        @Override
        public final void onFinished() {
            // Null after stop or without setListener, in which case the finish is dropped.
            ActivityPlayer.Listener listener = SetCountdownController.this.listener;
            if (listener != null) {
                listener.onFinished();
            }
        }
    }
}
