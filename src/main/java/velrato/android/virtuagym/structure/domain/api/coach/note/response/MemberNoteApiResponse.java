/*
 * The response body whose "result" holds the notes that its mapper decodes from the JSON array;
 * other keys are read as BaseApiResponse fields.
 */
package velrato.android.virtuagym.structure.domain.api.coach.note.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.virtuagym.structure.domain.api.coach.note.jsonmodel.MemberNoteJsonModel;

import java.util.List;

/**
 * Response whose "result" holds the list of MemberNoteJsonModel.
 */
@JsonObject
public class MemberNoteApiResponse extends BaseApiResponse<MemberNoteJsonModel> {
    @JsonField(name = "result")
    public List<MemberNoteJsonModel> result;

    /**
     * Returns the field as mapped: null, not an empty list, when the JSON had no "result" array.
     */
    @Override
    public final List<MemberNoteJsonModel> getResult() {
        return result;
    }
}
