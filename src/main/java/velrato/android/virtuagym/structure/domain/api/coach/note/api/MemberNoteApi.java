/*
 * Wraps the coach member-note endpoints: one overload posts a new note, and the other lists notes
 * for a profile. Listing maps the raw response in two steps, first through noteResponseMapper and
 * then through jsonParser, so both public fields must be set before that overload is used.
 * Creating a note uses neither field.
 */
package velrato.android.virtuagym.structure.domain.api.coach.note.api;

import velrato.android.common.structure.data.api.batch.ApiBatchLoader;
import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.data.json.ResponseMapper;
import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.virtuagym.structure.domain.api.coach.note.request.CoachNoteCreateRequest;
import velrato.android.virtuagym.structure.domain.api.coach.note.request.CoachNoteListRequest;
import velrato.android.virtuagym.structure.domain.api.coach.note.request.MemberNoteRequestBody;
import velrato.android.virtuagym.structure.domain.api.coach.note.response.MemberNoteResponseMapper;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;
import velrato.android.virtuagym.structure.domain.note.MemberNote;
import velrato.android.virtuagym.structure.domain.note.MemberNoteTable;

import java.util.List;

import rx.Single;

public final class MemberNoteApi extends ApiBatchLoader {
    public MemberNoteResponseMapper noteResponseMapper;
    public MemberNoteTable jsonParser;

    public final Single<TimestampedResponse> execute(MemberNote input) {
        // The club id goes on the request itself, while member id, text and type go into the JSON
        // body; a null memberId leaves that body empty.
        CoachNoteCreateRequest noteCreateRequest = new CoachNoteCreateRequest(input.clubId, new MemberNoteRequestBody(input.memberId, input.noteText, input.noteType));

        return this.execute(noteCreateRequest);
    }

    public final Single<List<MemberNote>> execute(UserProfile profile) {
        // parentId is unboxed with longValue, so a null parentId throws before any request is
        // made.
        CoachNoteListRequest getNotesRequest = new CoachNoteListRequest(profile.timestamp, profile.parentId.longValue());

        return this.execute(getNotesRequest)
                .map(new ResponseMapper(noteResponseMapper))
                .map(new JsonListMapper(jsonParser));
    }
}
