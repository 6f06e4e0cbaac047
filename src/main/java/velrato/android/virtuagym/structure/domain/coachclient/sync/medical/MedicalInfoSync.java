package velrato.android.virtuagym.structure.domain.coachclient.sync.medical;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedAction;
import velrato.android.common.structure.domain.sync.task.BaseSyncTask;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.virtuagym.pro.freezlab.R;

import com.crashlytics.android.a_2;

import javax.inject.Inject;

import rx.b.d_2;
import rx.c.e.h;
import rx.i;
import rx.j;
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

    /**
     * Without the coaching feature flag, the result is 0 and none of the four medical tasks run.
     */
    public final i<Long> createSyncObservable() {
        if (resourceProvider.getBoolean2(R.bool.has_coaching_features)) {
            return i.a(new Subscribe());
        } else {
            return h.a(0L);
        }
    }

    /**
     * Wires the four medical info tasks together, with errors going to SyncErrorHandler and
     * completion to TimedAction.
     */
    private final class Subscribe implements i.a_2<Long> {
        @Override
        public void call(final j<? super Long> subscriber) {
            a_2.a("Run medical info sync task");

            i<Long> deleteSendObservable = i.a(deleteSend);
            i<Long> postObservable = i.a(post);
            i<Long> putObservable = i.a(put);
            i<Long> uploadObservable = i.a(upload);

            // Order as listed: remote deletes, new rows, edited rows, then the server copy written
            // locally. Upload rewrites rows by guid, so it comes after local changes are sent.
            i.a(deleteSendObservable, postObservable, putObservable, uploadObservable)
                    .b(Schedulers.io())
                    .a(Schedulers.io())
                    .a(d_2.a(),
                            new SyncErrorHandler(subscriber),
                            new TimedAction(subscriber, "medical info sync task finished"));
        }
    }
}
