/*
 * List item for a sub-header that holds an ordering number and a string resource id for its text.
 */
package velrato.android.virtuagym.structure.presentation.subheader;

import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.presentation.adapter.ViewTypeConstant;

public final class SubHeaderItem implements ListItem {
    private final int order;
    final int textResId;

    public SubHeaderItem(int i, int i2) {
        this.order = i;
        this.textResId = i2;
    }

    @Override
    public final int getViewType() {
        return ViewTypeConstant.getViewType();
    }

    @Override
    public final long getItemId() {
        // Ids count down from Long.MAX_VALUE, so order 0 gives Long.MAX_VALUE and order 2 gives
        // Long.MAX_VALUE - 2.
        return Long.MAX_VALUE - this.order;
    }
}
