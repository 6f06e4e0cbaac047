package velrato.app.resources.ui;

/**
 * View ids of the app's layouts, under the names this package's callers use (copies of R.id).
 */
public final class ViewIds {
    private ViewIds() {
    }

    public static final class Id {
        private Id() {
        }

        public static final int group_card = velrato.android.virtuagym.pro.freezlab.R.id.group_card;
        public static final int write_post = velrato.android.virtuagym.pro.freezlab.R.id.write_post;
    }
}
