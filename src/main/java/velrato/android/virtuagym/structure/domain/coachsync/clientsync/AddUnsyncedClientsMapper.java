/*
 * Uploads coach clients read from the local store: for each client it calls the add-client
 * interactor with the stored member id, maps each response to 1 through CountOneMapper, and passes
 * all resulting Singles to CoachClientListSource.merge. UnsyncedCoachClientsTask uses it as the
 * flatMap step after its database read, and the merged Single becomes that task's result.
 */
package velrato.android.virtuagym.structure.domain.coachsync.clientsync;

import velrato.android.common.BaseApplication;
import velrato.android.virtuagym.structure.domain.api.coach.client.remote.CoachClientListSource;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.interactor.AddCoachClientRemoteInteractor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Func1;
import rx.Single;

final class AddUnsyncedClientsMapper<T, R> implements Func1 {
    final UnsyncedCoachClientsTask task;

    AddUnsyncedClientsMapper(UnsyncedCoachClientsTask task) {
        this.task = task;
    }

    @Override
    public final Object call(Object o) {
        List clients = (List) o;

        UnsyncedCoachClientsTask task = this.task;
        Intrinsics.checkExpressionValueIsNotNull(clients, "clients");
        Iterable clientIterable = (Iterable) clients;
        // Pre-sizes the list to the input's size, or 10 when the size cannot be read from the
        // Iterable.
        Collection singleCollection = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(clientIterable, 10));

        for (UserProfile coachClient : (Iterable<UserProfile>) clientIterable) {
            // The member id is read from preferences again for every client; all uploads in one
            // pass use the same stored value.
            long memberId = BaseApplication.prefs.getLong("member.member_id");
            AddCoachClientRemoteInteractor interactor = task.addClientInteractor;

            // Fails the mapping with an uninitialized-property error if the interactor was never
            // injected, which flatMap delivers as an error.
            if (interactor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("addCoachClientRemoteInteractor");
            }

            // Each response becomes the value 1, so for three local clients merge receives three
            // Singles that each emit 1.
            Single single = interactor.addCoachClient(coachClient, memberId).map((Func1) CountOneMapper.INSTANCE);
            Intrinsics.checkExpressionValueIsNotNull(single, "addCoachClientRemoteInte\u2026               .map { 1 }");
            singleCollection.add(single);
        }

        List singles = (List) singleCollection;

        // requester is only checked for injection here; the merge itself is a static call.
        if (task.requester == null) {
            Intrinsics.throwUninitializedPropertyAccessException("requester");
        }

        Single<Number> result = CoachClientListSource.merge(singles);
        Intrinsics.checkExpressionValueIsNotNull(result, "requester.executeMultipleRequests(singles)");
        return result;
    }
}
