/*
 * Row data for Google Fit in which icon, image, name and subtitle are fixed resources. The on
 * state, last sync time and left-button text come from the constructor.
 * GoogleFitConnectionPresenter fills them from the connector's live connection, the manager's last
 * sync and a string resource, and builds a new item on each getItems call rather than changing
 * one.
 */
package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.googlefit.model;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.model.ConnectionItem;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.model.ConnectionListItem;

/**
 * Google Fit on the overview and on the devices card. Its left button explains what the
 * connection does; it has no right button.
 */
public final class GoogleFitConnectionListItem extends ConnectionListItem implements ConnectionItem {
    private final boolean enabled;
    /**
     * Whatever the manager reported, passed on unchanged by getUpdatedAt.
     */
    private final DateTime lastSync;
    private final String infoText;

    public GoogleFitConnectionListItem(boolean enabled, DateTime lastSync, String infoText) {
        this.enabled = enabled;
        this.lastSync = lastSync;
        this.infoText = infoText;
    }

    @Override
    public final int getIconResource() {
        // One drawable serves as both list icon and card image, because this class implements both
        // ConnectionListItem and ConnectionItem.
        return R.drawable.google_fit_icon;
    }

    @Override
    public final int getImageResource() {
        return R.drawable.google_fit_icon;
    }

    @Override
    public final int getNameResource() {
        return R.string.google_fit_name;
    }

    @Override
    public final int getSubtitleResource() {
        return R.string.google_fit_subtitle;
    }

    @Override
    public final DateTime getUpdatedAt() {
        return lastSync;
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public final String getLeftButtonText() {
        return infoText;
    }

    @Override
    public final boolean hasRightButton() {
        return false;
    }

    @Override
    public final String getRightButtonText() {
        // Null because hasRightButton is false, so a caller must check hasRightButton before using
        // this text.
        return null;
    }

    @Override
    public final boolean isRightButtonEnabled() {
        return false;
    }
}
