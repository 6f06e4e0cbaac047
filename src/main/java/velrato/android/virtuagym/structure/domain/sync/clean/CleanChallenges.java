/*
 * Clears stored challenges by running a new ChallengeDeleter query. Success goes to a
 * ClearCacheTask that is handed the subscriber and the CHALLENGES sync kind; errors are logged and
 * then passed to the subscriber. The challengesUseCase field is not read by call.
 */
package velrato.android.virtuagym.structure.domain.sync.clean;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.clean.activity.CleanTask;
import velrato.android.virtuagym.structure.domain.storage.challenge.ChallengeRepository;
import velrato.android.virtuagym.structure.domain.storage.challenge.db.ChallengeDeleter;
import velrato.android.virtuagym.structure.domain.sync.cache.ClearCacheTask;
import velrato.android.virtuagym.structure.domain.sync.cache.SyncDataType;
import rx.SingleSubscriber;
import rx.functions.Action1;

public final class CleanChallenges extends CleanTask {

    public ChallengeRepository challengesUseCase;

    @Override
    public final void call(SingleSubscriber<? super Long> singleSubscriber) {
        // ClearCacheTask gets the subscriber, a log label and SyncKind.CHALLENGES, and it is the
        // success path for the query below.
        ClearCacheTask deleteChallengesTask = new ClearCacheTask(singleSubscriber, "clean challenges", SyncDataType.SyncKind.CHALLENGES);
        ChallengeDeleter deleter = new ChallengeDeleter();
        // A final copy, so the anonymous error handler below can capture it.
        final SingleSubscriber<? super Long> subscriber = singleSubscriber;
        // Errors are logged through ErrorLoggingAction and then passed on to singleSubscriber;
        // success reaches it through deleteChallengesTask.
        deleter.query().subscribe(deleteChallengesTask, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                new ErrorLoggingAction().call(throwable);
                subscriber.onError(throwable);
            }
        });
    }
}
