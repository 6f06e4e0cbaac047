package velrato.android.virtuagym.structure.presentation.screen.club.switcher.model;

import velrato.android.common.structure.domain.model.club.ClubModel;

/**
 * One row of the club switcher: a club the user belongs to. The primary club is the selected one.
 * ClubModel holds the club by the slots ClubDataMapper fills, not by its field names: the name is
 * in address, the street address in zipCode (as the club detail screen reads them).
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
        name = club.address;
        address = club.zipCode;
        imageUrl = club.getLogoUrl();
        openingHours = club.hasOpeningPeriods() ? club.getOpeningPeriodsDisplayText() : null;
        this.color = color;
        this.selected = selected;
    }
}
