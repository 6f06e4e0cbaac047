/*
 * Holds int constants copied from the app's R.id, so callers can refer to layout views under these
 * names. ViewIds covers card, chart and nutrition-goal views; id covers the account holder and
 * bank-detail fields with their layouts. Neither class holds any state or behaviour.
 */
package velrato.android.virtuagym.ui;

/**
 * View ids of the app's layouts, under the names this package's callers use (copies of R.id).
 */
public final class Ids {
    /**
     * Private constructors here and in both nested classes keep them from being instantiated; only
     * the static fields are for use.
     */
    private Ids() {
    }

    public static final class ViewIds {
        private ViewIds() {
        }

        /**
         * Each value equals the R.id field of the same name, so looking up a view with either
         * constant finds the same view.
         */
        public static final int card = velrato.android.virtuagym.pro.freezlab.R.id.card;
        public static final int card_title = velrato.android.virtuagym.pro.freezlab.R.id.card_title;
        public static final int carbs = velrato.android.virtuagym.pro.freezlab.R.id.carbs;
        public static final int chart = velrato.android.virtuagym.pro.freezlab.R.id.chart;
        public static final int daily_energy_need = velrato.android.virtuagym.pro.freezlab.R.id.daily_energy_need;
        public static final int fats = velrato.android.virtuagym.pro.freezlab.R.id.fats;
        public static final int goal_date_value = velrato.android.virtuagym.pro.freezlab.R.id.goal_date_value;
        public static final int promotion_content_action = velrato.android.virtuagym.pro.freezlab.R.id.promotion_content_action;
        public static final int promotion_content_text = velrato.android.virtuagym.pro.freezlab.R.id.promotion_content_text;
        public static final int proteins = velrato.android.virtuagym.pro.freezlab.R.id.proteins;
        public static final int weight_goal = velrato.android.virtuagym.pro.freezlab.R.id.weight_goal;
    }

    /**
     * Named in lower case like R.id, so Ids.id.account_number reads the same as
     * R.id.account_number at the call site.
     */
    public static final class id {
        private id() {
        }

        public static final int account_holder = velrato.android.virtuagym.pro.freezlab.R.id.account_holder;
        public static final int account_holder_layout = velrato.android.virtuagym.pro.freezlab.R.id.account_holder_layout;
        public static final int account_holder_place = velrato.android.virtuagym.pro.freezlab.R.id.account_holder_place;
        public static final int account_holder_place_layout = velrato.android.virtuagym.pro.freezlab.R.id.account_holder_place_layout;
        public static final int account_number = velrato.android.virtuagym.pro.freezlab.R.id.account_number;
        public static final int account_number_layout = velrato.android.virtuagym.pro.freezlab.R.id.account_number_layout;
        public static final int bic_swift = velrato.android.virtuagym.pro.freezlab.R.id.bic_swift;
        public static final int bic_swift_layout = velrato.android.virtuagym.pro.freezlab.R.id.bic_swift_layout;
    }
}
