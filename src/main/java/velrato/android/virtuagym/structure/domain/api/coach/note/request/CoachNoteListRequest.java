/*
 * GET request listing one member's notes within a club, using the same club notes path as note
 * creation with the member passed as a query parameter, against API version 1. The only
 * constructor sets noteType to null.
 */
package velrato.android.virtuagym.structure.domain.api.coach.note.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.virtuagym.structure.domain.note.NoteType;

import java.util.Locale;

public final class CoachNoteListRequest extends GetRequest {
    private final long memberId;
    private final long clubId;
    private final NoteType noteType;

    public CoachNoteListRequest(long clubId, long memberId) {
        this.clubId = clubId;
        this.memberId = memberId;
        this.noteType = null;
    }

    @Override
    protected final String getParams() {
        // without a note type an empty filter is sent
        Uri builtUri = Uri
                .parse(String.format(Locale.ENGLISH, "club/%s/notes", clubId))
                .buildUpon()
                .appendQueryParameter("note_type", noteType != null ? noteType.getTechnicalValue() : "")
                .appendQueryParameter("member_id", String.valueOf(memberId))
                .build();

        return builtUri.toString();
    }

    @Override
    protected final ApiRequest.ApiVersion getApiVersion() {
        return ApiRequest.ApiVersion.V1;
    }
}
