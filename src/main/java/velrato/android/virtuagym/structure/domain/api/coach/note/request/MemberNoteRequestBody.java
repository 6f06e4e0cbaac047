/*
 * Builds the JSON body for creating a member note.
 */
package velrato.android.virtuagym.structure.domain.api.coach.note.request;

import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.domain.api.JsonParams;

import org.json.JSONException;

public final class MemberNoteRequestBody extends JsonParams {
    public MemberNoteRequestBody(Long memberId, String noteText, String noteType) {
        // Without a member id nothing is put, so the body stays empty and only an error is logged;
        // no exception reaches the caller.
        if (memberId != null) {
            try {
                put("member_id", memberId);
                put("note_text", noteText);
                put("note_type", noteType);
            } catch (JSONException e) {
                // A JSONException skips the remaining puts and leaves a partial body.
                CrashReporter.logException(e);
            }
        } else {
            CrashReporter.logError("Member note cannot be send for member with remote id NULL");
        }
    }
}
