/*
 * Holds a single view type id of 1, read through a static getter. The private constructor allows
 * only the one public instance.
 */
package velrato.android.common.structure.presentation.adapter;

public final class ViewTypeConstant {

    private static final int viewType = 1;

    public static final ViewTypeConstant instance = new ViewTypeConstant();

    private ViewTypeConstant() {
        // singleton pattern
    }

    public static int getViewType() {
        return viewType;
    }
}
