/*
 * Loads club banners from the API and passes them to the injected banner store, reporting
 * completion as BANNER.
 */
package velrato.android.common.structure.domain.sync.club;

import velrato.android.common.structure.domain.api.banner.load.BannerLoader;
import velrato.android.common.structure.domain.db.banner.impl.BannerStore;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncStartedAction;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;

public final class ClubBannersSyncAction implements Single.OnSubscribe {
    @Inject
    public BannerLoader api;
    @Inject
    public BannerStore dbStore;

    public ClubBannersSyncAction() {
    }

    @Override
    public final void call(Object subscriber) {
        SingleSubscriber t = (SingleSubscriber) subscriber;
        SyncStartedAction observer = new SyncStartedAction(t, "club banners sync task finished", SyncManager.SyncType.BANNER);
        SyncErrorHandler errorHandler = new SyncErrorHandler(t);
        // The store is the flatMap function, so its returned Single supplies the value the
        // observer gets. A failure in either the load or the store reaches errorHandler.
        this.api.loadBanners().flatMap(this.dbStore).subscribe(observer, errorHandler);
    }
}
