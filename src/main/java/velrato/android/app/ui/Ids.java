package velrato.android.app.ui;

/**
 * View ids of the app's layouts, under the names this package's callers use (copies of R.id).
 */
public final class Ids {
    private Ids() {
    }

    public static final class ViewIds {
        private ViewIds() {
        }

        public static final int club_services_grid = velrato.android.virtuagym.pro.freezlab.R.id.club_services_grid;
        public static final int map = velrato.android.virtuagym.pro.freezlab.R.id.map;
    }
}
