package velrato.android.virtuagym.structure.presentation.screen.group.overview.adapter;

import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.structure.presentation.screen.group.overview.view.GroupOverviewConfig;

/**
 * One group tile of the overview grid. Leading tiles are the user's own groups, listed first under
 * their own header; the others follow under a second header.
 */
public final class GroupOverviewItem implements ListItem {
    public final int groupId;
    public final String name;
    public final String avatar;
    public final boolean joined;
    public final boolean isLeading;

    public GroupOverviewItem(int groupId, String name, String avatar, boolean joined, boolean isLeading) {
        this.groupId = groupId;
        this.name = name;
        this.avatar = avatar;
        this.joined = joined;
        this.isLeading = isLeading;
    }

    @Override
    public final int getViewType() {
        return GroupOverviewConfig.getDefaultSpanCount();
    }

    @Override
    public final long getItemId() {
        return groupId;
    }
}
