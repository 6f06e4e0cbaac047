/*
 * Holds one group row for display. The id, name and image address are fixed at construction, while
 * the placeholder drawable starts as the small group placeholder and can be changed.
 */
package velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.model;

import velrato.android.virtuagym.pro.freezlab.R;

public class GroupItem {
    public final int groupId;
    public final String name;
    public final String imageUrl;
    public int placeholderResId;

    public GroupItem(int groupId, String name, String imageUrl) {
        this.groupId = groupId;
        this.name = name;
        this.imageUrl = imageUrl;
        this.placeholderResId = R.drawable.placeholder_group_small;
    }
}
