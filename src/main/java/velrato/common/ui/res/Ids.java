/*
 * Aliases for the view ids of a workout details block: header, description and its container,
 * duration, equipment, goal, level and level icon. Each one equals the R.id field of the same
 * name.
 */
package velrato.common.ui.res;

/**
 * View ids of the app's layouts, under the names this package's callers use (copies of R.id).
 */
public final class Ids {
    private Ids() {
    }

    public static final class ViewIds {
        private ViewIds() {
        }

        public static final int header = velrato.android.virtuagym.pro.freezlab.R.id.header;
        /**
         * workout_description and workout_description_container are two distinct ids, so each one
         * resolves to its own view.
         */
        public static final int workout_description = velrato.android.virtuagym.pro.freezlab.R.id.workout_description;
        public static final int workout_description_container = velrato.android.virtuagym.pro.freezlab.R.id.workout_description_container;
        public static final int workout_duration = velrato.android.virtuagym.pro.freezlab.R.id.workout_duration;
        public static final int workout_equipment = velrato.android.virtuagym.pro.freezlab.R.id.workout_equipment;
        public static final int workout_goal = velrato.android.virtuagym.pro.freezlab.R.id.workout_goal;
        public static final int workout_level = velrato.android.virtuagym.pro.freezlab.R.id.workout_level;
        public static final int workout_level_icon = velrato.android.virtuagym.pro.freezlab.R.id.workout_level_icon;
    }
}
