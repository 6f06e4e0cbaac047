/*
 * Tracks checked items on a diary day and links plan headers to their activities through a pair of
 * plan instance ids. findMatching collects the single activities and activity pairs whose ids
 * match a pair. updateHeaders uses it to recompute each header's checked flag after an item
 * changes. getActivities flattens the current selection into single activities, expanding each
 * selected pair into its members.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan;

import android.support.v4.util.Pair;

import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.presentation.selection.Checkable;
import velrato.android.common.structure.presentation.selection.ItemSelector;
import velrato.android.ui.activity.presentation.screen.activity.item.SelectableActivityListItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.ActivityPairItem;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.list.planheader.PlanHeaderItem;

import java.util.ArrayList;
import java.util.List;

public final class DiaryDaySelector extends ItemSelector<ListItem> {
    public final void updateHeaders(Checkable checkable) {
        // Headers are recomputed only when the changed item is an activity that has an id or a
        // pair that has plan instance ids; any other change leaves every header as it was.
        if ((((checkable instanceof SelectableActivityListItem) && ((SelectableActivityListItem) checkable).hasId()) || ((checkable instanceof ActivityPairItem) && ((ActivityPairItem) checkable).hasPlanInstanceIds()))) {
            for (ListItem listItem : this.items) {
                if (listItem instanceof PlanHeaderItem) {
                    PlanHeaderItem planHeaderItem = (PlanHeaderItem) listItem;
                    // The header is marked only when every matching item is checked.
                    boolean anyUnchecked = false;
                    for (Checkable matching : findMatching(planHeaderItem.planInstanceIds)) {
                        if (!matching.isChecked()) {
                            anyUnchecked = true;
                            break;
                        }
                    }
                    // Matches checked, checked, unchecked give false; all checked give true. A
                    // header with no matches at all becomes checked, because no unchecked item is
                    // found.
                    planHeaderItem.checked = !anyUnchecked;
                }
            }
        }
    }

    /**
     * Results keep the order of items; headers, footers and other list items are never included.
     */
    public final List<Checkable> findMatching(Pair<Long, Long> pair) {
        List arrayList = new ArrayList();
        for (ListItem listItem : this.items) {
            if (listItem instanceof SelectableActivityListItem) {
                if (((SelectableActivityListItem) listItem).matchesIds(pair)) {
                    arrayList.add(listItem);
                }
            } else if ((listItem instanceof ActivityPairItem) && ((ActivityPairItem) listItem).matchesPlanInstanceIds(pair)) {
                arrayList.add(listItem);
            }
        }
        return arrayList;
    }

    public final List<SelectableActivityListItem> getActivities() {
        List arrayList = new ArrayList();
        for (ListItem listItem : getSelectedItems()) {
            if (listItem instanceof SelectableActivityListItem) {
                arrayList.add(listItem);
            } else if (listItem instanceof ActivityPairItem) {
                // A selected pair adds every member, so a pair of two activities yields two
                // entries.
                arrayList.addAll(((ActivityPairItem) listItem).items);
            }
        }
        return arrayList;
    }
}
