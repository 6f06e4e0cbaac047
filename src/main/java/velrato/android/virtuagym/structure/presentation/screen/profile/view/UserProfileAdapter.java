/*
 * Builds the profile list from the social stream's view-type delegates plus one delegate for the
 * profile header and one for the stats block. ItemListAdapter asks getCreators for the map from
 * view type to delegate.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile.view;

import android.util.SparseArray;

import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ItemListAdapter;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.view.UserProfileHeaderAdapterDelegate;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.stats.UserProfileStatsDelegate;
import velrato.android.virtuagym.structure.presentation.widget.stream.list.delegate.StreamDelegateManager;

public final class UserProfileAdapter extends ItemListAdapter {

    /**
     * Owns the delegate map. Each call to getCreators puts new header and stats delegates into it,
     * replacing the ones stored before.
     */
    private final StreamDelegateManager delegateManager = new StreamDelegateManager();

    @Override
    public final SparseArray<AdapterDelegate> getCreators() {
        // This map belongs to delegateManager and is modified in place. The stream delegates stay,
        // and keys 0 and 8 are added.
        SparseArray<AdapterDelegate> delegates = delegateManager.delegates;

        delegates.put(ViewType.INSTANCE.getHeaderType(), new UserProfileHeaderAdapterDelegate());
        delegates.put(ViewType.INSTANCE.getStatsType(), new UserProfileStatsDelegate());

        return delegates;
    }
}
