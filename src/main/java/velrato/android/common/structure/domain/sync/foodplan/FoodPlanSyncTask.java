/*
 * Runs a full food plan sync as one Single by chaining the unsynced-plan uploader and the plan
 * downloader, so the download starts only after the upload completes, with both on the IO
 * scheduler.
 */
package velrato.android.common.structure.domain.sync.foodplan;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedAction;
import velrato.android.common.structure.domain.sync.task.BaseSyncTask;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public final class FoodPlanSyncTask extends BaseSyncTask {
    public UnsyncedFoodPlanUploader unsyncedUploader;
    public FoodPlanDownloader downloader;

    /**
     * Nothing runs until the returned Single is subscribed, and each subscription starts a fresh
     * upload-then-download pass.
     */
    public final Single<Long> sync() {
        return Single.create(new FoodPlanSyncAction());
    }

    private final class FoodPlanSyncAction implements Single.OnSubscribe {
        @Override
        public final void call(Object x) {
            // Values from the two steps are dropped, so the caller hears only through the error
            // handler or, once both steps complete, through the TimedAction; an upload error ends
            // the chain before the download starts.
            SingleSubscriber singleSubscriber = (SingleSubscriber)x;
            // Upload local changes first, then download the server's food plans
            Single.concat(Single.create(unsyncedUploader), Single.create(downloader)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(Actions.empty(), new SyncErrorHandler(singleSubscriber), new TimedAction(singleSubscriber, "food plan sync task finished"));
        }

        FoodPlanSyncAction() {
        }
    }
}
