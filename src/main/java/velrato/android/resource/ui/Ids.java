/*
 * Only the nested ViewIds class carries data; the outer class is just a namespace.
 */
package velrato.android.resource.ui;

/**
 * View ids of the app's layouts, under the names this package's callers use (copies of R.id).
 */
public final class Ids {
    /**
     * The private constructor keeps the holder from being instantiated.
     */
    private Ids() {
    }

    /**
     * Nested so that callers write Ids.ViewIds.name, the same way they would write R.id.name.
     */
    public static final class ViewIds {
        private ViewIds() {
        }

        /**
         * Each constant equals the app's R.id field of the same name, so a lookup by either id
         * finds the same view.
         */
        public static final int bottom_action_bar = velrato.android.virtuagym.pro.freezlab.R.id.bottom_action_bar;
        public static final int club_contact_container = velrato.android.virtuagym.pro.freezlab.R.id.club_contact_container;
        public static final int club_icon = velrato.android.virtuagym.pro.freezlab.R.id.club_icon;
        public static final int club_icon_background = velrato.android.virtuagym.pro.freezlab.R.id.club_icon_background;
        public static final int club_my_club_account_container = velrato.android.virtuagym.pro.freezlab.R.id.club_my_club_account_container;
        public static final int club_name = velrato.android.virtuagym.pro.freezlab.R.id.club_name;
        public static final int club_schedule_container = velrato.android.virtuagym.pro.freezlab.R.id.club_schedule_container;
    }
}
