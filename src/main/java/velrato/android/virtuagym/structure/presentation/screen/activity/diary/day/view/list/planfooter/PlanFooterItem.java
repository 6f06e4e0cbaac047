/*
 * Wraps the plan instance id pair for a footer row and gives the adapter its view type and a
 * stable id.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.list.planfooter;

import android.support.v4.util.Pair;

import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.ui.activity.presentation.screen.activity.itemmodel.ActivityItemViewTypes;

import kotlin.jvm.internal.Intrinsics;

public final class PlanFooterItem implements ListItem {
    public final Pair<Long, Long> planInstanceIds;

    public PlanFooterItem(Pair<Long, Long> pair) {
        Intrinsics.checkParameterIsNotNull(pair, "planInstanceIds");
        this.planInstanceIds = pair;
    }

    @Override
    public final int getViewType() {
        ActivityItemViewTypes activityItemViewTypes = ActivityItemViewTypes.instance;
        return ActivityItemViewTypes.getFooterViewType();
    }

    @Override
    public final long getItemId() {
        // The id is the negated first id. A plan whose first id is 42 gets -42 here while its
        // header row uses 42, which keeps the two ids apart.
        return -((Long) this.planInstanceIds.first).longValue();
    }
}
