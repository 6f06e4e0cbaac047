/*
 * Aliases for the view ids of a club row or card: address, icon and its background, name, opening
 * hours and their container, and root. Each one equals the R.id field of the same name.
 */
package velrato.library.resources.ui;

/**
 * View ids of the app's layouts, under the names this package's callers use (copies of R.id).
 */
public final class Ids {
    private Ids() {
    }

    public static final class ViewIds {
        private ViewIds() {
        }

        public static final int club_address = velrato.android.virtuagym.pro.freezlab.R.id.club_address;
        /**
         * club_icon, club_icon_background, club_name and club_opening_hours have the same values
         * as the fields of those names in velrato.app.resources.ui.AppResources.Ids, since both
         * copy R.id.
         */
        public static final int club_icon = velrato.android.virtuagym.pro.freezlab.R.id.club_icon;
        public static final int club_icon_background = velrato.android.virtuagym.pro.freezlab.R.id.club_icon_background;
        public static final int club_name = velrato.android.virtuagym.pro.freezlab.R.id.club_name;
        public static final int club_opening_hours = velrato.android.virtuagym.pro.freezlab.R.id.club_opening_hours;
        public static final int club_opening_hours_container = velrato.android.virtuagym.pro.freezlab.R.id.club_opening_hours_container;
        public static final int root = velrato.android.virtuagym.pro.freezlab.R.id.root;
    }
}
