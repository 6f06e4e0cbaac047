/*
 * Reconciles downloaded coach clients with the local ones by parentId. Local clients whose
 * parentId is missing from the download are removed through
 * CoachClientRepository.removeCoachClients, and downloaded clients already known locally receive
 * the local serverId. It changes the elements of the same clients list that
 * DownloadedClientsMapper also hands to ClientsSaveMapper, so those serverIds travel on to the
 * insert step.
 */
package velrato.android.virtuagym.structure.domain.coachsync.clientsync;

import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientRepository;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Func1;

final class ClientsMergeMapper<T, R> implements Func1 {
    final CoachClientsDownloadTask task;
    final List clients;

    ClientsMergeMapper(CoachClientsDownloadTask downloadTask, List clients) {
        this.task = downloadTask;
        this.clients = clients;
    }

    @Override
    public final Object call(Object o) {
        List localCoachClients = (List) o;

        List<UserProfile> clientsToInsert = new ArrayList<>();

        List localIds = new ArrayList<>();
        Iterable serverClients = (Iterable) this.clients;

        Collection serverIdCollection = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(serverClients, 10));
        for (UserProfile serverClient : (Iterable<UserProfile>) serverClients) {
            // Server ids are compared with contains, so a null parentId in the download matches
            // only a local client that has a null parentId and passes hasParent().
            serverIdCollection.add(serverClient.parentId);
        }

        List serverIds = (List) serverIdCollection;
        Intrinsics.checkExpressionValueIsNotNull(localCoachClients, "localCoachClients");
        Iterable localClients = (Iterable) localCoachClients;

        // Local clients with an id are collected; those whose id the server no longer lists are kept apart.
        for (UserProfile clientItem : (Iterable<UserProfile>) localClients) {
            if (clientItem.hasParent()) {
                localIds.add(clientItem.parentId);
                // Example: local parentIds 1, 2, 3 and server parentIds 2, 3, 4 give
                // clientsToInsert = [client 1] for removal, and localIds = [1, 2, 3].
                if (!serverIds.contains(clientItem.parentId)) {
                    Intrinsics.checkExpressionValueIsNotNull(clientItem, "it");
                    clientsToInsert.add(clientItem);
                }
            }
        }

        // Downloaded clients that are known locally take over the local client's server id.
        serverLoop:
        for (UserProfile element : (List<UserProfile>) this.clients) {
            // Continuing that example, server clients 2 and 3 get the serverId of the local client
            // with the same parentId, while client 4 keeps its own.
            if (localIds.contains(element.parentId)) {
                for (UserProfile localClient : (Iterable<UserProfile>) localClients) {
                    if (Intrinsics.areEqual(localClient.parentId, element.parentId)) {
                        element.setServerId(localClient.serverId);
                        continue serverLoop;
                    }
                }
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
        }

        // getDataMapper throws if dataMapper was never injected, although the repository call
        // below is static.
        this.task.getDataMapper();

        // The Single returned here is what ClientsSaveMapper's flatMap waits on before inserting.
        return CoachClientRepository.removeCoachClients(clientsToInsert);
    }
}
