/*
 * Downloads the coach clients for the stored primary club and user, then hands the list to
 * DownloadedClientsMapper, which reads all local clients, reconciles them and inserts the
 * download. The final value goes to TimedAction and any error to SyncErrorHandler, both wrapping
 * the caller's subscriber. It is the last task CoachClientSyncTask concatenates, and it sets no
 * scheduler itself, so it runs on the thread that subscribes.
 */
package velrato.android.virtuagym.structure.domain.coachsync.clientsync;

import velrato.android.common.BaseApplication;
import velrato.android.common.UserPreferences;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedAction;
import velrato.android.virtuagym.structure.domain.api.coach.client.remote.CoachClientListSource;
import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientDbQuery;
import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientRepository;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.Single;
import rx.SingleSubscriber;

public final class CoachClientsDownloadTask implements Single.OnSubscribe {

    public CoachClientListSource requester;

    public CoachClientDbQuery repository;

    /**
     * Only reached through getDataMapper, which the mappers call to confirm injection before using
     * the static repository methods.
     */
    public CoachClientRepository dataMapper;

    @Override
    public final void call(Object o) {
        SingleSubscriber singleSubscriber = (SingleSubscriber) o;
        Intrinsics.checkParameterIsNotNull(singleSubscriber, "singleSubscriber");
        TimedAction timedAction = new TimedAction<>(singleSubscriber, "coach clients downloaded");
        SyncErrorHandler errorHandler = new SyncErrorHandler(singleSubscriber);

        UserPreferences sPrefs = BaseApplication.prefs;

        Intrinsics.checkExpressionValueIsNotNull(sPrefs, "VelratoAppBase.prefs");

        // Both ids come from the shared BaseApplication.prefs and are read once per subscription.
        long clubId = sPrefs.getPrimaryClubId();

        UserPreferences sPrefs2 = BaseApplication.prefs;

        Intrinsics.checkExpressionValueIsNotNull(sPrefs2, "VelratoAppBase.prefs");

        requester.fetchClients(clubId, sPrefs2.getUserId())
                .flatMap((Func1) new DownloadedClientsMapper(this))
                .subscribe((Action1) timedAction, (Action1) errorHandler);
    }

    /**
     * Throws an uninitialized-property error when dataMapper was not injected; otherwise returns
     * it unchanged.
     */
    public final CoachClientRepository getDataMapper() {
        CoachClientRepository clientRepository = this.dataMapper;

        if (clientRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataMapper");
        }

        return clientRepository;
    }
}
