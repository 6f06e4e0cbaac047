/*
 * Exposes two fixed integer list item types, 1 and 2, through static getters; the private
 * constructor limits instances to the single static one.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem;

public final class ListItemTypes {

    private static final int firstType;
    private static final int secondType;
    static {
        firstType = 1;
        secondType = 2;

    }

    public static final ListItemTypes instance = new ListItemTypes();

    private ListItemTypes() {

    }

    public static int getFirstType() {
        return firstType;
    }

    public static int getSecondType() {
        return secondType;
    }

}
