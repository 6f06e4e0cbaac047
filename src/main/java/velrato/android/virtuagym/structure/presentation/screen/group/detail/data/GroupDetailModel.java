package velrato.android.virtuagym.structure.presentation.screen.group.detail.data;

import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.view.GroupDetailAdapter;

/**
 * The header row of the group detail list: cover, description, member count and the join state.
 */
public final class GroupDetailModel implements ListItem {
    public final int groupId;
    public final boolean isPrivate;
    public final int memberCount;
    public final String coverImage;
    public final boolean isMember;
    public final String description;

    public GroupDetailModel(int groupId, boolean isPrivate, int memberCount, String coverImage, boolean isMember, String description) {
        this.groupId = groupId;
        this.isPrivate = isPrivate;
        this.memberCount = memberCount;
        this.coverImage = coverImage;
        this.isMember = isMember;
        this.description = description;
    }

    @Override
    public final int getViewType() {
        return GroupDetailAdapter.HEADER_TYPE;
    }

    @Override
    public final long getItemId() {
        // Stream rows use their own ids; the one header row keeps an id no message has.
        return Long.MAX_VALUE;
    }
}
