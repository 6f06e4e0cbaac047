package velrato.app.res.ui;

/**
 * View ids of the app's layouts, under the names this package's callers use (copies of R.id).
 */
public final class Ids {
    private Ids() {
    }

    public static final class ViewIds {
        private ViewIds() {
        }

        public static final int intake_card = velrato.android.virtuagym.pro.freezlab.R.id.intake_card;
        public static final int medical_card = velrato.android.virtuagym.pro.freezlab.R.id.medical_card;
        public static final int scrollview = velrato.android.virtuagym.pro.freezlab.R.id.scrollview;
        public static final int swipe_refresh = velrato.android.virtuagym.pro.freezlab.R.id.swipe_refresh;
    }
}
