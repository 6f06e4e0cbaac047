/*
 * Sends locally edited coach clients to the server. When subscribed, it reads the dirty clients
 * and, for each, calls updateClubMember with the client's timestamp, parentId and API model, then
 * marks that client clean once its response arrives. All per-client Singles are combined through
 * ClubMemberApi.merge, with the outcome going to TimedAction or SyncErrorHandler. It is the second
 * task CoachClientSyncTask runs, after unsynced clients are uploaded and before the download.
 */
package velrato.android.virtuagym.structure.domain.coachsync.clientsync;

import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.domain.api.clubmember.ClubMemberApi;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedAction;
import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientDbQuery;
import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientRepository;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;
import velrato.android.virtuagym.structure.domain.client.model.CoachClientMapper;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.Single;
import rx.SingleSubscriber;

public final class UpdatedCoachClientsTask implements Single.OnSubscribe {

    public ClubMemberApi requester;

    public CoachClientDbQuery repository;

    /**
     * Not read in this class; the API model comes from the static CoachClientMapper.toApiModel.
     */
    public CoachClientMapper mapper;

    public CoachClientRepository dataMapper;

    @Override
    public final void call(Object o) {
        SingleSubscriber singleSubscriber = (SingleSubscriber) o;
        TimedAction timedAction = new TimedAction<>(singleSubscriber, "updated coach clients sent");
        SyncErrorHandler errorHandler = new SyncErrorHandler(singleSubscriber);

        CoachClientDbQuery clientRepository = this.repository;

        if (clientRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
        }

        clientRepository.getDirtyCoachClients().flatMap((Func1) (new SendUpdatedActivitiesMapper())).subscribe((Action1) timedAction, (Action1) errorHandler);
    }

    /**
     * Throws an uninitialized-property error when requester was not injected; otherwise returns it
     * unchanged.
     */
    public final ClubMemberApi getRequester() {
        ClubMemberApi clubMemberApi = this.requester;

        if (clubMemberApi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("requester");
        }

        return clubMemberApi;
    }

    // Sends each dirty coach client and marks it clean once the response arrives.
    private final class SendUpdatedActivitiesMapper implements Func1 {

        @Override
        public final Object call(Object o) {
            List activities = (List) o;
            Intrinsics.checkParameterIsNotNull(activities, "activities");
            ArrayList singleList = new ArrayList<>();

            // requester is fetched again for every client; with two dirty clients, two update
            // Singles are built, each followed by its own MarkClean step.
            for (UserProfile coachClient : (List<UserProfile>) activities) {
                ClubMemberApi api = UpdatedCoachClientsTask.this.getRequester();
                long timestamp = coachClient.timestamp;
                Long parentId = coachClient.parentId;
                // A dirty client without a parentId throws a NullPointerException here, which
                // flatMap delivers as an error, so no merged update Single is returned for that
                // batch.
                if (parentId == null) {
                    Intrinsics.throwNpe();
                }
                long parentIdValue = parentId;

                // MarkClean runs only after that client's update succeeds; if the request fails,
                // markClean is not called for it.
                Single single = api.updateClubMember(timestamp, parentIdValue, CoachClientMapper.toApiModel(coachClient)).flatMap((Func1) (new MarkClean(coachClient)));
                Intrinsics.checkExpressionValueIsNotNull(single, "requester.put(coachClien\u2026p(MarkClean(coachClient))");
                singleList.add(single);
            }

            List singles = (List) singleList;

            // This call only checks that requester was injected, because merge is static.
            UpdatedCoachClientsTask.this.getRequester();
            Single<Number> result = ClubMemberApi.merge(singles);
            Intrinsics.checkExpressionValueIsNotNull(result, "requester.executeMultipleRequests(singles)");
            return result;
        }

        /**
         * Holds the client to mark; the response is checked for null but its contents are not
         * used.
         */
        private final class MarkClean implements Func1 {

            private final UserProfile coachClient;

            @Override
            public final Object call(Object o) {
                TimestampedResponse response = (TimestampedResponse) o;
                Intrinsics.checkParameterIsNotNull(response, "response");
                // Checks that dataMapper was injected before the static markClean call and fails
                // the step if it was not.
                if (UpdatedCoachClientsTask.this.dataMapper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dataMapper");
                }

                Single<Integer> result = CoachClientRepository.markClean(coachClient);
                Intrinsics.checkExpressionValueIsNotNull(result, "dataMapper.markClean(coachClient)");
                return result;
            }

            public MarkClean(UserProfile coachClient) {
                Intrinsics.checkParameterIsNotNull(coachClient, "coachClient");

                this.coachClient = coachClient;
            }
        }
    }
}
