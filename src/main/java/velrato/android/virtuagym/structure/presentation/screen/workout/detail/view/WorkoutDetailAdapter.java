/*
 * Builds the list adapter for the workout detail screen by mapping each of the four view-type ids
 * from ViewTypes to a delegate that creates and binds that kind of row. The map is a SparseArray
 * exposed through getCreators. The activity-row delegate gets the view-holder factory, and the
 * linked-group delegate gets the click listener. Stable ids are off.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.view;

import android.util.SparseArray;

import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ItemListAdapter;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderFactory;
import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.LinkedActivitiesItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.ExpandableListItemViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.items.ActivityDetailItem;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.view.activity.ActivityItemDelegate;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.view.activity.LinkedActivitiesDelegate;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.view.dayheader.DayHeaderDelegate;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.view.header.WorkoutHeaderDelegate;

public final class WorkoutDetailAdapter extends ItemListAdapter {
    private SparseArray<AdapterDelegate> holders = new SparseArray<>();

    @Override
    public final SparseArray<AdapterDelegate> getCreators() {
        return this.holders;
    }

    public WorkoutDetailAdapter(ActivityListItemViewHolderFactory builder, ExpandableListItemViewHolder.OnItemClickListener<? extends ActivityDetailItem, ? super LinkedActivitiesItem<ActivityDetailItem>> itemClickedListener) {
        super();
        // SparseArray.put replaces a value stored under the same key, so the four ids must differ.
        // For example, if getFirstType() returned 3, the header delegate would be replaced by
        // ActivityItemDelegate.
        this.holders.put(ViewTypes.getHeaderViewType(), new WorkoutHeaderDelegate());
        this.holders.put(ViewTypes.getFooterViewType(), new DayHeaderDelegate());
        this.holders.put(ViewTypes.getBuilderViewType(), new ActivityItemDelegate(builder));
        this.holders.put(ViewTypes.getListenerViewType(), new LinkedActivitiesDelegate(itemClickedListener));
        // Without stable ids, rows are matched only by position.
        this.setHasStableIds(false);
    }
}
