/*
 * Tells JsonResponseParser to read club responses as ClubApiResponse, whose result list holds
 * ClubV0JsonModel entries.
 */
package velrato.android.common.structure.domain.api.club.response;

import velrato.android.common.structure.data.json.JsonResponseParser;
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubV0JsonModel;

/**
 * Response parser for the club list.
 */
public final class ClubResponseParser extends JsonResponseParser<ClubApiResponse, ClubV0JsonModel> {
    @Override
    protected final Class<ClubApiResponse> getResponseClass() {
        return ClubApiResponse.class;
    }
}
