/*
 * List item for the groups row, holding the list items that the group card displays.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.community.adapter.groups.model;

import java.util.List;

import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.structure.presentation.screen.home.community.HomeItemTypes;

import kotlin.jvm.internal.Intrinsics;

public final class GroupsItem implements ListItem {
    /**
     * The constructor stores the given list itself, not a copy, so later changes to that list show
     * through here.
     */
    public List<ListItem> groups;

    public GroupsItem(List<ListItem> groupItems) {
        Intrinsics.checkParameterIsNotNull(groupItems, "groupItems");
        this.groups = groupItems;
    }

    @Override // velrato.android.common.structure.presentation.adapter.ListItem
    public final int getViewType() {
        HomeItemTypes homeItemTypes = HomeItemTypes.INSTANCE;
        return HomeItemTypes.groupsItemType();
    }

    @Override // velrato.android.common.structure.presentation.adapter.ListItem
    public final long getItemId() {
        HomeItemTypes homeItemTypes = HomeItemTypes.INSTANCE;
        // Like the other fixed rows, the id is Long.MIN_VALUE offset by the view type, so it stays
        // stable whatever groups holds.
        return Long.MIN_VALUE + HomeItemTypes.groupsItemType();
    }
}
