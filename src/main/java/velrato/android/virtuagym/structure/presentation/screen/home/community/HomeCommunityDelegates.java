/*
 * Builds the community home list's map from view type to delegate. It adds the groups, compose and
 * content-type delegates to the delegate array held by a StreamDelegateManager.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.community;

import android.util.SparseArray;

import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ItemListAdapter;
import velrato.android.virtuagym.structure.presentation.screen.home.community.adapter.ComposeDelegate;
import velrato.android.virtuagym.structure.presentation.screen.home.stream.filter.StreamFilterDelegate;
import velrato.android.virtuagym.structure.presentation.screen.home.community.adapter.groups.view.GroupsDelegate;
import velrato.android.virtuagym.structure.presentation.widget.stream.list.delegate.StreamDelegateManager;

public final class HomeCommunityDelegates extends ItemListAdapter {
    private final StreamDelegateManager composeDelegates = new StreamDelegateManager();

    @Override // velrato.android.common.structure.presentation.adapter.ItemListAdapter
    public final SparseArray<AdapterDelegate> getCreators() {
        // The manager's own array is filled and returned, not a copy, so entries it already holds
        // stay in it. SparseArray.put replaces any entry under the same key, so each call swaps in
        // fresh delegate instances.
        SparseArray<AdapterDelegate> creators = this.composeDelegates.delegates;
        HomeItemTypes homeItemTypes = HomeItemTypes.INSTANCE;
        // Each key must equal the getViewType of the matching list item (GroupsItem, ComposeItem,
        // ContentTypeItem), so every item reaches a delegate that can handle it.
        creators.put(HomeItemTypes.groupsItemType(), new GroupsDelegate());
        HomeItemTypes homeItemTypes2 = HomeItemTypes.INSTANCE;
        creators.put(HomeItemTypes.composeItemType(), new ComposeDelegate());
        HomeItemTypes homeItemTypes3 = HomeItemTypes.INSTANCE;
        creators.put(HomeItemTypes.contentTypeItemType(), new StreamFilterDelegate());
        return creators;
    }
}
