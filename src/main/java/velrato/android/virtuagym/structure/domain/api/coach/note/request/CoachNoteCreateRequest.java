/*
 * POST request that creates a note for a club, sending the given MemberNoteRequestBody as JSON to
 * the club notes path of API version 1.
 */
package velrato.android.virtuagym.structure.domain.api.coach.note.request;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.PostJsonRequest;

import java.util.Locale;

import org.json.JSONObject;

public final class CoachNoteCreateRequest extends PostJsonRequest {
    private long clubId;
    private MemberNoteRequestBody body;

    public CoachNoteCreateRequest(long clubId, MemberNoteRequestBody body) {
        this.clubId = clubId;
        this.body = body;
    }

    @Override
    protected final String getParams() {
        // Club 12 gives club/12/notes, the same path the list request queries.
        return String.format(Locale.ENGLISH, "club/%s/notes", clubId);
    }

    @Override
    protected final ApiRequest.ApiVersion getApiVersion() {
        return ApiRequest.ApiVersion.V1;
    }

    @Override
    protected final JSONObject getJsonBody() {
        return body;
    }
}
