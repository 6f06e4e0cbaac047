/*
 * Deletes stored banners with a new BannerDeleter and reports success through a SyncFinishedAction
 * tagged SyncType.BANNER. call reads no field, so the four FullSync fields of this type each run
 * the same delete.
 */
package velrato.android.virtuagym.structure.domain.sync.clean.db;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.clean.activity.CleanTask;
import velrato.android.common.structure.domain.db.banner.BannerTable;
import velrato.android.common.structure.domain.db.banner.operations.BannerDeleter;
import velrato.android.common.structure.domain.sync.SyncFinishedAction;
import velrato.android.common.structure.domain.sync.SyncManager;
import rx.SingleSubscriber;
import rx.functions.Action1;

public final class CleanBanners extends CleanTask {

    public BannerTable bannerTable;

    @Override
    public final void call(SingleSubscriber<? super Long> singleSubscriber) {
        // SyncType.BANNER is the tag passed along with the subscriber for this clean.
        SyncFinishedAction action = new SyncFinishedAction(singleSubscriber, "clean banners", SyncManager.SyncType.BANNER);

        BannerDeleter deleter = new BannerDeleter();
        // Errors are logged and passed on to singleSubscriber.
        deleter.query().subscribe(action, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                new ErrorLoggingAction().call(throwable);
                singleSubscriber.onError(throwable);
            }
        });
    }
}
