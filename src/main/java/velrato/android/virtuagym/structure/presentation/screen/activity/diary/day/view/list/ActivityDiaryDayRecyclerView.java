package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.list;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

import velrato.android.common.structure.domain.tooltip.Tooltip;
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;
import velrato.android.common.structure.presentation.widget.tooltip.view.Tooltip.TooltipPosition;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemRecyclerView;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolder;
import velrato.android.virtuagym.pro.freezlab.R;

import java.util.ArrayList;

/**
 * Activity list for a diary day that also acts as a tooltip provider, building onboarding hints
 * anchored to the rows currently on screen. getTooltips holds all the logic: it gives no tooltips
 * on longer lists, then looks up the view holders at the first and second visible adapter
 * positions and adds hints only for holders that show an activity.
 */
public class ActivityDiaryDayRecyclerView extends ActivityListItemRecyclerView implements TooltipManager.TooltipProvider {

    public ActivityDiaryDayRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ArrayList<Tooltip> getTooltips() {
        ArrayList<Tooltip> tooltips = new ArrayList<>();

        // Tooltips are offered only for short lists: with 5 or more adapter items the empty list
        // is returned, while a list of 4 items goes on to the checks below.
        if (getAdapter().getItemCount() >= 5) {
            return tooltips;
        }

        // The cast requires a LinearLayoutManager; any other layout manager throws
        // ClassCastException here.
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int firstVisibleItemPos = layoutManager.findFirstVisibleItemPosition();

        ViewHolder firstVisibleViewHolder = findViewHolderForAdapterPosition(firstVisibleItemPos);
        boolean firstHolderIsActivityHolder = firstVisibleViewHolder != null && firstVisibleViewHolder instanceof ActivityListItemViewHolder;
        if (firstHolderIsActivityHolder) {
            // The first visible activity row gets three hints, added in this order: the whole row,
            // then its thumbnail view, then its checkbox view, each shown below its anchor.
            tooltips.add(new Tooltip(
                    "activity_list_first_exercise",
                    getResources().getString(R.string.tooltip_activity_list_first_exercise),
                    firstVisibleViewHolder.itemView,
                    TooltipPosition.BOTTOM, true
            ));
            tooltips.add(new Tooltip(
                    "activity_list_picture",
                    getResources().getString(R.string.tooltip_activity_list_first_exercise_picture),
                    firstVisibleViewHolder.itemView.findViewById(R.id.thumbnail),
                    TooltipPosition.BOTTOM, true
            ));
            tooltips.add(new Tooltip(
                    "activity_list_checkbox",
                    getResources().getString(R.string.tooltip_activity_list_first_exercise_checkbox),
                    firstVisibleViewHolder.itemView.findViewById(com.facebook.R.id.checkbox),
                    TooltipPosition.BOTTOM, true
            ));
        }

        // The long-press hint goes on the row just after the first visible one, so if position p
        // is not an activity holder but p+1 is, the returned list holds only this hint.
        ViewHolder secondVisibleViewHolder = findViewHolderForAdapterPosition(firstVisibleItemPos + 1);
        boolean secondHolderIsActivityHolder = secondVisibleViewHolder != null && secondVisibleViewHolder instanceof ActivityListItemViewHolder;
        if (secondHolderIsActivityHolder) {
            tooltips.add(new Tooltip(
                    "activity_list_long_press",
                    getResources().getString(R.string.tooltip_workout_edit_long_press),
                    secondVisibleViewHolder.itemView,
                    TooltipPosition.BOTTOM, true
            ));
        }

        return tooltips;
    }
}
