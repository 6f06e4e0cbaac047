/*
 * Rebuilds a list so that each run of selected activity models is folded into one linked item
 * built by the given factory, while every other item keeps its place.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan;

import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.ActivityListItemModel;
import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.LinkedActivitiesItem;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public final class LinkedItemGrouper {
    public static List<ListItem> groupLinkedItems(List<ListItem> items, Function1<? super List<ActivityListItemModel>, ? extends LinkedActivitiesItem<? extends ActivityListItemModel>> createLinkedItem) {
        List<ListItem> result = new ArrayList<>();
        List<ActivityListItemModel> linkedItems = new ArrayList<>();
        boolean inGroup = false;
        for (ListItem listItem : items) {
            if (listItem instanceof ActivityListItemModel) {
                if (((ActivityListItemModel) listItem).isSelected()) {
                    if (!inGroup) {
                        inGroup = true;
                        linkedItems = new ArrayList<>();
                    }
                    linkedItems.add((ActivityListItemModel) listItem);
                } else if (((ActivityListItemModel) listItem).isSelected() || !inGroup) {
                    result.add(listItem);
                } else {
                    // The first item outside the group closes it.
                    linkedItems.add((ActivityListItemModel) listItem);
                    result.add((ListItem) createLinkedItem.invoke(linkedItems));
                    inGroup = false;
                }
            } else {
                // Items that are not models pass straight through, even while a group is open, so
                // they land before that group's linked item: selected A, header H and unselected B
                // give [H, linked(A, B)].
                result.add(listItem);
            }
        }
        // A group still open at the end is closed with its selected models only.
        if (inGroup) {
            result.add((ListItem) createLinkedItem.invoke(linkedItems));
        }
        return result;
    }
}
