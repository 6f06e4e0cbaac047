/*
 * Wraps MemberPermissionsDownloader in a Single that runs it on the IO scheduler and forwards its
 * outcome to the caller, sending the result through TimedAction and any error through
 * SyncErrorHandler.
 */
package velrato.android.common.structure.domain.sync.memberpermissions;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedAction;
import velrato.android.common.structure.domain.sync.task.BaseSyncTask;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class MemberPermissionsSyncTask extends BaseSyncTask {
    public MemberPermissionsDownloader downloadMemberPermissions;

    /**
     * Each subscription to the returned Single subscribes to the downloader anew, so calling
     * sync() alone does no network work.
     */
    public final Single<Long> sync() {
        Single<Long> single = Single.create((Single.OnSubscribe)(new Single.OnSubscribe() {
            @Override
            public final void call(Object x) {
                TimedAction timedAction = new TimedAction((SingleSubscriber)x, "member permissions sync task finished");
                SyncErrorHandler errorHandler = new SyncErrorHandler((SingleSubscriber)x);
                MemberPermissionsDownloader downloader = MemberPermissionsSyncTask.this.downloadMemberPermissions;

                Single.create((Single.OnSubscribe)downloader).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe((Action1)timedAction, (Action1)errorHandler);
            }
        }));
        return single;
    }
}
