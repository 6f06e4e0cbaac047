/*
 * Drives the banner carousel. BannersLoaded feeds it a list, and it then keeps the banner count
 * and current page and runs a five-second timer whose FlipHandler advances the page on the view.
 * The static accessors let those two callbacks read and write the private state. The timer keeps
 * firing until stopFlipping or startFlipping cancels it.
 */
package velrato.android.virtuagym.structure.presentation.widget.clubbanner.presenter;

import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.virtuagym.structure.presentation.widget.clubbanner.data.BannerItem;
import velrato.android.virtuagym.structure.presentation.widget.clubbanner.data.ClubBannerModule;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;

public final class ClubBannerPresenter {

    public static final Companion COMPANION = new Companion((byte) 0);
    private static final long FLIP_INTERVAL_MILLIS = 5000;
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public ClubBannerModule module;
    public View view;
    private Subscription flipSubscription;
    /**
     * Index of the banner on screen, starting at 0 and advanced by FlipHandler.
     */
    private int currentPage;
    private int bannerCount;

    public static final int getBannerCount(ClubBannerPresenter presenter) {
        return presenter.bannerCount;
    }

    public static final void setBannerCount(ClubBannerPresenter presenter, int bannerCount) {
        presenter.bannerCount = bannerCount;
    }

    public static final void setCurrentPage(ClubBannerPresenter presenter, int currentPage) {
        presenter.currentPage = currentPage;
    }

    public static final int getCurrentPage(ClubBannerPresenter presenter) {
        return presenter.currentPage;
    }

    public static final View getView(ClubBannerPresenter presenter) {
        return presenter.view;
    }

    public final void stopFlipping() {
        Subscription subscription = this.flipSubscription;
        // Cancels a running timer; with no timer, or one already cancelled, nothing happens.
        if (subscription == null || !subscription.isUnsubscribed()) {
            Subscription subscription2 = this.flipSubscription;
            if (subscription2 != null) {
                subscription2.unsubscribe();
            }
        }
    }

    // Flipping only makes sense with more than one banner
    public static final void startFlipping(ClubBannerPresenter presenter) {
        // Cancelling first keeps repeated loads from running two timers at once.
        presenter.stopFlipping();
        if (presenter.bannerCount > 1) {
            // The first tick arrives after 5000 ms and then every 5000 ms, delivered on the main
            // thread so FlipHandler may touch the view.
            Observable observable = Observable.interval(FLIP_INTERVAL_MILLIS, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            presenter.flipSubscription = RxExtensionsKt.subscribeObservable(observable, new FlipHandler(presenter));
        }
    }

    public interface View {

        void show();

        void hide();

        void setBanners(List<BannerItem> banners);

        void setCurrentPage(int page);
    }

    /**
     * Has no members; the public byte constructor just forwards to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
