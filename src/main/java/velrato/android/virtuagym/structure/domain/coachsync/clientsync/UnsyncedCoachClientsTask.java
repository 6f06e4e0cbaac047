/*
 * First task in the coach client sync: when subscribed, it reads the local store, posts the
 * clients it finds, and reports the merged upload result or any error. It sets no scheduler, so it
 * runs on the io thread the sync chain subscribes on.
 */
package velrato.android.virtuagym.structure.domain.coachsync.clientsync;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedAction;
import velrato.android.virtuagym.structure.domain.api.coach.client.remote.CoachClientListSource;
import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientDbQuery;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.interactor.AddCoachClientRemoteInteractor;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.Single;
import rx.SingleSubscriber;

/**
 * Reads clients via getCoachClientsWithoutMemberId and sends each one through AddUnsyncedClientsMapper.
 * The result and any error reach the caller's subscriber. requester and addClientInteractor must
 * be injected before the mapper runs.
 */
public final class UnsyncedCoachClientsTask implements Single.OnSubscribe {

    /**
     * Not used to send requests here; AddUnsyncedClientsMapper only checks that it was injected
     * before merging.
     */
    public CoachClientListSource requester;

    public AddCoachClientRemoteInteractor addClientInteractor;

    public CoachClientDbQuery repository;

    @Override
    public final void call(Object o) {
        SingleSubscriber singleSubscriber = (SingleSubscriber) o;
        TimedAction timedAction = new TimedAction<>(singleSubscriber, "unsynced coach clients synced");
        SyncErrorHandler errorHandler = new SyncErrorHandler(singleSubscriber);

        CoachClientDbQuery clientRepository = this.repository;

        // Throws at subscribe time, before any database read, if the repository was never
        // injected.
        if (clientRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
        }

        // An error from the database read or from any single upload ends the chain and goes to the
        // error handler instead of TimedAction.
        clientRepository.getCoachClientsWithoutMemberId().flatMap((Func1) (new AddUnsyncedClientsMapper(this))).subscribe((Action1) timedAction, (Action1) errorHandler);
    }
}
