/*
 * Holds the four view-type numbers the activity list uses for items, headers, dividers and
 * footers, read through static getters.
 */
package velrato.android.ui.activity.presentation.screen.activity.itemmodel;

import velrato.android.ui.activity.presentation.widget.activity.listitem.ListItemTypes;

public final class ActivityItemViewTypes {
    public static final ActivityItemViewTypes instance;
    private static final int dividerViewType;
    private static final int footerViewType;
    private static int headerViewType;
    private static int itemViewType;

    static {
        itemViewType = 1;
        headerViewType = 2;
        dividerViewType = 3;
        footerViewType = 4;
        instance = new ActivityItemViewTypes();
        ListItemTypes listItemTypes = ListItemTypes.instance;
        // The provisional 1 and 2 are overwritten with the first and second types of
        // ListItemTypes, so items and headers use that class's numbers; divider 3 and footer 4
        // stay fixed.
        itemViewType = ListItemTypes.getFirstType();
        ListItemTypes sameListItemTypes = ListItemTypes.instance;
        headerViewType = ListItemTypes.getSecondType();
    }

    private ActivityItemViewTypes() {
    }

    public static int getItemViewType() {
        return itemViewType;
    }

    public static int getHeaderViewType() {
        return headerViewType;
    }

    public static int getDividerViewType() {
        return dividerViewType;
    }

    public static int getFooterViewType() {
        return footerViewType;
    }
}
