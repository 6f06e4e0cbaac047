package velrato.app.res.generated;

/**
 * View ids of the app's layouts, under the names this package's callers use (copies of R.id).
 */
public final class Ids {
    private Ids() {
    }

    public static final class ViewIds {
        private ViewIds() {
        }

        public static final int button = velrato.android.virtuagym.pro.freezlab.R.id.button;
        public static final int checkbox = velrato.android.virtuagym.pro.freezlab.R.id.checkbox;
        public static final int root = velrato.android.virtuagym.pro.freezlab.R.id.root;
        public static final int title = velrato.android.virtuagym.pro.freezlab.R.id.title;
    }
}
