package velrato.android.virtuagym.club.ui.clubFinder.list;

/**
 * Posted on the EventBus when a club in the club finder list is tapped.
 */
public final class ClubListSelectedEvent {
    public final ClubListItem listItem;

    public ClubListSelectedEvent(ClubListItem listItem) {
        this.listItem = listItem;
    }
}
