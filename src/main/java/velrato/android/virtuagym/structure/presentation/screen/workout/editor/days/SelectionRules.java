/*
 * Decides which editor actions a multi-selection allows. canMergeSelection counts the activities
 * and linked groups in the selection and compares plan instance id pairs across the entries that
 * carry them. containsLinkedActivities reports whether any selected entry is a linked group. Both
 * take the raw selected list and skip entries of other types.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.days;

import android.support.v4.util.Pair;

import velrato.android.ui.activity.presentation.screen.activity.item.SelectableActivityListItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.ActivityListItemModel;
import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.ActivityPairItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.LinkedActivitiesItem;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SelectionRules {
    // A selection can be merged when it holds at least two activities and all of them share the same plan instance ids.
    public static final boolean canMergeSelection(List<? extends Object> selected) {
        boolean hasPlanInstanceIds;
        Intrinsics.checkParameterIsNotNull(selected, "selected");
        // previousIds stays null until the first entry that has ids, so that entry always matches.
        // Each later pair is compared with the one before it, and a match replaces it with an
        // equal pair, so every pair must equal the first.
        Pair<Long, Long> previousIds = null;
        boolean samePlanInstance = true;
        int count = 0;
        for (Object obj : selected) {
            // Counting and id comparison use different type tests. An ActivityListItemModel or
            // LinkedActivitiesItem is counted even when it has no ids to compare, and an
            // id-bearing entry adds to the count only if it is also one of the counted types.
            if ((obj instanceof ActivityListItemModel) || (obj instanceof LinkedActivitiesItem)) {
                count++;
            }
            if (!(obj instanceof SelectableActivityListItem) && !(obj instanceof ActivityPairItem)) {
                hasPlanInstanceIds = false;
            } else {
                hasPlanInstanceIds = true;
            }
            if (hasPlanInstanceIds) {
                Pair<Long, Long> ids = new Pair<>(0L, 0L);
                if (obj instanceof SelectableActivityListItem) {
                    Pair<Long, Long> planInstanceIds = ((SelectableActivityListItem) obj).getIds();
                    Intrinsics.checkExpressionValueIsNotNull(planInstanceIds, "item.planInstanceIds");
                    ids = planInstanceIds;
                } else if (obj instanceof ActivityPairItem) {
                    ids = ((ActivityPairItem) obj).planInstanceIds;
                }
                // Pair.equals compares both elements. For example, (5,7) followed by (5,7)
                // matches, while (5,8) after it ends the loop with samePlanInstance false.
                boolean equals = previousIds != null ? previousIds.equals(ids) : true;
                if (!equals) {
                    samePlanInstance = equals;
                    break;
                }
                samePlanInstance = equals;
                previousIds = ids;
            }
        }
        // Example: an empty list gives count 0 and one activity gives count 1, so both return
        // false. Two counted entries with no ids at all return true, because samePlanInstance
        // starts true.
        if (samePlanInstance && count >= 2) {
            return true;
        }
        return false;
    }

    public static final boolean containsLinkedActivities(List<? extends Object> selected) {
        Intrinsics.checkParameterIsNotNull(selected, "selected");
        Iterable<? extends Object> items = selected;
        boolean isCollection = items instanceof Collection;
        // Every List is a Collection, so this check only sends empty input straight to false.
        if (!isCollection || !((Collection<?>) items).isEmpty()) {
            for (Object item : items) {
                // Returns on the first linked group found; a list without one returns false.
                if (item instanceof LinkedActivitiesItem) {
                    return true;
                }
            }
        }
        return false;
    }
}
