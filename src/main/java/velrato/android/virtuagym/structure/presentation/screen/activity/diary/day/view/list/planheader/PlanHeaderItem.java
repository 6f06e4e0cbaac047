/*
 * Models a plan group's header row: a title, the plan instance id pair and a mutable checked flag.
 * It reports the divider view type and a stable id taken from the first id. Its check, uncheck and
 * isChecked methods read and write that one flag, which PlanHeaderViewHolder both displays and
 * flips.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.list.planheader;

import android.support.v4.util.Pair;

import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.presentation.selection.Checkable;
import velrato.android.ui.activity.presentation.screen.activity.itemmodel.ActivityItemViewTypes;

import kotlin.jvm.internal.Intrinsics;

/**
 * Header row of a plan group. The checked flag is its checkable state, read by the checkbox and
 * toggled by the holder.
 */
public final class PlanHeaderItem implements ListItem, Checkable {
    public final Pair<Long, Long> planInstanceIds;
    /**
     * Public and mutable, it starts false. A holder bound to this item reads and writes this same
     * field.
     */
    public boolean checked;
    final String title;

    public PlanHeaderItem(String str, Pair<Long, Long> pair) {
        Intrinsics.checkParameterIsNotNull(str, "title");
        Intrinsics.checkParameterIsNotNull(pair, "planInstanceIds");
        this.title = str;
        this.planInstanceIds = pair;
    }

    @Override
    public final int getViewType() {
        ActivityItemViewTypes activityItemViewTypes = ActivityItemViewTypes.instance;
        return ActivityItemViewTypes.getDividerViewType();
    }

    @Override
    public final long getItemId() {
        Long l = this.planInstanceIds.first;
        // A null first id maps to 0; any other value is used as is, so 42 stays 42.
        return l != null ? l.longValue() : 0;
    }

    @Override
    public final void check() {
        this.checked = true;
    }

    @Override
    public final void uncheck() {
        this.checked = false;
    }

    @Override
    public final boolean isChecked() {
        return this.checked;
    }
}
