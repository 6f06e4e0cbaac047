package velrato.android.virtuagym.structure.domain.coachsync.clientsync;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedAction;
import velrato.android.virtuagym.structure.domain.api.coach.client.remote.CoachClientListSource;
import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientDbQuery;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.interactor.AddCoachClientRemoteInteractor;

import kotlin.jvm.internal.Intrinsics;
import rx.b.b_2;
import rx.b.f;
import rx.i;
import rx.j;

/**
 * Reads clients via getCoachClientsByMemberId and sends each one through AddUnsyncedClientsMapper.
 * The result and any error reach the caller's subscriber. requester and addClientInteractor must
 * be injected before the mapper runs.
 */
public final class UnsyncedCoachClientsTask implements i.a_2 {

    public CoachClientListSource requester;

    public AddCoachClientRemoteInteractor addClientInteractor;

    public CoachClientDbQuery repository;

    @Override
    public final void call(Object o) {
        j singleSubscriber = (j) o;
        TimedAction timedAction = new TimedAction<>(singleSubscriber, "unsynced coach clients synced");
        SyncErrorHandler errorHandler = new SyncErrorHandler(singleSubscriber);

        CoachClientDbQuery clientRepository = this.repository;

        if (clientRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
        }

        clientRepository.getCoachClientsByMemberId().a((f) (new AddUnsyncedClientsMapper(this))).a((b_2) timedAction, (b_2) errorHandler);
    }
}
