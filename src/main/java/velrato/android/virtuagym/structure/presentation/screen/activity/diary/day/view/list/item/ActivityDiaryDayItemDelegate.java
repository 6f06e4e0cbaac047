/*
 * Adapter delegate for the activity rows of a diary day. createViewHolder inflates the row layout
 * into the parent and lets the builder wrap it, and bindViewHolder pushes a list item into that
 * holder.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.list.item;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.ui.activity.presentation.screen.activity.item.SelectableActivityListItem;
import velrato.android.virtuagym.pro.freezlab.R;

public final class ActivityDiaryDayItemDelegate implements AdapterDelegate {

    /**
     * Creates every holder this delegate returns.
     */
    private final ActivityDiaryDayItemBuilder builder;

    public ActivityDiaryDayItemDelegate(ActivityDiaryDayItemBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View view = RxExtensionsKt.inflate(parent, R.layout.view_holder_activity_diary_day_item_activity);
        return builder.createViewHolder(view);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, ListItem item) {
        // Both casts assume the holder came from createViewHolder above and the item is a
        // SelectableActivityListItem; anything else throws ClassCastException.
        ActivityDiaryDayItemViewHolder h = (ActivityDiaryDayItemViewHolder) holder;
        h.bind((SelectableActivityListItem) item);
    }
}
