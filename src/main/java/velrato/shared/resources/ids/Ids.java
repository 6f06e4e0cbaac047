/*
 * Aliases for view ids of spinners for day, goal, level and sort order, along with an equipment
 * list, a check box, a reset button, and header, label, root and toolbar views. Each one equals
 * the R.id field of the same name.
 */
package velrato.shared.resources.ids;

/**
 * View ids of the app's layouts, under the names this package's callers use (copies of R.id).
 */
public final class Ids {
    private Ids() {
    }

    public static final class ViewIds {
        private ViewIds() {
        }

        /**
         * check_box here and checkbox in velrato.app.res.generated.Ids are different R.id entries,
         * so the two are not interchangeable.
         */
        public static final int check_box = velrato.android.virtuagym.pro.freezlab.R.id.check_box;
        public static final int day_spinner = velrato.android.virtuagym.pro.freezlab.R.id.day_spinner;
        public static final int equipment_list = velrato.android.virtuagym.pro.freezlab.R.id.equipment_list;
        public static final int goal_spinner = velrato.android.virtuagym.pro.freezlab.R.id.goal_spinner;
        public static final int level_spinner = velrato.android.virtuagym.pro.freezlab.R.id.level_spinner;
        public static final int sort_by_spinner = velrato.android.virtuagym.pro.freezlab.R.id.sort_by_spinner;
        public static final int toolbar = velrato.android.virtuagym.pro.freezlab.R.id.toolbar;
        public static final int button_reset = velrato.android.virtuagym.pro.freezlab.R.id.button_reset;
        public static final int header = velrato.android.virtuagym.pro.freezlab.R.id.header;
        public static final int label = velrato.android.virtuagym.pro.freezlab.R.id.label;
        /**
         * root also appears in other id classes, and every copy holds the one R.id.root value.
         */
        public static final int root = velrato.android.virtuagym.pro.freezlab.R.id.root;
    }
}
