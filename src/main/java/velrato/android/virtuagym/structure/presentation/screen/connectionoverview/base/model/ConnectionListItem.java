package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.model;

import velrato.android.common.structure.data.units.DateTime;

/**
 * One card of the connection overview: what it shows, whether the connection is on, when it last
 * synced, and its two buttons (the left one is always shown, the right one only where the
 * connection has one).
 */
public abstract class ConnectionListItem {
    public abstract int getIconResource();

    public abstract int getNameResource();

    public abstract int getSubtitleResource();

    /**
     * @return the last sync, or null when the connection keeps none
     */
    public abstract DateTime getUpdatedAt();

    public abstract boolean isEnabled();

    public abstract String getLeftButtonText();

    public abstract boolean hasRightButton();

    public abstract String getRightButtonText();

    public abstract boolean isRightButtonEnabled();
}
