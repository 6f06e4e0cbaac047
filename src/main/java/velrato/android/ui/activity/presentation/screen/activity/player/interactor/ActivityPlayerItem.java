package velrato.android.ui.activity.presentation.screen.activity.player.interactor;

import java.io.Serializable;

/**
 * One activity instance handed to the player: its local id, and its remote id once it has been
 * synced (0 before that). Serializable, so a list of them travels in the player's intent.
 */
public final class ActivityPlayerItem implements Serializable {
    public final long localId;
    public final long remoteId;

    public ActivityPlayerItem(long localId, long remoteId) {
        this.localId = localId;
        this.remoteId = remoteId;
    }
}
