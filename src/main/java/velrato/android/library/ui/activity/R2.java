package velrato.android.library.ui.activity;

/**
 * The view ids that ButterKnife annotations name through R2, as constants of the app R.
 */
public final class R2 {
    private R2() {
    }

    public static final class id {
        private id() {
        }

        public static final int main_stat_holder = velrato.android.virtuagym.pro.freezlab.R.id.main_stat_holder;
        public static final int main_stat_title = velrato.android.virtuagym.pro.freezlab.R.id.main_stat_title;
        public static final int main_stat_value = velrato.android.virtuagym.pro.freezlab.R.id.main_stat_value;
        public static final int sets_container = velrato.android.virtuagym.pro.freezlab.R.id.sets_container;
        public static final int sets = velrato.android.virtuagym.pro.freezlab.R.id.sets;
    }
}
