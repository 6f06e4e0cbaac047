package velrato.android.virtuagym.structure.presentation.screen.group.detail.view;

import android.util.SparseArray;

import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ItemListAdapter;
import velrato.android.virtuagym.structure.presentation.widget.stream.list.delegate.StreamDelegateManager;

/**
 * The group's header row followed by its messages, drawn by the stream delegates.
 */
public final class GroupDetailAdapter extends ItemListAdapter {

    /**
     * The header's view type; the stream delegates use other keys (the profile list keeps 0 for its
     * header in the same way).
     */
    public static final int HEADER_TYPE = 0;

    private final StreamDelegateManager delegateManager = new StreamDelegateManager();

    @Override
    public final SparseArray<AdapterDelegate> getCreators() {
        SparseArray<AdapterDelegate> delegates = delegateManager.delegates;
        delegates.put(HEADER_TYPE, new GroupDetailHeaderDelegate());
        return delegates;
    }
}
