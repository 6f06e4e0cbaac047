/*
 * Groups a list of linked selectable activities into one list row. The row also carries the first
 * activity's plan instance id pair, a divider flag and a checked flag. The pair is read once in
 * the constructor, and both hasPlanInstanceIds and matchesPlanInstanceIds work from that stored
 * copy rather than from the list.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem.adapter;

import android.support.v4.util.Pair;

import velrato.android.common.structure.presentation.selection.Checkable;
import velrato.android.ui.activity.presentation.screen.activity.item.SelectableActivityListItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityPairItem extends LinkedActivitiesItem<SelectableActivityListItem> implements Checkable {
    public final Pair<Long, Long> planInstanceIds;
    public boolean showDivider;
    public boolean checked;

    public ActivityPairItem(List<? extends SelectableActivityListItem> linkedActivities) {
        super(linkedActivities);
        Intrinsics.checkParameterIsNotNull(linkedActivities, "linkedActivities");
        // Index 0 is read directly, so an empty list throws here. The ids of the other linked
        // activities are never consulted.
        Pair<Long, Long> pair = linkedActivities.get(0).getIds();
        Intrinsics.checkExpressionValueIsNotNull(pair, "linkedActivities[0].planInstanceIds");
        this.planInstanceIds = pair;
    }

    public final boolean hasPlanInstanceIds() {
        Object first = this.planInstanceIds.first;
        if (first == null) {
            Intrinsics.throwNpe();
        }

        // Returns true when either id is positive. For example, (0, 7) fails this test and then
        // passes the second one. A null first id throws before the second id is read, and the
        // second id is only read when the first is zero or negative.
        if (Intrinsics.compare(((Number) first).longValue(), 0L) <= 0) {
            Object second = this.planInstanceIds.second;
            if (second == null) {
                Intrinsics.throwNpe();
            }
            if (Intrinsics.compare(((Number) second).longValue(), 0L) <= 0) {
                return false;
            }
        }

        return true;
    }

    public final boolean matchesPlanInstanceIds(Pair<Long, Long> planInstanceIds) {
        Intrinsics.checkParameterIsNotNull(planInstanceIds, "planInstanceIds");
        // Matches when either position is equal, not both: stored (3, 5) matches (3, 9) and (8, 5)
        // but not (8, 9).
        return Intrinsics.areEqual((Long) this.planInstanceIds.first, (Long) planInstanceIds.first) || Intrinsics.areEqual((Long) this.planInstanceIds.second, (Long) planInstanceIds.second);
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
