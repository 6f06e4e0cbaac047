/*
 * Plays a duration item by running a once-per-second PollingTimer. On each tick its inner listener
 * turns the elapsed milliseconds into whole seconds, may play one spoken cue, stores the new
 * duration on the current item and publishes it through PlaylistEvents. currentItem and playerBus
 * must be assigned before the first tick, and audioPlayer before any tick that reaches a cue;
 * otherwise the tick throws an uninitialized-property exception. When the timer finishes, the
 * listener given to setListener is told, and stop clears that listener so a later finish goes
 * unreported.
 */
package velrato.android.ui.activity.playback;

import java.util.concurrent.TimeUnit;

import velrato.android.common.structure.data.timer.PollingTimer;
import velrato.android.common.structure.data.timer.TickUnit;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.common.structure.domain.units.Duration;
import velrato.android.ui.activity.presentation.screen.activity.sound.ActivityPlayerAudioPlayer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Controller that plays a {@link DurationItem}, updating its duration each second.
 */
public final class DurationPlaylistController implements ActivityPlayer {

    public ActivityPlayerAudioPlayer audioPlayer;
    public PlaylistEvents playerBus;
    ActivityPlayer.Listener listener;
    DurationItem currentItem;
    /**
     * TimerListener is an inner class, so each tick reads this controller's current currentItem,
     * audioPlayer and listener rather than values captured when the timer was built.
     */
    final PollingTimer timer =
            new PollingTimer(TickUnit.SECONDS,
                    new DurationPlaylistController.TimerListener());

    @Override
    public final void setListener(Listener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.listener = listener;
    }

    @Override
    public final void pause() {
        // Only the timer is paused; the item's duration and the listener are kept.
        timer.pause();
    }

    @Override
    public final void reset() {
        // Unlike stop, reset keeps the listener, so a later finish is still reported.
        timer.reset();
    }

    @Override
    public final void stop() {
        timer.reset();
        // Cleared after the reset so that onFinished, if it still fires, finds null and reports
        // nothing.
        listener = null;
    }

    private final class TimerListener implements PollingTimer.TimerListener {

        @Override
        public final void onTick(int millis) {
            // The tick value is treated as milliseconds; the same Duration is used for the cue
            // checks, stored on the item and published.
            Duration duration1 = new Duration(millis, TimeUnit.MILLISECONDS);
            int currentDurationInSeconds = duration1.totalSeconds();
            PlaylistItem currentItem = DurationPlaylistController.this.currentItem;
            if (currentItem == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentPlaylistItem");
            }
            ActivitySummary activityInfo = currentItem.activityInfo;
            // No cue is played for items with an external origin or at zero seconds.
            if (!activityInfo.hasExternalOrigin() && currentDurationInSeconds > 0) {
                ActivityPlayerAudioPlayer player = audioPlayer;
                if (player == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("audioPlayer");
                }

                // Cues are tried in order (time warning, then milestone, then plain count); a
                // false result from one play method moves on to the next kind, so at most one kind
                // is tried to completion per tick.
                if (!player.playTimeWarning(currentDurationInSeconds)) {
                    player = audioPlayer;
                    if (player == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("audioPlayer");
                    }

                    if (!player.playMilestoneWarning((long) currentDurationInSeconds)) {
                        ActivityPlayerAudioPlayer.Companion companion = ActivityPlayerAudioPlayer.Companion;
                        int max = ActivityPlayerAudioPlayer.getMaxCountdown();
                        int seconds = duration1.totalSeconds();
                        // The count is spoken only when the elapsed seconds lie in
                        // 1..getMaxCountdown inclusive; with a maximum of 10, second 7 is counted
                        // and second 12 is not.
                        boolean shouldPlay = 1 <= seconds && max >= seconds;
                        if (shouldPlay) {
                            player = audioPlayer;
                            if (player == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("audioPlayer");
                            }

                            player.playCount(currentDurationInSeconds);
                        }
                    }
                }
            }

            DurationItem durationItem = DurationPlaylistController.this.currentItem;
            if (durationItem == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentPlaylistItem");
            }
            // Stored whether or not a cue played, so the item always holds the latest elapsed
            // time.
            durationItem.setDuration(duration1);
            if (playerBus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("playerBus");
            }
            // Publishing goes through the static PlaylistEvents method; the playerBus field is
            // only checked for assignment.
            PlaylistEvents.publishDuration(duration1);
        }

        @Override
        public final void onFinished() {
            // Null after stop or when setListener was never called, in which case the finish is
            // dropped.
            ActivityPlayer.Listener listener = DurationPlaylistController.this.listener;
            if (listener != null) {
                listener.onFinished();
            }
        }
    }
}
