package velrato.android.virtuagym.structure.domain.api.coach.note.jsonmodel;

import android.support.annotation.Nullable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A member note as the notes API sends it; MemberNoteTable turns it into a MemberNote.
 */
@JsonObject
public class MemberNoteJsonModel {

    @Nullable
    @JsonField(name = "note_id")
    public Long noteId;

    @Nullable
    @JsonField(name = "member_id")
    public Long memberId;

    /**
     * Seconds since the epoch.
     */
    @JsonField
    public long timestamp;

    @JsonField(name = "note_text")
    public String noteText;

    @JsonField(name = "note_type")
    public String noteType;

    @JsonField(name = "from_user_avatar")
    public String fromUserAvatar;

    @JsonField(name = "from_user_name")
    public String fromUserName;
}
