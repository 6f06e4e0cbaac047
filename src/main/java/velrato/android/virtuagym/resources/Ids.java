package velrato.android.virtuagym.resources;

/**
 * Resource ids of the app's layouts and attributes, under the names this package's callers use
 * (copies of R).
 */
public final class Ids {
    private Ids() {
    }

    public static final class ViewIds {
        private ViewIds() {
        }

        public static final int banners_pager = velrato.android.virtuagym.pro.freezlab.R.id.banners_pager;
    }

    public static final class Styleable {
        private Styleable() {
        }

        public static final int[] PercentageCircle = velrato.android.virtuagym.pro.freezlab.R.styleable.PercentageCircle;
    }
}
