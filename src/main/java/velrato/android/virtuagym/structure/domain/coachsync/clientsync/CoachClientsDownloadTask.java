package velrato.android.virtuagym.structure.domain.coachsync.clientsync;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.UserPreferences;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedAction;
import velrato.android.virtuagym.structure.domain.api.coach.client.remote.CoachClientListSource;
import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientDbQuery;
import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientRepository;

import kotlin.jvm.internal.Intrinsics;
import rx.b.b_2;
import rx.b.f;
import rx.i;
import rx.j;

/**
 * Fetches clients for the primary club and current user, then merges them with local clients and
 * saves them. Success goes through TimedAction and failure through SyncErrorHandler, both to the
 * same subscriber.
 */
public final class CoachClientsDownloadTask implements i.a_2 {

    public CoachClientListSource requester;

    public CoachClientDbQuery repository;

    public CoachClientRepository dataMapper;

    @Override
    public final void call(Object o) {
        j singleSubscriber = (j) o;
        Intrinsics.checkParameterIsNotNull(singleSubscriber, "singleSubscriber");
        TimedAction timedAction = new TimedAction<>(singleSubscriber, "coach clients downloaded");
        SyncErrorHandler errorHandler = new SyncErrorHandler(singleSubscriber);

        // prefs is read and null-checked twice; if it is null, this throws before any request is
        // made.
        UserPreferences sPrefs = VelratoAppBase.prefs;

        Intrinsics.checkExpressionValueIsNotNull(sPrefs, "VelratoAppBase.prefs");

        long clubId = sPrefs.getPrimaryClubId();

        UserPreferences sPrefs2 = VelratoAppBase.prefs;

        Intrinsics.checkExpressionValueIsNotNull(sPrefs2, "VelratoAppBase.prefs");

        requester.fetchClients(clubId, sPrefs2.getUserId())
                .a((f) new DownloadedClientsMapper(this))
                .a((b_2) timedAction, (b_2) errorHandler);
    }

    /**
     * Throws if dataMapper was never injected. The merge and save mappers call this only for that
     * check.
     */
    public final CoachClientRepository getDataMapper() {
        CoachClientRepository clientRepository = this.dataMapper;

        if (clientRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataMapper");
        }

        return clientRepository;
    }
}
