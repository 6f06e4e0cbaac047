package velrato.android.ui.activity.playback;

/**
 * Plays one kind of playlist item: the reps of a set, the seconds of a set or the duration of a
 * cardio activity. ActivityPlaylistPresenter picks the player for the current item and is told
 * through the Listener when the item is finished.
 */
public interface ActivityPlayer {

    void setListener(Listener listener);

    /**
     * Holds the running timer; the item goes on when the video reports it has started again.
     */
    void pause();

    /**
     * Stops the timer and clears its remaining time.
     */
    void reset();

    /**
     * Like reset, and no listener is told about the item anymore.
     */
    void stop();

    interface Listener {
        void onFinished();
    }
}
