/*
 * Aliases for the view ids of a club header and a stream header. Each field equals the R.id field
 * of the same name, so findViewById finds the same view with either one.
 */
package velrato.app.resources.ui;

/**
 * View ids of the app's layouts, under the names this package's callers use (copies of R.id).
 */
public final class AppResources {
    private AppResources() {
    }

    /**
     * Like the outer class, the nested class has only static fields, and its private constructor
     * keeps it from being created outside itself.
     */
    public static final class Ids {
        private Ids() {
        }

        public static final int club_icon = velrato.android.virtuagym.pro.freezlab.R.id.club_icon;
        public static final int club_icon_background = velrato.android.virtuagym.pro.freezlab.R.id.club_icon_background;
        public static final int club_name = velrato.android.virtuagym.pro.freezlab.R.id.club_name;
        public static final int club_opening_hours = velrato.android.virtuagym.pro.freezlab.R.id.club_opening_hours;
        public static final int container = velrato.android.virtuagym.pro.freezlab.R.id.container;
        public static final int content_type_selector = velrato.android.virtuagym.pro.freezlab.R.id.content_type_selector;
        public static final int stream_header = velrato.android.virtuagym.pro.freezlab.R.id.stream_header;
    }
}
