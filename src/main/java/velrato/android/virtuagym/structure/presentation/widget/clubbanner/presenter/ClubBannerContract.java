/*
 * Public fields bundle the tracker, screen, navigator and current banner for a single banner page.
 * Screen lists what that page can do: show or hide its title, set its text, load its image, toggle
 * clicks, and open a web link or the Facebook page.
 */
package velrato.android.virtuagym.structure.presentation.widget.clubbanner.presenter;

import velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.widget.clubbanner.data.BannerItem;

public final class ClubBannerContract {

    public AnalyticsTracker interactor;

    public ClubBannerContract.Screen view;

    public Navigator navigator;

    public BannerItem item;

    /**
     * Link types a banner can carry instead of a web link: the club's Facebook page, or Pro.
     */
    public static final String LINK_FACEBOOK = "facebook";
    public static final String LINK_UPGRADE = "upgrade";

    public interface Screen {

        BannerItem getBanner();

        void showTitle();

        void openFacebookPage();

        void hideTitle();

        void setTitleText(String title);

        void loadImage(String url);

        void disableBannerClick();

        void enableBannerClick();

        void openLink(String url);
    }
}
