/*
 * Immutable list entry for one group that carries its id, name and avatar. The group id doubles as
 * the stable item id, and a missing avatar is stored as an empty string.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.group.item;

import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.structure.presentation.widget.card.group.view.GroupCardViewTypes;

public final class GroupItem implements ListItem {

    public final int groupId;
    public final String name;
    public final String avatar;

    public GroupItem(int groupId, String name, String avatar) {
        this.groupId = groupId;
        this.name = name;

        // With null normalised here, readers of avatar never need a null check.
        if (avatar == null) {
            avatar = "";
        }
        this.avatar = avatar;
    }

    @Override
    public final int getViewType() {
        return GroupCardViewTypes.INSTANCE.getGroupType();
    }

    @Override
    public final long getItemId() {
        return groupId;
    }
}
