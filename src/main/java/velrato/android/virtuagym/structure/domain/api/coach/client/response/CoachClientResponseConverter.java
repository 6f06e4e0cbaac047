/*
 * Tells the shared JSON response parser which class to decode coach client responses into;
 * CoachClientListSource applies it as the first mapping step before building profiles.
 */
package velrato.android.virtuagym.structure.domain.api.coach.client.response;

import velrato.android.common.structure.data.json.JsonResponseParser;
import velrato.android.virtuagym.structure.domain.api.coach.client.jsonmodel.CoachClientJsonModel;

public final class CoachClientResponseConverter extends JsonResponseParser<CoachClientApiResponse, CoachClientJsonModel>
{
    @Override
    protected final Class<CoachClientApiResponse> getResponseClass()
    {
        return CoachClientApiResponse.class;
    }
}
