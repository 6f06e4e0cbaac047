/*
 * Tells the generic JsonResponseParser to read note responses into MemberNoteApiResponse, paired
 * in the type parameters with MemberNoteJsonModel.
 */
package velrato.android.virtuagym.structure.domain.api.coach.note.response;

import velrato.android.common.structure.data.json.JsonResponseParser;
import velrato.android.virtuagym.structure.domain.api.coach.note.jsonmodel.MemberNoteJsonModel;

public final class MemberNoteResponseMapper extends JsonResponseParser<MemberNoteApiResponse, MemberNoteJsonModel> {
    @Override
    protected final Class<MemberNoteApiResponse> getResponseClass() {
        return MemberNoteApiResponse.class;
    }
}
