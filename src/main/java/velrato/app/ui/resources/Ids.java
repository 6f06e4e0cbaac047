package velrato.app.ui.resources;

/**
 * View ids of the app's layouts, under the names this package's callers use (copies of R.id).
 */
public final class Ids {
    private Ids() {
    }

    public static final class ViewIds {
        private ViewIds() {
        }

        public static final int barcode_id = velrato.android.virtuagym.pro.freezlab.R.id.barcode_id;
        public static final int barcode_name = velrato.android.virtuagym.pro.freezlab.R.id.barcode_name;
        public static final int button = velrato.android.virtuagym.pro.freezlab.R.id.button;
        public static final int toolbar = velrato.android.virtuagym.pro.freezlab.R.id.toolbar;
    }
}
