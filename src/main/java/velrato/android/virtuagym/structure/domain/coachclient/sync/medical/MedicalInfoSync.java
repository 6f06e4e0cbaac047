/*
 * Runs the client's medical info sync as four steps in a fixed order, but only when the coaching
 * feature flag is on. Local deletions are sent first, then new entries are posted, then edits are
 * put, and finally the server's entries are pulled into the local store.
 */
package velrato.android.virtuagym.structure.domain.coachclient.sync.medical;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedAction;
import velrato.android.common.structure.domain.sync.task.BaseSyncTask;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.virtuagym.pro.freezlab.R;

import com.crashlytics.android.Crashlytics;

import javax.inject.Inject;

import rx.functions.Actions;
import rx.internal.util.ScalarSynchronousSingle;
import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

/**
 * Syncs a client's medical info.
 */
public final class MedicalInfoSync extends BaseSyncTask {
    @Inject public MedicalInfoDeleteSend deleteSend;

    @Inject public MedicalInfoPost post;

    @Inject public MedicalInfoPut put;

    @Inject public MedicalInfoUpload upload;

    @Inject public ResourceProvider resourceProvider;

    @Inject
    public MedicalInfoSync() {
    }

    public final Single<Long> createSyncObservable() {
        // With the flag off, the returned Single emits 0 at once and none of the four tasks runs.
        if (resourceProvider.getBoolean(R.bool.has_coaching_features)) {
            return Single.create(new Subscribe());
        } else {
            return ScalarSynchronousSingle.create(0L);
        }
    }

    private final class Subscribe implements Single.OnSubscribe<Long> {
        @Override
        public void call(final SingleSubscriber<? super Long> subscriber) {
            Crashlytics.log("Run medical info sync task");

            Single<Long> deleteSendObservable = Single.create(deleteSend);
            Single<Long> postObservable = Single.create(post);
            Single<Long> putObservable = Single.create(put);
            Single<Long> uploadObservable = Single.create(upload);

            // concat subscribes to each task only after the previous one succeeds, so local
            // changes reach the server before the upload step writes server data into local rows.
            // An error stops the chain and goes to SyncErrorHandler. Emitted counts are ignored,
            // and TimedAction runs only after all four tasks complete.
            Single.concat(deleteSendObservable, postObservable, putObservable, uploadObservable)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(Actions.empty(),
                            new SyncErrorHandler(subscriber),
                            new TimedAction(subscriber, "medical info sync task finished"));
        }
    }
}
