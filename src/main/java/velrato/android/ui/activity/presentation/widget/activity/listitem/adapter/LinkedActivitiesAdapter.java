/*
 * Adapter for activity list rows that adds two calls to redraw a single row as done or undone.
 * Each call finds the item's position and sends a change-type payload, so a holder that reads
 * payloads can update that row in place.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem.adapter;

import velrato.android.ui.activity.presentation.screen.activity.itemmodel.ActivityItemChange;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemAdapter;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderFactory;

import kotlin.jvm.internal.Intrinsics;

public final class LinkedActivitiesAdapter extends ActivityListItemAdapter<ActivityListItem> {

    public LinkedActivitiesAdapter(ActivityListItemViewHolderFactory builder) {
        super(builder);
        Intrinsics.checkParameterIsNotNull(builder, "builder");
    }

    public final void markAsDone(ActivityListItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        // Uses the same position lookup as markAsUndone; only the payload type sent with the
        // change differs between the two.
        this.notifyItemChanged(this.indexOf(item), ActivityItemChange.ChangeType.MARKED_DONE);
    }

    public final void markAsUndone(ActivityListItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        this.notifyItemChanged(this.indexOf(item), ActivityItemChange.ChangeType.MARKED_UNDONE);
    }
}
