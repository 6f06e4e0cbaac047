/*
 * Creates and binds the rows for groups of linked activities in the editor list. The constructor
 * keeps the item-click and checkbox listeners. For each inflated row, createViewHolder builds a
 * LinkedActivitiesViewHolder with its own PressScaleEffect and LinkedCheckboxPresenter, and both
 * use those two shared listeners. bindViewHolder hands the adapter's item to the holder.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.ExpandableListItemViewHolder;
import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.LinkedCheckboxPresenter;
import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.PressScaleEffect;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.days.ActivityItem;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.days.SelectableLinkedActivities;

import kotlin.jvm.internal.Intrinsics;

public final class LinkedActivitiesDelegate implements AdapterDelegate {
    /**
     * Stored with concrete type arguments so they can be passed to holders typed on ActivityItem
     * and SelectableLinkedActivities.
     */
    private final ExpandableListItemViewHolder.OnItemClickListener<ActivityItem, SelectableLinkedActivities> clickListener;
    private final LinkedCheckboxPresenter.OnCheckChangedListener<ActivityItem, SelectableLinkedActivities> checkBoxListener;

    public LinkedActivitiesDelegate(final ExpandableListItemViewHolder.OnItemClickListener<? extends ActivityItem, ? super SelectableLinkedActivities> itemClickedListener, final LinkedCheckboxPresenter.OnCheckChangedListener<? extends ActivityItem, ? super SelectableLinkedActivities> checkBoxChangedListener) {
        Intrinsics.checkParameterIsNotNull(itemClickedListener, "itemClickedListener");
        Intrinsics.checkParameterIsNotNull(checkBoxChangedListener, "checkBoxChangedListener");
        // These are unchecked casts from the wildcard parameter types; nothing is checked at
        // runtime here, because generic arguments are erased.
        this.clickListener = (ExpandableListItemViewHolder.OnItemClickListener<ActivityItem, SelectableLinkedActivities>) itemClickedListener;
        this.checkBoxListener = (LinkedCheckboxPresenter.OnCheckChangedListener<ActivityItem, SelectableLinkedActivities>) checkBoxChangedListener;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View view = RxExtensionsKt.inflate(parent, R.layout.view_holder_linked_activities_item);
        // A new PressScaleEffect and LinkedCheckboxPresenter are built for each row around that
        // row's view; only the two listeners are the same across rows.
        return (RecyclerView.ViewHolder)new LinkedActivitiesViewHolder(view, clickListener, new PressScaleEffect(view), new LinkedCheckboxPresenter<>(view, checkBoxListener));
    }

    /**
     * The item must be a SelectableLinkedActivities, otherwise the cast throws ClassCastException;
     * the adapter's view-type registration decides which items arrive here.
     */
    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, ListItem item) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        ((LinkedActivitiesViewHolder) holder).bind((SelectableLinkedActivities) item);
    }
}
