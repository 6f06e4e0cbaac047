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
import rx.c.e.h;
import rx.i;

/**
 * Loads the clients of one club. storeProvider and responseConverter must both be set before any
 * page is parsed.
 */
public final class CoachClientListSource extends ApiBatchLoader
{
    public CoachClientMapper storeProvider;

    public CoachClientResponseConverter responseConverter;

    /**
     * Each call gets its own ClientFetcher, so calls never share cursor state.
     */
    public final i<List<UserProfile>> fetchClients(long clubId, int page)
    {
        return i.a(new ClientFetcher(clubId, page));
    }

    /**
     * clubId and page stay fixed for the life of this fetcher; only the cursor token differs
     * between page requests.
     */
    private final class ClientFetcher extends CursorPagedLoader<UserProfile> implements i.a_2<List<UserProfile>>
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
        protected final i<TimestampedResponse> requestPage(String token)
        {
            // Every cursor request from this fetcher carries the same page number.
            ClientListRequest request = new ClientListRequest(clubId, page, token);

            return CoachClientListSource.this.execute(request);
        }

        @Override
        protected final i<List<UserProfile>> parseItems(TimestampedResponse response)
        {
            // Order matters: responseConverter first turns the raw response into a
            // CoachClientApiResponse, and only then does storeProvider map its JSON list to
            // UserProfile.
            return h.a(response)

                .b(new ResponseMapper(responseConverter))
                .b(new JsonListMapper(storeProvider));
        }
    }
}
