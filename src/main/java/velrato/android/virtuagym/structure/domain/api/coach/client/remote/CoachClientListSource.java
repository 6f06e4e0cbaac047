/*
 * Fetches a club's client list as UserProfile objects. fetchClients wraps a new ClientFetcher in a
 * Single, so each call gets its own fetcher, and Single.create runs it only once the Single is
 * subscribed. The fetcher, a cursor-paged loader, requests pages by cursor token through this
 * source's execute. It turns each response into profiles by running it first through
 * responseConverter and then through storeProvider.
 */
package velrato.android.virtuagym.structure.domain.api.coach.client.remote;

import java.util.ArrayList;
import java.util.List;

import velrato.android.common.structure.data.api.batch.ApiBatchLoader;
import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.api.pagination.CursorPagedLoader;
import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.data.json.ResponseMapper;
import velrato.android.virtuagym.structure.domain.api.coach.client.request.ClientListRequest;
import velrato.android.virtuagym.structure.domain.api.coach.client.response.CoachClientResponseConverter;
import velrato.android.virtuagym.structure.domain.client.model.CoachClientMapper;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;
import rx.internal.util.ScalarSynchronousSingle;
import rx.Single;

public final class CoachClientListSource extends ApiBatchLoader
{
    public CoachClientMapper storeProvider;

    public CoachClientResponseConverter responseConverter;

    public final Single<List<UserProfile>> fetchClients(long clubId, int page)
    {
        return Single.create(new ClientFetcher(clubId, page));
    }

    /**
     * A non-static inner class, so it reaches the enclosing source's execute and both converter
     * fields; those fields are read when a page is parsed, not when the fetcher is built.
     */
    private final class ClientFetcher extends CursorPagedLoader<UserProfile> implements Single.OnSubscribe<List<UserProfile>>
    {
        private long clubId;

        private int page;

        private List<UserProfile> clients = new ArrayList<>();

        public ClientFetcher(long clubId, int page)
        {
            this.clubId = clubId;
            this.page = page;
        }

        @Override
        protected final Single<TimestampedResponse> requestPage(String token)
        {
            // Only the token comes from the paging base class; the club id and page number stay
            // the same for every page request.
            ClientListRequest request = new ClientListRequest(clubId, page, token);

            return CoachClientListSource.this.execute(request);
        }

        @Override
        protected final Single<List<UserProfile>> parseItems(TimestampedResponse response)
        {
            // Wraps the already-received response in a Single that emits at once, so the two
            // mapping steps can chain: the converter decodes the raw response, then JsonListMapper
            // builds the profile list with storeProvider.
            return ScalarSynchronousSingle.create(response)

                .map(new ResponseMapper(responseConverter))
                .map(new JsonListMapper(storeProvider));
        }
    }
}
