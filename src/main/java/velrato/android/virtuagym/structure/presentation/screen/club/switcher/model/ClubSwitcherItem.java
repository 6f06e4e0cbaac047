package velrato.android.virtuagym.structure.presentation.screen.club.switcher.model;

import velrato.android.common.structure.domain.model.club.ClubModel;

/**
 * One row of the club switcher: a club the user belongs to. The primary club is the selected one.
 */
public final class ClubSwitcherItem {
    public final long clubId;
    public final String name;
    public final String address;
    public final String imageUrl;
    public final String openingHours;
    public final int color;
    public final boolean selected;

    public ClubSwitcherItem(ClubModel club, int color, boolean selected) {
        clubId = club.clubId;
        name = club.name;
        address = club.getAddress();
        imageUrl = club.getLogoUrl();
        openingHours = club.hasOpeningPeriods() ? club.getOpeningPeriodsDisplayText() : null;
        this.color = color;
        this.selected = selected;
    }
}
