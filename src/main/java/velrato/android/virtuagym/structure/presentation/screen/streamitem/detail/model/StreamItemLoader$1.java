/*
 * Maps one ActivityStreamItem to a list of rows. A non-null update becomes a single StreamItem
 * built by StreamItemLoader.createItem, and null yields an empty list. The stored loader reference
 * is never read in call.
 */
package velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.model;

import velrato.android.common.structure.domain.model.activityfeed.ActivityStreamItem;
import velrato.android.common.structure.presentation.adapter.ListItem;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public final class StreamItemLoader$1 implements Func1<ActivityStreamItem, List<ListItem>> {
    final StreamItemLoader loader;

    public StreamItemLoader$1(final StreamItemLoader loader) {
        this.loader = loader;
    }

    @Override
    public List<ListItem> call(ActivityStreamItem activityStreamItem) {
        ActivityStreamItem item = activityStreamItem;
        List<ListItem> items = new ArrayList();
        // A null input gives an empty list, not a list holding a null row.
        if (item != null) {
            items.add(StreamItemLoader.createItem(item));
        }
        return items;
    }
}
