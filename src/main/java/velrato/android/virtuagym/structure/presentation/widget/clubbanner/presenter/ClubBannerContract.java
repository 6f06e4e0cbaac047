package velrato.android.virtuagym.structure.presentation.widget.clubbanner.presenter;

import velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.widget.clubbanner.data.BannerItem;

/**
 * Bundles tracker, screen, navigator and current banner. Screen lists the showing, hiding, click
 * and link actions a banner screen must support.
 */
public final class ClubBannerContract {

    public AnalyticsTracker interactor;

    public ClubBannerContract.Screen view;

    public Navigator navigator;

    public BannerItem banner;

    public interface Screen {

        BannerItem getBanner();

        void onBannerClicked();

        void onBannerDismissed();

        void onBannerShown();

        void openLink(String url);

        void openStore(String url);

        void showBanner();

        void hideBanner();

        void showMessage(String message);
    }
}
