package velrato.shared.resources.ui;

/**
 * View ids of the app's layouts, under the names this package's callers use (copies of R.id).
 */
public final class Ids {
    private Ids() {
    }

    public static final class ViewIds {
        private ViewIds() {
        }

        public static final int address_form = velrato.android.virtuagym.pro.freezlab.R.id.address_form;
        public static final int toolbar = velrato.android.virtuagym.pro.freezlab.R.id.toolbar;
    }
}
