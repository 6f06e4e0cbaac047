/*
 * Builds the comment list's view-type table: it takes the StreamDelegateManager's delegates and
 * adds a CommentDelegate under CommentViewType's view type.
 */
package velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.view;

import android.util.SparseArray;

import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ItemListAdapter;
import velrato.android.virtuagym.structure.presentation.widget.stream.list.delegate.StreamDelegateManager;

public final class CommentAdapter extends ItemListAdapter {

    private final StreamDelegateManager delegateManager = new StreamDelegateManager();

    @Override public final SparseArray<AdapterDelegate> getCreators() {
        // This is the manager's own array, not a copy, so the put changes the table this instance
        // holds. Calling it again only replaces the same key.
        SparseArray<AdapterDelegate> creators = delegateManager.delegates;
        creators.put(CommentViewType.getViewType(), new CommentDelegate());
        return creators;
    }

}
