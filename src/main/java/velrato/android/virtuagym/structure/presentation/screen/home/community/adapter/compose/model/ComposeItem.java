/*
 * List item for the single compose row; it carries no data, only its view type and a fixed id.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.community.adapter.compose.model;

import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.structure.presentation.screen.home.community.HomeItemTypes;

public final class ComposeItem implements ListItem {
    @Override // velrato.android.common.structure.presentation.adapter.ListItem
    public final int getViewType() {
        HomeItemTypes homeItemTypes = HomeItemTypes.INSTANCE;
        return HomeItemTypes.composeItemType();
    }

    @Override // velrato.android.common.structure.presentation.adapter.ListItem
    public final long getItemId() {
        HomeItemTypes homeItemTypes = HomeItemTypes.INSTANCE;
        // Offsetting Long.MIN_VALUE by the view type gives this row a stable id at the bottom of
        // the long range, distinct from other fixed rows whose view types differ.
        return Long.MIN_VALUE + HomeItemTypes.composeItemType();
    }
}
