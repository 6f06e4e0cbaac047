/*
 * List row that wraps a list of linked activity models. It reports the view type used for linked
 * rows and an item id built from the members' own ids.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem.adapter;

import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ListItemTypes;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public class LinkedActivitiesItem<Item extends ActivityListItemModel> implements ListItem {
    public final List<Item> items;

    @Override
    public final int getViewType() {
        int viewType = ListItemTypes.getSecondType();
        return viewType;
    }

    // The combined item id is the sum of the linked activities' ids.
    @Override
    public final long getItemId() {
        long id = (long) 0;

        Object item;
        // The id is added in the loop's update step, after each next(). Ids 4 and 9 give 13, and
        // an empty list gives 0. Different groups with equal sums, such as 4 and 9 versus 6 and 7,
        // get the same id.
        for (Iterator iterator = this.items.iterator(); iterator.hasNext(); id += ((ActivityListItemModel) item).getId()) {
            item = iterator.next();
        }

        return id;
    }

    public LinkedActivitiesItem(List<? extends Item> linkedActivities) {
        Intrinsics.checkParameterIsNotNull(linkedActivities, "linkedActivities");
        // The list reference is stored as given, so later changes to the caller's list show up in
        // items and in getItemId.
        this.items = (List) linkedActivities;
    }
}
