/*
 * Aliases for the view ids of a block that shows two challenges, plus an empty-content view. Each
 * one equals the R.id field of the same name.
 */
package velrato.common.ui.res;

/**
 * View ids of the app's layouts, under the names this package's callers use (copies of R.id).
 */
public final class UiResources {
    private UiResources() {
    }

    public static final class ViewIds {
        private ViewIds() {
        }

        /**
         * Each challenge slot has four ids: name, progress bar, progress text and wrapper. These
         * repeat with the slot number 1 or 2, so a third slot would need four new R.id entries and
         * four new fields here.
         */
        public static final int challenge_1_name = velrato.android.virtuagym.pro.freezlab.R.id.challenge_1_name;
        public static final int challenge_1_progress_bar = velrato.android.virtuagym.pro.freezlab.R.id.challenge_1_progress_bar;
        public static final int challenge_1_progress_text = velrato.android.virtuagym.pro.freezlab.R.id.challenge_1_progress_text;
        public static final int challenge_1_wrapper = velrato.android.virtuagym.pro.freezlab.R.id.challenge_1_wrapper;
        public static final int challenge_2_name = velrato.android.virtuagym.pro.freezlab.R.id.challenge_2_name;
        public static final int challenge_2_progress_bar = velrato.android.virtuagym.pro.freezlab.R.id.challenge_2_progress_bar;
        public static final int challenge_2_progress_text = velrato.android.virtuagym.pro.freezlab.R.id.challenge_2_progress_text;
        public static final int challenge_2_wrapper = velrato.android.virtuagym.pro.freezlab.R.id.challenge_2_wrapper;
        /**
         * no_content holds the same R.id value as the no_content fields in the other id classes.
         */
        public static final int no_content = velrato.android.virtuagym.pro.freezlab.R.id.no_content;
    }
}
