package velrato.android.ui.activity.playback;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Playlist position value object storing a playlist and the index of its current item.
 */
public final class PlaylistPosition {

    public final List<PlaylistItem> items;

    /**
     * Mutable so playback can move along the list; nothing here keeps it inside items, and
     * currentItem throws when it is out of range.
     */
    public int index;

    public PlaylistPosition(List<? extends PlaylistItem> playerItems, int index) {
        Intrinsics.checkParameterIsNotNull(playerItems, "playerItems");
        this.items = (List<PlaylistItem>) playerItems;
        this.index = index;
    }

    public final PlaylistItem currentItem() {
        return items.get(index);
    }
}
