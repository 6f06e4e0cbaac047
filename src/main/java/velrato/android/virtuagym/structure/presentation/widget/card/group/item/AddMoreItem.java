/*
 * A closing list entry with its own view type and a fixed id, which GroupListQuery appends after
 * the joined groups.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.group.item;

import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.structure.presentation.widget.card.group.view.GroupCardViewTypes;

public final class AddMoreItem implements ListItem {
    @Override
    public final int getViewType() {
        return GroupCardViewTypes.INSTANCE.getMoreType();
    }

    @Override
    public final long getItemId() {
        // A constant id, widened to long, so every instance reports the same stable id.
        return Integer.MAX_VALUE;
    }
}
