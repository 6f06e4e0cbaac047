/*
 * Receives the downloaded client list, loads every local coach client, then runs
 * ClientsMergeMapper and ClientsSaveMapper in turn. Both mappers get the same list object, so
 * serverIds assigned during the merge are present in the insert.
 */
package velrato.android.virtuagym.structure.domain.coachsync.clientsync;

import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientDbQuery;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Func1;

final class DownloadedClientsMapper<T, R> implements Func1 {
    final CoachClientsDownloadTask task;

    DownloadedClientsMapper(CoachClientsDownloadTask downloadTask) {
        this.task = downloadTask;
    }

    @Override
    public final Object call(Object o) {
        List clients = (List) o;

        CoachClientsDownloadTask task = this.task;
        Intrinsics.checkExpressionValueIsNotNull(clients, "clients");
        CoachClientDbQuery clientRepository = task.repository;

        // A missing repository fails the flatMap with an uninitialized-property error, which
        // reaches the download task's error handler.
        if (clientRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
        }

        return clientRepository.getAllCoachClients().flatMap((Func1) (new ClientsMergeMapper(task, clients))).flatMap((Func1) (new ClientsSaveMapper(task, clients)));
    }
}
