package velrato.android.common.structure.domain.model.club.navigationitem;

/**
 * One entry of a club's app menu: what it shows (title, label, icon, badge), where it leads (its
 * type and url or route) and whether it is shown, new, Pro only or locked.
 */
public final class NavigationItem {
    public final long id;
    public final long clubId;
    public final String type;
    public final String title;
    public final String label;
    public final String subtitle;
    public final String description;
    public final String iconUrl;
    public final String url;
    public final String route;
    public final int sortOrder;
    public final int badgeCount;
    public final boolean visible;
    public final boolean enabled;
    public final boolean isNew;
    public final boolean isPro;
    public final boolean locked;

    public NavigationItem(long id, long clubId, String type, String title, String label, String subtitle,
                          String description, String iconUrl, String url, String route, int sortOrder, int badgeCount,
                          boolean visible, boolean enabled, boolean isNew, boolean isPro, boolean locked) {
        this.id = id;
        this.clubId = clubId;
        this.type = type;
        this.title = title;
        this.label = label;
        this.subtitle = subtitle;
        this.description = description;
        this.iconUrl = iconUrl;
        this.url = url;
        this.route = route;
        this.sortOrder = sortOrder;
        this.badgeCount = badgeCount;
        this.visible = visible;
        this.enabled = enabled;
        this.isNew = isNew;
        this.isPro = isPro;
        this.locked = locked;
    }
}
