/*
 * Activity list for the workout editor that also supplies the tooltips TooltipManager shows.
 * getTooltips anchors up to two tooltips on the first two visible rows. It adds each one only when
 * that row's holder is an ActivityListItemViewHolder.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import velrato.android.common.structure.domain.tooltip.Tooltip;
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;
import velrato.android.common.structure.presentation.widget.tooltip.view.Tooltip.TooltipPosition;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemRecyclerView;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolder;
import velrato.android.virtuagym.pro.freezlab.R;

import java.util.ArrayList;

public class WorkoutEditorRecyclerView extends ActivityListItemRecyclerView implements TooltipManager.TooltipProvider {
    public WorkoutEditorRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ArrayList<Tooltip> getTooltips() {
        ArrayList<Tooltip> tooltips = new ArrayList<>();
        // Requires a LinearLayoutManager; any other layout manager makes this cast throw.
        int position = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        RecyclerView.ViewHolder holder = findViewHolderForAdapterPosition(position);
        if (holder != null && holder instanceof ActivityListItemViewHolder) {
            // Checkbox tooltip, anchored on the checkbox view of the first visible row. Example:
            // with row 3 first visible, it points at row 3's checkbox, and the long-press tooltip
            // below points at row 4.
            tooltips.add(new Tooltip("workout_edit_checkbox", getResources().getString(R.string.tooltip_workout_edit_checkbox), holder.itemView.findViewById(R.id.checkbox), TooltipPosition.BOTTOM, true));
        }
        // If the next row has no holder, only the checkbox tooltip is returned.
        holder = findViewHolderForAdapterPosition(position + 1);
        if (holder != null && holder instanceof ActivityListItemViewHolder) {
            tooltips.add(new Tooltip("workout_edit_long_press", getResources().getString(R.string.tooltip_workout_edit_long_press), ((ActivityListItemViewHolder) holder).itemView, TooltipPosition.BOTTOM, true));
        }
        return tooltips;
    }
}
