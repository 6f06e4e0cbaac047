/*
 * Holds view ids as constants that mirror the application's generated R.id values, grouped under
 * ViewIds so callers can refer to them without the generated class.
 */
package velrato.android.common.ui;

/**
 * View ids of the app's layouts, under the names this package's callers use (copies of R.id).
 */
public final class Ids {
    /**
     * Only holds constants; the private constructors keep both classes from being instantiated.
     */
    private Ids() {
    }

    public static final class ViewIds {
        private ViewIds() {
        }

        /**
         * Each value is copied from R.id, so it follows the generated id when the project is built
         * again.
         */
        public static final int connection_image = velrato.android.virtuagym.pro.freezlab.R.id.connection_image;
        public static final int connection_name = velrato.android.virtuagym.pro.freezlab.R.id.connection_name;
        public static final int connection_subtitle = velrato.android.virtuagym.pro.freezlab.R.id.connection_subtitle;
        public static final int icon = velrato.android.virtuagym.pro.freezlab.R.id.icon;
        public static final int label = velrato.android.virtuagym.pro.freezlab.R.id.label;
        public static final int label_background = velrato.android.virtuagym.pro.freezlab.R.id.label_background;
        public static final int list = velrato.android.virtuagym.pro.freezlab.R.id.list;
        public static final int touch_view = velrato.android.virtuagym.pro.freezlab.R.id.touch_view;
    }
}
