/*
 * Holds the four view-type ids that WorkoutDetailAdapter uses as keys for its delegates. Header
 * and footer are fixed at 3 and 4.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.view;

import velrato.android.ui.activity.presentation.widget.activity.listitem.ListItemTypes;

public final class ViewTypes {
    private static int builderViewType;
    private static int listenerViewType;
    private static final int headerViewType;
    private static final int footerViewType;
    public static final ViewTypes INSTANCE;

    public static int getBuilderViewType() {
        return builderViewType;
    }
    public static int getListenerViewType() {
        return listenerViewType;
    }
    public static int getHeaderViewType() {
        return headerViewType;
    }
    public static int getFooterViewType() {
        return footerViewType;
    }

    private ViewTypes() {
    }

    static {
        builderViewType = 1;
        listenerViewType = 2;
        INSTANCE = new ViewTypes();
        headerViewType = 3;
        footerViewType = 4;
        // The builder and listener ids are first set to 1 and 2, then overwritten here, so the
        // values that count are the ones ListItemTypes returns.
        builderViewType = ListItemTypes.getFirstType();
        listenerViewType = ListItemTypes.getSecondType();
    }
}
