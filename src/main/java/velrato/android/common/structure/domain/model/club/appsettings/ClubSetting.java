package velrato.android.common.structure.domain.model.club.appsettings;

import velrato.android.common.structure.domain.model.club.homescreen.ClubLocation;
import velrato.android.common.structure.domain.model.club.navigationitem.NavigationItem;

import java.util.List;

/**
 * The app settings of one club: the look of its home screen and the entries of its menu.
 */
public final class ClubSetting {
    public final long clubId;
    public final ClubLocation location;
    public final List<NavigationItem> navigationItems;

    public ClubSetting(long clubId, ClubLocation location, List<NavigationItem> navigationItems) {
        this.clubId = clubId;
        this.location = location;
        this.navigationItems = navigationItems;
    }
}
