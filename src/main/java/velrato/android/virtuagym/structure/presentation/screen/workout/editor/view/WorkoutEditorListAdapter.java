/*
 * Adapter for the selected day's activities. The constructor checks its arguments, then registers
 * ActivityListItemDelegate for the first list item type and LinkedActivitiesDelegate for the
 * second. ItemListAdapter picks a delegate by view type through getCreators.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view;

import android.util.SparseArray;

import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ItemListAdapter;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderFactory;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ListItemTypes;
import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.ExpandableListItemViewHolder;
import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.LinkedCheckboxPresenter;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.days.ActivityItem;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.days.SelectableLinkedActivities;

import kotlin.jvm.internal.Intrinsics;

public final class WorkoutEditorListAdapter extends ItemListAdapter {
    /**
     * Keyed by view type and filled once in the constructor. getCreators returns this same map
     * object, so any later change to it reaches the adapter.
     */
    private SparseArray<AdapterDelegate> delegates = new SparseArray<>();

    public WorkoutEditorListAdapter(ActivityListItemViewHolderFactory builder, final ExpandableListItemViewHolder.OnItemClickListener<? extends ActivityItem, ? super SelectableLinkedActivities> itemClickedListener, final LinkedCheckboxPresenter.OnCheckChangedListener<? extends ActivityItem, ? super SelectableLinkedActivities> checkBoxChangedListener) {
        super();
        Intrinsics.checkParameterIsNotNull(builder, "builder");
        Intrinsics.checkParameterIsNotNull(itemClickedListener, "itemClickedListener");
        Intrinsics.checkParameterIsNotNull(checkBoxChangedListener, "checkBoxChangedListener");
        delegates.put(ListItemTypes.getFirstType(), new ActivityListItemDelegate(builder));
        // Both listeners go only to the linked-group delegate, which shares them among all of its
        // rows.
        delegates.put(ListItemTypes.getSecondType(), new LinkedActivitiesDelegate(itemClickedListener, checkBoxChangedListener));
        // Unlike the day tabs, these rows do not report stable ids to RecyclerView.
        setHasStableIds(false);
    }

    @Override
    public final SparseArray<AdapterDelegate> getCreators() {
        return delegates;
    }
}
