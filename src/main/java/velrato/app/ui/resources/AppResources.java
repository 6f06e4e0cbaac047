/*
 * Aliases for the view ids of list and chart screens. These are water, callout, info, list, chart,
 * and the toolbar, swipe-refresh and empty-content views. Each one equals the R.id field of the
 * same name.
 */
package velrato.app.ui.resources;

/**
 * The app's resource ids under the names some screens import them by.
 */
public final class AppResources {
    private AppResources() {
    }

    /**
     * toolbar, list, swipe_refresh and no_content also exist in other id classes, and all of those
     * copies hold the one R.id value.
     */
    public static final class ViewIds {
        private ViewIds() {
        }

        public static final int water = velrato.android.virtuagym.pro.freezlab.R.id.water;
        public static final int callout = velrato.android.virtuagym.pro.freezlab.R.id.callout;
        public static final int list = velrato.android.virtuagym.pro.freezlab.R.id.list;
        public static final int chart = velrato.android.virtuagym.pro.freezlab.R.id.chart;
        public static final int info = velrato.android.virtuagym.pro.freezlab.R.id.info;
        public static final int swipe_refresh = velrato.android.virtuagym.pro.freezlab.R.id.swipe_refresh;
        public static final int no_content = velrato.android.virtuagym.pro.freezlab.R.id.no_content;
        public static final int toolbar = velrato.android.virtuagym.pro.freezlab.R.id.toolbar;
    }
}
