package velrato.android.virtuagym.structure.domain.sync.clean;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.clean.activity.CleanTask;
import velrato.android.virtuagym.structure.domain.storage.challenge.ChallengeRepository;
import velrato.android.virtuagym.structure.domain.storage.challenge.db.ChallengeDeleter;
import velrato.android.virtuagym.structure.domain.sync.cache.ClearCacheTask;
import velrato.android.virtuagym.structure.domain.sync.cache.SyncDataType;
import rx.SingleSubscriber;

/**
 * Deletes challenges through a new ChallengeDeleter and reports completion through a
 * ClearCacheTask tagged CHALLENGES.
 */
public final class CleanChallenges extends CleanTask {

    public ChallengeRepository challengesUseCase;

    @Override
    public final void call(SingleSubscriber<? super Long> singleSubscriber) {
        ClearCacheTask deleteChallengesTask = new ClearCacheTask(singleSubscriber, "clean challenges", SyncDataType.SyncKind.CHALLENGES);
        ChallengeDeleter deleter = new ChallengeDeleter();
        // Errors go to ErrorLoggingAction rather than to singleSubscriber, which hears only
        // through deleteChallengesTask.
        deleter.query().subscribe(deleteChallengesTask, new ErrorLoggingAction());
    }
}
