package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.model;

/**
 * A connection as the devices card of the account tab lists it: picture, name and subtitle.
 */
public interface ConnectionItem {
    int getImageResource();

    int getNameResource();

    int getSubtitleResource();
}
