/*
 * Loads the club list from the API. fetchClubs builds a ClubRequest and passes it to the protected
 * execute overload, which runs it through the inherited batch loader and maps the result first
 * with the response parser, then with the club converter.
 */
package velrato.android.common.structure.domain.api.club.remote;

import velrato.android.common.structure.data.api.batch.ApiBatchLoader;
import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.json.ResponseMapper;
import velrato.android.common.structure.domain.api.club.request.ClubRequest;
import velrato.android.common.structure.domain.api.club.response.ClubResponseParser;
import velrato.android.common.structure.domain.model.club.ClubDataMapper;
import velrato.android.common.structure.domain.model.club.ClubModel;

import java.util.List;

import rx.Single;

public class ClubApiFetcher extends ApiBatchLoader implements ClubFetcher {
    /**
     * Public and assigned from outside; both fields are read when a fetch is built.
     */
    public ClubDataMapper clubConverter;

    public ClubResponseParser responseParser;

    @Override
    public Single<List<ClubModel>> fetchClubs() {
        return execute(new ClubRequest());
    }

    protected final Single<List<ClubModel>> execute(ClubRequest clubRequest) {
        // The cast selects the inherited execute(ApiRequest) instead of this overload, which would
        // otherwise call itself without end.
        return execute((ApiRequest) clubRequest).map(new ResponseMapper(this.responseParser)).map(new JsonListMapper(this.clubConverter));
    }
}
