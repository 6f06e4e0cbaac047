/*
 * Works on a built diary list in place, writing showDivider on single activity items and activity
 * pairs according to where they sit.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan;

import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.ui.activity.presentation.screen.activity.item.SelectableActivityListItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.ActivityPairItem;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.list.planheader.PlanHeaderItem;

import java.util.List;

public final class DividerVisibilityUpdater {
    // Flags every item that is the last of the list or is followed by a plan header.
    public static List<ListItem> updateVisibility(List<? extends ListItem> items) {
        for (int i = 0; i < items.size(); i++) {
            ListItem listItem = items.get(i);
            boolean z = false;
            // The bounds check keeps the last index from reading past the end; the last item is
            // flagged by the size test below instead.
            boolean z2 = i + 1 >= items.size() ? false : items.get(i + 1) instanceof PlanHeaderItem;
            if (i == items.size() - 1 || z2) {
                z = true;
            }
            // Only these two types carry the flag and other items are left as they are, e.g. [A,
            // header, B, footer] sets A to true and B to false.
            if (listItem instanceof SelectableActivityListItem) {
                ((SelectableActivityListItem) listItem).showDivider = z;
            } else if (listItem instanceof ActivityPairItem) {
                ((ActivityPairItem) listItem).showDivider = z;
            }
        }
        // The same list object is returned after being changed in place.
        return (List<ListItem>) items;
    }
}
