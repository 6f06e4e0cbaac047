/*
 * Holds aliases for the view ids of several screens in one nested class. These include
 * achievements, body metrics, notifications, the bottom bars and pager, and the club details cards
 * with their map. Each field copies the R.id field of the same name, so its value is that id.
 */
package velrato.app.resources.ui;

/**
 * View ids of the app's layouts, under the names this package's callers use (copies of R.id).
 */
public final class Ids {
    private Ids() {
    }

    /**
     * Static fields only, and the private constructor keeps instances from being made outside the
     * class.
     */
    public static final class ViewIds {
        private ViewIds() {
        }

        public static final int achievement_name = velrato.android.virtuagym.pro.freezlab.R.id.achievement_name;
        public static final int achievements = velrato.android.virtuagym.pro.freezlab.R.id.achievements;
        public static final int badge = velrato.android.virtuagym.pro.freezlab.R.id.badge;
        /**
         * The numbered fields come in threes, 1 to 3. Each number is its own R.id entry, so adding
         * a fourth slot needs a new id in the layouts and in R before a field here can copy it.
         */
        public static final int bodymetric1 = velrato.android.virtuagym.pro.freezlab.R.id.bodymetric1;
        public static final int bodymetric2 = velrato.android.virtuagym.pro.freezlab.R.id.bodymetric2;
        public static final int bodymetric3 = velrato.android.virtuagym.pro.freezlab.R.id.bodymetric3;
        public static final int card = velrato.android.virtuagym.pro.freezlab.R.id.card;
        public static final int chart = velrato.android.virtuagym.pro.freezlab.R.id.chart;
        /**
         * The circle and percentage fields are numbered 1 to 3 in the same way, and each one is a
         * separate id.
         */
        public static final int circle1 = velrato.android.virtuagym.pro.freezlab.R.id.circle1;
        public static final int circle2 = velrato.android.virtuagym.pro.freezlab.R.id.circle2;
        public static final int circle3 = velrato.android.virtuagym.pro.freezlab.R.id.circle3;
        public static final int new_indicator = velrato.android.virtuagym.pro.freezlab.R.id.new_indicator;
        public static final int percentage1 = velrato.android.virtuagym.pro.freezlab.R.id.percentage1;
        public static final int percentage2 = velrato.android.virtuagym.pro.freezlab.R.id.percentage2;
        public static final int percentage3 = velrato.android.virtuagym.pro.freezlab.R.id.percentage3;
        public static final int unit = velrato.android.virtuagym.pro.freezlab.R.id.unit;
        public static final int water = velrato.android.virtuagym.pro.freezlab.R.id.water;
        public static final int weight = velrato.android.virtuagym.pro.freezlab.R.id.weight;
        public static final int list = velrato.android.virtuagym.pro.freezlab.R.id.list;
        public static final int no_content = velrato.android.virtuagym.pro.freezlab.R.id.no_content;
        /**
         * The three notification ids are distinct values, so the image, text and time views are
         * each looked up on their own.
         */
        public static final int notification_image = velrato.android.virtuagym.pro.freezlab.R.id.notification_image;
        public static final int notification_text = velrato.android.virtuagym.pro.freezlab.R.id.notification_text;
        public static final int notification_time = velrato.android.virtuagym.pro.freezlab.R.id.notification_time;
        /**
         * swipe_refresh, toolbar, list and no_content also appear in other id classes of the app.
         * All those copies hold the one R.id value, so any of them finds the same view.
         */
        public static final int swipe_refresh = velrato.android.virtuagym.pro.freezlab.R.id.swipe_refresh;
        public static final int toolbar = velrato.android.virtuagym.pro.freezlab.R.id.toolbar;
        public static final int bottom_action_bar = velrato.android.virtuagym.pro.freezlab.R.id.bottom_action_bar;
        public static final int bottom_navigation = velrato.android.virtuagym.pro.freezlab.R.id.bottom_navigation;
        /**
         * This field has the same value as club_opening_hours in AppResources.Ids of this package,
         * because both copy one R.id entry.
         */
        public static final int club_opening_hours = velrato.android.virtuagym.pro.freezlab.R.id.club_opening_hours;
        public static final int pager = velrato.android.virtuagym.pro.freezlab.R.id.pager;
        /**
         * From here on the ids belong to the club details screen: a card or container for each
         * section, the services grid and the map.
         */
        public static final int club_contact_card = velrato.android.virtuagym.pro.freezlab.R.id.club_contact_card;
        public static final int club_contact_container = velrato.android.virtuagym.pro.freezlab.R.id.club_contact_container;
        public static final int club_location_card = velrato.android.virtuagym.pro.freezlab.R.id.club_location_card;
        public static final int club_my_club_account_container = velrato.android.virtuagym.pro.freezlab.R.id.club_my_club_account_container;
        public static final int club_openinghours_card = velrato.android.virtuagym.pro.freezlab.R.id.club_openinghours_card;
        public static final int club_schedule_container = velrato.android.virtuagym.pro.freezlab.R.id.club_schedule_container;
        public static final int club_services_card = velrato.android.virtuagym.pro.freezlab.R.id.club_services_card;
        public static final int club_services_grid = velrato.android.virtuagym.pro.freezlab.R.id.club_services_grid;
        public static final int map = velrato.android.virtuagym.pro.freezlab.R.id.map;
    }
}
