/*
 * Creates and binds the row view for linked activity pairs in a delegate-based adapter. The three
 * listeners given to the constructor are shared by every holder it creates. Each createViewHolder
 * call inflates a fresh layout and gives the holder its own press effect, checkbox presenter and
 * child item controller. bindViewHolder then passes the item to the holder, so it must only
 * receive holders made here and ActivityPairItem items.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.library.ui.activity.R;
import velrato.android.ui.activity.presentation.screen.activity.item.SelectableActivityListItem;

import kotlin.jvm.internal.Intrinsics;

public final class LinkedActivitiesDelegate implements AdapterDelegate {
    private final ExpandableListItemViewHolder.OnItemClickListener<SelectableActivityListItem, ActivityPairItem> itemClickedListener;
    private final LinkedCheckboxPresenter.OnCheckChangedListener<SelectableActivityListItem, ActivityPairItem> checkBoxChangedListener;
    private final ChildItemsController.OnChildCheckedListener<SelectableActivityListItem, ActivityPairItem> itemThumbnailClickedListener;

    public LinkedActivitiesDelegate(ExpandableListItemViewHolder.OnItemClickListener<? extends SelectableActivityListItem, ? super ActivityPairItem> itemClickedListener, LinkedCheckboxPresenter.OnCheckChangedListener<? extends SelectableActivityListItem, ? super ActivityPairItem> checkBoxChangedListener, ChildItemsController.OnChildCheckedListener<? extends SelectableActivityListItem, ? super ActivityPairItem> itemThumbnailClickedListener) {
        Intrinsics.checkParameterIsNotNull(itemClickedListener, "itemClickedListener");
        Intrinsics.checkParameterIsNotNull(checkBoxChangedListener, "checkBoxChangedListener");
        Intrinsics.checkParameterIsNotNull(itemThumbnailClickedListener, "itemThumbnailClickedListener");

        // The wildcard types are cast to fixed ones so the listeners can be passed on to the
        // generic holder parts. The casts are unchecked, so nothing verifies the listeners' real
        // type arguments at runtime.
        this.itemClickedListener = (ExpandableListItemViewHolder.OnItemClickListener<SelectableActivityListItem, ActivityPairItem>) itemClickedListener;
        this.checkBoxChangedListener = (LinkedCheckboxPresenter.OnCheckChangedListener<SelectableActivityListItem, ActivityPairItem>) checkBoxChangedListener;
        this.itemThumbnailClickedListener = (ChildItemsController.OnChildCheckedListener<SelectableActivityListItem, ActivityPairItem>) itemThumbnailClickedListener;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");

        // The one inflated view is shared by the holder, the press effect and the checkbox
        // presenter, so all three act on the same row.
        View view = RxExtensionsKt.inflate(parent, R.layout.view_holder_activity_diary_day_item_linked_activities);

        return new LinkedActivitiesViewHolder(
                view,
                itemClickedListener,
                new PressScaleEffect(view),
                new LinkedCheckboxPresenter<>(view, checkBoxChangedListener),
                new ChildItemsController<>(itemThumbnailClickedListener));
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, ListItem item) {
        // After these checks, both casts below throw ClassCastException if the adapter sends any
        // other holder or item type to this delegate.
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");

        ((LinkedActivitiesViewHolder) holder).bind((ActivityPairItem) item);
    }
}
