/*
 * Final step of the download chain: once the removal Single succeeds, it ignores that result and
 * inserts the downloaded list, with the serverIds set by ClientsMergeMapper, through
 * CoachClientRepository.insertCoachClients, after getDataMapper checks injection.
 */
package velrato.android.virtuagym.structure.domain.coachsync.clientsync;

import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientRepository;

import java.util.List;

import rx.functions.Func1;

final class ClientsSaveMapper<T, R> implements Func1 {
    final CoachClientsDownloadTask task;
    final List clients;

    ClientsSaveMapper(CoachClientsDownloadTask downloadTask, List clients) {
        this.task = downloadTask;
        this.clients = clients;
    }

    @Override
    public final Object call(Object o) {

        this.task.getDataMapper();

        return CoachClientRepository.insertCoachClients(this.clients);
    }
}
